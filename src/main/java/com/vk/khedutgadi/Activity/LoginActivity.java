/*
 * Collects an email on the launcher screen, checks it with Services.isValidEmail, and posts it as
 * the "email" parameter of a SET_USER NetworkCall. The reply comes back through multiPartRequest,
 * which parses it as JSON. When success is 1, it stores message.user_id through App.mySharedPref
 * and replaces this screen with the dashboard. An invalid email only shows a toast and sends
 * nothing. A reply with any other success value, or one that fails to parse, is swallowed and the
 * screen stays as it is.
 */
package com.vk.khedutgadi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.khedutgadi.App;
import com.vk.khedutgadi.R;
import com.vk.khedutgadi.ws.NetworkCall;
import com.vk.khedutgadi.ws.Services;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Launcher screen. SET_USER registers the email, and the user id it returns is kept for ordering.
 */
public class LoginActivity extends AppCompatActivity {

    public EditText et_email;
    public Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_email = findViewById(R.id.et_email);
        btn_login = findViewById(R.id.btn_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = et_email.getText().toString();
                if (!Services.isValidEmail(email)) {
                    Toast.makeText(LoginActivity.this, "Please enter valid email", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", email);
                    // The reply is delivered to the multiPartRequest field below. That field is
                    // already set here, because field initialisers run when the activity is
                    // constructed, before onCreate.
                    new NetworkCall(LoginActivity.this, Services.SET_USER, params, true, multiPartRequest);
                }
            }
        });
    }

    NetworkCall.MultiPartRequest multiPartRequest = new NetworkCall.MultiPartRequest() {
        @Override
        public void myResponseMethod(String Call, String resp) {
            try {
                // The call name routes the reply, so replies for any other service are ignored
                // here.
                if (Call.equalsIgnoreCase(Services.SET_USER)) {
                    JSONObject jsonObject = new JSONObject(resp);
                    if (jsonObject.getInt("success") == 1) {
                        // App.mySharedPref is created in Application.onCreate, which runs before
                        // any activity, so it is non-null here.
                        App.mySharedPref.setUserId(jsonObject.getJSONObject("message").getString("user_id"));
                        startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
                        // Finishing removes login from the back stack, so Back on the dashboard
                        // does not return to this screen.
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
