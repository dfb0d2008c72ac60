/*
 * Shows a five-row settings list and saves each change through MemorySettings. The rows are built
 * from MemorySettings texts, and a Handler then polls until the adapter has created the row view
 * holders. After that, onLoad writes the current values into the sub-texts and attaches the
 * listeners. The size and font rows open dialogs with the saved choice coloured red. The
 * night-mode and align rows are checkboxes whose change listener saves the value. Each row's
 * position is also used as its view id, so the row order in buildListView must match the ITEM_
 * constants.
 */
package heb.apps.shmirat.halashon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import heb.apps.messages.Help;
import heb.apps.settings.KeyValue;
import heb.apps.settings.ListItem;
import heb.apps.settings.ListItemCheckBox;
import heb.apps.settings.ListItemsAdapter;
import heb.apps.settings.ListItemsAdapter.ViewHolder;
import heb.apps.settings.ListKeyValue;
import heb.apps.settings.MemorySettings;

import java.util.ArrayList;

public class SettingsActivity extends Activity
{
	/**
	 * Row positions in the list, which are also used as view ids in the click and checked-change
	 * switches.
	 */
	private final static int ITEM_SIZE = 0, ITEM_FONT = 1, ITEM_NIGHT = 2, ITEM_ALIGN = 3, ITEM_HELP = 4;
	private ArrayAdapter<CharSequence> adapterFonts, adapterSizes;
	private MemorySettings ms;
	/**
	 * Holders of the rows the adapter has shown; stays null until the polling runnable picks them
	 * up.
	 */
	private ArrayList<ViewHolder> viewHolders;
	private ListView lv;
	private ListItemsAdapter dataAdapter = null;
	private Handler customHandler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		lv = (ListView) findViewById(R.id.listViewSettings);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ms = new MemorySettings(this);
		
		buildListView();
		// The rows are not yet created when onCreate returns, so the first check for them is
		// delayed by 50 ms.
		customHandler.postDelayed(runnable, 50);
	}
	
	private void buildListView()
	{
		// Both arrays need at least five entries, since entry i becomes row i.
		String[] mainTexts = ms.getListMainTexts();
		String[] subTexts = ms.getListSubTexts();
		
		ArrayList<ListItem> listItems = new ArrayList<>();
		ListItem listItem = new ListItem(mainTexts[0], subTexts[0]);
		listItems.add(listItem);
		listItem = new ListItem(mainTexts[1], subTexts[1]);
		listItems.add(listItem);
		// Checkbox rows start in their saved state.
		listItem = new ListItemCheckBox(mainTexts[2], subTexts[2], ms.getSaveNightMode());
		listItems.add(listItem);
		listItem =new ListItemCheckBox(mainTexts[3], subTexts[3], ms.getSaveAlignText());
		listItems.add(listItem);
		
		listItem = new ListItem(mainTexts[4], subTexts[4]);
		listItems.add(listItem);
		
		dataAdapter = new ListItemsAdapter(this, R.layout.list_item, listItems);
		lv.setAdapter(dataAdapter);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.settings, menu);
		return true;
	}
	
	private Runnable runnable = new Runnable()
	{
		
		@Override
		public void run()
		{
			try
			{
				// get(0) throws while the holder list is null or empty, which sends control to the
				// catch block and polls again; onLoad therefore runs only after a row exists.
				viewHolders = dataAdapter.shownHolders;
				viewHolders.get(0);
				onLoad();
			}
			catch (Exception e)
			{
				customHandler.postDelayed(runnable, 20);//delay until the list rows are created
			}
		}
	};
	
	private void onLoad()
	{
		// These replace the sub-texts from getListSubTexts with the current saved values.
		viewHolders.get(ITEM_SIZE).subText.setText("גודל טקסט - " + ms.getSaveSize().getKey());
		viewHolders.get(ITEM_FONT).subText.setText("גופן טקסט - " + ms.getSaveFont());
		
		if (ms.getSaveNightMode())
			viewHolders.get(ITEM_NIGHT).subText.setText("מצב לילה - מופעל");
		else
			viewHolders.get(ITEM_NIGHT).subText.setText("מצב לילה - מושבת");
		
		if (ms.getSaveAlignText())
			viewHolders.get(ITEM_ALIGN).subText.setText("יישור טקסט - מופעל");
		else
			viewHolders.get(ITEM_ALIGN).subText.setText("יישור טקסט - מושבת");
		
		for (int i = 0; i < viewHolders.size(); i++)
		{
			final ViewHolder vh = viewHolders.get(i);
			// Each view gets its position as its id so the listeners below can switch on getId();
			// this relies on the holders being in row order.
			vh.subText.setId(i);
			vh.mainText.setId(i);
			vh.xml.setId(i);
			
			vh.xml.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Relies on the clicked row view carrying its ViewHolder as its tag.
					final ViewHolder vh = (ViewHolder) v.getTag();
					switch (v.getId())
					{
						case ITEM_SIZE:
							spinnerSizeShow();
							break;
						case ITEM_FONT:
							spinnerFontShow();
							break;
						case ITEM_NIGHT:
							// Toggling the box fires its OnCheckedChangeListener, which does the
							// saving and updates the sub-text.
							vh.checkBox.setChecked(!vh.checkBox.isChecked());
							break;
						case ITEM_ALIGN:
							vh.checkBox.setChecked(!vh.checkBox.isChecked());
							break;
						case ITEM_HELP :
							Help h = new Help(SettingsActivity.this);
							h.showMessage();
							break;
					}
				}
			});
			
			if (ListItemCheckBox.isThisClass(viewHolders.get(i)))
			{
				// The checkbox id is the row position too, read back as cb.getId() in
				// onCheckedChanged.
				vh.checkBox.setId(i);
				
				// The saved state is restored before the listener is attached, so restoring does
				// not trigger a save.
				if (i == ITEM_NIGHT)
					vh.checkBox.setChecked(ms.getSaveNightMode());
				
				if (i == ITEM_ALIGN)
					vh.checkBox.setChecked(ms.getSaveAlignText());
				
				vh.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton cb, boolean isChecked)
					{						
						switch(cb.getId())
						{
							case ITEM_NIGHT :
								ms.setSaveNightMode(isChecked);
								if (isChecked)
									viewHolders.get(ITEM_NIGHT).subText.setText("מצב לילה - מופעל");
								else
									viewHolders.get(ITEM_NIGHT).subText.setText("מצב לילה - מושבת");
								break;
								
							case ITEM_ALIGN :
								ms.setSaveAlignText(isChecked);
								
								if (isChecked)
									viewHolders.get(ITEM_ALIGN).subText.setText("יישור טקסט - מופעל");
								else
									viewHolders.get(ITEM_ALIGN).subText.setText("יישור טקסט - מושבת");
								break;
						}						
					}
				});
			}
		}
	}
	
	public void spinnerSizeShow()
	{
		ListKeyValue<String, Integer> sizes = ms.getSizes();
		
		Spannable[] spn = new Spannable[sizes.size()];
		
		for (int i = 0; i < sizes.size(); i++)
			spn[i] = new SpannableString(sizes.get(i).getKey());
		
		// Position of the saved size in the list, which selects the item to colour red.
		int index = sizes.indexOf(ms.getSaveSize());
		
		//color the selected item's text red
		spn[index].setSpan(new ForegroundColorSpan(Color.RED), 0, sizes.get(index).getKey().length(), 0);
		
		// Items are in the same order as ms.getSizes(), so the dialog's which index maps straight
		// back to a size.
		adapterSizes = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, spn);
		
		new AlertDialog.Builder(this)
				.setTitle("גודל")
				.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
				.setAdapter(adapterSizes, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// The list is read again here, which assumes it is still in the order used
						// to build the dialog.
						KeyValue<String, Integer> kv = ms.getSizes().get(which);
						ms.setSaveSize(kv);
						viewHolders.get(ITEM_SIZE).subText.setText("גודל טקסט - " + kv.getKey());
						dialog.cancel();
						dialog.dismiss();
					}
				})
				.create().show();
		
	}
	
	public void spinnerFontShow()
	{
		String[] fonts = ms.getFontsNames();
		
		Spannable[] spn = new Spannable[fonts.length];
		// Stays 0 if the saved font is not among the names, so the first font is coloured red. For
		// example, with fonts {A, B, C} and saved font B, index becomes 1 and B is coloured.
		int index = 0;
		
		for (int i = 0; i < fonts.length; i++)
		{
			spn[i] = new SpannableString(fonts[i]);
			
			if (fonts[i].equals(ms.getSaveFont()))
				index = i;
		}
		
		//color the selected item's text red
		spn[index].setSpan(new ForegroundColorSpan(Color.RED), 0, fonts[index].length(), 0);
		
		adapterFonts = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, spn);
		
		new AlertDialog.Builder(this)
				.setTitle("גופן")
				.setIcon(android.R.drawable.ic_menu_sort_alphabetically)
				.setAdapter(adapterFonts, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						// which is the position in fonts, because spn was built in the same order.
						String font = ms.getFontsNames()[which];
						ms.setSaveFont(font);
						viewHolders.get(ITEM_FONT).subText.setText("גופן טקסט - " + font);
						dialog.cancel();
						dialog.dismiss();
					}
				})
				.create().show();
	}
}
