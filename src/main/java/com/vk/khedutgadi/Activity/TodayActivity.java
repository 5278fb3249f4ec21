/*
 * Shows a price image for a chosen city. On create it asks for the city list, and the shared
 * callback fills two parallel lists. It then takes the first city as the selection and asks for
 * that city's price, whose image Glide loads into a zoomable view. Tapping the city label opens a
 * popup built from the name list; picking an entry changes the selection and asks for that city's
 * price again. The popup depends on cityStrArray and cityArrayList staying in step index for
 * index, which the CITY branch keeps by clearing and filling both in one loop.
 */
package com.vk.khedutgadi.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;
import com.vk.khedutgadi.Model.City;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.JsonParserUniversal;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayActivity extends AppCompatActivity {

    public ImageView img_back;
    public City city;
    /**
     * Holds the names in the same order as cityArrayList, so a popup index picks the matching City
     * from the other list.
     */
    public ArrayList<String> cityStrArray = new ArrayList<>();
    public ArrayList<City> cityArrayList = new ArrayList<>();
    public TextView tv_city;
    public JsonParserUniversal jParser;
    /**
     * These hold the first city once the list loads, then whichever city the popup picks. Only the
     * id is sent with the price request.
     */
    public String SelectedCityId = "", SelectedCityName = "";
    public PopupMenu popup;
    public ZoomageView myZoomageView;
    public boolean isfirst=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_today);

        img_back=findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        jParser = new JsonParserUniversal();
        tv_city = findViewById(R.id.tv_city);
        // Starts the city request. Until its response is handled, both lists are empty, so tapping
        // the label opens a popup with no entries.
        getCity();

        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpinerCustom(view);
            }
        });



        myZoomageView = findViewById(R.id.myZoomageView);
    }


    private void getCity() {

        new NetworkCall(this, Services.CITY, false, multiPartRequest);
    }


    /**
     * One callback serves both requests, and service tells CITY and PRICE apart. Any JSON error is
     * caught at the end and only printed, so the screen keeps what it showed.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {

        @Override
        public void myResponseMethod(String service, String response) {
            try {
                if (service.equalsIgnoreCase(Services.CITY)) {
                    JSONObject s = new JSONObject(response);

                    int success = s.getInt("success");

                    if (success == 1) {
                        // Both lists are cleared together, so a repeated CITY response replaces
                        // the entries instead of adding to them, and the two lists still share
                        // indexes.
                        cityStrArray.clear();
                        cityArrayList.clear();
                        JSONArray jsonArray = s.getJSONArray("message");
                        // If the message array is empty, the lists stay empty, no price request is
                        // sent, and the label and selection keep their earlier values.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // parseJson fills the new City passed in from one JSON object, and
                                // the result is cast back to City.
                                city = (City) jParser.parseJson((jsonArray.getJSONObject(i)), new City());

                                cityArrayList.add(city);
                                cityStrArray.add(city.getCity_name());
                            }

                            // The first city in the response becomes the default. With three
                            // cities returned, index 0 is shown and its id is sent at once.
                            SelectedCityId = cityArrayList.get(0).getCity_id();
                            SelectedCityName = cityArrayList.get(0).getCity_name();
                            tv_city.setText(cityArrayList.get(0).getCity_name());

                            getData(SelectedCityId);

                        }

                    }
                }

                if (service.equalsIgnoreCase(Services.PRICE)) {
                    JSONObject s = new JSONObject(response);
                    int success = s.getInt("success");

                    if (success == 1) {

                        // In a PRICE response, message is a single object rather than the array
                        // the CITY response uses. Its image1 field is the file name appended to
                        // the price-image folder path.
                        JSONObject jsonObject = s.getJSONObject("message");
                        Log.i("Image Url", "==>" + "http://farmapp.example/admin/assets/images/price/" + jsonObject.getString("image1"));
                        Glide
                                .with(TodayActivity.this)
                                .load("http://farmapp.example/admin/assets/images/price/" + jsonObject.getString("image1"))
                                .placeholder(R.drawable.empty_view)
                                .fitCenter()
                                .into(myZoomageView);
                    }else {

                        Glide
                                .with(TodayActivity.this)
                                .load("")
                                .placeholder(R.drawable.empty_view)
                                .fitCenter()
                                .into(myZoomageView);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Sends city_id as the only parameter of the PRICE request. The reply goes to the same
     * multiPartRequest callback, which tells it apart by service.
     */
    private void getData(String selectedCityId) {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("city_id", selectedCityId);
        new NetworkCall(this, Services.PRICE, hm, true, multiPartRequest);
    }

    public void SpinerCustom(View v) {

        // A new popup is built on every tap from the current cityStrArray, so it shows the names
        // from the last CITY response.
        popup = new PopupMenu(this, v);
        // each item's id is the city's index in cityArrayList
        for (int i = 0; i < cityStrArray.size(); i++) {
            popup.getMenu().add(Menu.NONE, i, i, cityStrArray.get(i));
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                isfirst=true;
                // Id, name and label are all read from the same list entry, and then that city's
                // price is requested.
                SelectedCityId = cityArrayList.get(item.getItemId()).getCity_id();
                SelectedCityName = cityArrayList.get(item.getItemId()).getCity_name();
                tv_city.setText(cityArrayList.get(item.getItemId()).getCity_name());
                getData(SelectedCityId);
                return false;
            }
        });

        popup.show();
    }
}
