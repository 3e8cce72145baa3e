/*
 * Wraps one private SharedPreferences file named "SharedPref" in a single shared instance that
 * getInstance creates on its first call and returns after that. Callers store plain strings by
 * key, or store a string list as Gson JSON text under a key, and read each back the same way.
 * removePrefs clears a fixed set of keys. saveDataToPrefs, removeFromPref and removePrefs write
 * with commit, which finishes the disk write before returning; saveArrayList uses apply, which
 * updates memory at once and writes in the background.
 */
package com.app.rtc.helper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppPrefrences extends Application {
    private SharedPreferences sharedPreferences;

    /**
     * Holds the single instance; the Context given on the first getInstance call picks the
     * preferences, and Context arguments on later calls are ignored.
     */
    private static AppPrefrences appPrefrences;

    public AppPrefrences(Context context){
        sharedPreferences = context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
    }

    public static AppPrefrences getInstance(Context context){

        if(appPrefrences==null){
            appPrefrences=new AppPrefrences(context);
        }
        return appPrefrences;

    }


    public void saveDataToPrefs(String key, String value){

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();


    }


    /**
     * Serializes the list to a JSON array string, for example ["a","b"], so getArrayList can
     * rebuild it with the matching TypeToken.
     */
    public void saveArrayList(ArrayList<String> list, String key) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);

        editor.putString(key, json);
        editor.apply();
    }

    /**
     * Returns null when the key was never saved, because Gson yields null for a null JSON string.
     * A value stored as plain text by saveDataToPrefs would not parse as a list.
     */
    public ArrayList<String> getArrayList(String key) {
        Gson gson = new Gson();
        String json = sharedPreferences.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Returns an empty string rather than null when the key is missing, so a missing key and a
     * stored empty value look the same.
     */
    public String getDataFromPrefs(String key) {
        String temp = "";
        if (sharedPreferences != null) {

            temp = sharedPreferences.getString(key, "");

        }
        return temp;
    }

    public void removeFromPref(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    public void removePrefs() {

        // Clears only the listed keys, the session the app stores at login included; any other
        // key, such as "isIntro" and "refreshToken", survives this. "isFirstLogin" appears twice,
        // which has no extra effect.
        sharedPreferences.edit().remove("isLogin")
                .remove("isRoleAvailable")
                .remove("user_name")
                .remove("user_type")
                .remove("user_status")
                .remove("DeviceToken")
                .remove("isLoggedIn")
                .remove("LoginSession")
                .remove("isFirstLogin")
                .remove("phone")
                .remove("UserMobile")
                .remove("PartyCode")
                .remove("UserEmail")
                .remove("UserName")
                .remove("PageSession")
                .remove("state")
                .remove("user_password")
                .remove("fin_year_id")
                .remove("currentAct")
                .remove("isFirstLogin")
                .remove("AccountNo")
                .remove("partyName")
                .remove("LoginObject")
                .remove("ProfileImage")
                .remove("party_code")
                .remove("party_name")
                .remove("group_code")
                .remove("phone_number")
                .remove("email")
                .remove("gst_no")
                .remove("address")
                .remove("type")
                .remove("admin")
                .commit();
    }


}
