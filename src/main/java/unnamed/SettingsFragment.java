/*
 * Settings screen with one clickable entry: tapping it adds a WebFragment with the about title and
 * page into the child frame. restoreView sets the settings title and back arrow when no page is
 * referenced. The menu item comes from the main screen and is passed to the page, so the page can
 * hide and show it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ralvetix.usMain;
import app.ralvetix.ultrasonicsounds.R;

public class SettingsFragment extends Fragment {

    public MenuItem menuItem;
    public View rootView;
    public WebFragment webFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        usMain main = (usMain) requireActivity();
        rootView = inflater.inflate(R.layout.fragment_text, container, false);
        menuItem = main.settingsMenuItem;
        // The one entry opens its page:
        TextView entry = rootView.findViewById(R.id.fragmentText);
        entry.setText(R.string.settingsAbout);
        entry.setOnClickListener(v -> {
            webFragment = new WebFragment(main, getString(R.string.settingsAbout), getString(R.string.settingsAboutPage), menuItem);
            // The page is added, not replaced, so the settings view stays underneath it; each tap
            // replaces the webFragment reference with the new page.
            getChildFragmentManager().beginTransaction().add(R.id.fragmentFrame, webFragment).commit();
        });
        restoreView();
        return rootView;
    }

    // Show the settings again once its page has closed:
    public final void restoreView() {
        if (webFragment == null) {
            if (menuItem != null) menuItem.setVisible(false);
            ((usMain) requireActivity()).getTitleBar().setBackEnabled(true);
            ((usMain) requireActivity()).getTitleBar().setTitleResource(R.string.settingsTitle);
        }
    }
}
