/*
 * Shows gallery images in a RecyclerView using the custom_gallary row. Each row loads its picture
 * with Glide from the gallery folder path plus the item's file name. A tap opens
 * GallaryDetailActivity with that file name. The holder also finds title, price and progress
 * views, but binding here sets only the image.
 */
package com.vk.khedutgadi.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vk.khedutgadi.Activity.GallaryDetailActivity;
import com.vk.khedutgadi.Model.Gallary;
import com.vk.khedutgadi.R;

import java.util.ArrayList;

public class GallaryAdapter extends RecyclerView.Adapter<GallaryAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial empty list with the caller's list, so the two share
     * entries.
     */
    public ArrayList<Gallary> gallaryArrayList = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_deals;
        TextView tv_title;
        public ProgressBar progressBar;
        TextView tv_price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_deals = itemView.findViewById(R.id.img_deals);
            tv_title = itemView.findViewById(R.id.tv_title);
            // The progress view is looked up with the id progress and is not used during binding
            // here.
            progressBar = itemView.findViewById(R.id.progress);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    Context context;

    public GallaryAdapter(Context context, ArrayList<Gallary> gallaryArrayList) {

        this.context = context;
        this.gallaryArrayList = gallaryArrayList;
    }

    @NonNull
    @Override
    public GallaryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_gallary, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final GallaryAdapter.MyViewHolder holder, final int position) {
        // Declared final so the click listener keeps the Gallary entry bound at this position.
        final Gallary gallary = gallaryArrayList.get(position);

        // Glide loads through the adapter's context. fitCenter scales the image to fit inside
        // img_deals while keeping its aspect ratio.
        Glide
                .with(context)
                .load("http://farmapp.example/admin/assets/images/gallery/" + gallary.getG_img())
                .fitCenter()
                .into(holder.img_deals);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GallaryDetailActivity.class);
                // Only the stored file name goes under the key image, not the full folder path
                // used for loading above.
                intent.putExtra("image", gallary.getG_img());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gallaryArrayList.size();
    }
}
