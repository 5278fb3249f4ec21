/*
 * Product screen that shows one product passed as a Serializable extra and runs a chain of
 * requests through one callback when the order button is tapped. It first asks the server for the
 * user's phone, then either orders at once or collects a phone number, saves it and orders. Every
 * request carries the user id from App.mySharedPref, and the order also carries the product id. A
 * successful order ends in a thank-you alert. A failed save or order reply shows no message.
 */
package com.vk.khedutgadi.Activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.vk.khedutgadi.App;
import com.vk.khedutgadi.Model.Products;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.Utils.Utils;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.HashMap;

import org.json.JSONObject;

public class ProductDetailActivity extends AppCompatActivity {
    /**
     * Activity reference used as the Context for toasts, dialogs and requests inside the anonymous
     * classes.
     */
    public ProductDetailActivity instance;
    public Products products;
    public ImageView img_product, img_back;
    public TextView tv_title, tv_desc;
    /**
     * Reassigned each time the phone prompt is built; the close and submit handlers dismiss
     * whichever dialog the field holds.
     */
    public AlertDialog phoneDialog;
    public Button btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        instance = ProductDetailActivity.this;
        // The extra key must be "products". Every later use dereferences products, so the extra is
        // required.
        products = (Products) getIntent().getSerializableExtra("products");
        tv_title = findViewById(R.id.tv_title);
        img_product = findViewById(R.id.img_product);
        btnNext = findViewById(R.id.btnNext);
        img_back = findViewById(R.id.img_back);
        tv_desc = findViewById(R.id.tv_desc);
        tv_title.setText(products.getP_name());
        tv_desc.setText(products.getP_details());

        Glide.with(ProductDetailActivity.this)
                .load("http://farmapp.example/admin/assets/images/product/" + products.getP_image())
                .fitCenter()
                .into(img_product);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", App.mySharedPref.getUserId());
                // Starts the chain with a phone lookup; the GET_PHONE branch in multiPartRequest
                // decides whether to order or to prompt.
                new NetworkCall(ProductDetailActivity.this, Services.GET_PHONE, params, true, multiPartRequest);
            }
        });
    }

    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void myResponseMethod(String Call, String resp) {

            try {
                // Reached after the user submits a number. On success the order goes out with the
                // same parameters as on the GET_PHONE path, and the server's message is toasted.
                if (Call.equalsIgnoreCase(Services.ADD_PHONE)) {
                    JSONObject jsonObject = new JSONObject(resp);
                    if (jsonObject.getInt("success") == 1) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("user_id", App.mySharedPref.getUserId());
                        params.put("product_id", products.getP_id());
                        new NetworkCall(ProductDetailActivity.this, Services.ORDER, params, true, multiPartRequest);
                        Toast.makeText(instance, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }

                // success 1 means a phone is on file, so ordering goes ahead at once. Any other
                // value opens the phone prompt.
                if (Call.equalsIgnoreCase(Services.GET_PHONE)) {
                    JSONObject jsonObject = new JSONObject(resp);
                    if (jsonObject.getInt("success") == 1) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("user_id", App.mySharedPref.getUserId());
                        params.put("product_id", products.getP_id());
                        new NetworkCall(ProductDetailActivity.this, Services.ORDER, params, true, multiPartRequest);
                        Toast.makeText(instance, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
                        // The dialog is created before it has a view; setView is applied below,
                        // before show.
                        phoneDialog = builder.create();

                        View dialogLayout = LayoutInflater.from(instance).inflate(R.layout.alert_phone_number, null);
                        // A transparent window background leaves only the inflated layout's own
                        // drawing visible.
                        phoneDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        final EditText et_mobile = dialogLayout.findViewById(R.id.et_mobile);
                        final Button btn_submit = dialogLayout.findViewById(R.id.btn_submit);
                        final ImageView img_close = dialogLayout.findViewById(R.id.img_close);
                        img_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                phoneDialog.dismiss();
                            }
                        });

                        btn_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only an empty field is rejected. Spaces or any other text are
                                // sent as typed, with no format check.
                                if (et_mobile.getText().toString().isEmpty()) {
                                    Toast.makeText(instance, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                                } else {
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("user_id", App.mySharedPref.getUserId());
                                    params.put("phone_number", et_mobile.getText().toString());
                                    new NetworkCall(instance, Services.ADD_PHONE, params, true, multiPartRequest);
                                    // Dismisses right after queuing the request, so a failed
                                    // ADD_PHONE reply leaves no prompt and no message.
                                    phoneDialog.dismiss();
                                }
                            }
                        });
                        phoneDialog.setView(dialogLayout);
                        // Not cancelable, so the back key and taps outside do not close it. Only
                        // the close icon or a non-empty submit dismisses it.
                        phoneDialog.setCancelable(false);
                        phoneDialog.show();
                    }
                }

                // Last step of the chain. On success, Utils.showAlert shows a fixed thank-you
                // message.
                if (Call.equalsIgnoreCase(Services.ORDER)) {
                    JSONObject jsonObject = new JSONObject(resp);
                    if (jsonObject.getInt("success") == 1) {
                        String text = "ઓર્ડર કરવા બદલ આભાર!\nટુંક સમયમાં ખેતીસેવા કંપની તમારો સંપર્ક કરશે.";
                        Utils.showAlert(text, ProductDetailActivity.this);
                    }
                }

            } catch (Exception e) {
                // Any JSON error, such as a missing success or message key, ends the handling with
                // only a printed trace.
                e.printStackTrace();
            }

        }
    };
}
