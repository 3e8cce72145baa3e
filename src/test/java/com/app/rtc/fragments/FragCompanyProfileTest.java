/*
 * Checks that the home grid's tile at position 10 opens the company profile text in the fragment
 * container.
 */
package com.app.rtc.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 800 dp tall screen gives the home grid room to lay out position 10, so that tile has a bound
 * view holder to tap.
 */
@Config(qualifiers = "h800dp")
public class FragCompanyProfileTest extends AppTestCase {

    @Test
    public void companyProfileShowsItsText() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        // Position 10 is the company profile tile; idling the looper afterwards runs the fragment
        // change.
        grid.findViewHolderForAdapterPosition(10).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        home.findViewById(R.id.fragment_container_hm).findViewsWithText(found, "RTC is a trading company", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
