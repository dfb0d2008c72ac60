/*
 * Robolectric tests for the bookmark screen. Each test seeds stored bookmarks through a fresh
 * Bookmark object on the application context, starts BookmarkActivity, and drives its list, item
 * dialog and options menu. It then checks toasts, the list adapter and a newly built Bookmark to
 * see what was persisted. A bookmark is a textID string of four comma-separated numbers whose last
 * number is the scroll offset.
 */
package heb.apps.shmirat.halashon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

@RunWith(RobolectricTestRunner.class)
public class BookmarkActivityTest {

	/**
	 * Adds each given ID to a Bookmark on the application context. Called with no arguments it
	 * adds nothing and only reads what is stored, which the tests use to check persisted state
	 * after the activity acts.
	 */
	private static Bookmark bookmarks(String... textIDs) {
		Bookmark bm = new Bookmark(RuntimeEnvironment.getApplication());
		for (String textID : textIDs)
			bm.add(new TextID(textID));
		return bm;
	}

	private static BookmarkActivity open() {
		// setup() runs create, start and resume. Idling afterwards lets any work the activity
		// posts run before the caller inspects it.
		BookmarkActivity a = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
		ShowTextActivityTest.idle();
		return a;
	}

	private static String[] names(BookmarkActivity a) {
		// Reads the displayed names straight from the adapter, so every item is expected to be a
		// String.
		ListAdapter adapter = ((ListView) a.findViewById(R.id.listView_bookmarks)).getAdapter();
		String[] names = new String[adapter.getCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = (String) adapter.getItem(i);
		return names;
	}

	private static AlertDialog clickBookmark(BookmarkActivity a, int position) {
		((ListView) a.findViewById(R.id.listView_bookmarks)).performItemClick(null, position, position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShowTextActivityTest.idle();
	}

	@Test
	@Config(qualifiers = "h160dp")
	public void textMenuAddsBookmarkAtScrollPosition() {
		ShowTextActivity a = ShowTextActivityTest.open("2,2,1,0");
		ScrollView sv = a.findViewById(R.id.scrollView1);
		// Scrolling to 50 and then comparing against getScrollY() rather than 50 allows the view
		// to clamp the scroll to its content height.
		sv.scrollTo(0, 50);
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// Menu item id 1 adds a bookmark. The saved ID keeps the first three numbers of the open
		// text and replaces the last with the current scroll offset.
		a.onOptionsItemSelected(menu.findItem(1));
		ShowTextActivityTest.idle();
		assertEquals("הסימניה נוספה בהצלחה", ShadowToast.getTextOfLatestToast());
		Bookmark bm = bookmarks();
		assertEquals(1, bm.count());
		assertEquals("2,2,1," + sv.getScrollY(), bm.get(0).toStringFormat());
	}

	@Test
	public void listShowsFullNamesInOrder() {
		bookmarks("1,2,2,0", "3,1,1,0");
		// The list keeps insertion order and shows part and chapter names rather than the raw IDs.
		assertArrayEquals(new String[] { "חלק ראשון - פרק ד", "הלכות לשון הרע - סעיף א" }, names(open()));
	}

	@Test
	public void openStartsChapterAtItsPosition() {
		bookmarks("1,2,2,0", "3,1,1,40");
		BookmarkActivity a = open();
		// Position 1 is the second bookmark, 3,1,1,40, so its nonzero offset must reach the Intent
		// extra unchanged.
		AlertDialog dialog = clickBookmark(a, 1);
		assertEquals("הלכות לשון הרע - סעיף א", shadowOf(dialog).getTitle().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent show = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowTextActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("3,1,1,40", show.getStringExtra("textID"));
	}

	@Test
	public void deleteRemovesOnlyThatBookmark() {
		bookmarks("1,1,1,0", "2,1,2,0", "3,4,1,0");
		BookmarkActivity a = open();
		// The neutral button deletes. Removing the middle of three entries checks that both
		// neighbours stay, in their order.
		click(clickBookmark(a, 1), AlertDialog.BUTTON_NEUTRAL);
		assertEquals("הסימניה נמחקה בהצלחה", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(new String[] { "חלק ראשון - פרק א", "הלכות לשון הרע - סעיף ז" }, names(a));
		assertEquals(2, bookmarks().count());
	}

	@Test
	public void deleteAllLeavesNoneAndCloses() {
		bookmarks("1,1,1,0", "2,1,2,0");
		BookmarkActivity a = open();
		shadowOf(a).clickMenuItem(R.id.delete_all);
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("2 סימניות נמחקו בהצלחה", ShadowToast.getTextOfLatestToast());
		assertTrue(bookmarks().isEmpty());
		assertTrue(a.isFinishing());
	}

	@Test
	public void deletingTheLastOneOrHavingNoneCloses() {
		bookmarks("1,1,1,0");
		BookmarkActivity a = open();
		// Deleting the only bookmark finishes the activity, and a second launch with nothing
		// stored finishes straight away.
		click(clickBookmark(a, 0), AlertDialog.BUTTON_NEUTRAL);
		assertTrue(bookmarks().isEmpty());
		assertEquals("לא נמצאו סימניות", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertTrue(open().isFinishing());
	}
}
