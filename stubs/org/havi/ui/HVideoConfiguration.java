/* Stand-in for the Blu-ray player's platform class org.havi.ui.HVideoConfiguration: a pixel resolution. */
package org.havi.ui;

import java.awt.Dimension;

public class HVideoConfiguration {
    private final Dimension resolution;

    HVideoConfiguration(Dimension resolution) {
        this.resolution = new Dimension(resolution);
    }

    /** A fresh template that describes this configuration. */
    public HVideoConfigTemplate getConfigTemplate() {
        HVideoConfigTemplate t = new HVideoConfigTemplate();
        t.setPreference(HScreenConfigTemplate.PIXEL_RESOLUTION, new Dimension(resolution), HScreenConfigTemplate.REQUIRED);
        return t;
    }

    public String toString() {
        return "HVideoConfiguration[" + resolution.width + "x" + resolution.height + "]";
    }
}
