/*
 * Checks that logging out from the home screen, through either the grid tile or the drawer item,
 * confirms first and then clears the session. openHome stores a full session and starts
 * NavigationAct. assertLoggedOut checks that each SESSION key is empty, that LoginAct is started
 * and home finishes, and that a fresh splash also routes to login.
 */
package com.app.rtc.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AppTestCase {

    /** Every key LoginAct and SuperAdminAct store for the session. */
    private static final String[] SESSION = {"isLogin", "party_code", "party_name", "group_code",
            "phone_number", "email", "gst_no", "address", "type", "admin"};

    private NavigationAct home;

    @Before
    public void openHome() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        // These keys are set to "x" so that every key in SESSION holds a value before logout and
        // clearing each one can be seen.
        for (String key : new String[]{"email", "gst_no", "address", "type", "admin"}) {
            prefs().saveDataToPrefs(key, "x");
        }
        home = start(NavigationAct.class);
    }

    private void assertLoggedOut() {
        shadowOf(Looper.getMainLooper()).idle();
        for (String key : SESSION) {
            // The key is used as the assertion message, so a failure names the key that was left
            // behind.
            assertEquals(key, "", prefs().getDataFromPrefs(key));
        }
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());

        // A new splash given its full three seconds must route to LoginAct, proving the cleared
        // preferences really act as logged out.
        start(SplashAct.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void gridLogoutClearsTheSessionAfterConfirming() {
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        // Tile 11 may be off screen; scrolling and idling make its view holder exist before it is
        // clicked.
        grid.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(11).itemView.performClick();
        // The grid tile shows an androidx AlertDialog, while the drawer item below shows a
        // framework AlertDialog found through ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut();
    }

    @Test
    public void drawerLogoutClearsTheSessionAfterConfirming() {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.logout_profile, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertLoggedOut();
    }
}
