/*
 * Keeps an in-memory array of bookmarked TextIDs mirrored to the "bookmarks" key through
 * ExtraEditor. Each one is stored as its toStringFormat text and rebuilt with the TextID string
 * constructor. add and remove build a new array and save it at once, and update reloads from
 * storage. A missing key gives an empty list.
 */
package heb.apps.shmirat.halashon;

import android.content.Context;
import android.content.res.Resources;

public class Bookmark {
	private TextID[] bookmarks;
	private ExtraEditor ee;
	private Resources resources;

	public Bookmark(Context context) {
		resources = context.getResources();
		ee = new ExtraEditor(context);
		update();
	}

	private static final String KEY = "bookmarks";

	/**
	 * Update (load from SharedPreferences / xml). Needs to call when create
	 * object
	 */
	public void update() {
		String[] valuesStr = ee.getArrayString(KEY);
		if (valuesStr != null) {
			bookmarks = new TextID[valuesStr.length];
			for (int i = 0; i < valuesStr.length; i++)
				bookmarks[i] = new TextID(valuesStr[i]);
		} else
			bookmarks = new TextID[0];
	}

	private void save() {
		String[] valuesStr = new String[bookmarks.length];
		for (int i = 0; i < valuesStr.length; i++) {
			valuesStr[i] = bookmarks[i].toStringFormat();
		}
		ee.putArrayString(KEY, valuesStr);
	}

	public int count() {
		return bookmarks.length;
	}

	public void remove(int index) {
		// Example: removing index 1 from [a, b, c] copies a, then shifts c down, giving [a, c].
		TextID[] values = new TextID[bookmarks.length - 1];
		// When the last bookmark goes, clear removes the key instead of saving an empty array.
		// update then reads the missing key as no bookmarks.
		if (values.length != 0) {
			int i;
			for (i = 0; i < index; i++)
				values[i] = bookmarks[i];
			for (i = index + 1; i < bookmarks.length; i++)
				values[i - 1] = bookmarks[i];
			bookmarks = values;
			save();
		} else
			clear();
	}

	public void clear() {
		bookmarks = new TextID[0];
		ee.secure.edit().remove(KEY).commit();
	}

	public boolean isEmpty() {
		return bookmarks.length == 0;
	}

	public TextID get(int index) {
		return bookmarks[index];
	}

	/**
	 * add to bookmarks (appended last)
	 */
	public void add(TextID bookmark) {
		// Duplicates are allowed; the new bookmark always goes at the end.
		TextID[] values = new TextID[bookmarks.length +1];
		for (int i =0; i < bookmarks.length ; i++)
			values[i]=bookmarks[i];
		values[bookmarks.length] = bookmark;
		bookmarks = values;
		save();
	}
	
	/**
	 * get the name of the parash's bookmark
	 * 
	 * @param index
	 *            bookmark's index
	 */
	public String getName(int index) {
		return AssetsNames.getFullName(resources, bookmarks[index]);
	}

	public String[] getNames() {
		String[] names = new String[bookmarks.length];
		for (int i = 0; i < names.length; i++)
			names[i] = AssetsNames.getFullName(resources, bookmarks[i]);
		return names;
	}

}
