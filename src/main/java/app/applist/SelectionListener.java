/*
 * Declares callbacks for selection mode starting, ending and changing.
 */
package app.applist;

public interface SelectionListener {

    void onSelectionModeChanged(boolean selectionModeEnabled);
    void onSelectionStarted();

    void onSelectionEnded();

}
