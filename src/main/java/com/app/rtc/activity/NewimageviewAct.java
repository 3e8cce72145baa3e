/*
 * Full-screen gallery: takes a list of image strings and a start index from the launching intent,
 * shows them in a ViewPager through ImageViewAdapter and jumps to that index.
 */
package com.app.rtc.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.rtc.R;
import com.app.rtc.adapter.ImageViewAdapter;
import com.app.rtc.helper.TouchImageView;

import java.util.ArrayList;

public class NewimageviewAct extends AppCompatActivity {

    TouchImageView imageView;
    private ArrayList<String> images;
    private ViewPager viewPager;
    int position, current_pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newimageview);

        // Extras are read on every creation, since a recreated activity keeps its intent; the page
        // shown before is restored in onRestoreInstanceState.
        Intent i = getIntent();
        images = i.getStringArrayListExtra("IMAGES");
        position = i.getIntExtra("position",0);

        current_pos = 0;
        viewPager = findViewById(R.id.image_view);
        imageView = findViewById(R.id.image_view_1);
        ImageViewAdapter viewAdapter = new ImageViewAdapter(NewimageviewAct.this,images);
        viewPager.setAdapter(viewAdapter);
        viewPager.setCurrentItem(position,true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_pos", viewPager.getCurrentItem());
    }

    /**
     * Each page is inflated from this screen's layout, so its inner pager shares the outer pager's
     * id and its saved state overwrites the outer one's; the page shown is saved on its own.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewPager.setCurrentItem(savedInstanceState.getInt("current_pos"), false);
    }

}
