/*
 * Pages through a list of drawable resource ids, one page per image, each inflated from the slider
 * layout. The page's own view is the key object handed back to ViewPager, so isViewFromObject
 * compares the two directly and destroyItem removes that view. No adapter state is saved or
 * restored.
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.R;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {


    // Declare Variables
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each entry is a drawable resource id passed to setImageResource.
     */
    private ArrayList<Integer> imageModelArrayList;

    public ViewPagerAdapter(ArrayList<Integer> imageModelArrayList, Context context) {
        this.imageModelArrayList = imageModelArrayList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageModelArrayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = inflater.inflate(R.layout.slidder_layout, container, false);

        ImageView imageView = itemView.findViewById(R.id.imageView);
        // The view must be added to the container here, since ViewPager expects instantiateItem to
        // do so.
        container.addView(itemView, 0);
        imageView.setImageResource(imageModelArrayList.get(position));


        return itemView;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null tells ViewPager there is no adapter state to save; restoreState ignores
        // whatever it receives.
        return null;
    }
}
