/*
 * Launch screen that prepares global settings and then routes the user. It copies values from the
 * native library into AppConstants and ApiConfig, builds the map style JSON with the API key,
 * applies the saved language, and splits the bundled address data into provinces, districts and
 * villages that are stored for later screens. One second later it checks location permission and
 * requests it if needed. openNextScreen sends a user with a full stored session to MainActivityV2
 * and anyone else to LoginActivity, then finishes this activity.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.BaseAddress;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AppCompatActivity;

import app.ui.callback.LocationPermissions;
import app.model.gson.NCoviApiUtils;
import app.util.ApiConfig;
import app.util.AppConstants;
import app.util.StringUtils;
import app.model.gson.BaseAddressTypeToken;
import permissions.dispatcher.PermissionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    public ArrayList<DataObject> allItems;

    // Loads the 'native-lib' library.
    static {
        // Runs when the class loads, so the library is in place before any native getter below is
        // called.
        System.loadLibrary("native-lib");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app's task already exists and the launcher starts this activity again, it
        // closes at once instead of restarting the flow over the screens already open.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN.equals(getIntent().getAction())) {

            finish();
            return;
        }

        //Set layout xml for Splash Activity

        setContentView(R.layout.activity_splash);

        //get access token
        AppConstants.accessToken = getAccessToken();
        // Every global here is filled from the native library before the tile setup below reads
        // ApiConfig.apiKey.
        ApiConfig.apiKey = getAPIKey();
        AppConstants.publicKey = getPublicKeyEncrypt();
        AppConstants.accessTokenEkyc = getAccessTokenEKYC();
        AppConstants.tokenId = getTokenID();
        AppConstants.tokenKey = getTokenKey();

        NCoviApiUtils.isModeGiamSat(this);
        String apiKey = ApiConfig.apiKey;
        String tileJson = null;
        try {

            // Reads the style asset, appends apiKey to the first URL in
            // sources.simple-tiles.tiles, and keeps the whole style as a string. On a read or
            // parse error tileJson stays null, and MAP_STYLE_URL becomes null.
            InputStream is = getAssets().open("tile-vmap.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            JSONObject entity = new JSONObject(json);
            JSONArray tiles = entity.getJSONObject("sources").getJSONObject("simple-tiles").getJSONArray("tiles");
            String tile = tiles.getString(0);
            tiles.put(0, tile + apiKey);
            tileJson = entity.toString();

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiConfig.MAP_STYLE_URL = tileJson;

        //set language default
        AppConstants.language = getSharedPreferences("CacheUser", MODE_PRIVATE).getString("LANGUAGE", "vi");

        // The language defaults to "vi", and its locale is applied to the base resources before
        // later screens load strings.
        if (!StringUtils.isEmpty(AppConstants.language)) {
            String languageToLoad = AppConstants.language;
            Locale locale = new Locale(languageToLoad);
            Configuration config = new Configuration();

            // Nougat and later use setLocale; older versions set the locale field directly.
            if (StringUtils.isAndroidNougatOrLater()) {
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }

        try {
            // get eKey - nKey
            String eKey = getEKey();
            String nKey = getNKey();
            // Both keys are parsed only when eKey is non-empty. A non-numeric value throws
            // NumberFormatException, which is caught below and can leave eKey set while nKey is
            // not.
            if (!StringUtils.isEmpty(eKey)) {
                AppConstants.eKey = Long.parseLong(eKey);
                AppConstants.nKey = Long.parseLong(nKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String json = null;
        try {
            InputStream is = getAssets().open("data.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();

        }

        // Without data.json, tmp stays empty, so all three lists are empty but are still saved.
        ArrayList<DataObject> tmp = new ArrayList<>();
        //Parse json file Address
        if (!StringUtils.isEmpty(json)) {
            Type type = new BaseAddressTypeToken().getType();
            BaseAddress baseAddress = new Gson().fromJson(json, type);
            tmp = baseAddress.getWorksheet();
        }
        this.allItems = tmp;

        ArrayList<DataObject> resultTinh = new ArrayList<>();

        // Provinces are taken only from the start of the list. The loop stops at the first item
        // whose type is non-empty and not "0"; for example, types 0,0,1,0 yield only the first two
        // items. Items with an empty type are passed over without stopping the loop.
        if (this.allItems != null) {
            for (int i = 0; i < this.allItems.size(); i++) {
                String item_type = this.allItems.get(i).getType();
                String item_name = this.allItems.get(i).getName();
                if (!StringUtils.isEmpty(item_type) && item_type.equals("0")) {
                    resultTinh.add(this.allItems.get(i));
                }
                if (StringUtils.isEmpty(item_type) || item_type.equals("0")) {
                    continue;
                } else {
                    break;
                }

            }
        }
        this.provinces = resultTinh;

        // Districts (type "1") and, below, villages (type "2") are collected from the whole list,
        // in list order.
        ArrayList<DataObject> resultHuyen = new ArrayList<>();
        if (this.allItems != null) {
            for (int i = 0; i < this.allItems.size(); i++) {
                String item_type = this.allItems.get(i).getType();
                String item_name = this.allItems.get(i).getName();
                if (!StringUtils.isEmpty(item_type) && item_type.equals("1")) {
                    resultHuyen.add(this.allItems.get(i));
                }

            }
        }
        this.districts = resultHuyen;
        ArrayList<DataObject> resultXa = new ArrayList<>();
        if (this.allItems != null) {
            for (int i = 0; i < this.allItems.size(); i++) {
                String item_type = this.allItems.get(i).getType();
                String item_name = this.allItems.get(i).getName();
                if (!StringUtils.isEmpty(item_type) && item_type.equals("2")) {
                    resultXa.add(this.allItems.get(i));
                }
            }
        }
        this.villages = resultXa;

        // Saved under fixed keys on every launch, overwriting earlier values.
        NCoviApiUtils.saveDataObjects(this, "KEY_PROVINCE", provinces);
        NCoviApiUtils.saveDataObjects(this, "KEY_DISTRICT", districts);
        NCoviApiUtils.saveDataObjects(this, "KEY_VILLAGE", villages);
        //set time to go next activity

        new Handler().postDelayed(() -> {
            if (PermissionUtils.hasSelfPermissions((Context) this, LocationPermissions.LOCATION_PERMISSIONS)) {
                openNextScreen();
            } else {
                // Do not have permissions, request them now
                if (PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissions.LOCATION_PERMISSIONS)) {
                    WeakReference<SplashActivity> mActivity = new WeakReference<>(this);
                    openNextScreen();
                } else {
                    android.support.v4.app.ActivityCompat.requestPermissions(this,
                            LocationPermissions.LOCATION_PERMISSIONS,
                            11);
                }
            }

        }, 1000L);

    }


    /**
     * A user counts as signed in only with a non-empty access token, phone number and full name.
     * finish() removes the splash from the back stack.
     */
    public final void openNextScreen() {
        UserDTO user = NCoviApiUtils.getUser(this);
        Intent intent;
        if (user != null && !StringUtils.isEmpty(user.getAccess_token()) && !StringUtils.isEmpty(user.getPhone_number()) && !StringUtils.isEmpty(user.getFull_name())) {

            intent = new Intent(this, MainActivityV2.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result for request 11 leads to openNextScreen, so the app continues even without
        // location access; other request codes are ignored.
        if (requestCode == 11) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                openNextScreen();
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, LocationPermissions.LOCATION_PERMISSIONS)) {

                    openNextScreen();


                } else {
                    // Permission is not granted
                    openNextScreen();
                }
            }
        }
    }

    /**
     * Implemented in native-lib; each getter is called only from onCreate.
     */
    public final native String getAPIKey();

    //get access token from native-lib
    public final native String getAccessToken();

    public final native String getAccessTokenEKYC();

    public final native String getPublicKeyEncrypt();

    //get eKey from native-lib
    public final native String getEKey();

    public final native String getNKey();


    public final native String getTokenID();

    public final native String getTokenKey();
}
