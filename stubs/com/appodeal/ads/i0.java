// Stand-in for the ad SDK's helper class: the context, the preferences, and small checks the app calls.
package com.appodeal.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class i0 {

    public static Context s;
    public static SharedPreferences r;

    // The app is a debuggable build:
    public static boolean p0(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // The active network is connected:
    public static boolean r0(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // Show a short toast:
    public static void C0(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    // Hidden strings are passed on as they are:
    public static String R0(String value) {
        return value;
    }
}
