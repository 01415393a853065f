/* Stand-in for the Blu-ray player's platform class org.havi.ui.HStaticIcon: a non-focusable image component. */
package org.havi.ui;

public class HStaticIcon extends HVisible {
    public HStaticIcon() {
        setFocusable(false);
    }
}
