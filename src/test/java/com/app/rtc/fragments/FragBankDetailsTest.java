/*
 * Checks that choosing the bank item in the home screen's bottom bar shows the company account
 * details in the fragment container.
 */
package com.app.rtc.fragments;

import android.view.View;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.ArrayList;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragBankDetailsTest extends AppTestCase {

    @Test
    public void bankDetailsShowTheCompanyAccount() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationAct home = start(NavigationAct.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_nav_bank);
        // Idling lets the fragment transaction run before its views are searched.
        shadowOf(getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        // Each label and value is searched in the container and all matches pile into one list, so
        // the total of four expects one view per text.
        for (String text : new String[]{"Account Number", "000000000000", "IFSC Code", "SMPL0000001"}) {
            home.findViewById(R.id.fragment_container_hm).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(4, found.size());
    }
}
