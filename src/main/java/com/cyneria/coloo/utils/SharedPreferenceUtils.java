package com.cyneria.coloo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyneria.coloo.domain.UserLoginInfoObject;

/**
 * The logged-in member, kept in the "user" preferences. A user id of "-1" means logged out.
 */
public class SharedPreferenceUtils {
    private static SharedPreferenceUtils instance;
    private Context context;
    private SharedPreferences preferences;

    private SharedPreferenceUtils(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SharedPreferenceUtils(context);
        }
        return instance;
    }

    public String getUserid() {
        return preferences.getString("userid", "-1");
    }

    /**
     * The login account, which is the member's mobile number.
     */
    public String getUserName() {
        return preferences.getString("username", "");
    }

    public String getNickname() {
        return preferences.getString("nickname", "");
    }

    public void saveUserInfoForLogin(UserLoginInfoObject obj) {
        preferences.edit().putString("userid", obj.getId())
                .putString("username", obj.getUsername())
                .putString("nickname", obj.getNickname()).commit();
    }

    /**
     * Logs out: the user id goes back to "-1". Returns whether that was saved.
     */
    public boolean setUserid() {
        return preferences.edit().putString("userid", "-1").commit();
    }
}
