// Stand-in for the consent SDK's entry point: hands out the ConsentInformation stand-in.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }
}
