/*
 * Shows a four-page introduction pager and ends by opening LoginAct. onCreate finds the views
 * through init, then fills layouts, and only after that builds the dot row and the adapter,
 * because both read layouts. The pager adapter inflates one layout per page from layouts. The
 * page-change listener redraws the dots and swaps the Next text and Skip visibility whenever the
 * page changes. Both buttons store "isIntro" as "yes" in AppPrefrences before acting, so the flag
 * is set even when the user only pages forward.
 */
package com.app.rtc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.R;
import com.app.rtc.helper.AppPrefrences;

public class  WelcomeAct extends AppCompatActivity {

    private ViewPager viewPager;
    private IntroViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    private int[] layouts;
    private Button btnSkip, btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Views are looked up after setContentView has inflated activity_welcome, and before
        // addBottomDots and setAdapter use dotsLayout and viewPager.
        init();

        // layouts of all welcome sliders
        layouts = new int[]{
                R.layout.intro_slider_one,
                R.layout.intro_slider_two,
                R.layout.intro_slider_three,
                R.layout.intro_slider_four};


        // adding bottom dots
        addBottomDots(0);

        myViewPagerAdapter = new IntroViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);


        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefrences.getInstance(WelcomeAct.this).saveDataToPrefs("isIntro","yes");
                intent();
                finish();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefrences.getInstance(WelcomeAct.this).saveDataToPrefs("isIntro","yes");
                // getIte gives the current index plus one, so on the last page (index 3) current
                // is 4, which equals layouts.length and takes the else branch.
                int current = getIte(+1);
                if (current < layouts.length) {
                    // move to next screen
                    viewPager.setCurrentItem(current);
                } else {
                   // On the last page Next opens login, and finish takes this activity off the
                   // back stack so Back does not return to the intro.
                   intent();
                    finish();
                }
            }
        });



    }

    /**
     * Only starts LoginAct and does not finish this activity; Skip and the Next branch call finish
     * themselves.
     */
    public void intent(){
        Intent intent = new Intent(WelcomeAct.this, LoginAct.class);
        startActivity(intent);
    }

    public void init(){
        viewPager = (ViewPager) findViewById(R.id.intro_view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnNext = (Button) findViewById(R.id.btn_next);
    }



    /**
     * Rebuilds the whole dot row on every call by removing the old views and adding one bullet
     * TextView per layout. Every dot is tinted with the inactive colour at index currentPage, then
     * the current dot is recoloured with the active colour at that same index. Both colour arrays
     * are indexed by page, so each needs at least layouts.length entries. For example, currentPage
     * 2 makes all dots colorsInactive[2] and dot 2 colorsActive[2].
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[layouts.length];

        int[] colorsActive = getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = getResources().getIntArray(R.array.array_dot_inactive);

        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[currentPage]);
            dotsLayout.addView(dots[i]);
        }
        // This guard keeps an empty layouts array from indexing dots[currentPage].
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive[currentPage]);
    }

    /**
     * Returns the index of the page after the one shown; for example, 0 on the first page gives 1.
     */
    private int getIte(int i) {
        return viewPager.getCurrentItem() + 1;
    }

    //	viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Fires both after a swipe and after setCurrentItem from Next, so both paths refresh
            // the dots and buttons.
            addBottomDots(position);

            // changing the next button text and skip button visibility
            if (position == layouts.length - 1) {
                // last page: show the start text and hide skip
                btnNext.setText(getString(R.string.start));
                btnSkip.setVisibility(View.GONE);
            } else {
                // still pages are left
                btnNext.setText(getString(R.string.next));
                btnSkip.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Making notification bar transparent
     */
    private void changeStatusBarColor() {
        // setStatusBarColor exists from API 21 (LOLLIPOP) on. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // makes the window paint the bar, so the transparent colour takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * View pager adapter
     */
    public class IntroViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        public IntroViewPagerAdapter() {
        }

        /**
         * Inflates layouts[position] without attaching it, adds it to container itself, and
         * returns the view as the page key. isViewFromObject compares against that same view, and
         * destroyItem removes it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

}
