/*
 * Shows an HTML string in a WebView as a whole fragment, hides the given menu item and switches
 * the toolbar to a back arrow and this page's title. goBack first steps back through the WebView
 * history. When no history is left, it removes itself, restores the menu item and the main title,
 * and notifies the main screen through handleBackAction with a WebBackPressed intent. showing
 * stays true from view creation until that close.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.ralvetix.usMain;
import app.ralvetix.ultrasonicsounds.R;

public class WebFragment extends Fragment {

    public final usMain main;
    public final String title;
    public final String message;
    public final MenuItem menuItem;
    public WebView webView;
    public boolean showing;

    public WebFragment(usMain main, String title, String message, MenuItem menuItem) {
        this.main = main;
        this.title = title;
        this.message = message;
        this.menuItem = menuItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        showing = true;
        webView = new WebView(main);
        webView.setBackgroundColor(Color.WHITE);
        // There is no base URL, so relative links in the message have nothing to resolve against.
        webView.loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
        if (menuItem != null) menuItem.setVisible(false);
        main.getTitleBar().setBackEnabled(true);
        main.getSupportActionBar().setTitle(title);
        return webView;
    }

    // Step back in the page, else close it:
    public final void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        showing = false;
        getParentFragmentManager().beginTransaction().remove(this).commit();
        if (menuItem != null) menuItem.setVisible(true);
        main.getTitleBar().setBackEnabled(false);
        main.getTitleBar().setTitleResource(R.string.toolbarTitle);
        main.handleBackAction(new Intent("WebBackPressed"));
    }
}
