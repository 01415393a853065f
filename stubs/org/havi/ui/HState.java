/* Stand-in for the Blu-ray player's platform interface org.havi.ui.HState: the interaction-state constants. */
package org.havi.ui;

public interface HState {
    int FOCUSED_STATE_BIT = 0x01;
    int ACTIONED_STATE_BIT = 0x02;
    int DISABLED_STATE_BIT = 0x04;
    int FIRST_STATE = 0x80;
    int NORMAL_STATE = 0x80;
    int FOCUSED_STATE = 0x81;
    int ACTIONED_STATE = 0x82;
    int ACTIONED_FOCUSED_STATE = 0x83;
    int DISABLED_STATE = 0x84;
    int DISABLED_FOCUSED_STATE = 0x85;
    int DISABLED_ACTIONED_STATE = 0x86;
    int DISABLED_ACTIONED_FOCUSED_STATE = 0x87;
    int LAST_STATE = 0x87;
    int ALL_STATES = 0x07;
}
