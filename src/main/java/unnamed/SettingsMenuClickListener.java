/*
 * Opens settings from the toolbar menu: it hides the main layout, keeps the new SettingsFragment
 * in main.settingsFragment and swaps it into us_first_frame; returning true marks the click as
 * handled.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import app.ralvetix.usMain;
import app.ralvetix.ultrasonicsounds.R;

public class SettingsMenuClickListener implements MenuItem.OnMenuItemClickListener {

    public final usMain main;

    public SettingsMenuClickListener(usMain main) {
        this.main = main;
    }

    // Open the settings over the main screen:
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        main.subMainLayout.setVisibility(View.GONE);
        main.settingsFragment = new SettingsFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.us_first_frame, main.settingsFragment).commit();
        return true;
    }
}
