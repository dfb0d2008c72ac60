/*
 * Second-level menu for one book: it reads dir1 from the launching intent, shows that book's name
 * as the title and builds one button per section name. Each button's id is its 1-based position,
 * and one shared listener forwards dir1 and that id as dir2 to SelectDir2Activity.
 */
package heb.apps.shmirat.halashon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

public class SelectDir1Activity extends Activity {

	private int dir1;
	private View.OnClickListener btClick; 
	private LinearLayout ll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_select_book);

	RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl); 
		
	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	
	
	// The launching intent must carry extras with dir1 starting at 1; getExtras() returns null
	// when there are none.
	dir1=this.getIntent().getExtras().getInt("dir1");		// Take the dir1 information
	setTitle(AssetsNames.getDir1Names(getResources())[dir1-1]);
	
	ScrollView sv = new ScrollView(this);
    // The scroll view wraps the vertical layout so that a long section list can scroll past the
    // screen height.
    sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	
	ll =new LinearLayout(this);
	ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	ll.setOrientation(LinearLayout.VERTICAL);
	
	sv.addView(ll); // Add linear layout
	
	String[] btNames=AssetsNames.getDir2Names(getResources(), dir1); // get button names by dir1
	
	// A single listener serves all buttons; it tells them apart only by v.getId().
	btClick = new View.OnClickListener() {
		public void onClick(View v) {
			Intent secAct = new Intent(SelectDir1Activity.this,SelectDir2Activity.class);
			secAct.putExtra("dir1", dir1);
			secAct.putExtra("dir2", v.getId());	// Put the option
			startActivity(secAct);
		}
	};

	Button bt;
	for (int i = 0; i < btNames.length; i++) 
		{
			bt=new Button(this);
			bt.setText(btNames[i]);
			// Ids start at 1 to match the 1-based dir2 that SelectDir2Activity decrements, e.g.
			// the third button (i = 2) gets id 3 and later reads name index 2.
			bt.setId(i+1);
			bt.setOnClickListener(btClick);
			ll.addView(bt);
		}	
	
	// The generated list is attached to the RelativeLayout from the layout file only after every
	// button is added.
	rl.addView(sv);
}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_book, menu);
		return true;
	}
}
