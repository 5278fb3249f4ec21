/*
 * Shows contact details fetched from the server. onCreate binds tv_desc and the back button, then
 * requests Services.CONTACT with multiPartRequest as the callback. The callback renders the
 * Base64-decoded UTF-8 HTML from message.details into tv_desc, in the same way as the about
 * screen.
 */
package com.vk.khedutgadi.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import org.json.JSONObject;

public class ContactActivity extends AppCompatActivity {

    public ImageView img_back;
    public TextView tv_desc;
    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void myResponseMethod(String service, String response) {
            try {
                // Responses for other services are ignored, and the comparison ignores case.
                if (service.equalsIgnoreCase(Services.CONTACT)) {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("success") == 1) {
                        JSONObject object = jsonObject.getJSONObject("message");

                        String text = object.getString("details");
                        // Decoding with Base64.DEFAULT throws IllegalArgumentException on bad
                        // input. The catch below logs it and leaves tv_desc as it was.
                        byte[] data = Base64.decode(text, Base64.DEFAULT);
                        String str = new String(data, "UTF-8");
                        tv_desc.setText(Html.fromHtml(str));

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // tv_desc is bound before the request starts, so the callback has a view to write to when
        // the response arrives.
        tv_desc = findViewById(R.id.tv_desc);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        new NetworkCall(ContactActivity.this, Services.CONTACT, false, multiPartRequest);
    }
}
