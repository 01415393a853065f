/* Stand-in for the Blu-ray player's platform class org.havi.ui.HGraphicsConfigTemplate. */
package org.havi.ui;

public class HGraphicsConfigTemplate extends HScreenConfigTemplate {
    public HGraphicsConfigTemplate() {
    }
}
