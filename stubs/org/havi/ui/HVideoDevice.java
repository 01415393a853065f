/* Stand-in for the Blu-ray player's platform class org.havi.ui.HVideoDevice: configurations follow the template's pixel resolution. */
package org.havi.ui;

public class HVideoDevice extends HScreenDevice {
    private final HVideoConfiguration defaultConfig = new HVideoConfiguration(HScreenConfigTemplate.FULL_HD);
    private HVideoConfiguration current = defaultConfig;

    HVideoDevice() {
    }

    public HVideoConfiguration getDefaultConfiguration() {
        return defaultConfig;
    }

    /**
     * Always returns a configuration at the template's resolution; the HAVi device returns null
     * when none fits.
     */
    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate template) {
        return new HVideoConfiguration(template.resolution());
    }

    public synchronized boolean setVideoConfiguration(HVideoConfiguration config) {
        current = config;
        return true;
    }
}
