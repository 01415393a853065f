/* Stand-in for the Blu-ray player's platform class org.havi.ui.HScreenDevice: reservation always succeeds, nobody is asked to release. */
package org.havi.ui;

import org.davic.resources.ResourceClient;

public class HScreenDevice {
    private ResourceClient reservedBy;

    HScreenDevice() {
    }

    public synchronized boolean reserveDevice(ResourceClient client) {
        reservedBy = client;
        return true;
    }
}
