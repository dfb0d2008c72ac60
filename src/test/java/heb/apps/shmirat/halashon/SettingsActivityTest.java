/*
 * Robolectric tests for the settings list. Rows are read back through the ViewHolder tag that each
 * list child carries. Clicking a row's xml view either opens a picker dialog (size, font) or
 * toggles a check box (night, alignment). Results are checked in the SECURE preferences and, for
 * size and font, in a freshly opened ShowTextActivity. The last test builds a ListItemsAdapter
 * directly to check view recycling between plain rows and check-box rows.
 */
package heb.apps.shmirat.halashon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import heb.apps.settings.ListItem;
import heb.apps.settings.ListItemCheckBox;
import heb.apps.settings.ListItemsAdapter;
import heb.apps.settings.ListItemsAdapter.ViewHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Set by open(), and read by row() and saved(), so open() must run first in each test.
	 */
	private SettingsActivity a;

	private SettingsActivity open() {
		a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// idleFor also runs tasks posted with delays of up to 100 ms, not only those due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return a;
	}

	private ViewHolder row(int i) {
		// getChildAt indexes only children that have been laid out, so this relies on all five
		// rows being on screen. The tag is the ViewHolder set by the adapter.
		return (ViewHolder) ((ListView) a.findViewById(R.id.listViewSettings)).getChildAt(i).getTag();
	}

	private String subText(int i) {
		return row(i).subText.getText().toString();
	}

	private SharedPreferences saved() {
		return a.getSharedPreferences("SECURE", 0);
	}

	/** Clicks the row, checks that the list's saved item is red, and picks another */
	private void choose(int rowIndex, int savedItem, int item) {
		row(rowIndex).xml.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = dialog.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			ForegroundColorSpan[] red = ((Spanned) items.getItem(i)).getSpans(0, 1, ForegroundColorSpan.class);
			// The entry at savedItem must carry a single red ForegroundColorSpan at its start.
			// Every other entry must have no span there or a span of another color.
			assertEquals(i == savedItem, red.length == 1 && red[0].getForegroundColor() == Color.RED);
		}
		shadowOf(dialog).clickOnItem(item);
	}

	@Test
	public void listsFiveRowsWithSavedValues() {
		// Seeds a size of 24 and the nigth flag before opening, so the rows show saved values
		// rather than defaults. commit() writes synchronously, so the activity reads these values.
		RuntimeEnvironment.getApplication().getSharedPreferences("SECURE", 0).edit()
				.putInt("size", 24).putBoolean("nigth", true).commit();
		open();
		String[] mainTexts = { "גודל טקסט", "גופן", "מצב לילה", "יישור טקסט", "עזרה" };
		for (int i = 0; i < 5; i++)
			assertEquals(mainTexts[i], row(i).mainText.getText().toString());
		assertEquals("גודל טקסט - גדול", subText(0));
		// No font was saved, so freesanssubset is the default shown.
		assertEquals("גופן טקסט - freesanssubset", subText(1));
		assertEquals("מצב לילה - מופעל", subText(2));
		assertTrue(row(2).checkBox.isChecked());
		assertEquals("יישור טקסט - מושבת", subText(3));
		// Alignment was not saved, so its row starts unchecked.
		assertFalse(row(3).checkBox.isChecked());
		assertEquals("הסבר על השימוש באפליקציה", subText(4));
	}

	@Test
	public void sizeRowSavesChosenSizeForTheTextScreen() {
		open();
		// Row 0 is size. With nothing saved, picker entry 1 is marked, and choosing entry 3 stores
		// 30.
		choose(0, 1, 3);
		assertEquals(30, saved().getInt("size", 0));
		assertEquals("גודל טקסט - גדול מאוד", subText(0));
		// The text screen reads the same key, so its TextView size becomes exactly 30.
		assertEquals(30f, ShowTextActivityTest.text(ShowTextActivityTest.open("1,1,1,0")).getTextSize(), 0);
	}

	@Test
	public void fontRowSavesChosenFontForTheTextScreen() {
		open();
		// Font entry 0 is the default freesanssubset, and entry 1 stores freeserifsubset.
		choose(1, 0, 1);
		assertEquals("freeserifsubset", saved().getString("font", null));
		assertEquals("גופן טקסט - freeserifsubset", subText(1));
		ShowTextActivity show = ShowTextActivityTest.open("1,1,1,0");
		// The shown text must measure the same, within 0.01, as a Paint using the serif asset at
		// 18, the default size.
		assertEquals(ShowTextActivityTest.width(android.graphics.Typeface.createFromAsset(show.getAssets(),
				"fonts/freeserifsubset.ttf"), 18), ShowTextActivityTest.text(show).getPaint().measureText("שְׁמִירַת הַלָּשׁוֹן"), 0.01);
	}

	@Test
	public void nightAndAlignmentRowsToggleAndSave() {
		open();
		// Each click on the row flips the check box and saves at once, so the second click turns
		// night mode off again.
		row(2).xml.performClick();
		assertTrue(row(2).checkBox.isChecked());
		assertTrue(saved().getBoolean("nigth", false));
		assertEquals("מצב לילה - מופעל", subText(2));
		row(2).xml.performClick();
		assertFalse(saved().getBoolean("nigth", true));
		assertEquals("מצב לילה - מושבת", subText(2));

		row(3).xml.performClick();
		assertTrue(saved().getBoolean("align", false));
		assertEquals("יישור טקסט - מופעל", subText(3));
		// Toggling alignment leaves the nigth key untouched.
		assertFalse(saved().getBoolean("nigth", true));
	}

	@Test
	public void helpRowShowsHelp() {
		open();
		row(4).xml.performClick();
		assertEquals("עזרה - גרסה 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void rowWithoutCheckBoxRecycledForCheckBoxItemShowsIt() {
		open();
		// Row 0 is a plain item and row 1 a check-box item. getView(1) receives the view built for
		// row 0 as its convertView.
		ListItemsAdapter adapter = new ListItemsAdapter(a, R.layout.list_item, new ArrayList<ListItem>(Arrays.asList(
				new ListItem("גודל טקסט", ""), new ListItemCheckBox("מצב לילה", "", true))));
		ListView list = (ListView) a.findViewById(R.id.listViewSettings);
		View view = adapter.getView(1, adapter.getView(0, null, list), list);
		ViewHolder holder = (ViewHolder) view.getTag();
		// The check box must end up visible and checked, even though the recycled view came from a
		// row without one.
		assertEquals(View.VISIBLE, holder.checkBox.getVisibility());
		assertTrue(holder.checkBox.isChecked());
	}
}
