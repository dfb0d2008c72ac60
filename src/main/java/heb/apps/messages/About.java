/*
 * Shows an informational dialog whose message is the HTML asset text/about.htm, rendered with
 * Html.fromHtml, through the IMessage interface.
 */
package heb.apps.messages;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import heb.apps.shmirat.halashon.AssetFile;

public class About implements IMessage {
	private Context context;

	public About(Context context) {
		this.context = context;
	}

	@Override
	public void showMessage() {
		AlertDialog d = new AlertDialog.Builder(context)
		.setTitle("אודות")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setMessage(Html.fromHtml(AssetFile.readAssetFile(context, "text/about.htm")))
		.create();
		d.show();
		// The message TextView is looked up only after show(), when the dialog's views exist.
		// Giving it LinkMovementMethod makes links in the HTML clickable.
		TextView t =(TextView)d.findViewById(android.R.id.message);
        t.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
