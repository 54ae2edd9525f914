package unnamed;

import app.ralvetix.usMain;

public class RetryRunnable implements Runnable {

    public final usMain main;
    public final int attempt;
    public final int type;

    public RetryRunnable(usMain main, int attempt, int type) {
        this.main = main;
        this.attempt = attempt;
        this.type = type;
    }

    @Override
    public void run() {
        // Load the banner, and try again later while it is not loaded:
        if (!main.adManager.isLoaded()) {
            main.adManager.load();
            if (!main.adManager.isLoaded()) main.scheduleRetry(attempt + 1);
        }
    }
}
