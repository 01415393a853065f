/* Stand-in for the Blu-ray player's platform class javax.tv.media.AWTVideoSize:
   which part of the video (source) goes where on the screen (destination). */
package javax.tv.media;

import java.awt.Rectangle;

public class AWTVideoSize {
    private final Rectangle source;
    private final Rectangle destination;

    public AWTVideoSize(Rectangle source, Rectangle dest) {
        this.source = new Rectangle(source);
        this.destination = new Rectangle(dest);
    }

    public Rectangle getSource() {
        return new Rectangle(source);
    }

    public Rectangle getDestination() {
        return new Rectangle(destination);
    }

    public String toString() {
        return "AWTVideoSize[source " + source.x + "," + source.y + " " + source.width + "x" + source.height
                + ", destination " + destination.x + "," + destination.y + " " + destination.width + "x"
                + destination.height + "]";
    }
}
