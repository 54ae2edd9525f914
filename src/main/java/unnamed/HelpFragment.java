/*
 * Shows the help text in the shared text layout and switches the toolbar to help mode: settings
 * item hidden, back arrow on, help title.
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

public class HelpFragment extends Fragment {

    public MenuItem menuItem;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        usMain main = (usMain) requireActivity();
        rootView = inflater.inflate(R.layout.fragment_text, container, false);
        ((TextView) rootView.findViewById(R.id.fragmentText)).setText(R.string.helpText);
        // Help title, back arrow, settings item hidden:
        menuItem = main.settingsMenuItem;
        // Null-checked because settingsMenuItem can be unset; in that case only the title bar
        // changes.
        if (menuItem != null) menuItem.setVisible(false);
        main.getTitleBar().setBackEnabled(true);
        main.getTitleBar().setTitleResource(R.string.helpTitle);
        return rootView;
    }
}
