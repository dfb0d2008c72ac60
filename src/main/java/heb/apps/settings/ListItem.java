/*
 * Read-only pair of texts for one list row: a main line and a secondary line.
 */
package heb.apps.settings;

public class ListItem {
	private String mainText;
	private String subText;

	public ListItem(String mainText, String subText) {
		this.mainText = mainText;
		this.subText = subText;
	}

	public String getMainText() {
		return mainText;
	}

	public String getSubText() {
		return subText;
	}
}
