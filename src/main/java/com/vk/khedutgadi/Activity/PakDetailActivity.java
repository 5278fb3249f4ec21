/*
 * Detail screen that shows the title, description and image of the PakDetail passed in as a
 * Serializable extra. The title fills both the body text and the header.
 */
package com.vk.khedutgadi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.vk.khedutgadi.Model.PakDetail;
import com.vk.khedutgadi.R;

public class PakDetailActivity extends AppCompatActivity {
    public PakDetailActivity instance;
    public PakDetail pakDetail;
    public ImageView img_product, img_back;
    public TextView tv_title, tv_desc,tv_title_heder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pak_detail);
        instance = PakDetailActivity.this;
        // The extra must be present. Every setText below dereferences pakDetail, so starting this
        // activity without it fails in onCreate.
        pakDetail = (PakDetail) getIntent().getSerializableExtra("PakDetail");
        tv_title = findViewById(R.id.tv_title);
        img_product = findViewById(R.id.img_product);
        img_back = findViewById(R.id.img_back);
        tv_desc = findViewById(R.id.tv_desc);
        tv_title.setText(pakDetail.getPak_title());
        tv_desc.setText(pakDetail.getPak_details());

        tv_title_heder = findViewById(R.id.tv_title_heder);
        tv_title_heder.setText(pakDetail.getPak_title());

        // The image file name from the model is appended to a fixed base path. Glide loads it
        // asynchronously and scales it with fitCenter.
        Glide.with(PakDetailActivity.this)
                .load("http://farmapp.example/admin/assets/images/pak/" + pakDetail.getPak_img())
                .fitCenter()
                .into(img_product);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
