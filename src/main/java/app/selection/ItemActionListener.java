/*
 * Callback a list row uses to report a tap: its position, its row kind, and whether the favourite
 * control was hit.
 */
package app.selection;

public interface ItemActionListener {
    void onItemAction(int position, boolean isPhraseRow, boolean isFavoriteAction);
}
