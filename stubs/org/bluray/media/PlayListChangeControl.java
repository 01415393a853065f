/* Stand-in for the Blu-ray player's platform interface org.bluray.media.PlayListChangeControl. */
package org.bluray.media;

import javax.tv.locator.InvalidLocatorException;

import org.bluray.net.BDLocator;

public interface PlayListChangeControl extends javax.media.Control {
    void selectPlayList(BDLocator locator) throws InvalidPlayListException, InvalidLocatorException;

    BDLocator getCurrentPlayList();
}
