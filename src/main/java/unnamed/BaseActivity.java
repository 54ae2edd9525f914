/*
 * Gives subclasses a TitleBar wrapper whose calls go straight to the support action bar; each
 * getTitleBar call returns a fresh wrapper that holds no state of its own.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public final TitleBar getTitleBar() {
        return new TitleBar();
    }

    public class TitleBar {

        public final void setBackEnabled(boolean enabled) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }

        public final void setTitleResource(int resId) {
            getSupportActionBar().setTitle(resId);
        }
    }
}
