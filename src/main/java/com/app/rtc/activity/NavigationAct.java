/*
 * Builds the home screen: an auto-advancing banner pager, a three-column grid of menu shortcuts, a
 * side drawer and a bottom navigation bar, all of which swap fragments into one container,
 * R.id.fragment_container_hm. While a fragment fills that container the grid is usually hidden,
 * and choosing home or pressing back removes the fragment again. onCreate has to assign the view
 * fields before the helper methods run, because each helper reads them. Stored preferences supply
 * the group code that shows or hides admin entries and the party name shown in the drawer header.
 */
package com.app.rtc.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.R;
import com.app.rtc.adapter.NavigationAdapter;
import com.app.rtc.adapter.ViewPagerAdapter;
import com.app.rtc.fragments.FragBankDetails;
import com.app.rtc.fragments.FragFeedback;
import com.app.rtc.fragments.FragLedger;
import com.app.rtc.fragments.FragMyProfile;
import com.app.rtc.fragments.FragSalesReport;
import com.app.rtc.helper.AppPrefrences;
import com.app.rtc.interfac.Frag_Changer;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class NavigationAct extends AppCompatActivity implements Frag_Changer {

    private DrawerLayout drawerLayout;
    FrameLayout hm_framelayout;
    String groupCode;
    private NavigationAdapter adapter;
    ImageView iv_notification;
    Button hs_back, nav_drawerBTN, id_super_admin_reply_nav;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Labels for the grid, paired by index with button_Images; both lists hold twelve entries in
     * the same order, so adding, removing or moving a label needs the matching drawable change at
     * the same index.
     */
    ArrayList button_Name = new ArrayList<>(Arrays.asList(
            "Our Products", "Our Branches", "Sales Report", "Ledger", "My Profile",
            "Bank Details", "Gallery", "Feedback", "Send Invitation", "Our Motto", "Company Profile", "Logout"));

    ArrayList button_Images = new ArrayList<>(Arrays.asList(
            R.drawable.our_product, R.drawable.our_branches, R.drawable.sales_report,
            R.drawable.ladger_report_new, R.drawable.my_profile,
            R.drawable.bank_details, R.drawable.gallery, R.drawable.feedback,
            R.drawable.send_invitation, R.drawable.our_motto, R.drawable.company_profile, R.drawable.log_out));
    RecyclerView recyclerView;
    /**
     * The pager belongs to this instance; the static currentPage is the next page the timer will
     * show and NUM_PAGES is its wrap limit. The timer is cancelled when this screen is destroyed.
     */
    private ViewPager mPager;
    private Timer swipeTimer;
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    private ArrayList<Integer> imageArrayList;
    /**
     * Banner drawables shown in order by the pager; setting_VP copies them into imageArrayList and
     * uses the array length, five here, as NUM_PAGES.
     */
    private int[] myImageList = new int[]{ R.drawable.banner_one,R.drawable.banner_two,R.drawable.banner_three,
            R.drawable.banner_four,R.drawable.bankdetailsbanner};
    CirclePageIndicator indicator;
    Context context;
    Activity activity;
    BottomNavigationView bottomNavigationView;
    /**
     * Set by the first back press on the home grid and cleared 4 seconds later; a second press
     * while it is true leaves for the launcher.
     */
    Boolean isExist = false;

    /**
     * Bottom bar handler: each case marks its item checked and returns true so the bar shows it
     * selected; any other id returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.bottom_nav_home:
                    item.setChecked(true);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Home removes whatever fragment fills the container instead of popping the
                    // back stack, so earlier back-stack entries remain recorded.
                    Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.fragment_container_hm);
                    if (currentFrag != null) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
                        ft.commit();
                    }
                    return true;

                case R.id.bottom_nav_profile:
                    // Hides the grid so the profile fragment is the only visible content;
                    // addToBackStack(null) records the replace without a name.
                    recyclerView.setVisibility(View.GONE);
                    item.setChecked(true);
                    Fragment myProfile = new FragMyProfile();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, myProfile).addToBackStack(null).commit();
                    return true;

                case R.id.bottom_nav_bank:
                    recyclerView.setVisibility(View.GONE);
                    item.setChecked(true);
                    Fragment fragBankDetails = new FragBankDetails();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, fragBankDetails).addToBackStack(null).commit();
                    return true;

                // Unlike the profile and bank cases, this one leaves the grid's visibility as it
                // is.
                case R.id.bottom_nav_feedback:
                    item.setChecked(true);
                    Fragment feedback = new FragFeedback();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, feedback).addToBackStack(null).commit();
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        imageArrayList = new ArrayList<Integer>();
        // Runs before the other lookups because it touches only the pager and indicator views, and
        // it needs imageArrayList created just above.
        setting_VP();
        // The group code decides which admin entries appear here and in navigation_View; it must
        // be stored, since equalsIgnoreCase is called on it and a null value would throw.
        groupCode = AppPrefrences.getInstance(this).getDataFromPrefs("group_code");
        recyclerView = findViewById(R.id.home_recyclerView);
        recyclerView.setVisibility(View.VISIBLE);
        NavigationView navigationView = findViewById(R.id.nav_view);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        id_super_admin_reply_nav = findViewById(R.id.id_super_admin_reply_nav);
        hm_framelayout = findViewById(R.id.fragment_container_hm);
        // Both helpers read bottomNavigationView and recyclerView, so they must stay after the
        // findViewById calls that assign those fields.
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        bottomNavigationMenuView();
        recycleVeiwScrollMenuHide();

        View navHeadView = navigationView.getHeaderView(0);
        TextView partyName = navHeadView.findViewById(R.id.party_name_banner);
        ImageView id_super_admin_reply = navHeadView.findViewById(R.id.id_super_admin_reply);

        partyName.setText(AppPrefrences.getInstance(this).getDataFromPrefs("party_name"));
        FrameLayout frameLayout = new FrameLayout(this);

        // Group code "01" reveals both super-admin entry points, the header image and the nav
        // button; for any other code they keep the visibility set in the layout.
        if (groupCode.equalsIgnoreCase("01")) {
            id_super_admin_reply.setVisibility(View.VISIBLE);
            id_super_admin_reply_nav.setVisibility(View.VISIBLE);
        }

        id_super_admin_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NavigationAct.this, SuperAdminAct.class);
                startActivity(i);
            }
        });

        id_super_admin_reply_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NavigationAct.this, SuperAdminAct.class);
                startActivity(i);
            }
        });

        iv_notification = findViewById(R.id.iv_Notification);
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NavigationAct.this, NotificationAct.class);
                startActivity(i);
                // Finishing here means leaving the notification screen does not return to this
                // instance.
                finish();
            }
        });
        nav_drawerBTN = findViewById(R.id.nav_drawerBTN);
        hs_back = findViewById(R.id.hs_back);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the action-bar indicator; syncState aligns the indicator
        // with the drawer's current open or closed state, and onOptionsItemSelected passes taps to
        // it.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Open, R.string.Close);

        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        // Both need groupCode, recyclerView and drawerLayout already assigned.
        recycler_View();
        navigation_View();

        // The layout's own button opens the drawer from the start edge.
        nav_drawerBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        hs_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Replaces the container's fragment and records the change on the back stack; frag_changer
     * forwards here, so anything holding this activity as a Frag_Changer uses the same path.
     */
    public void switch_fragment(Fragment targetFragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_hm, targetFragment)
                .addToBackStack(null)
                .commit();
    }

    public void recycler_View() {
        // Three columns, so the twelve entries lay out as four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives this activity, both parallel lists and the RecyclerView itself.
        NavigationAdapter adapter = new NavigationAdapter(this, button_Name, button_Images, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void navigation_View() {
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Group code "26" hides the add-product drawer item; every other code keeps it.
        if(groupCode.equalsIgnoreCase("26")) {
            navigationView.getMenu().findItem(R.id.add_product).setVisible(false);
        }
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Each branch closes the drawer after acting; fragment branches replace the
                // container content the same way the bottom bar does.
                int id = menuItem.getItemId();

                if (id == R.id.nav_home) {
                    recyclerView.setVisibility(View.VISIBLE);
                    Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.fragment_container_hm);
                    if (currentFrag != null) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
                        ft.commit();
                    }
                    drawerLayout.closeDrawers();
                } else if (id == R.id.my_profile) {
                    recyclerView.setVisibility(View.GONE);
                     Fragment myProfile = new FragMyProfile();
                       getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, myProfile).addToBackStack(null).commit();
                    drawerLayout.closeDrawers();
                } else if (id == R.id.nav_bank) {
                    recyclerView.setVisibility(View.GONE);
                    FragBankDetails fragBankDetails = new FragBankDetails();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, fragBankDetails).addToBackStack(null).commit();
                    drawerLayout.closeDrawers();
                } else if (id == R.id.nav_feedback) {
                    Fragment feedback = new FragFeedback();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, feedback).addToBackStack(null).commit();
                    drawerLayout.closeDrawers();
                } else if (id == R.id.add_product) {
                    Intent i = new Intent(NavigationAct.this, AdminUploadAct.class);
                    startActivity(i);
                    drawerLayout.closeDrawers();
                } else if (id == R.id.saleReport_profile) {
                    Fragment reportProfile = new FragSalesReport();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, reportProfile).addToBackStack(null).commit();
                    drawerLayout.closeDrawers();
                } else if (id == R.id.ledger_profile) {
                    Fragment ladgerProfile = new FragLedger();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_hm, ladgerProfile).addToBackStack(null).commit();
                    drawerLayout.closeDrawers();
                } else if (id == R.id.logout_profile) {
                    // The dialog is not cancelable, so the user must pick Logout or Cancel to
                    // dismiss it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(NavigationAct.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    builder.setTitle("Are you sure to Logout?");
                    builder.setCancelable(false);
                    builder.setIcon(R.drawable.app_icon);
                    builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clearing preferences before opening the login screen means the group
                            // code and party name are gone on the next visit; finish removes this
                            // screen so back does not return to it.
                            AppPrefrences.getInstance(NavigationAct.this).removePrefs();
                            Intent i = new Intent(NavigationAct.this, LoginAct.class);
                            startActivity(i);
                            finish();
                            drawerLayout.closeDrawers();
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                // Returning false tells NavigationView not to show the chosen item as selected.
                return false;
            }
        });
    }

    public void bottomNavigationMenuView() {
        // Reaches the menu view as the bar's first child and, by reflection, sets its private
        // mShiftingMode field to false so items keep fixed widths and visible labels.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        Field shiftingMode = null;
        try {
            shiftingMode = bottomNavigationMenuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(bottomNavigationMenuView, false);
            shiftingMode.setAccessible(false);
            // Shifting is turned off on each item as well, and its checked state is re-applied
            // from its menu data so the current selection is redrawn.
            for (int i = 0; i < bottomNavigationMenuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(i);
                item.setShifting(false);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            // If the field does not exist or cannot be accessed, the error is printed and the item
            // loop is skipped, leaving the bar's default behaviour.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public void recycleVeiwScrollMenuHide(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll delta: a positive value, scrolling down through the
                // grid, hides the bar; a negative one brings it back; zero changes nothing.
                if (dy > 0 && bottomNavigationView.isShown()) {
                    bottomNavigationView.setVisibility(View.GONE);
                } else if (dy < 0) {
                    bottomNavigationView.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Gives the drawer toggle the first chance to consume the tap, falling back to the default
        // handling.
        return actionBarDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    private void setting_VP() {
        for (int i = 0; i < myImageList.length; i++)
            imageArrayList.add(myImageList[i]);

        // The pager shows imageArrayList through ViewPagerAdapter, and the indicator draws one dot
        // per page.
        mPager = (ViewPager) findViewById(R.id.home_viewpager);
        mPager.setAdapter(new ViewPagerAdapter(imageArrayList, NavigationAct.this));

        indicator = findViewById(R.id.indicator);

        indicator.setViewPager(mPager);
        // The radius is scaled by screen density: at density 2.0 the dot radius is 10 pixels.
        final float density = getResources().getDisplayMetrics().density;

        indicator.setRadius(5 * density);

        NUM_PAGES = myImageList.length;

        final Handler handler = new Handler();

        // Shows currentPage and then increments it, wrapping to 0 first once it reaches NUM_PAGES.
        // With five banners the order is 0,1,2,3,4; currentPage is then 5, so the next run resets
        // it and shows page 0.
        final Runnable Update = new Runnable() {
            public void run() {

                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Timer runs its task on a background thread, so each tick posts Update to the Handler
        // created on the main thread instead of touching the pager directly; the first tick comes
        // after 8 seconds, then one every 8 seconds.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 8000, 8000);

        // The listener is set on the indicator, which is bound to the pager; onPageSelected stores
        // the page after the one shown, timer-driven or chosen by hand, so the next tick moves on.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });

    }

    @Override
    protected void onDestroy() {
        swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back removes the container's fragment whenever one is shown and shows the grid again.
        // findFragmentById also returns a fragment already removed but still kept by the back
        // stack, so only an added one counts.
        Fragment currentFrag = getSupportFragmentManager().findFragmentById(R.id.fragment_container_hm);
        if (currentFrag != null && currentFrag.isAdded()) {
            recyclerView.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            getSupportFragmentManager().beginTransaction().remove(currentFrag).commit();
            ft.commit();
        } else {
            // On the home grid the first press only warns and sets isExist; a second press inside
            // the reset window sends a HOME intent, which moves the app to the background rather
            // than finishing this activity.
            if (isExist == false) {
                Toast.makeText(this, "Press once again to exit!", Toast.LENGTH_LONG).show();
                isExist = true;
            } else {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
            // Every press without a fragment schedules a reset 4 seconds later, so leaving takes
            // two presses within that window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExist = false;
                }
            }, 4000);
        }
    }

    /**
     * Frag_Changer callback; it delegates straight to switch_fragment.
     */
    @Override
    public void frag_changer(Fragment targetfragment) {
        switch_fragment(targetfragment);
    }
}
