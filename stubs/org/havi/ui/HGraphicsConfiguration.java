/* Stand-in for the Blu-ray player's platform class org.havi.ui.HGraphicsConfiguration: a pixel resolution. */
package org.havi.ui;

import java.awt.Dimension;

public class HGraphicsConfiguration {
    private final Dimension resolution;

    HGraphicsConfiguration(Dimension resolution) {
        this.resolution = new Dimension(resolution);
    }

    public String toString() {
        return "HGraphicsConfiguration[" + resolution.width + "x" + resolution.height + "]";
    }
}
