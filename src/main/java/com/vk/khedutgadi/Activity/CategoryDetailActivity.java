package com.vk.khedutgadi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.khedutgadi.Adapter.PakAdapter;
import com.vk.khedutgadi.Model.Categories;
import com.vk.khedutgadi.Model.PakDetail;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.JsonParserUniversal;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the items of one category in a two-column grid. The launching intent must carry the chosen
 * Categories under the key "cat_id". Its name becomes the header, and its id is sent as the cat_id
 * parameter of a Services.CAT_DETAIL request. The callback maps each element of the response's
 * message array to a PakDetail, fills pakDetailArrayList, and then passes the list to a PakAdapter
 * via setUpList.
 */
public class CategoryDetailActivity extends AppCompatActivity {

    public Categories category;

    public ImageView img_back;
    public TextView tv_title_heder;

    public RecyclerView recyclerView;

    public JsonParserUniversal jParser;
    public PakDetail pakDetail;
    public ArrayList<PakDetail> pakDetailArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);

        // The extra must be present and be a Categories. If it is absent, the cast yields null and
        // the getCak_name call below throws, ending onCreate.
        category = (Categories) getIntent().getSerializableExtra("cat_id");
        jParser = new JsonParserUniversal();
        tv_title_heder = findViewById(R.id.tv_title_heder);
        recyclerView = findViewById(R.id.recyclerView);
        tv_title_heder.setText(category.getCak_name());

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The map holds a single request parameter taken from getCak_id, so for example a category
        // whose id is 5 sends cat_id=5.
        HashMap<String, String> param = new HashMap<>();
        param.put("cat_id", category.getCak_id());
        // Unlike the about and category screens, this call uses the constructor that takes a
        // parameter map, and it passes true as the flag.
        new NetworkCall(CategoryDetailActivity.this, Services.CAT_DETAIL
                , param, true, multiPartRequest);
    }

    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String service, String response) {
            try {
                if (service.equalsIgnoreCase(Services.CAT_DETAIL)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        // The list is cleared first, so a repeated response replaces the items
                        // instead of adding to them.
                        pakDetailArrayList.clear();
                        JSONArray jsonArray = jsonObject.getJSONArray("message");
                        // An empty array leaves the list empty without attaching an adapter, so
                        // the grid shows nothing.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // Each element is mapped onto a fresh PakDetail. pakDetail keeps
                                // only the last one.
                                pakDetail = (PakDetail) jParser.parseJson(jsonArray
                                        .getJSONObject(i), new PakDetail());
                                pakDetailArrayList.add(pakDetail);
                            }
                            setUpList();
                        }

                    }
                }
            } catch (Exception e) {
                // Exceptions are only logged. Elements parsed before a failure remain in the list,
                // but setUpList is not reached.
                e.printStackTrace();
            }
        }
    };

    private void setUpList() {

        // The grid has two spans per row, so for example 5 items are laid out as rows of 2, 2 and
        // 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(false);
        layoutManager.setAutoMeasureEnabled(false);
        PakAdapter adapter = new PakAdapter(CategoryDetailActivity.this, pakDetailArrayList);
        recyclerView.setAdapter(adapter);
    }
}
