/*
 * Wraps one private SharedPreferences file, named by App.myPref, for session data: the login flag,
 * user id, token, role id, class id and a stored user model string. Each getter checks the key
 * with contains and falls back to false or an empty string. Each setter writes through a single
 * Editor created in the constructor and commits at once. clearApp wipes every key in the file, so
 * afterwards all getters return those empty defaults.
 */
package com.vk.khedutgadi.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vk.khedutgadi.App;

public class MySharedPref {
    SharedPreferences shared;
    /**
     * One Editor is reused for every write; each setter commits only its own put, so no edit stays
     * pending between calls.
     */
    SharedPreferences.Editor et;
    /**
     * Key names under which values are stored in the preferences file; changing one orphans
     * whatever was saved under the old name.
     */
    public final String isLoggedIn = "isLoggedIn";
    public final String user_id = "user_id";
    public final String login_token = "token";
    final public String userModel = "userModel";
    final public String classId = "class_id";
    final public String UserRoleId = "user_role_id";
    public App app;

    public MySharedPref(Context context) {
        shared = context.getSharedPreferences(App.myPref, Context.MODE_PRIVATE);
        et = shared.edit();
    }

    /**
     * Returns false both when the key was never written and when false was stored, so a fresh
     * install reads as logged out.
     */
    public boolean getIsLoggedIn() {
        boolean islogin = false;

        if (shared.contains(isLoggedIn)) {
            islogin = shared.getBoolean(isLoggedIn, false);
        }
        return islogin;
    }

    public void setIsLoggedIn(boolean islogin) {
        et.putBoolean(isLoggedIn, islogin);
        // commit writes to disk synchronously on the calling thread before returning.
        et.commit();
    }

    public String getUserRoleId() {

        String id = "";
        if (shared.contains(UserRoleId)) {
            id = shared.getString(UserRoleId, "");
        }
        return id;
    }

    public void setUserRoleId(String role_id) {
        et.putString(UserRoleId, role_id);
        et.commit();
    }

    public String getUserModel() {

        String model = "";
        if (shared.contains(userModel)) {
            model = shared.getString(userModel, "");
        }
        return model;
    }

    public void setUserModel(String model) {
        et.putString(userModel, model);
        et.commit();
    }

    public String getClassId() {

        String id = "";
        if (shared.contains(classId)) {
            id = shared.getString(classId, "");
        }
        return id;
    }

    public void setClassId(String class_id) {
        et.putString(classId, class_id);
        et.commit();
    }

    public String getUserId() {

        String id = "";
        if (shared.contains(user_id)) {
            id = shared.getString(user_id, "");
        }
        return id;
    }

    public void setUserId(String user_id1) {
        et.putString(user_id, user_id1);
        et.commit();
    }

    public String getLoginToken() {

        String token = "";
        if (shared.contains(login_token)) {
            token = shared.getString(login_token, "");
        }
        return token;
    }

    public void setLoginToken(String token) {
        et.putString(login_token, token);
        et.commit();
    }

    /**
     * Removes every key in the file, not only the session keys, after which getIsLoggedIn returns
     * false and the string getters return an empty string.
     */
    public void clearApp() {
        et.clear();
        et.apply();
        et.commit();
    }
}
