/*
 * Robolectric tests of the four-page intro. Next moves the pager one page at a time and colours
 * that page's dot from the active colour array. On the last page the button reads Start and skip
 * is hidden; a further tap opens login, finishes the intro and records "isIntro" as "yes" in
 * preferences. Skip opens login at once and records the same flag.
 */
package com.app.rtc.activity;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActTest extends AppTestCase {

    @Test
    public void nextPagesThroughTheIntroAndStartOpensLogin() {
        WelcomeAct welcome = start(WelcomeAct.class);
        ViewPager pager = welcome.findViewById(R.id.intro_view_pager);
        LinearLayout dots = welcome.findViewById(R.id.layoutDots);
        Button next = welcome.findViewById(R.id.btn_next);
        // One active colour per page, indexed by page number.
        int[] active = welcome.getResources().getIntArray(R.array.array_dot_active);
        assertEquals(4, dots.getChildCount());
        assertEquals(active[0], ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        for (int page = 1; page < 4; page++) {
            next.performClick();
            // The page change settles on the main looper, so it is idled before the current item
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            assertEquals(active[page], ((TextView) dots.getChildAt(page)).getCurrentTextColor());
        }
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, welcome.findViewById(R.id.btn_skip).getVisibility());
        // Reaching the last page must not yet start anything.
        assertEquals(null, nextStarted());

        next.performClick();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals("yes", prefs().getDataFromPrefs("isIntro"));
    }

    @Test
    public void skipOpensLogin() {
        WelcomeAct welcome = start(WelcomeAct.class);
        welcome.findViewById(R.id.btn_skip).performClick();
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("yes", prefs().getDataFromPrefs("isIntro"));
    }
}
