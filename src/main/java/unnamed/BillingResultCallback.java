/*
 * Handles the billing screen's answer: it always clears the pending-request flag, and on RESULT_OK
 * it sets noAdsPurchased in the application and writes it under the key BillingCheckThread reads
 * back, then refreshes the billing button.
 */
package unnamed;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.appodeal.ads.i0;

import app.ralvetix.ApplicationUltrasonicSounds;
import app.ralvetix.usMain;

public class BillingResultCallback implements ActivityResultCallback<ActivityResult> {

    public final usMain main;
    public final int type;

    public BillingResultCallback(usMain main, int type) {
        this.main = main;
        this.type = type;
    }

    // Keep a purchase, then show the state:
    @Override
    public void onActivityResult(ActivityResult result) {
        main.noAdsPurchaseRequested = false;
        // A cancel or any other code keeps the earlier state.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ApplicationUltrasonicSounds.instance.noAdsPurchased = true;
            i0.r.edit().putBoolean(BillingCheckThread.PURCHASED_KEY, true).apply();
        }
        main.updateBillingButton();
    }
}
