/*
 * Shows pak entries in a RecyclerView. It reuses the custom_gallary row layout that GallaryAdapter
 * uses, so it relies on the same view ids. Each row sets its title and loads its image with Glide
 * from the pak folder path plus the entry's file name. A tap opens PakDetailActivity with the
 * whole entry.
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
import com.vk.khedutgadi.Activity.PakDetailActivity;
import com.vk.khedutgadi.Model.PakDetail;
import com.vk.khedutgadi.R;

import java.util.ArrayList;

public class PakAdapter extends RecyclerView.Adapter<PakAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    public ArrayList<PakDetail> pakDetailArrayList = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_deals;
        TextView tv_title;
        public ProgressBar progressBar;
        TextView tv_price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_deals = itemView.findViewById(R.id.img_deals);
            tv_title = itemView.findViewById(R.id.tv_title);
            progressBar = itemView.findViewById(R.id.progress);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    Context context;

    public PakAdapter(Context context, ArrayList<PakDetail> pakDetailArrayList) {
        this.context = context;
        this.pakDetailArrayList = pakDetailArrayList;
    }

    @NonNull
    @Override
    public PakAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout as GallaryAdapter, so both adapters depend on that layout keeping
        // img_deals, tv_title, progress and tv_price.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_gallary, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final PakAdapter.MyViewHolder holder, final int position) {
        // Declared final so the click listener keeps the PakDetail entry bound at this position.
        final PakDetail pakDetail = pakDetailArrayList.get(position);
        holder.tv_title.setText(pakDetail.getPak_title());
        // fitCenter scales the loaded picture to fit inside img_deals while keeping its aspect
        // ratio.
        Glide
                .with(context)
                .load("http://farmapp.example/admin/assets/images/pak/" + pakDetail.getPak_img())
                .fitCenter()
                .into(holder.img_deals);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PakDetailActivity.class);
                // The full PakDetail object goes under the key PakDetail. putExtra accepts it only
                // because that type is Serializable or Parcelable.
                intent.putExtra("PakDetail", pakDetail);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pakDetailArrayList.size();
    }
}
