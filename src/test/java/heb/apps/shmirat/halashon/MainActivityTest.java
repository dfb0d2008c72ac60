/*
 * Robolectric tests for the main screen. They start MainActivity and idle the main looper, then
 * check the button labels, the help dialog shown on first launch, and the about and dedication
 * dialogs. They also check the email chooser launched by the contact buttons and the exit dialog
 * opened by back. Preferences are fresh in every test, so the help dialog appears on each test's
 * first start, and helpContactSendsEmail relies on it being the latest dialog.
 */
package heb.apps.shmirat.halashon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Idling after setup lets the first-launch help dialog and any other posted work appear before
	 * the checks run.
	 */
	private MainActivity start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	private static String text(MainActivity a, int id) {
		return ((Button) a.findViewById(id)).getText().toString();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Contact actions wrap the real Intent in a chooser. This checks the outer action and then
	 * unwraps EXTRA_INTENT.
	 */
	private static Intent chosen(MainActivity a) {
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void startShowsButtonsAndHelpOnFirstLaunchOnly() {
		MainActivity a = start();
		assertEquals("חלק ראשון", text(a, R.id.button_part_one));
		assertEquals("חלק שני", text(a, R.id.button_part_two));
		assertEquals("הלכות לשון הרע", text(a, R.id.button_lashon_ara));
		// With fresh preferences there is no saved location, yet the last-location button still
		// names the first chapter of part one.
		assertEquals("המיקום האחרון שלי: חלק ראשון - פרק א", text(a, R.id.button_last_location));
		assertEquals("סימניות", text(a, R.id.button_bookmarks));
		assertEquals("הגדרות", text(a, R.id.button_settings));
		assertEquals("אודות", text(a, R.id.button_about));

		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals("עזרה - גרסה 1.0", shadowOf(help).getTitle().toString());
		Spanned message = (Spanned) shadowOf(help).getMessage();
		assertTrue(message.toString().startsWith("ברוכים הבאים\nהאפליקציה מציגה"));
		// The help message carries a bold span that starts at offset 0 and ends exactly at the end
		// of its opening heading.
		StyleSpan[] bold = message.getSpans(0, 1, StyleSpan.class);
		assertEquals(Typeface.BOLD, bold[0].getStyle());
		assertEquals("ברוכים הבאים".length(), message.getSpanEnd(bold[0]));

		// A second start in the same test must not show help again, so the shown-dialog list still
		// holds only the first dialog.
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aboutShowsTextWithLink() {
		MainActivity a = start();
		a.findViewById(R.id.button_about).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("אודות", shadowOf(about).getTitle().toString());
		TextView message = about.findViewById(android.R.id.message);
		assertTrue(message.getText().toString().startsWith("שמירת הלשון\nהספר שמירת הלשון"));
		// LinkMovementMethod is what lets the URLSpan in the about text respond to taps.
		assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
		URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
		assertEquals("https://apps.example/shmirat-halashon", links[0].getURL());
	}

	@Test
	public void dedicationContactSendsEmail() {
		MainActivity a = start();
		shadowOf(a).clickMenuItem(R.id.item_dedication);
		AlertDialog dedication = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.dedication_message), shadowOf(dedication).getMessage().toString());
		// The negative button of the dedication dialog is its contact action.
		click(dedication, AlertDialog.BUTTON_NEGATIVE);
		Intent email = chosen(a);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("contact@mail.example", email.getData().getSchemeSpecificPart());
		assertEquals("שמירת הלשון - הקדשת הלימוד", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void helpContactSendsEmail() {
		MainActivity a = start();
		// The help dialog from the first launch is the latest dialog, so its negative button can
		// be clicked directly.
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		Intent email = chosen(a);
		assertEquals("support@mail.example", email.getData().getSchemeSpecificPart());
		assertEquals("שמירת הלשון", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void backAsksToRateAndRateOpensStore() {
		MainActivity a = start();
		// Back does not finish at once; it opens the exit dialog. That dialog's positive button
		// stores a flag in the SECURE preferences and opens the store page for this package.
		a.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("יציאה", shadowOf(rate).getTitle().toString());
		assertFalse(a.isFinishing());
		click(rate, AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.getSharedPreferences("SECURE", 0).getBoolean("isDerugClicked", false));
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=heb.apps.shmirat.halashon", store.getDataString());
	}
}
