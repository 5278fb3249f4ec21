/*
 * Lists categories by name in a RecyclerView, using one custom_cat_raw row for each, and opens
 * CategoryDetailActivity when a row is tapped. The adapter keeps a reference to the caller's list
 * rather than a copy, so the caller's changes show once the adapter is notified.
 */
package com.vk.khedutgadi.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.khedutgadi.Activity.CategoryDetailActivity;
import com.vk.khedutgadi.Model.Categories;
import com.vk.khedutgadi.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * The constructor replaces this initial empty list with the caller's list.
     */
    public ArrayList<Categories> categoriesArrayList = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }

    Context context;

    public CategoryAdapter(Context context, ArrayList<Categories> categoriesArrayList) {

        this.context = context;
        this.categoriesArrayList = categoriesArrayList;
    }

    @NonNull
    @Override
    public CategoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_cat_raw, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.MyViewHolder holder, int position) {
        // Declared final so the click listener keeps the Categories entry bound at this position.
        final Categories category = categoriesArrayList.get(position);
        holder.content.setText(category.cak_name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CategoryDetailActivity.class);
                // The whole Categories object goes under the key cat_id, not just an id. putExtra
                // accepts it only because Categories is Serializable or Parcelable.
                intent.putExtra("cat_id", category);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return categoriesArrayList.size();
    }
}
