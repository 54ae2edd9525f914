package app.ralvetix;

import com.appodeal.ads.i0;

import unnamed.AdsApplication;
import unnamed.WorkerThread;

public class ApplicationUltrasonicSounds extends AdsApplication {

    public boolean applicationInitialized = false;
    public static ApplicationUltrasonicSounds instance;

    @Override
    public final void onCreate() {

        instance = this;
        i0.s = this;

        if (i0.r == null) i0.r = getSharedPreferences("Arguments", MODE_PRIVATE);

        applicationInitialized = false;

        super.onCreate();

        // Start the initialization thread once:
        if (!i0.p0(this) && !applicationInitialized) {
            if (i0.r0(this)) {
                applicationInitialized = true;
                new WorkerThread(this, 1).start();
            }
        }
    }
}
