/*
 * Shared app-wide values and helpers: request codes, the API and image base URLs, and mutable
 * static slots for device identifiers. isOnline checks connectivity and shows a toast when the
 * device is offline. getDeviceId reads the telephony device ID and caches it in DeviceTocken.
 */
package com.mirolia.oriya.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class Constant {


    public static String SENDER_ID = "YOUR_SENDER_ID";


    /**
     * Request codes; Dialog_Rate passes CODE_EXIT through AdapterCallback when its cancel button
     * is pressed.
     */
    public static int CODE_GET_POST = 1;
    public static int CODE_CANTACT = 2;
    public static int CODE_UNFAV = 3;
    public static int CODE_GET_REGISTATION = 4;
    public static int CODE_LOGOUT = 5;
    public static int CODE_NOTIFICATION = 7;
    public static int CODE_EXIT = 8;
    public static int CODE_RATE = 9;
    public static int CODE_GET_PARSE = 10;
    public static int CODE_GET_CATEGORY = 11;

    public static String Base_URL = "http://www.calendar-backend.example/dynamic_apps/api/api.php";

    /**
     * Base path for images; ViewPagerAdapter appends each Bean's encoded path to it.
     */
    public static String IMAGE_URL = "http://www.calendar-backend.example/dynamic_apps/admin/app/webroot/uploads/oriyacalender/";

    public static String DeviceTocken = "";
    public static String GCM_ID = "";

    //*******check the Internet connection**************
    public static boolean isOnline(Context c) {
        boolean check = false;
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a connection still being set up as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            check = true;
        } else {
            // The toast is shown on every failed check, so the caller must be on a thread with a
            // Looper, usually the main thread.
            Toast.makeText(c, "No Internet Connection.", Toast.LENGTH_SHORT)
                    .show();
        }
        return check;
    }

    public static String getDeviceId(Context context) {

        // Reading the device ID requires the phone-state permission and can return null on devices
        // without telephony. Each call overwrites the static DeviceTocken.
        TelephonyManager TelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // this is device token
        DeviceTocken = TelephonyMgr.getDeviceId();

        return DeviceTocken;
    }

}
