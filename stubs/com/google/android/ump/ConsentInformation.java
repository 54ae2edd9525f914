// Stand-in for the consent SDK's ConsentInformation: answers whether ads may be requested.
package com.google.android.ump;

public class ConsentInformation {

    // Ads are allowed unless a test says otherwise:
    public static boolean adsAllowed = true;

    public boolean canRequestAds() {
        return adsAllowed;
    }
}
