/*
 * Exercises the picture gallery: GalleryAct shows a grid of pictures, and tapping one starts
 * NewimageviewAct on a ViewPager opened at the tapped position. pictureShown reads which drawable
 * is actually on screen rather than trusting getCurrentItem. The second test works without a login
 * and recreates the large view to check that the page count and current page survive.
 */
package com.app.rtc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.AppTestCase;
import com.app.rtc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GalleryActTest extends AppTestCase {

    /** The drawable of the page the pager has scrolled to. */
    private int pictureShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return shadowOf(((ImageView) page.findViewById(R.id.image_view_1)).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    @Test
    public void aTappedPictureOpensLargeAndPagesThroughTheRest() {
        loggedInAs("C001", "SHREE GANESH TRADERS", "26", "9876500001");
        GalleryAct gallery = start(GalleryAct.class);
        RecyclerView grid = gallery.findViewById(R.id.gallery_recyclerView);
        assertEquals(14, grid.getAdapter().getItemCount());
        ImageView third = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.gallery_image);
        assertEquals(R.drawable.banner_four, shadowOf(third.getDrawable()).getCreatedFromResId());

        third.performClick();
        Intent opened = nextStarted();
        assertEquals(NewimageviewAct.class.getName(), opened.getComponent().getClassName());
        // The activity is started with the intent the grid tap produced, so it receives whatever
        // position and pictures the tap passed along.
        NewimageviewAct large = start(NewimageviewAct.class, opened);
        ViewPager pager = large.findViewById(R.id.image_view);
        shadowOf(getMainLooper()).idle();
        assertEquals(14, pager.getAdapter().getCount());
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.drawable.banner_four, pictureShown(pager));

        // Passing false skips the smooth scroll, so after idling, scrollX already sits on page 4.
        pager.setCurrentItem(4, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(R.drawable.bankdetailsbanner, pictureShown(pager));
    }

    @Test
    public void theLargePictureKeepsItsPagesWhenRecreated() {
        GalleryAct gallery = start(GalleryAct.class);
        RecyclerView grid = gallery.findViewById(R.id.gallery_recyclerView);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.gallery_image).performClick();
        ActivityController<NewimageviewAct> large = Robolectric.buildActivity(NewimageviewAct.class, nextStarted()).setup();
        ((ViewPager) large.get().findViewById(R.id.image_view)).setCurrentItem(4, false);

        // Recreating the activity keeps page 4, so the current item must be restored along with
        // the fourteen pages.
        large.recreate();
        ViewPager pager = large.get().findViewById(R.id.image_view);
        shadowOf(getMainLooper()).idle();
        assertEquals(14, pager.getAdapter().getCount());
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.drawable.bankdetailsbanner, pictureShown(pager));
    }
}
