/*
 * Robolectric tests for the text screen and the navigation that reaches it; the bookmark and
 * settings tests reuse its static helpers open(), idle(), text() and width(). A text opens from a
 * textID extra of four comma-separated numbers, the last being a scroll offset. Navigation is
 * followed by capturing each Intent a click starts and building the next activity from it. The
 * tests check font, size, night colors, alignment, the nikud toggle and the saved last location.
 */
package heb.apps.shmirat.halashon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class ShowTextActivityTest {

	/**
	 * Runs everything queued on the main looper, so posted work finishes before assertions.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShowTextActivity open(Intent intent) {
		ShowTextActivity a = Robolectric.buildActivity(ShowTextActivity.class, intent).setup().get();
		idle();
		return a;
	}

	static ShowTextActivity open(String textID) {
		return open(new Intent().putExtra("textID", textID));
	}

	static TextView text(Activity a) {
		return a.findViewById(R.id.textView1);
	}

	/**
	 * Collects Buttons depth first, in child order. A Button's own children are not searched, and
	 * the same list is returned for chaining.
	 */
	private static List<Button> buttons(View view, List<Button> found) {
		if (view instanceof Button)
			found.add((Button) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				buttons(((ViewGroup) view).getChildAt(i), found);
		return found;
	}

	/**
	 * Returns the Intent the click started, or null if none. The target activity is not launched,
	 * so callers build it from this Intent.
	 */
	private static Intent click(Activity a, View button) {
		button.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * The shown text must have exactly one bold StyleSpan, running from offset 0 to the first
	 * newline.
	 */
	private static void assertHeadingBold(Spanned text) {
		StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
		assertEquals(1, bold.length);
		assertEquals(Typeface.BOLD, bold[0].getStyle());
		assertEquals(0, text.getSpanStart(bold[0]));
		assertEquals(text.toString().indexOf('\n'), text.getSpanEnd(bold[0]));
	}

	@Test
	public void browsePartsSectionsAndChapters() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] parts = { "חלק ראשון", "חלק שני", "הלכות לשון הרע" };
		int[] partButtons = { R.id.button_part_one, R.id.button_part_two, R.id.button_lashon_ara };
		// Expected section counts for the three parts; every section is expected to hold two
		// chapters.
		int[] sections = { 3, 3, 4 };
		for (int p = 0; p < 3; p++) {
			Intent toSections = click(main, main.findViewById(partButtons[p]));
			SelectDir1Activity dir1 = Robolectric.buildActivity(SelectDir1Activity.class, toSections).setup().get();
			assertEquals(parts[p], dir1.getTitle());
			List<Button> sectionButtons = buttons(dir1.findViewById(R.id.rl), new ArrayList<Button>());
			assertEquals(sections[p], sectionButtons.size());
			for (Button section : sectionButtons) {
				Intent toChapters = click(dir1, section);
				SelectDir2Activity dir2 = Robolectric.buildActivity(SelectDir2Activity.class, toChapters).setup().get();
				assertEquals(parts[p] + " - " + section.getText(), dir2.getTitle());
				List<Button> chapterButtons = buttons(dir2.findViewById(R.id.rl), new ArrayList<Button>());
				assertEquals(2, chapterButtons.size());
				for (Button chapter : chapterButtons) {
					ShowTextActivity show = open(click(dir2, chapter));
					assertEquals(chapter.getText(), show.getTitle());
					Spanned shown = (Spanned) text(show).getText();
					assertTrue(shown.length() > 0);
					// No '#' may remain anywhere in the displayed text.
					assertFalse(shown.toString().contains("#"));
					assertHeadingBold(shown);
				}
			}
		}
		// 3,4,2,0 is the last chapter reached by the browse above. With no saved size, its text
		// size is 18.
		ShowTextActivity last = open("3,4,2,0");
		assertEquals("סעיף ח", last.getTitle());
		assertTrue(text(last).getText().toString().startsWith("סְעִיף ח - הֶרְגֵּל\nהַמַּרְגִּיל"));
		assertEquals(18f, text(last).getTextSize(), 0);
	}

	/**
	 * Reference width of a fixed phrase for a given typeface and size, used to tell which font a
	 * TextView really draws with.
	 */
	static float width(Typeface typeface, float size) {
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		return paint.measureText("שְׁמִירַת הַלָּשׁוֹן");
	}

	@Test
	public void displayUsesSavedSettings() {
		ShowTextActivity plain = open("1,1,1,0");
		float sansWidth = text(plain).getPaint().measureText("שְׁמִירַת הַלָּשׁוֹן");
		// Defaults are the freesanssubset asset at 18, with START horizontal gravity.
		assertEquals(width(Typeface.createFromAsset(plain.getAssets(), "fonts/freesanssubset.ttf"), 18), sansWidth, 0.01);
		assertEquals(Gravity.START, text(plain).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);

		// Writes all four display settings before reopening; commit() makes them visible to the
		// next activity at once.
		plain.getSharedPreferences("SECURE", 0).edit().putString("font", "freeserifsubset")
				.putInt("size", 30).putBoolean("nigth", true).putBoolean("align", true).commit();
		ShowTextActivity a = open("1,1,1,0");
		TextView tv = text(a);
		assertEquals(30f, tv.getTextSize(), 0);
		float serifWidth = tv.getPaint().measureText("שְׁמִירַת הַלָּשׁוֹן");
		assertEquals(width(Typeface.createFromAsset(a.getAssets(), "fonts/freeserifsubset.ttf"), 30), serifWidth, 0.01);
		// Rules out a match by scaling alone: serif at 30 must differ by more than half a pixel
		// from sans scaled to 30 (sansWidth * 30 / 18).
		assertTrue(Math.abs(serifWidth - sansWidth * 30 / 18) > 0.5);
		// Night mode gives a black window background and a light text color.
		assertEquals(Color.BLACK, ((ColorDrawable) a.getWindow().getDecorView().getBackground()).getColor());
		assertEquals(Color.parseColor("#F5FFFA"), tv.getCurrentTextColor());
		// Alignment on gives LEFT gravity instead of START.
		assertEquals(Gravity.LEFT, tv.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
	}

	@Test
	@Config(qualifiers = "h160dp")
	public void menuHidesAndShowsNikudAndJumpsToStart() {
		ShowTextActivity a = open("2,1,1,0");
		String withNikud = text(a).getText().toString();
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		// The menu has three items: id 0 toggles nikud and its title flips each time, and id 2
		// scrolls back to the top.
		assertEquals(3, menu.size());

		a.onOptionsItemSelected(menu.findItem(0));
		String hidden = text(a).getText().toString();
		assertEquals("פרק א - אהבת רעים\nהאוהב את חבריו אינו מדבר בגנותם.", hidden.substring(0, hidden.indexOf('.') + 1));
		// U+0591 to U+05C7 is the Unicode block range holding Hebrew cantillation and vowel marks,
		// so none may remain once nikud is hidden.
		assertFalse(hidden.matches("(?s).*[\u0591-\u05C7].*"));
		assertHeadingBold((Spanned) text(a).getText());
		assertEquals("הצגת ניקוד", menu.findItem(0).getTitle());
		assertEquals("מסתיר ניקוד...", ShadowToast.getTextOfLatestToast());

		a.onOptionsItemSelected(menu.findItem(0));
		// Showing nikud again restores the exact original text.
		assertEquals(withNikud, text(a).getText().toString());
		assertEquals("הסתרת ניקוד", menu.findItem(0).getTitle());

		ScrollView sv = a.findViewById(R.id.scrollView1);
		sv.scrollTo(0, 50);
		assertTrue(sv.getScrollY() > 0);
		a.onOptionsItemSelected(menu.findItem(2));
		assertEquals(0, sv.getScrollY());
	}

	@Test
	@Config(qualifiers = "h160dp")
	public void backSavesLastLocationThatMainOpens() {
		// The main activity is kept alive so that returning from browsing can be simulated with
		// receiveResult, after which its last-location button shows the new location.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.button_lashon_ara).performClick();
		Intent browse = shadowOf(main).getNextStartedActivity();

		ShowTextActivity a = open("3,4,2,0");
		ScrollView sv = a.findViewById(R.id.scrollView1);
		sv.scrollTo(0, 50);
		int scrollY = sv.getScrollY();
		assertTrue(scrollY > 0);
		// Back stores the current text and scroll offset, then finishes.
		a.onBackPressed();
		idle();
		assertTrue(a.isFinishing());

		shadowOf(main).receiveResult(browse, Activity.RESULT_CANCELED, null);
		Button last = main.findViewById(R.id.button_last_location);
		assertEquals("המיקום האחרון שלי: הלכות לשון הרע - סעיף ח", last.getText().toString());
		ShowTextActivity reopened = open(click(main, last));
		assertEquals("סעיף ח", reopened.getTitle());
		// Reopening through the button restores the same scroll offset, not only the chapter.
		assertEquals(scrollY, ((ScrollView) reopened.findViewById(R.id.scrollView1)).getScrollY());
	}
}
