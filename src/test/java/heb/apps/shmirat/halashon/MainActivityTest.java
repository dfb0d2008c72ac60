package heb.apps.shmirat.halashon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.Button;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("המיקום האחרון שלי: חלק ראשון - פרק א",
				((Button) a.findViewById(R.id.button_last_location)).getText().toString());
	}
}
