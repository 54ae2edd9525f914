/*
 * Runs on a worker thread (WorkerThread type 2) once consentInformation and action are set; it
 * reads whether ads may be requested and hands that result to the main thread.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

import app.ralvetix.usMain;

public class ConsentTask implements Runnable {

    public final usMain main;
    public Activity activity;
    public int action;
    public ConsentInformation consentInformation;

    public ConsentTask(usMain main) {
        this.main = main;
    }

    // Ask for consent on the worker thread, then update the ad state on the main thread:
    @Override
    public void run() {
        final boolean allowed = consentInformation.canRequestAds();
        main.getHandler().post(() -> {
            usMain.updateAdState(main, allowed, true);
            // Action 3 leaves readiness alone and prepares an interstitial when ads are allowed
            // and not bought; any other action marks the activity ready.
            if (action != 3) {
                main.isActivityReady = true;
            } else if (allowed && !main.noAdsPurchased) {
                main.interstitial = new InterstitialAdView();
            }
        });
    }
}
