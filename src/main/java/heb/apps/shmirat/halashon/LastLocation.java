/*
 * Remembers the last TextID the user reached, kept under "lstLct" in the same "data" preferences
 * file that ExtraEditor uses. Construction loads it, and put saves each new value at once.
 */
package heb.apps.shmirat.halashon;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

public class LastLocation {
	public SharedPreferences secure;
	private Resources resources;
	private TextID lstLct;

	public LastLocation(Context context) {
		resources = context.getResources();
		secure = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		update();
	}

	private static final String KEY = "lstLct";

	private void save() {
		secure.edit().putString(KEY, lstLct.toStringFormat()).commit();
	}

	public void put(TextID textID) {
		lstLct = textID;
		save();
	}

	public void update() {
		String values = secure.getString(KEY, null);
		if (values != null)
			lstLct = new TextID(values);
		else {
			// With nothing stored, a default TextID(1, 1, 1, 0) is used and saved so later reads
			// find it.
			lstLct = new TextID(1, 1, 1, 0);
			save();
		}
	}

	public TextID getLastLocation() {
		return lstLct;
	}

	public String getButtonText() {
		return "המיקום האחרון שלי: " + AssetsNames.getFullName(resources, lstLct);
	}
}
