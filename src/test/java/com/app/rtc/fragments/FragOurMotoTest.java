/*
 * Checks that the motto item of the home grid opens a WebView loaded from an HTML string that
 * contains the vision text.
 */
package com.app.rtc.fragments;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 800dp-high screen gives the grid room to lay out adapter position 9; on a lower screen that
 * row could have no view holder, and the lookup would give null.
 */
@Config(qualifiers = "h800dp")
public class FragOurMotoTest extends AppTestCase {

    @Test
    public void ourMottoShowsItsPage() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        WebView page = home.findViewById(R.id.om_text);
        // The page is read from Robolectric's record of the last loadDataWithBaseURL call, so
        // content loaded any other way would not be seen here.
        assertEquals("text/html", shadowOf(page).getLastLoadDataWithBaseURL().mimeType);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Our vision is to expand"));
    }
}
