/* Stand-in for the Blu-ray player's platform class org.havi.ui.HGraphicButton: listeners are kept, never fired by the stand-in. */
package org.havi.ui;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import org.havi.ui.event.HActionListener;

public class HGraphicButton extends HIcon {
    private final List actionListeners = new ArrayList();

    public HGraphicButton() {
    }

    public HGraphicButton(Image normal, Image focused, Image actioned, int x, int y, int width, int height) {
        setGraphicContent(normal, NORMAL_STATE);
        setGraphicContent(focused, FOCUSED_STATE);
        setGraphicContent(actioned, ACTIONED_STATE);
        setGraphicContent(actioned, ACTIONED_FOCUSED_STATE);
        setBounds(x, y, width, height);
    }

    public void addHActionListener(HActionListener l) {
        synchronized (actionListeners) {
            actionListeners.add(l);
        }
    }
}
