/* Stand-in for the Blu-ray player's platform class org.havi.ui.HScreen: one screen with one graphics and one video device. */
package org.havi.ui;

public class HScreen {
    private static HScreen defaultScreen;

    private final HGraphicsDevice graphicsDevice = new HGraphicsDevice();
    private final HVideoDevice videoDevice = new HVideoDevice();

    private HScreen() {
    }

    public static synchronized HScreen getDefaultHScreen() {
        if (defaultScreen == null) {
            defaultScreen = new HScreen();
        }
        return defaultScreen;
    }

    public HGraphicsDevice getDefaultHGraphicsDevice() {
        return graphicsDevice;
    }

    public HVideoDevice getDefaultHVideoDevice() {
        return videoDevice;
    }
}
