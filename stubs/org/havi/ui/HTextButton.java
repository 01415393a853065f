/* Stand-in for the Blu-ray player's platform class org.havi.ui.HTextButton: listeners are kept, never fired by the stand-in. */
package org.havi.ui;

import java.util.ArrayList;
import java.util.List;

import org.havi.ui.event.HActionListener;

public class HTextButton extends HText {
    private final List actionListeners = new ArrayList();

    public HTextButton(String text, int x, int y, int width, int height) {
        setTextContent(text, NORMAL_STATE);
        setBounds(x, y, width, height);
    }

    public void addHActionListener(HActionListener l) {
        synchronized (actionListeners) {
            actionListeners.add(l);
        }
    }
}
