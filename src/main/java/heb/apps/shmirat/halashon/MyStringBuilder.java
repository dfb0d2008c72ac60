/*
 * Turns plain text into styled text where each line starting with '#' becomes bold with the marker
 * dropped; other lines pass unchanged.
 */
package heb.apps.shmirat.halashon;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

public class MyStringBuilder {
	/**
	 * A line that starts with '#' is a heading: bold, without the '#'
	 */
	public static CharSequence getRichText(String text) {
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		// Limit -1 keeps trailing empty pieces, so "a\n" splits into "a" and "", and the final
		// newline is rebuilt.
		String[] lines = text.split("\n", -1);
		for (int i = 0; i < lines.length; i++) {
			if (i > 0)
				ssb.append('\n');
			if (lines[i].startsWith("#")) {
				// Taken before appending, so the bold span covers just this heading.
				int start = ssb.length();
				ssb.append(lines[i].substring(1));
				ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else
				ssb.append(lines[i]);
		}
		return ssb;
	}
}
