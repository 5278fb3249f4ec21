/*
 * Shows products in a RecyclerView with the custom_product_raw row. Each row gets the product
 * name, its price text, and an image Glide loads from the product folder path plus the product's
 * image file name. A tap opens ProductDetailActivity with the whole Products object.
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
import com.vk.khedutgadi.Activity.ProductDetailActivity;
import com.vk.khedutgadi.Model.Products;
import com.vk.khedutgadi.R;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {
    /**
     * The constructor replaces this initial empty list with the caller's list, so later changes to
     * that list show once the adapter is notified.
     */
    public ArrayList<Products> productsArrayList = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_deals;
        TextView tv_title;
        public ProgressBar progressBar;
        TextView tv_price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_deals = itemView.findViewById(R.id.img_deals);
            tv_title = itemView.findViewById(R.id.tv_title);
            // The progress view is looked up with the id progress, but binding here never touches
            // it.
            progressBar = itemView.findViewById(R.id.progress);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }

    Context context;

    public ProductAdapter(Context context, ArrayList<Products> productsArrayList) {

        this.context = context;
        this.productsArrayList = productsArrayList;
    }

    @NonNull
    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_raw, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductAdapter.MyViewHolder holder, final int position) {
        // Declared final so the click listener keeps the product bound at this position.
        final Products product = productsArrayList.get(position);

        holder.tv_title.setText(product.getP_name());
        // The price text comes straight from the model and is not formatted here.
        holder.tv_price.setText(product.getP_price());
        // fitCenter scales the product image to fit inside img_deals while keeping its aspect
        // ratio.
        Glide
                .with(context)
                .load("http://farmapp.example/admin/assets/images/product/" + product.getP_image())
                .fitCenter()
                .into(holder.img_deals);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The full Products object goes under the key products. putExtra accepts it only
                // because Products is Serializable or Parcelable.
                intent.putExtra("products", product);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return productsArrayList.size();
    }
}
