/*
 * Runs one background job chosen by type: 0 resumes services, 1 reads the startup config string
 * from i0.r, and 2 checks internet access.
 */
package unnamed;

import com.appodeal.ads.i0;

import app.ralvetix.usMain;

public class StartupThread extends Thread {

    public final usMain main;
    public final int type;

    public StartupThread(usMain main, int type) {
        this.main = main;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                main.resumeServices();
                break;
            case 1:
                // Read the startup config, then check the flag and the purchase on the main thread:
                main.configData = i0.r.getString(i0.R0(""), "");
                // The config flag and the billing check run on the main thread, after configData
                // has been set.
                main.getHandler().post(() -> {
                    usMain.checkConfigFlag(main);
                    usMain.startBillingCheck(main);
                });
                break;
            case 2:
                usMain.hasInternetAccess(main);
                break;
        }
    }
}
