/* Stand-in for the Blu-ray player's platform interface org.havi.ui.event.HActionListener. */
package org.havi.ui.event;

import java.awt.event.ActionListener;

public interface HActionListener extends ActionListener {
}
