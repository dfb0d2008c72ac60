/*
 * Shows a help dialog with three parts: the title carries the app's version name, the body is
 * text/help.txt run through MyStringBuilder.getRichText, and a second button opens an email
 * chooser for the support mailbox with the app name as subject.
 */
package heb.apps.messages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import heb.apps.shmirat.halashon.AssetFile;
import heb.apps.shmirat.halashon.MyStringBuilder;
import heb.apps.shmirat.halashon.R;

public class Help implements IMessage {
	private Context context;

	public Help(Context context) {
		this.context = context;
	}

	@Override
	public void showMessage() {
		// Get the current version name
		String version = "1";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("עזרה - גרסה " + version);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage(MyStringBuilder.getRichText(AssetFile
				.readAssetFile(context, "text/help.txt")));
		// A null listener just lets the OK button dismiss the dialog.
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setNegativeButton(
				"יצירת קשר",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_SENDTO with a mailto URI offers only apps that handle mailto
						// links.
						final Intent emailIntent = new Intent(
								Intent.ACTION_SENDTO, Uri
										.fromParts("mailto", "support@mail.example", null));
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, context
								.getResources().getString(R.string.app_name));
						context.startActivity(Intent.createChooser(
								emailIntent, ""));
					}
				});

		builder.create().show();
	}
}
