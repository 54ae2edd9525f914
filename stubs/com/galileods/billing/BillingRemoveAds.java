// Stand-in for the billing service's "remove ads" screen: finishes at once with the answer "not purchased"
// (RESULT_CANCELED); only a test's own call to answerPurchased(true) makes it answer purchased (RESULT_OK).
package com.galileods.billing;

import android.app.Activity;
import android.os.Bundle;

public class BillingRemoveAds extends Activity {

    private static boolean purchased;

    public static void answerPurchased(boolean value) {
        purchased = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(purchased ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
