// Stand-in for Tencent XG push (com.tencent.xinge), a service no registry serves and that needs
// an account: no push here. getToken hands out this install's device token, made once and kept in
// the app's preferences, so login and registration send the same token every time.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class XGPushConfig {
    private XGPushConfig() {
    }

    public static synchronized String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
