/*
 * Lists stored bookmarks by full name and lets the user open one, delete one or delete all. A tap
 * opens a dialog: its open button starts ShowTextActivity for that bookmark, and its delete button
 * removes the bookmark and rebuilds the list. List positions equal bookmark indexes because names
 * comes from getNames in storage order. updateList closes the screen whenever no bookmarks remain,
 * including after the last one is deleted.
 */
package heb.apps.shmirat.halashon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

public class BookmarkActivity extends Activity {
	private static final int SHOW_TEXT_ACTIVITY_REQUEST_CODE = 0;
	private Bookmark bm;
	private ListView lv;
	private String[] names;
	private int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark);
		lv = (ListView) findViewById(R.id.listView_bookmarks);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // lock view
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // on always view

		// Call the object
		bm = new Bookmark(BookmarkActivity.this);

		// ClickListener מס' 1
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					final int position, long arg) {
				Log.v("TAG", "Position = " + String.valueOf(position));
				// The dialog buttons read this field rather than position, so it holds the index
				// of the row last tapped.
				selectedIndex = position; // remember the item
				AlertDialog.Builder builder = new AlertDialog.Builder(
						BookmarkActivity.this);
				builder.setTitle(names[position]);
				builder.setMessage("בחר/י פעולה:");
				builder.setIcon(android.R.drawable.star_on);
				// פתיחת הדף
				builder.setPositiveButton("פתח", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						Intent secAct = new Intent(BookmarkActivity.this,ShowTextActivity.class);
						// The bookmark travels as its toStringFormat text under the "textID"
						// extra.
						secAct.putExtra("textID", bm.get(selectedIndex).toStringFormat());
						// Started for a result so that onActivityResult can reload bookmarks on
						// return.
						startActivityForResult(secAct, SHOW_TEXT_ACTIVITY_REQUEST_CODE);
					}
				});
				// מחיקת הסימניה
				builder.setNeutralButton("מחק", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Removal saves at once. updateList then rebuilds names so positions stay
						// aligned, or finishes if this was the last bookmark.
						bm.remove(selectedIndex);

						// הצגה כי הסימניה נמחקה
						Toast.makeText(getBaseContext(),
								"הסימניה נמחקה בהצלחה",
								Toast.LENGTH_SHORT).show();
						updateList();
					}
				});
				builder.create().show();
			}
		});

		updateList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case SHOW_TEXT_ACTIVITY_REQUEST_CODE: // חזרה מ-ShowTextActivity
			// Call the object
			bm.update();
			updateList();
			break;
		}
	}

	private void updateList() {
		// Verify anythings are exist
		if (bm.isEmpty()) {
			// The empty case also covers opening the screen with no bookmarks: a toast is shown
			// and the activity closes before any list is set.
			Toast.makeText(getBaseContext(), "לא נמצאו סימניות",
					Toast.LENGTH_SHORT).show();
			finish(); // close activity
		} else {
			names = bm.getNames();
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, names);
			lv.setAdapter(arrayAdapter);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.delete_all) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					BookmarkActivity.this);
			builder.setTitle("מחיקת כל הסימניות");
			builder.setMessage("האם את/ה בטוח/ה שברצונך למחוק את כל הסימניות?");
			// מחיקת הכל
			builder.setPositiveButton("כן", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					// The count is read before clear, which empties the array.
					Toast.makeText(
							getBaseContext(),
							bm.count() + " סימניות נמחקו בהצלחה",
							Toast.LENGTH_SHORT).show();
					bm.clear();
					// Closes the screen, since no bookmarks are left.
					finish();
				}
			});
			// חזור - אל תמחק
			builder.setNegativeButton("לא", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			builder.create().show();
		}
		// Every item, including delete_all, is also passed to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.bookmark, menu);
		return true;
	}
}
