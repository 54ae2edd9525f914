/*
 * Wraps a view of the main screen, found by id, as a selectable button. It registers itself as the
 * view's click listener and forwards each click's view id to an optional SelectorClickListener.
 * setPressed keeps checked and the view's selected state equal.
 */
package unnamed;

import android.view.View;

import app.ralvetix.usMain;

public class SelectorButton implements View.OnClickListener {

    public final View view;
    public boolean checked;
    public SelectorClickListener listener;

    public SelectorButton(usMain main, int viewId) {
        view = main.findViewById(viewId);
        view.setOnClickListener(this);
    }

    // Mark the button and show its selected look:
    public final void setPressed(boolean pressed) {
        checked = pressed;
        view.setSelected(pressed);
    }

    public final int getId() {
        return view.getId();
    }

    public final void setSelectorClickListener(SelectorClickListener selectorClickListener) {
        listener = selectorClickListener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onSelectorClick(getId());
    }
}
