/*
 * Callback that receives the id of the clicked SelectorButton's view.
 */
package unnamed;

public interface SelectorClickListener {

    void onSelectorClick(int id);
}
