/*
 * Lists categories in a three-column grid. onCreate binds the views and requests Services.CAT. The
 * callback turns each element of the response's message array into a Categories, collects them in
 * categoriesArrayList, and then hands the whole list to a CategoryAdapter through setUpList. The
 * loop reuses the category and jParser fields, so after a response category holds only the last
 * parsed item.
 */
package com.vk.khedutgadi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.khedutgadi.Adapter.CategoryAdapter;
import com.vk.khedutgadi.Model.Categories;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.JsonParserUniversal;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryActivity extends AppCompatActivity {


    public ImageView img_back;

    public RecyclerView recyclerView;

    public JsonParserUniversal jParser;
    public Categories category;
    public ArrayList<Categories> categoriesArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        jParser = new JsonParserUniversal();
        recyclerView = findViewById(R.id.recyclerView);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // multiPartRequest is declared below, but as an instance field it is initialised when the
        // activity is constructed, so it is not null here.
        new NetworkCall(CategoryActivity.this, Services.CAT, false, multiPartRequest);
    }

    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String service, String response) {
            try {
                if (service.equalsIgnoreCase(Services.CAT)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        // The list is cleared before the loop, so a second successful response
                        // replaces the list rather than appending to it.
                        categoriesArrayList.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("message");
                        // With an empty array the list stays empty and setUpList is not called, so
                        // no adapter is attached.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each array element is mapped onto a fresh Categories by
                                // JsonParserUniversal. category ends up holding only the last
                                // parsed item.
                                category = (Categories) jParser.parseJson(jsonArray
                                        .getJSONObject(i), new Categories());
                                categoriesArrayList.add(category);
                            }
                            setUpList();
                        }

                    }
                }
            } catch (Exception e) {
                // A parsing failure, such as a missing success key or a non-object element, stops
                // the loop here. Items added before the failure stay in the list, but no adapter
                // is set.
                e.printStackTrace();
            }
        }
    };

    /**
     * Called only after the whole list is filled. Each call builds a new CategoryAdapter over the
     * same categoriesArrayList.
     */
    private void setUpList() {

        // The grid has three spans per row, so for example 7 categories are laid out as rows of 3,
        // 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(false);
        layoutManager.setAutoMeasureEnabled(false);
        CategoryAdapter adapter = new CategoryAdapter(CategoryActivity.this, categoriesArrayList);
        recyclerView.setAdapter(adapter);
    }
}
