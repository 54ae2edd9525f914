/*
 * Receives the main screen's broadcasts. SHOW opens a notification with the intent's message
 * extra. DESTROY destroys and drops any interstitial, then marks the activity ready again. Any
 * other action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ralvetix.usMain;

public class MainReceiver extends BroadcastReceiver {

    public final usMain main;
    public final int type;

    public MainReceiver(usMain main, int type) {
        this.main = main;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("SHOW".equals(intent.getAction())) {
            main.showNotificationFragment(intent.getStringExtra("message"));
        } else if ("DESTROY".equals(intent.getAction())) {
            // The progress screen has closed:
            if (main.interstitial != null) {
                main.interstitial.destroy();
                main.interstitial = null;
            }
            main.isActivityReady = true;
        }
    }
}
