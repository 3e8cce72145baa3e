/*
 * Shows a fixed set of drawable images in a three-column grid and closes on the back button. The
 * images are the field's list of resource ids. onCreate binds the views, wires the button and
 * hands that list, in its order, to GalleryImageAdapter.
 */
package com.app.rtc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rtc.R;
import com.app.rtc.adapter.GalleryImageAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Grid of the company's pictures. GalleryImageAdapter hands this same list, as Integer drawable
 * ids, to NewimageviewAct, which pages through it from the tapped picture.
 */
public class GalleryAct extends AppCompatActivity {

    RecyclerView gallery_recyclerView;
    Button gallery_back;
    /**
     * Raw list of Integer drawable ids. Its order is the grid order, so position 0 is the top-left
     * cell.
     */
    ArrayList gallery_Images = new ArrayList<>(Arrays.asList(
            R.drawable.banner_one, R.drawable.banner_two, R.drawable.banner_three,
            R.drawable.banner_four, R.drawable.bankdetailsbanner, R.drawable.sunil,
            R.drawable.rakesh, R.drawable.naveen, R.drawable.sanjay, R.drawable.mohit,
            R.drawable.arihant_bhandari, R.drawable.dilip_kothari, R.drawable.manoj, R.drawable.dinesh));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        gallery_recyclerView = findViewById(R.id.gallery_recyclerView);
        gallery_back = findViewById(R.id.gallery_back);

        gallery_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Three columns: the 14 ids fill four full rows and a fifth row with two cells.
        gallery_recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        gallery_recyclerView.setAdapter(new GalleryImageAdapter(GalleryAct.this, gallery_Images));
    }
}
