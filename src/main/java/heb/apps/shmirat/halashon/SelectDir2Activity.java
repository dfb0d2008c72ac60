/*
 * Third-level menu listing the files of section dir2 within book dir1. It builds a TextID from the
 * two extras, titles the screen "book - section" and adds one button per file name. Tapping a
 * button writes its 1-based position into numFile and opens ShowTextActivity with the TextID's
 * string form.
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

public class SelectDir2Activity extends Activity {

	private TextID thisTitle;
	private View.OnClickListener btClick; 
	private LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_parashah);

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		Bundle extras = getIntent().getExtras();
		// Both remaining constructor values start at zero; the click handler sets numFile before
		// each launch.
		thisTitle = new TextID(extras.getInt("dir1"),extras.getInt("dir2"),0,0);

		// Both indexes subtract one because dir1 and dir2 arrive 1-based, e.g. dir1 2 and dir2 3
		// join names[1] of the books with names[2] of that book's sections.
		setTitle(AssetsNames.getDir1Names(getResources())[thisTitle.dir1-1]+" - "+
				 AssetsNames.getDir2Names(getResources(), thisTitle.dir1)[thisTitle.dir2-1]);
		
		btClick = new View.OnClickListener() {
			public void onClick(View v) {
				Intent secAct = new Intent(SelectDir2Activity.this,ShowTextActivity.class);
				// thisTitle is shared and mutated, but toStringFormat() runs at once, so each
				// intent carries the number of the button just tapped.
				thisTitle.numFile=v.getId();
				secAct.putExtra("textID", thisTitle.toStringFormat());
				startActivity(secAct);
			}
		};        

		ScrollView sv = new ScrollView(this);
	    sv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		ll =new LinearLayout(this);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ll.setOrientation(LinearLayout.VERTICAL);

		sv.addView(ll); // Add linear layout
		
		// The number of file names decides how many buttons appear; an empty array leaves the list
		// blank.
		String[] btNames=AssetsNames.getFilesNames(getResources(), thisTitle.dir1, thisTitle.dir2); // get button names by dir1 and dir2
		
		Button bt;
		for (int i = 0; i < btNames.length; i++) 
			{
				bt=new Button(this);
				bt.setText(btNames[i]);
				// Ids start at 1, so the first file becomes numFile 1 in the TextID sent on click.
				bt.setId(i+1);
				bt.setOnClickListener(btClick);
				ll.addView(bt);
			}	
		
		rl.addView(sv);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.select_parashah, menu);
		return true;
	}

}
