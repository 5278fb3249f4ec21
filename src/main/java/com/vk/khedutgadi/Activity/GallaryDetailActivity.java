/*
 * Full-screen zoomable view of one gallery image. Glide loads it from a fixed base path plus the
 * file name passed as the image extra.
 */
package com.vk.khedutgadi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.vk.khedutgadi.R;

public class GallaryDetailActivity extends AppCompatActivity {
    public ZoomageView myZoomageView;
    public ImageView img_back;
    public String image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary_detail);
        image = getIntent().getStringExtra("image");

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        myZoomageView = findViewById(R.id.myZoomageView);
        // fitCenter scales the whole image into the view. A missing extra is concatenated as the
        // text null.
        Glide.with(GallaryDetailActivity.this)
                .load("http://farmapp.example/admin/assets/images/gallery/" + image)
                .fitCenter()
                .into(myZoomageView);
    }
}
