/*
 * Waits for the ad container's first global layout, then unregisters itself before asking the ad
 * manager to load, so later layouts never trigger another load.
 */
package unnamed;

import android.view.ViewTreeObserver;

import app.ralvetix.usMain;

public class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final usMain main;
    public final int type;

    public AdLayoutListener(usMain main, int type) {
        this.main = main;
        this.type = type;
    }

    // On the ad area's first layout, load the banner once:
    @Override
    public void onGlobalLayout() {
        main.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        main.adManager.load();
    }
}
