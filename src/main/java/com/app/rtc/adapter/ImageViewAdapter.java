/*
 * Pages through drawable images in a ViewPager, one inflated page per list entry. instantiateItem
 * adds the page view to the container and returns that same view as the page key. isViewFromObject
 * matches keys by identity, and destroyItem removes the view again.
 */
package com.app.rtc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.R;

import java.util.ArrayList;

public class ImageViewAdapter extends PagerAdapter {
    ArrayList<String> images;
    LayoutInflater inflater;
    Context context;

    public ImageViewAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Nullable
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_newimageview, null);
        ImageView imageView = view.findViewById(R.id.image_view_1);
        // Each entry is converted to a string and parsed as a drawable resource ID, so it must be
        // a decimal integer or parseInt throws.
        imageView.setImageResource(Integer.parseInt(String.valueOf(images.get(position))));
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
