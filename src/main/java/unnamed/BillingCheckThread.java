/*
 * Runs off the main thread to read the kept No Ads flag from i0.r into the application instance,
 * with false as the default, then posts updateBillingButton to the main screen's handler so the
 * button is redrawn on the UI thread.
 */
package unnamed;

import com.appodeal.ads.i0;

import app.ralvetix.ApplicationUltrasonicSounds;
import app.ralvetix.usMain;

public class BillingCheckThread extends Thread {

    public static final String PURCHASED_KEY = "noAdsPurchased";

    public final usMain main;

    public BillingCheckThread(usMain main) {
        this.main = main;
    }

    // Read the kept purchase state back, then show it:
    @Override
    public void run() {
        ApplicationUltrasonicSounds.instance.noAdsPurchased = i0.r.getBoolean(PURCHASED_KEY, false);
        main.getHandler().post(main::updateBillingButton);
    }
}
