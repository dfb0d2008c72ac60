/*
 * Binds ListItem objects to rows inflated from R.layout.list_item, keeping a tagged holder so
 * recycled rows skip repeated view lookups. Rows for ListItemCheckBox items show a check box set
 * from the item's selection and tagged with the item, while other rows hide it. Each holder bound
 * in getView is also recorded in shownHolders.
 */
package heb.apps.settings;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import heb.apps.shmirat.halashon.R;

import java.util.ArrayList;

public class ListItemsAdapter extends ArrayAdapter<ListItem> {

	private Context context;
	/**
	 * Grows by one entry on every getView call, so a recycled holder appears once for each time it
	 * is bound.
	 */
	public ArrayList<ViewHolder> shownHolders; // רק כדי שנדע בכל רגע נתון
													// מה האיבריים מכל השורות
													// שמופיעות!
	public ArrayList<ListItem> listItems;

	/**
	 * Holder for the list items. Clickable list item.
	 * 
	 */
	public static class ViewHolder extends View {
		public TextView mainText;
		public TextView subText;
		public CheckBox checkBox;
		public RelativeLayout xml;

		public ViewHolder(Context context) {
			super(context);
		}
	}

	public ListItemsAdapter(Context context, int textViewResourceId,
			ArrayList<ListItem> listItemList) {
		super(context, textViewResourceId, listItemList);
		this.context = context;
		shownHolders = new ArrayList<ViewHolder>();
		listItems = new ArrayList<ListItem>();
		// getView reads rows from this copy, not from the list handed to the superclass.
		listItems.addAll(listItemList);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.v("ConvertView", String.valueOf(position));
		ViewHolder holder;

		// On a row's first use, inflate it and cache its child views in a holder stored as the
		// row's tag. Reused rows fetch that holder back.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.list_item, null);
			holder = new ViewHolder(context);
			holder.mainText = (TextView) convertView
					.findViewById(R.id.main_text);
			holder.subText = (TextView) convertView.findViewById(R.id.sub_text);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_box);
			holder.xml = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		shownHolders.add(holder);
		ListItem listItem = listItems.get(position);
		holder.mainText.setText(listItem.getMainText());
		holder.subText.setText(listItem.getSubText());
		if (ListItemCheckBox.isThisClass(listItem)) {
			// The check box is looked up again because the else branch below sets holder.checkBox
			// to null on the same holder.
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_box);
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(((ListItemCheckBox) listItem)
					.isSelected());
			holder.checkBox.setTag(listItem);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			holder.checkBox = null;
		}
		return convertView;
	}
}
