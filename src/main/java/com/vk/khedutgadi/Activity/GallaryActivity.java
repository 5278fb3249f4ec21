/*
 * Gallery screen that requests the gallery service once on creation. It parses the JSON reply's
 * message array into Gallary items and shows them in a two-column grid. The back icon acts like
 * the system back button.
 */
package com.vk.khedutgadi.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.khedutgadi.Adapter.GallaryAdapter;
import com.vk.khedutgadi.Model.Gallary;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.JsonParserUniversal;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GallaryActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public Gallary gallary;
    public ImageView img_back;
    public JsonParserUniversal jParser;
    public ArrayList<Gallary> gallaryArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallary);
        jParser=new JsonParserUniversal();
        recyclerView =  findViewById(R.id.recyclerView);
        img_back =  findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The callback field is set at construction, before onCreate runs, so it is non-null here.
        // The reply arrives through myResponseMethod.
        new NetworkCall(GallaryActivity.this, Services.GALLARY, false, multiPartRequest);

    }

    private void setUpList() {
        // Builds a new adapter over gallaryArrayList on each call, so it only shows what the list
        // holds at that moment.
        recyclerView.setLayoutManager(new GridLayoutManager(GallaryActivity.this, 2));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(GallaryActivity.this);
        manager.setReverseLayout(true);
        manager.setStackFromEnd(false);
        manager.setAutoMeasureEnabled(false);
        GallaryAdapter mAdapter = new GallaryAdapter(GallaryActivity.this, gallaryArrayList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Acts only on the gallery service name, compared without regard to case. success must be 1
     * before the list is touched. The list is then cleared, and refilled and bound only when
     * message has at least one element. So success 1 with an empty array leaves an empty list and
     * no new adapter. A malformed reply throws inside the try and is only printed.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String Call, String resp) {

            try {
                if (Call.equalsIgnoreCase(Services.GALLARY)) {
                    JSONObject object = new JSONObject(resp);
                    if (object.getInt("success") == 1) {
                        gallaryArrayList.clear();
                        JSONArray jsonArray = object.getJSONArray("message");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                gallary = (Gallary) jParser.parseJson(jsonArray.getJSONObject(i), new Gallary());
                                gallaryArrayList.add(gallary);
                            }
                            setUpList();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

}
