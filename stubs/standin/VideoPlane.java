/* Stand-in for the Blu-ray player: the video plane. Shows what the current disc player plays as a
   plain coloured frame (a colour per playlist) with the playlist number, chapter and media time on
   it, placed at the size control's destination rectangle (black elsewhere). It checks the player a
   few times a second and repaints when what it shows has changed. */
package standin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.media.Controller;
import javax.tv.media.AWTVideoSize;

public class VideoPlane extends Component {
    private static final Color[] COLORS = { new Color(0x555555), new Color(0x1f4e8c), new Color(0x2e7d32),
            new Color(0xa35400), new Color(0x6a1b9a), new Color(0x00796b), new Color(0x8e1c1c) };

    private volatile String shown = "";

    public VideoPlane() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                watch();
            }
        }, "standin video plane");
        t.setDaemon(true);
        t.start();
    }

    private void watch() {
        while (true) {
            if (!describe(DiscPlayer.current()).equals(shown)) {
                repaint();
            }
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** What the plane shows for this player, as text. */
    private static String describe(DiscPlayer p) {
        if (p == null) {
            return "no video";
        }
        DiscPlayList pl = p.playList();
        long t = p.getMediaNanoseconds();
        String state = p.getState() != Controller.Started ? "stopped"
                : p.getRate() == 0 ? "paused" : p.getRate() == 1 ? "playing" : "playing x" + p.getRate();
        return String.format("PLAYLIST %05d|chapter %d (mark %d)|%s / %s  %s|%s", pl.getId(), pl.markAt(t) + 1,
                pl.markAt(t), clock(t), clock(pl.getDuration()), state, p.videoSize());
    }

    private static String clock(long nanos) {
        long s = nanos / 1000000000L;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(Color.BLACK);
        g2.fillRect(0, 0, getWidth(), getHeight());
        DiscPlayer p = DiscPlayer.current();
        String text = describe(p);
        shown = text;
        if (p != null) {
            AWTVideoSize size = p.videoSize();
            Rectangle src = size.getSource();
            Rectangle dst = size.getDestination();
            if (!dst.isEmpty()) {
                // Draw the video frame in source-video pixels, mapped from the source to the destination rectangle.
                g2.clipRect(dst.x, dst.y, dst.width, dst.height);
                g2.translate(dst.x, dst.y);
                g2.scale(dst.width / (double) src.width, dst.height / (double) src.height);
                g2.translate(-src.x, -src.y);
                drawFrame(g2, p.playList(), text.split("\\|"));
            }
        }
        g2.dispose();
    }

    private static void drawFrame(Graphics2D g, DiscPlayList pl, String[] lines) {
        Dimension v = pl.getVideoSize();
        g.setColor(COLORS[pl.getId() % COLORS.length]);
        g.fillRect(0, 0, v.width, v.height);
        g.setColor(new Color(255, 255, 255, 60));
        for (int i = 1; i < 8; i++) {
            g.drawLine(v.width * i / 8, 0, v.width * i / 8, v.height);
            g.drawLine(0, v.height * i / 8, v.width, v.height * i / 8);
        }
        g.setColor(Color.WHITE);
        g.drawRect(0, 0, v.width - 1, v.height - 1);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, v.height / 10));
        FontMetrics fm = g.getFontMetrics();
        int y = v.height / 2 - fm.getHeight() * 3 / 2 + fm.getAscent();
        for (int i = 0; i < 3; i++) {
            g.drawString(lines[i], (v.width - fm.stringWidth(lines[i])) / 2, y + i * fm.getHeight());
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, v.height / 30));
        g.drawString(v.width + "x" + v.height + " source", v.height / 40, v.height - v.height / 40);
    }
}
