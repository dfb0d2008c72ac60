package heb.apps.settings;

import heb.apps.settings.ListItemsAdapter.ViewHolder;

public class ListItemCheckBox extends ListItem {
	private boolean selected;

	public ListItemCheckBox(String mainText, String subText, boolean selected) {
		super(mainText, subText);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public static boolean isThisClass(ListItem listItem) {
		return listItem instanceof ListItemCheckBox;
	}

	/**
	 * The adapter leaves checkBox null on the rows without a check box
	 */
	public static boolean isThisClass(ViewHolder holder) {
		return holder.checkBox != null;
	}
}
