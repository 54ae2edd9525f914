// Plain stand-in for the ad network's banner: a placeholder view put into the ad area.
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ralvetix.usMain;
import app.ralvetix.ultrasonicsounds.R;

public class AdManager {

    public final Activity activity;
    public final usMain main;
    public boolean retryEnabled = true;
    public TextView banner;

    public AdManager(Activity activity, usMain main, String countryCode, String countryName) {
        this.activity = activity;
        this.main = main;
    }

    public final boolean isLoaded() {
        return banner != null;
    }

    // Put the placeholder banner into the ad area when ads are enabled and not purchased:
    public final void load() {
        AdsApplication app = (AdsApplication) activity.getApplication();
        if (!isLoaded() && app.adEnabled && !app.noAdsPurchased) {
            banner = new TextView(activity);
            banner.setText(R.string.adBanner);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(0xFF90CAF9);
            main.adContainer.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density));
            retryEnabled = false;
        }
    }
}
