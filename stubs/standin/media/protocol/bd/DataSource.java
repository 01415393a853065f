/* Stand-in for the Blu-ray player: JMF's data source for "bd:" media locators (JMF finds it through
   the protocol prefix "standin"). connect() checks the locator against the disc; the disc player
   (standin.media.content.video.bd.Handler) then reads the checked locator. */
package standin.media.protocol.bd;

import java.io.IOException;

import javax.media.MediaLocator;
import javax.media.Time;

import org.bluray.net.BDLocator;

import standin.Disc;
import standin.DiscPlayList;

public class DataSource extends javax.media.protocol.DataSource {
    private BDLocator locator;

    /** Playlists and sounds alike are played by the handler for "video/bd". */
    public String getContentType() {
        return "video/bd";
    }

    public void connect() throws IOException {
        MediaLocator ml = getLocator();
        if (ml == null) {
            throw new IOException("no media locator");
        }
        BDLocator bd;
        try {
            bd = new BDLocator(ml.toExternalForm());
        } catch (org.davic.net.InvalidLocatorException e) {
            throw new IOException(e.getMessage());
        }
        Disc disc = Disc.get();
        if (bd.getSoundId() >= 0) {
            if (!disc.hasSound(bd.getSoundId())) {
                throw new IOException("the disc has no such sound: " + bd);
            }
        } else if (bd.getPlayListId() >= 0) {
            DiscPlayList pl = disc.getPlayList(bd.getPlayListId());
            if (pl == null || bd.getMarkId() >= pl.getMarkCount()) {
                throw new IOException("the disc has no such playlist or mark: " + bd);
            }
        } else {
            throw new IOException("neither a playlist nor a sound: " + bd);
        }
        locator = bd;
    }

    public void disconnect() {
        locator = null;
    }

    /** Nothing streams through this source: the player reads the disc itself. */
    public void start() throws IOException {
        if (locator == null) {
            throw new IOException("not connected");
        }
    }

    public void stop() throws IOException {
    }

    public Object getControl(String name) {
        return null;
    }

    public Object[] getControls() {
        return new Object[0];
    }

    public Time getDuration() {
        if (locator == null) {
            return DURATION_UNKNOWN;
        }
        if (locator.getSoundId() >= 0) {
            return new Time(Disc.SOUND_LENGTH);
        }
        return new Time(Disc.get().getPlayList(locator.getPlayListId()).getDuration());
    }

    /** The checked disc locator, or null before connect(). */
    public BDLocator getDiscLocator() {
        return locator;
    }
}
