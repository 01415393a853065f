/* Stand-in for the Blu-ray player's platform interface javax.tv.media.AWTVideoSizeControl. */
package javax.tv.media;

import java.awt.Dimension;

public interface AWTVideoSizeControl extends javax.media.Control {
    AWTVideoSize getSize();

    AWTVideoSize getDefaultSize();

    Dimension getSourceVideoSize();

    boolean setSize(AWTVideoSize size);

    AWTVideoSize checkSize(AWTVideoSize size);
}
