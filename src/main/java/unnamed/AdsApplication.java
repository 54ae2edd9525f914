/*
 * Holds application-wide ad and billing flags and a main-thread Handler created in onCreate; a
 * receiver registered there sets minimized on an ACTIVITY_MINIMIZE broadcast, and isBusy reports
 * that flag.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

public class AdsApplication extends Application {

    /**
     * All flags start false; adSdkInitialized is set by a WorkerThread of type 1, and minimized
     * only by the receiver below.
     */
    public boolean adAllowed, adSdkInitialized, adEnabled, restricted, noAdsPurchased, minimized;
    public Handler mainHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler(Looper.getMainLooper());
        // Keep the minimized state sent by the main screen:
        ReceiverHelper.registerReceiver(this, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                minimized = true;
            }
        }, new IntentFilter("ACTIVITY_MINIMIZE"));
    }

    public final Handler getMainHandler() {
        return mainHandler;
    }

    public final boolean isBusy() {
        return minimized;
    }
}
