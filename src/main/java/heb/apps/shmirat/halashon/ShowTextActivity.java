/*
 * Shows one text asset, chosen by a TextID that arrives as the "textID" extra in comma form. It
 * applies the saved font, size, night mode and alignment, then restores the saved scroll position.
 * The menu toggles Hebrew points, jumps to the top, or saves the current position as a bookmark.
 * Pressing back stores the scroll position in LastLocation before finishing.
 */
package heb.apps.shmirat.halashon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import heb.apps.settings.MemorySettings;

public class ShowTextActivity extends Activity {

	private TextView tv;
	private ScrollView sv;
	private boolean showNikud = true;
	private MenuItem nikudItem;
	private final static int ITEM_ID_NIKUD = 0, ITEM_ID_ADD_BOOKMARKS = 1,
			ITEM_ID_SCROLL_FIRST = 2;
	private MemorySettings ms;
	private TextID thisText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_text);

		tv = (TextView) findViewById(R.id.textView1);
		sv = (ScrollView) findViewById(R.id.scrollView1);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ms = new MemorySettings(this);

		Bundle extras = getIntent().getExtras();

		// The extra must be a "dir1,dir2,numFile,scrollY" string for TextID to parse.
		thisText = new TextID(extras.getString("textID"));

		setTitle(AssetsNames.getName(getResources(), thisText));

		loadThisAssetsFile();

		// A saved font name X loads the asset fonts/X.ttf.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/" + ms.getSaveFont() + ".ttf");

		tv.setTypeface(tf);
		// The value of the saved size pair is passed to setTextSize, which treats it as sp.
		tv.setTextSize(ms.getSaveSize().getValue());

		if (ms.getSaveNightMode()) {
			getWindow().getDecorView().setBackgroundColor(Color.BLACK);
			tv.setTextColor(Color.parseColor("#F5FFFA"));
		}

		if (ms.getSaveAlignText())
			tv.setGravity(Gravity.LEFT);

		// Posted so the scroll runs after layout, once the text height is known.
		sv.post(new Runnable() {
			@Override
			public void run() {
				sv.scrollTo(0, thisText.scrollY);
			}
		});
	}

	public void hideNikud() {
		showMessageBox("מסתיר ניקוד...");
		// Re-reads the file and strips U+0591–U+05C7, the Hebrew cantillation and vowel-point
		// range, before rendering.
		tv.setText(MyStringBuilder.getRichText(AssetFile.readAssetFile(this, thisText.getPath())
				.replaceAll("[\u0591-\u05C7]", "")));
	}

	public void showNikud() {
		showMessageBox("מציג ניקוד...");
		// Re-reading the asset restores the points removed by hideNikud.
		loadThisAssetsFile();
	}

	private void showMessageBox(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}

	public void loadThisAssetsFile() {
		tv.setText(MyStringBuilder.getRichText(AssetFile.readAssetFile(this, thisText.getPath())));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_text, menu);
		// The items are added in code after the XML menu, with ids 0–2 that onOptionsItemSelected
		// compares against.
		nikudItem = menu.add(0, ITEM_ID_NIKUD, Menu.NONE, "הסתרת  ניקוד");
		menu.add(0, ITEM_ID_SCROLL_FIRST, Menu.NONE,
				"קפיצה להתחלה");
		menu.add(0, ITEM_ID_ADD_BOOKMARKS, Menu.NONE,
				"צור סימניה חדשה");
		return true;
	}

	@Override
	public void onBackPressed() {
		final LastLocation ll = new LastLocation(this);
		// The scroll read, the save and finish() all run in a posted runnable rather than through
		// super.onBackPressed.
		tv.post(new Runnable() {
			@Override
			public void run() {
				thisText.scrollY = sv.getScrollY();
				Log.v("TAG", "put scrolling to " + String.valueOf(sv.getScrollY()));
				ll.put(thisText);
				finish();
			}
		});
	}
	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ITEM_ID_NIKUD) {
			// showNikud tracks which state is displayed; each selection flips it and relabels the
			// item with the opposite action.
			if (showNikud) {
				hideNikud();
				nikudItem.setTitle("הצגת ניקוד");
				showNikud = false;
			} else {
				showNikud();
				nikudItem.setTitle("הסתרת ניקוד");
				showNikud = true;
			}
		}

		if (item.getItemId() == ITEM_ID_SCROLL_FIRST) {
			sv.scrollTo(0, 0);
		}

		if (item.getItemId() == ITEM_ID_ADD_BOOKMARKS) {
			tv.post(new Runnable() {
				@Override
				public void run() {
					// The current scroll offset is stored in thisText, so the bookmark reopens the
					// text at this point.
					thisText.scrollY = sv.getScrollY();
					Bookmark bm = new Bookmark(getBaseContext());
					bm.add(thisText);
					showMessageBox("הסימניה נוספה בהצלחה");
				}
			});

		}
		
		return super.onOptionsItemSelected(item);
	}
}
