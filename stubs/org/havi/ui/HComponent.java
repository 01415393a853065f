/* Stand-in for the Blu-ray player's platform class org.havi.ui.HComponent: a plain lightweight AWT component. */
package org.havi.ui;

import java.awt.Component;

public class HComponent extends Component {
    public HComponent() {
    }
}
