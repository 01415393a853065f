/* Stand-in for the Blu-ray player's platform class org.havi.ui.HGraphicsDevice: configurations follow the template's pixel resolution. */
package org.havi.ui;

public class HGraphicsDevice extends HScreenDevice {
    private HGraphicsConfiguration current = new HGraphicsConfiguration(HScreenConfigTemplate.FULL_HD);

    HGraphicsDevice() {
    }

    public HGraphicsConfiguration getBestConfiguration(HGraphicsConfigTemplate template) {
        return new HGraphicsConfiguration(template.resolution());
    }

    public synchronized boolean setGraphicsConfiguration(HGraphicsConfiguration config) {
        current = config;
        return true;
    }
}
