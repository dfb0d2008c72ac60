/*
 * Main menu screen that sends the user into the reading screens and refreshes a "last location"
 * shortcut whenever one of them returns. Three book buttons each open SelectDir1Activity with dir1
 * set to 1, 2 or 3. The last-location button opens ShowTextActivity directly with a text id taken
 * from LastLocation. The bookmarks screen is also started for a result, so onActivityResult calls
 * ll.update() and relabels that button after any of these screens closes. The private "SECURE"
 * preferences keep two flags: whether the first-run help has been shown, and whether the rating
 * button was ever tapped, which decides how the back key behaves.
 */
package heb.apps.shmirat.halashon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import heb.apps.messages.About;
import heb.apps.messages.Help;

public class MainActivity extends Activity {

	/**
	 * bt_lst_lct is a field, unlike the other buttons, because onActivityResult relabels it after
	 * the activity returns.
	 */
	private Button bt_part1,bt_part2,bt_lashon_hara,bt_lst_lct;
	private LastLocation ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		bt_part1 = (Button)findViewById(R.id.button_part_one);
		bt_part2 = (Button)findViewById(R.id.button_part_two);
		bt_lashon_hara = (Button)findViewById(R.id.button_lashon_ara);
		bt_lst_lct = (Button)findViewById(R.id.button_last_location);
		Button bt_bm = (Button)findViewById(R.id.button_bookmarks);
		Button bt_settings = (Button)findViewById(R.id.button_settings);
		Button bt_about = (Button)findViewById(R.id.button_about);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Runs before LastLocation is built, so the help message appears over a screen whose
		// last-location label is not yet set.
		messageFirstTime(); // if needed to show message about the app

		// Must exist before any click or onActivityResult call, since both read ll.
		ll = new LastLocation(this);
		bt_lst_lct.setText(ll.getButtonText());


		bt_part1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectBook(1);
			}
		});
		bt_part2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectBook(2);
			}
		});
		bt_lashon_hara.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectBook(3);
			}
		});
		bt_lst_lct.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent secAct = new Intent(MainActivity.this,ShowTextActivity.class);
				// The extra is the string form of the stored TextID, the same "textID" format that
				// SelectDir2Activity sends.
				secAct.putExtra("textID", ll.getLastLocation().toStringFormat());
				// Started for a result (request code 0) only so that onActivityResult fires on
				// return; no result data is read.
				startActivityForResult(secAct, 0);
			}
		});

		bt_bm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent secAct = new Intent(MainActivity.this,BookmarkActivity.class);
				startActivityForResult(secAct, 0);
			}
		});
		bt_settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent secAct = new Intent(MainActivity.this,SettingsActivity.class);
				// Started without a result, so returning from settings does not refresh the
				// last-location label.
				startActivity(secAct);
			}
		});
		bt_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				About about =new About(MainActivity.this);
				about.showMessage();
			}
		});




	}

	public void messageFirstTime()
	{
		SharedPreferences secure = getSharedPreferences("SECURE", MODE_PRIVATE);
		// The flag defaults to true when absent, so a fresh install shows the help once; commit()
		// writes false synchronously afterwards.
		boolean isFirstTime= secure.getBoolean("isFirstTime", true);
		if(isFirstTime)
		{
			Help help = new Help(this);
			help.showMessage();
			secure.edit().putBoolean("isFirstTime", false).commit();
		}
	}

	/**
	 * dir1 is 1-based; SelectDir1Activity reads its title at index dir1-1, so 3 selects the third
	 * book name.
	 */
	public void selectBook(int dir1)
	{
		Intent secAct = new Intent(MainActivity.this,SelectDir1Activity.class);
		secAct.putExtra("dir1", dir1);
		startActivityForResult(secAct, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Runs for every request and result code, including a cancelled return, and ignores data.
		ll.update();
		bt_lst_lct.setText(ll.getButtonText());
	}

	@Override
	public void onBackPressed() 
	{
		SharedPreferences secure = getSharedPreferences("SECURE", MODE_PRIVATE);
		// Until the rate button is tapped, back shows the rating dialog instead of exiting.
		boolean isDerugClicked= secure.getBoolean("isDerugClicked", false);
		if(!isDerugClicked)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("יציאה");
			builder.setMessage("נהניים מהאפליקציה? אנא הקדישו לנו מספר שניות ודרגו אותנו, תודה רבה.");
			builder.setIcon(android.R.drawable.btn_star_big_on);

			builder.setPositiveButton(Html.fromHtml("<font color='#FFA400'>דרג/י אותנו</font>"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The flag is saved before the store page opens, so the next back press exits
					// at once.
					SharedPreferences.Editor e=getSharedPreferences("SECURE", MODE_PRIVATE).edit();
					e.putBoolean("isDerugClicked", true);
					e.commit();
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=heb.apps.shmirat.halashon"));
					startActivity(i);
					dialog.cancel();
				}
			});
			builder.setNeutralButton("יציאה", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// finish() alone would leave the process alive; System.exit(0) ends it as
					// well.
					MainActivity.this.finish();
					System.exit(0);
				}
			});

			builder.create().show();
		}
		else
		{
			finish();
			System.exit(0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Only the dedication item is handled here, but every item is still passed to the
		// superclass, whose result is returned.
		if(item.getItemId()==R.id.item_dedication)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("הקדשת הלימוד");
			builder.setMessage(getString(R.string.dedication_message));
			
			builder.setNegativeButton("יצירת קשר", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Opens an email draft with the app name plus a fixed suffix as subject,
					// through a chooser with an empty title.
					Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contact@mail.example", null));
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) +	" - הקדשת הלימוד");
					startActivity(Intent.createChooser(emailIntent,""));
				}});
			
			builder.create().show();
		}
		
		return super.onOptionsItemSelected(item);
	}

}
