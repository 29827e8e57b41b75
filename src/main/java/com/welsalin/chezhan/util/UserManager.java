/*
 * Keeps login state in one SharedPreferences: the User as Gson JSON, plus the access token and
 * muid as strings. getUser parses the JSON on every call. Being logged in takes both a stored user
 * and a non-empty token. saveUser and logout write synchronously and throw when the write fails,
 * while token and muid writes let the caller choose between synchronous and background writes.
 */
package com.welsalin.chezhan.util;

import android.accounts.AuthenticatorException;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welsalin.chezhan.data.bean.User;
import com.google.gson.Gson;

/**
 * 登录用户信息: 用户(JSON)、access_token 和 muid 存在 SharedPreferences 中
 */
public class UserManager {
    private static final String KEY_USER = "user";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_MUID = "muid";

    private final SharedPreferences preferences;
    private final Gson gson;

    public UserManager(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    /**
     * 取登录用户, 未登录时为 null
     */
    public User getUser() {
        String json = preferences.getString(KEY_USER, null);
        // Parsed anew on each call, so changes to the returned User are not stored until saveUser
        // is called.
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public User getCurrentUser() { return getUser(); }

    public int getUserId() {
        User user = getUser();
        // 0 is returned when no user is stored.
        return user == null ? 0 : user.id;
    }

    public boolean isLoggedIn() {
        // A user without a token, or a token (null or "") without a user, counts as logged out.
        return getUser() != null && !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * Same result as isLoggedIn.
     */
    public boolean isLogin() { return isLoggedIn(); }

    /**
     * 保存用户, 写入失败时抛出 AuthenticatorException
     */
    public void saveUser(User user) throws AuthenticatorException {
        // commit() writes synchronously and returns false on failure, which is the only way to
        // detect the failure; apply() gives no result.
        if (!preferences.edit().putString(KEY_USER, gson.toJson(user)).commit()) {
            throw new AuthenticatorException("save user failed");
        }
    }

    /**
     * @param commit true 时同步写入, 否则异步写入
     */
    public void saveAccessToken(String accessToken, boolean commit) {
        save(preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken), commit);
    }

    public void saveMuid(String muid, boolean commit) {
        save(preferences.edit().putString(KEY_MUID, muid), commit);
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    /**
     * 退出登录: 清除用户、access_token 和 muid
     */
    public void logout() throws AuthenticatorException {
        // All three keys go in one editor, so they are removed together in a single commit.
        if (!preferences.edit().remove(KEY_USER).remove(KEY_ACCESS_TOKEN).remove(KEY_MUID).commit()) {
            throw new AuthenticatorException("logout failed");
        }
    }

    /**
     * apply() returns at once and writes in the background; pass commit true when the value must
     * be on disk before the caller goes on.
     */
    private void save(SharedPreferences.Editor editor, boolean commit) {
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
