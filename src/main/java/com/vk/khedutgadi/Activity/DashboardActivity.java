/*
 * Home screen that, once shown, fetches products and categories from two services through one
 * shared callback. It parses each JSON reply into model lists and binds them to a two-column
 * product grid and a horizontal category strip. Two tappable rows and a navigation drawer open
 * other screens, share the app text, or sign the user out of Firebase and return to login. The
 * callback tells replies apart only by the service name it receives, so the two requests may
 * complete in either order. Back press pops the fragment back stack first and asks before leaving
 * only when that stack is empty.
 */
package com.vk.khedutgadi.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.vk.khedutgadi.Adapter.CategoryAdapter;
import com.vk.khedutgadi.Adapter.ProductAdapter;
import com.vk.khedutgadi.Drawer.FragmentDrawer;
import com.vk.khedutgadi.Model.Categories;
import com.vk.khedutgadi.Model.Products;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.JsonParserUniversal;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends AppCompatActivity implements FragmentDrawer.FragmentDrawerListener {

    /**
     * Hold the item parsed last by the response loops; each parsed element is also added to the
     * matching list.
     */
    public Categories category;
    public Products products;
    public JsonParserUniversal jParser;
    /**
     * Backing lists handed to the adapters. Each successful reply with a non-empty message array
     * clears and refills the list before a new adapter is built.
     */
    public ArrayList<Products> productsArrayList = new ArrayList<>();
    public ArrayList<Categories> categoriesArrayList = new ArrayList<>();
    public RecyclerView recyclerView,recyclerView1;
    public RelativeLayout row,row1;
    public ImageView nav_menu;
    public RelativeLayout mainLay;
    FirebaseAuth mAuth;
    private FragmentDrawer drawerFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        mAuth = FirebaseAuth.getInstance();

        jParser = new JsonParserUniversal();
        mainLay=findViewById(R.id.mainLay);
        row1=findViewById(R.id.row1);
        row=findViewById(R.id.row);
        // Uses the framework fragment manager, not the support one read in onBackPressed. The
        // drawer must be found before setupDrawer, which dereferences it.
        drawerFragment = (FragmentDrawer) getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        nav_menu = findViewById(R.id.nav_menu);
        setupDrawer();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView1 = findViewById(R.id.recyclerView1);
        // Both requests reuse one callback. multiPartRequest is set by a field initializer, so it
        // already holds its value when onCreate runs.
        new NetworkCall(DashboardActivity.this, Services.PRODUCT, false, multiPartRequest);
        new NetworkCall(DashboardActivity.this, Services.CAT, false, multiPartRequest);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TodayActivity.class);
                startActivity(intent);
            }
        });

        row1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), GallaryActivity.class);
                startActivity(intent);
            }
        });
    }

    public void setupDrawer() {
        // Passes the menu icon and main layout to the drawer fragment. Registering this activity
        // as listener routes item taps to onDrawerItemSelected.
        drawerFragment.setUp(R.id.fragment_navigation_drawer, findViewById(R.id.drawer_layout), nav_menu,mainLay);
        drawerFragment.setDrawerListener(this);
    }

    @Override
    public void onDrawerItemSelected(View view, int position) {
        // Positions 1 to 6 are handled; 0 and any other value fall to default and do nothing.
        // Positions 3 and 4 open the same screens as the two dashboard rows.
        switch (position) {
            case 1:
                startActivity(new Intent(getApplicationContext(), AboutActivity.class));
                break;
            case 2:
                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                break;
            case 3:
                startActivity(new Intent(getApplicationContext(), TodayActivity.class));
                break;
            case 4:
                startActivity(new Intent(getApplicationContext(), GallaryActivity.class));
                break;

            case 5:
                // Implicit text/plain send intent carrying a fixed share message; the system picks
                // the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"હું ખેડૂતગાડી એપ્લિકેશનનો ઉપયોગ કરુ છું.\nઆ એપ્લીકેશનમાં તમામ પ્રકારની ખેતીની માહિતી અને સરકારી યોજનાની માહિતી મળી જાય છે.\nએપ્લીકેશન માટે અહી ક્લિક કરો.: https://play.google.com/store/apps/details?id=com.vk.khedutgadi");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;

            case 6:
                showPopup();
                break;


            default:
                break;
        }

    }

    /**
     * Shows categories as a single horizontal row, built from categoriesArrayList as it stands when
     * this is called.
     */
    private void setUpCatList() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(DashboardActivity.this, LinearLayoutManager.HORIZONTAL, false));
        CategoryAdapter mAdapter = new CategoryAdapter(DashboardActivity.this, categoriesArrayList);
        recyclerView1.setAdapter(mAdapter);
    }

    private void setUpList() {
        // Products show in two columns. A fresh adapter over productsArrayList is built on each
        // call, so it reflects the list only as it was filled at that moment.
        recyclerView.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 2));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(DashboardActivity.this);
        manager.setReverseLayout(true);
        manager.setStackFromEnd(false);
        manager.setAutoMeasureEnabled(false);
        ProductAdapter mAdapter = new ProductAdapter(DashboardActivity.this, productsArrayList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Any entry on the support back stack is popped, one per press; only with zero entries
        // does the exit confirmation appear.
        if (fm.getBackStackEntryCount() == 1) {
            fm.popBackStack();
        } else if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Exit?")
                    .setMessage("Are you sure you want to exit?")
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            // finish ends this activity, then moveTaskToBack sends the whole task
                            // to the background.
                            finish();
                            moveTaskToBack(true);
                        }
                    }).create().show();
        }
    }

    /**
     * Dispatches each reply by comparing the service name without regard to case. A reply is read
     * as a JSON object with an int success and a message array. If success is not 1, the list is
     * left as it was. If success is 1 with an empty array, for example {success:1, message:[]} for
     * categories, categoriesArrayList is cleared but setUpCatList is never called. Any parse error
     * is only printed.
     */
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String Call, String resp) {

            try {
                if (Call.equalsIgnoreCase(Services.PRODUCT)) {
                    JSONObject object = new JSONObject(resp);
                    if (object.getInt("success") == 1) {
                        productsArrayList.clear();
                        JSONArray jsonArray = object.getJSONArray("message");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                products = (Products) jParser.parseJson(jsonArray.getJSONObject(i), new Products());
                                productsArrayList.add(products);
                            }
                            setUpList();
                        }

                    }
                }


                // Nested try, so an error in a category reply is caught here. A product reply
                // never enters this block because its name check fails.
                try {
                    if (Call.equalsIgnoreCase(Services.CAT)) {
                        JSONObject object = new JSONObject(resp);
                        if (object.getInt("success") == 1) {
                            categoriesArrayList.clear();
                            JSONArray jsonArray = object.getJSONArray("message");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    category = (Categories) jParser.parseJson(jsonArray.getJSONObject(i), new Categories());
                                    categoriesArrayList.add(category);
                                }
                                setUpCatList();
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private void showPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Are you sure?")
                .setPositiveButton("Logout",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Signs out of Firebase before the login screen is opened.
                                mAuth.signOut();
                                logout();
                            }
                        })

                .setNegativeButton("Cancel", null);

        AlertDialog alert = builder.create();
        alert.show();
    }
    private void logout() {

        Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
        startActivity(intent);
        // finish removes the dashboard from the back stack, so back from login does not lead here.
        finish();

    }
}
