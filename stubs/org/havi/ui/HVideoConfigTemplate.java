/* Stand-in for the Blu-ray player's platform class org.havi.ui.HVideoConfigTemplate. */
package org.havi.ui;

public class HVideoConfigTemplate extends HScreenConfigTemplate {
    public HVideoConfigTemplate() {
    }
}
