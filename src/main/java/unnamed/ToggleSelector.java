package unnamed;

import android.view.View;

import app.ralvetix.usMain;
import app.ralvetix.ultrasonicsounds.R;

public class ToggleSelector extends SelectorButton {

    public ToggleSelector(usMain main) {
        super(main, R.id.toggleSound);
    }

    // Flip the switch, show it, then tell the listener:
    @Override
    public void onClick(View v) {
        setPressed(!checked);
        super.onClick(v);
    }
}
