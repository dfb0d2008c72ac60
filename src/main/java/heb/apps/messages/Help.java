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
	private Context Context;

	public Help(Context context) {
		Context = context;
	}

	@Override
	public void showMessage() {
		// Get the current version name
		String verison = "1";
		try {
			PackageInfo pInfo = Context.getPackageManager().getPackageInfo(
					Context.getPackageName(), 0);
			verison = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(Context);
		builder.setTitle("עזרה - גרסה " + verison);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setMessage(MyStringBuilder.getRichText(AssetFile
				.readAssetFile(Context, "text/help.txt")));
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setNegativeButton(
				"יצירת קשר",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SENDTO, Uri
										.fromParts("mailto", "support@mail.example", null));
						emailIntent.putExtra(Intent.EXTRA_SUBJECT, Context
								.getResources().getString(R.string.app_name));
						Context.startActivity(Intent.createChooser(
								emailIntent, ""));
					}
				});

		builder.create().show();
	}
}
