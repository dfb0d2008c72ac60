/*
 * Resolves the app's launcher activity through the package manager and runs it under Robolectric.
 * It then prints the title, every button label and, when one is showing, the latest dialog's title
 * and message. Nothing is asserted, so it fails only if launching throws.
 */
package heb.apps.shmirat.halashon;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Starts the app under Robolectric through the manifest's launcher entry and
 * prints what its first screen shows. The README's start command runs it; the
 * tests don't.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's launcher entry, so the started class
		// follows the manifest rather than a fixed name.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(
				launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Idling lets a dialog shown from posted work appear before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("title: " + activity.getTitle());
		printButtons(activity.getWindow().getDecorView());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog returns null when no dialog has been shown, hence the check.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
		}
	}

	/**
	 * Prints Button labels depth first, without visiting a Button's own children.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button)
			System.out.println("button: " + ((Button) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printButtons(((ViewGroup) view).getChildAt(i));
	}
}
