/*
 * Shows one product image full screen in a zoomable TouchImageView, with the product name and a
 * back button that closes the screen. ProductDetailsAct opens it and supplies the extras read
 * here.
 */
package com.app.rtc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.rtc.R;
import com.app.rtc.helper.TouchImageView;
import com.bumptech.glide.Glide;

public class ShowZoomImageAct extends AppCompatActivity {

    TouchImageView touch_image_view;
    Button opimag_back;
    String name;
    TextView product_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_zoom_image);

        touch_image_view=findViewById(R.id.touch_image_view);
        opimag_back=findViewById(R.id.opimag_back);
        opimag_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        product_name=findViewById(R.id.product_name);

        // The keys "productname" and "productimageUrl" match what ProductDetailsAct puts in the
        // intent.
        name= getIntent().getStringExtra("productname");
        String imageUrl = getIntent().getStringExtra("productimageUrl");
        // Without a URL the app icon is shown. With one, the icon stays as a placeholder until
        // Glide finishes loading.
        if (imageUrl != null) {
            Glide.with(ShowZoomImageAct.this)
                    .load(imageUrl)
                    .placeholder(R.drawable.app_icon)
                    .into(touch_image_view);
        } else {
            touch_image_view.setImageResource(R.drawable.app_icon);
        }

        product_name.setText(name);
    }

    @Override
    public void onBackPressed() {
        finish();
        return;
    }
}
