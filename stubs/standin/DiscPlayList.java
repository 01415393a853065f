/* Stand-in for the Blu-ray player: one playlist of the disc (duration, chapter marks, source video size). */
package standin;

import java.awt.Dimension;

import org.bluray.ti.PlayList;

public final class DiscPlayList implements PlayList {
    private final int id;
    private final long duration;
    private final long[] marks;
    private final int width;
    private final int height;

    DiscPlayList(int id, double durationSeconds, double[] markSeconds, int width, int height) {
        if (durationSeconds <= 0 || width <= 0 || height <= 0 || markSeconds.length == 0) {
            throw new IllegalArgumentException("duration, size and at least one mark are needed");
        }
        this.id = id;
        this.duration = (long) (durationSeconds * 1e9);
        this.marks = new long[markSeconds.length];
        for (int i = 0; i < marks.length; i++) {
            marks[i] = (long) (markSeconds[i] * 1e9);
            if (marks[i] < 0 || marks[i] >= duration || i > 0 && marks[i] <= marks[i - 1]) {
                throw new IllegalArgumentException("marks must ascend inside the playlist");
            }
        }
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    /** In nanoseconds. */
    public long getDuration() {
        return duration;
    }

    public int getMarkCount() {
        return marks.length;
    }

    /** Time of a chapter mark in nanoseconds. */
    public long getMarkTime(int mark) {
        return marks[mark];
    }

    /** The mark whose chapter holds this media time. */
    public int markAt(long nanos) {
        int mark = 0;
        while (mark + 1 < marks.length && marks[mark + 1] <= nanos) {
            mark++;
        }
        return mark;
    }

    public Dimension getVideoSize() {
        return new Dimension(width, height);
    }

    public String toString() {
        return String.format("playlist %05d", id);
    }
}
