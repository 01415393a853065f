/* Stand-in for the Blu-ray player's platform class org.havi.ui.HText: a focusable (navigable) text component. */
package org.havi.ui;

public class HText extends HVisible {
    public HText() {
        setFocusable(true);
    }

    /** HNavigable: selected means it has the input focus. */
    public boolean isSelected() {
        return hasFocus();
    }
}
