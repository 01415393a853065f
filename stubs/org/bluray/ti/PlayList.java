/* Stand-in for the Blu-ray player's platform interface org.bluray.ti.PlayList: one playlist of a title. */
package org.bluray.ti;

public interface PlayList {
}
