/*
 * Checks that the profile screen, reached by selecting the profile item of the home activity's
 * bottom navigation, shows the party stored in preferences. loggedInAs supplies name, code and
 * phone, and the test saves email, GST number and address itself. Everything is stored before the
 * activity starts, so the values are already present when the profile is shown.
 */
package com.app.rtc.fragments;

import android.view.View;
import android.widget.TextView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.app.rtc.activity.NavigationAct;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FragMyProfileTest extends AppTestCase {

    @Test
    public void myProfileShowsTheStoredParty() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        prefs().saveDataToPrefs("email", "ganesh.traders@example.com");
        prefs().saveDataToPrefs("gst_no", "24AAACG1111A1Z5");
        prefs().saveDataToPrefs("address", "12 Ring Road, Surat");
        NavigationAct home = start(NavigationAct.class);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_nav_profile);
        // Runs the main-looper work queued by the navigation selection, so the profile fragment's
        // views exist before they are looked up.
        shadowOf(getMainLooper()).idle();
        // The two arrays are paired by index: each view id must show the string at the same
        // position, so a new field has to be added to both at the same place.
        int[] fields = {R.id.tv_party_name, R.id.tv_party_code, R.id.tv_phone_number, R.id.tv_email, R.id.tv_gst_no, R.id.tv_address};
        String[] shown = {"SHREE GANESH TRADERS", "C001", "9876500001", "ganesh.traders@example.com", "24AAACG1111A1Z5", "12 Ring Road, Surat"};
        // Searching inside the fragment container limits each lookup to the profile screen's
        // views, not views with the same id elsewhere in the activity.
        View screen = home.findViewById(R.id.fragment_container_hm);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], ((TextView) screen.findViewById(fields[i])).getText().toString());
        }
    }
}
