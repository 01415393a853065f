/* Stand-in for the Blu-ray player: the disc. Reads the disc description, a properties file
   (the resource standin/disc.properties, or the file named by the system property standin.disc):
     playlist.NNNNN.duration = seconds        (NNNNN = 5-digit playlist number, 00000 .. the largest, no gaps)
     playlist.NNNNN.marks    = s,s,...        (chapter-mark times in seconds, ascending; default 0)
     playlist.NNNNN.size     = WIDTHxHEIGHT   (source video size; default 1920x1080)
     sound.count             = n              (interactive sounds 00 .. n-1)
     player.scaleup          = true|false     (can the player show video larger than its source?)
     title.name              = text           (name of title 1, which holds every playlist) */
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Disc {
    /** The one title of the stand-in disc. */
    public static final int TITLE_NUMBER = 1;
    /** Length of each interactive sound, in nanoseconds. */
    public static final long SOUND_LENGTH = 200000000L;

    private static final Pattern DURATION_KEY = Pattern.compile("playlist\\.(\\d{5})\\.duration");
    private static Disc instance;

    private final DiscPlayList[] playLists;
    private final int soundCount;
    private final boolean scaleUp;
    private final DiscTitle title;

    public static synchronized Disc get() {
        if (instance == null) {
            instance = new Disc(read());
        }
        return instance;
    }

    private static Properties read() {
        String file = System.getProperty("standin.disc");
        String name = file != null ? file : "resource standin/disc.properties";
        Properties p = new Properties();
        try (InputStream in = file != null ? new FileInputStream(file) : Disc.class.getResourceAsStream("disc.properties")) {
            if (in == null) {
                throw new IllegalStateException("no disc description: " + name + " is not on the class path");
            }
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the disc description " + name, e);
        }
        return p;
    }

    private Disc(Properties p) {
        int max = -1;
        for (String key : p.stringPropertyNames()) {
            Matcher m = DURATION_KEY.matcher(key);
            if (m.matches()) {
                max = Math.max(max, Integer.parseInt(m.group(1)));
            }
        }
        if (max < 0) {
            throw new IllegalStateException("the disc description lists no playlist");
        }
        playLists = new DiscPlayList[max + 1];
        for (int id = 0; id <= max; id++) {
            String key = String.format("playlist.%05d.", id);
            String duration = p.getProperty(key + "duration");
            if (duration == null) {
                throw new IllegalStateException("the disc description has no " + key + "duration");
            }
            try {
                String[] marks = p.getProperty(key + "marks", "0").split(",");
                double[] markSeconds = new double[marks.length];
                for (int i = 0; i < marks.length; i++) {
                    markSeconds[i] = Double.parseDouble(marks[i].trim());
                }
                String[] size = p.getProperty(key + "size", "1920x1080").trim().split("x");
                playLists[id] = new DiscPlayList(id, Double.parseDouble(duration.trim()), markSeconds,
                        Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
            } catch (RuntimeException e) {
                throw new IllegalStateException("bad entry for playlist " + key + " in the disc description: " + e, e);
            }
        }
        soundCount = Integer.parseInt(p.getProperty("sound.count", "0").trim());
        scaleUp = Boolean.parseBoolean(p.getProperty("player.scaleup", "false").trim());
        title = new DiscTitle(p.getProperty("title.name", "Title " + TITLE_NUMBER).trim(), playLists);
    }

    /** The playlist with this number, or null if the disc has none. */
    public DiscPlayList getPlayList(int id) {
        return id >= 0 && id < playLists.length ? playLists[id] : null;
    }

    public boolean hasSound(int id) {
        return id >= 0 && id < soundCount;
    }

    public boolean isScaleUpSupported() {
        return scaleUp;
    }

    public DiscTitle getTitle() {
        return title;
    }
}
