/*
 * Drives the branches screen from the home grid, where adapter position 1 opens it. The test then
 * clicks a branch label to fill the shared details panel, and clicks the manager picture to show a
 * full-size overlay that a click on itself hides. Last, it clicks a contact number to fire a dial
 * intent. All steps run in order on one activity, so each one starts from the screen state the
 * previous step left.
 */
package com.app.rtc.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragOurBranchesTest extends AppTestCase {

    /**
     * Reads a TextView from the whole activity, which assumes the id appears only once there.
     */
    private String text(NavigationAct home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void aBranchFillsThePanelItsPictureOpensLargeAndANumberDials() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        ((RecyclerView) home.findViewById(R.id.home_recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lets the fragment transaction started by the grid click finish before any view of the
        // branches screen is searched.
        shadowOf(getMainLooper()).idle();

        home.findViewById(R.id.sur_det).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.gandhi_nagar_layout).getVisibility());
        assertEquals("Surat", text(home, R.id.branch_name));
        assertEquals("Mr.Pradeep", text(home, R.id.person_1));
        assertEquals("9000000022", text(home, R.id.contact_1));
        assertEquals("101 Sample Apartment Near Example Hotel Ring Road Sample City", text(home, R.id.branch_address));

        home.findViewById(R.id.manager_pic).performClick();
        View large = home.findViewById(R.id.large_image_lay);
        assertEquals(View.VISIBLE, large.getVisibility());
        ImageView picture = home.findViewById(R.id.large_image_layout);
        // getCreatedFromResId identifies the drawable by the resource it was loaded from, so the
        // check does not depend on the image's pixels.
        assertEquals(R.drawable.manoj, shadowOf(picture.getDrawable()).getCreatedFromResId());
        large.performClick();
        assertEquals(View.GONE, large.getVisibility());

        // The number asserted as the contact text above must come back as the tel: URI of the dial
        // intent, which ties the shown text to the dialled number.
        home.findViewById(R.id.contact_1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000022", dial.getDataString());
    }
}
