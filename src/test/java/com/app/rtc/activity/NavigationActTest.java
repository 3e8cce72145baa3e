/*
 * Exercises the home screen NavigationAct: the banner pager and its dot indicator, the twelve-tile
 * grid, the drawer per party group, the bottom bar, back handling and the banner timer thread. The
 * helpers open home as a given party, tap a tile once it is laid out, drive the bottom bar or
 * drawer, and report the fragment in fragment_container_hm. Screens that open as fragments hide
 * the grid until they are dismissed, while the others are seen as started intents.
 */
package com.app.rtc.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigationActTest extends AppTestCase {

    private NavigationAct home(String code, String name, String group, String phone) {
        loggedInAs(code, name, group, phone);
        return start(NavigationAct.class);
    }

    private void tapGrid(NavigationAct home, int position) {
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        grid.scrollToPosition(position);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The condition is already true, so this call only gives waitUntil its settling pass
        // before the test continues.
        waitUntil(() -> true);
    }

    private Fragment shown(NavigationAct home) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container_hm);
        // A fragment that is still registered but no longer added counts as nothing shown.
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    private void bottomBar(NavigationAct home, int itemId) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        waitUntil(() -> true);
    }

    private void drawer(NavigationAct home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        waitUntil(() -> true);
    }

    /** The page whose dot the indicator draws filled. */
    private int filledDot(CirclePageIndicator indicator) {
        // Draws onto a bare Canvas so ShadowCanvas records each circle and the paint it used.
        Canvas canvas = new Canvas();
        indicator.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            if (drawn.getDrawnCircle(i).paint.getColor() == Color.DKGRAY) {
                // The index of the first dark-gray circle is halved, taking two recorded circles
                // per page; a match at index 6 gives page 3.
                return i / 2;
            }
        }
        return -1;
    }

    @Test
    public void homeShowsBannersAndAGridThatOpensEachScreen() {
        NavigationAct home = home("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        ViewPager banners = home.findViewById(R.id.home_viewpager);
        CirclePageIndicator indicator = home.findViewById(R.id.indicator);
        assertEquals(5, banners.getAdapter().getCount());
        assertEquals(banners.getCurrentItem(), filledDot(indicator));
        // Stepping two pages ahead modulo 5 wraps around, so a current page of 4 gives page 1.
        int chosen = (banners.getCurrentItem() + 2) % 5;
        banners.setCurrentItem(chosen);
        assertEquals(chosen, filledDot(indicator));

        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        assertEquals(12, grid.getAdapter().getItemCount());
        String[] opens = {"OurProductsAct", "FragOurBranches", "FragSalesReport", "FragLedger", "FragMyProfile",
                "FragBankDetails", "GalleryAct", "FragFeedback", Intent.ACTION_CHOOSER, "FragOurMoto", "FragCompanyProfile"};
        // Only the first eleven tiles are listed; tile 11 is checked separately because it shows a
        // dialog.
        for (int position = 0; position < opens.length; position++) {
            tapGrid(home, position);
            if (shown(home) != null) {
                assertEquals(opens[position], shown(home).getClass().getSimpleName());
                bottomBar(home, R.id.bottom_nav_home);
                assertNull(shown(home));
                assertEquals(View.VISIBLE, grid.getVisibility());
            } else {
                Intent started = nextStarted();
                // A started intent is matched by class name or, when it has no component, by
                // action, which is how the chooser at position 8 is recognised.
                assertTrue((started.getComponent() != null ? started.getComponent().getClassName() : started.getAction()).endsWith(opens[position]));
            }
        }
        tapGrid(home, 11);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendInvitationSharesTheStoreLinkWithTheAppName() {
        NavigationAct home = home("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        tapGrid(home, 8);
        // The chooser wraps the real share intent in EXTRA_INTENT, so the ACTION_SEND is read from
        // there.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("RTC", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.app.rtc", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerByGroupAndItsEntries() {
        // Group "26" must not see the add_product item or either super-admin reply view.
        NavigationAct customer = home("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        NavigationView drawer = customer.findViewById(R.id.nav_view);
        assertEquals("SHREE GANESH TRADERS",
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.party_name_banner)).getText().toString());
        assertEquals(false, drawer.getMenu().findItem(R.id.add_product).isVisible());
        assertEquals(View.GONE, customer.findViewById(R.id.id_super_admin_reply_nav).getVisibility());
        assertEquals(View.GONE, drawer.getHeaderView(0).findViewById(R.id.id_super_admin_reply).getVisibility());

        tapGrid(customer, 1);
        int[] items = {R.id.my_profile, R.id.nav_bank, R.id.nav_feedback, R.id.saleReport_profile, R.id.ledger_profile};
        String[] screens = {"FragMyProfile", "FragBankDetails", "FragFeedback", "FragSalesReport", "FragLedger"};
        for (int i = 0; i < items.length; i++) {
            drawer(customer, items[i]);
            assertEquals(screens[i], shown(customer).getClass().getSimpleName());
            // nav_home must remove the fragment each time, so the next drawer item starts from the
            // grid.
            drawer(customer, R.id.nav_home);
            assertNull(shown(customer));
        }
        assertEquals(View.VISIBLE, customer.findViewById(R.id.home_recyclerView).getVisibility());

        // Group "22" sees add_product, and that item starts AdminUploadAct.
        NavigationAct supplier = home("S001", "RAJ TEXTILES", "22", "9876500011");
        assertEquals(true, ((NavigationView) supplier.findViewById(R.id.nav_view)).getMenu().findItem(R.id.add_product).isVisible());
        drawer(supplier, R.id.add_product);
        assertEquals(AdminUploadAct.class.getName(), nextStarted().getComponent().getClassName());

        // Group "01" reaches SuperAdminAct from both the reply view in the activity layout and the
        // one in the drawer header.
        NavigationAct admin = home("A001", "RTC ADMIN", "01", "9876500099");
        admin.findViewById(R.id.id_super_admin_reply_nav).performClick();
        assertEquals(SuperAdminAct.class.getName(), nextStarted().getComponent().getClassName());
        ((NavigationView) admin.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.id_super_admin_reply).performClick();
        assertEquals(SuperAdminAct.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names threads it creates without a given name "Timer-" followed by a
            // number, so this counts live timers of that kind.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void leavingHomeStopsItsBannerTimer() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        int before = timerThreads();
        ActivityController<NavigationAct> screen = Robolectric.buildActivity(NavigationAct.class).setup();
        assertEquals(before + 1, timerThreads());
        screen.pause().stop().destroy();
        // A cancelled timer's thread stops on its own schedule, so the test waits for the count to
        // return instead of asserting it at once.
        waitUntil(() -> timerThreads() == before);
    }

    @Test
    public void backClosesAScreenThenWarnsThenLeavesAndTheBellOpensNotifications() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        ActivityController<NavigationAct> screen = Robolectric.buildActivity(NavigationAct.class).setup();
        NavigationAct home = screen.get();
        RecyclerView grid = home.findViewById(R.id.home_recyclerView);
        tapGrid(home, 4);
        assertEquals("FragMyProfile", shown(home).getClass().getSimpleName());
        assertEquals(View.GONE, grid.getVisibility());
        home.onBackPressed();
        waitUntil(() -> true);
        assertNull(shown(home));
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(12, grid.getAdapter().getItemCount());

        bottomBar(home, R.id.bottom_nav_feedback);
        assertEquals("FragFeedback", shown(home).getClass().getSimpleName());
        home.onBackPressed();
        waitUntil(() -> true);
        assertNull(shown(home));
        assertNull(ShadowToast.getLatestToast());
        // On the bare home screen, the first back press only warns and starts nothing; the second
        // starts the launcher's home intent.
        home.onBackPressed();
        assertEquals("Press once again to exit!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        home.onBackPressed();
        Intent leave = nextStarted();
        assertEquals(Intent.ACTION_MAIN, leave.getAction());
        assertTrue(leave.hasCategory(Intent.CATEGORY_HOME));

        tapGrid(home, 9);
        home.findViewById(R.id.iv_Notification).performClick();
        assertEquals(NotificationAct.class.getName(), nextStarted().getComponent().getClassName());
        // Opening notifications from the bell also finishes home; the controller is still stepped
        // to destroyed so the banner timer does not outlive the test.
        assertTrue(home.isFinishing());
        screen.pause().stop().destroy();
    }
}
