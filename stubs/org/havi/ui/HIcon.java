/* Stand-in for the Blu-ray player's platform class org.havi.ui.HIcon: a focusable (navigable) image component. */
package org.havi.ui;

public class HIcon extends HStaticIcon {
    public HIcon() {
        setFocusable(true);
    }

    /** HNavigable: selected means it has the input focus. */
    public boolean isSelected() {
        return hasFocus();
    }
}
