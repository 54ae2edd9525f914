package app.ralvetix;

import com.appodeal.ads.i0;

import unnamed.AdsApplication;
import unnamed.WorkerThread;

public class ApplicationUltrasonicSounds extends AdsApplication {

    public boolean application_initialized = false;
    public static ApplicationUltrasonicSounds instance;

    @Override
    public final void onCreate() {

        instance = this;
        i0.s = this;

        if (i0.r == null) i0.r = getSharedPreferences("Arguments", MODE_PRIVATE);

        application_initialized = false;

        super.onCreate();

        // Start the initialization thread once:
        if (!i0.p0(this) && !application_initialized) {
            if (i0.r0(this)) {
                application_initialized = true;
                new WorkerThread(this, 1).start();
            }
        }
    }
}
