/*
 * Loads display options from resource arrays and keeps the user's text size, font, alignment and
 * night mode in the private "SECURE" preferences. Sizes pair each name in size_string_names with
 * the integer at the same index of size_int_names. Only that integer is stored, and getSaveSize
 * maps it back to its pair. Each setter commits at once.
 */
package heb.apps.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import heb.apps.shmirat.halashon.R;

public class MemorySettings {
	private String[] fontsNames;
	private String[] listMainTexts;
	private String[] listSubTexts;
	private SharedPreferences secure;
	private ListKeyValue<String, Integer> sizes = new ListKeyValue<String, Integer>();

	public MemorySettings(Context context) {
		Resources resources = context.getResources();

		secure = context.getSharedPreferences("SECURE", Context.MODE_PRIVATE);

		fontsNames = resources.getStringArray(R.array.font_names);

		listMainTexts = resources.getStringArray(R.array.list_mainTexts);
		listSubTexts = resources.getStringArray(R.array.list_subTexts);

		String[] sizesNames = resources.getStringArray(R.array.size_string_names);
		int[] sizesInt = resources.getIntArray(R.array.size_int_names);
		// Assumes size_int_names has at least as many entries as size_string_names; extra integers
		// are ignored.
		for (int i = 0; i < sizesNames.length; i++) {
			KeyValue<String, Integer> kv = new KeyValue<String, Integer>();
			kv.setKey(sizesNames[i]);
			kv.setValue(sizesInt[i]);
			sizes.add(kv);
		}
	}

	public String[] getFontsNames() {
		return fontsNames;
	}

	public String[] getListMainTexts() {
		return listMainTexts;
	}

	public String[] getListSubTexts() {
		return listSubTexts;
	}

	public ListKeyValue<String, Integer> getSizes() {
		return sizes;
	}

	public KeyValue<String, Integer> getSaveSize() {
		// Looks up the pair whose value matches the stored size, or 18 when none is stored.
		// Returns null if no pair has that value.
		return sizes.findKeyByValue(secure.getInt("size", 18));
	}

	public void setSaveSize(KeyValue<String, Integer> saveSize) {
		secure.edit().putInt("size", saveSize.getValue()).commit();
	}

	public void setSaveFont(String fontName) {
		secure.edit().putString("font", fontName).commit();
	}

	public String getSaveFont() {
		return secure.getString("font", "freesanssubset");
	}

	public void setSaveAlignText(boolean isAlignedOn) {
		secure.edit().putBoolean("align", isAlignedOn).commit();
	}

	public boolean getSaveAlignText() {
		return secure.getBoolean("align", false);
	}

	public void setSaveNightMode(boolean isNightOn) {
		secure.edit().putBoolean("nigth", isNightOn).commit();
	}

	public boolean getSaveNightMode() {
		return secure.getBoolean("nigth", false);
	}

}
