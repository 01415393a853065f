/* Stand-in for the Blu-ray player: the disc player. One JMF Player per "bd:" locator, either a
   playlist (video, with the BD-J, DAVIC and JavaTV controls) or an interactive sound. It keeps a
   media clock that runs in real time x rate. Its own thread posts the ControllerEvents and
   MediaTimeEvents, so listeners never run on the caller's thread or on the AWT event thread.
   JMF creates it as standin.media.content.video.bd.Handler. */
package standin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.media.Clock;
import javax.media.ClockStartedError;
import javax.media.ClockStoppedException;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DeallocateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.GainControl;
import javax.media.IncompatibleSourceException;
import javax.media.IncompatibleTimeBaseException;
import javax.media.Manager;
import javax.media.MediaTimeSetEvent;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RateChangeEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.StartEvent;
import javax.media.StopAtTimeEvent;
import javax.media.StopByRequestEvent;
import javax.media.StopTimeChangeEvent;
import javax.media.Time;
import javax.media.TimeBase;
import javax.media.protocol.DataSource;
import javax.tv.locator.InvalidLocatorException;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.service.selection.ServiceContentHandler;

import org.bluray.media.InvalidPlayListException;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.net.BDLocator;
import org.davic.media.MediaTimeEvent;
import org.davic.media.MediaTimeEventControl;
import org.davic.media.MediaTimeEventListener;
import org.davic.media.MediaTimePositionControl;

public class DiscPlayer implements Player, ServiceContentHandler {
    private static final long TICK_MS = 20;
    private static final long IDLE_MS = 2000;
    private static final Rectangle SCREEN = new Rectangle(0, 0, 1920, 1080);
    private static DiscPlayer current;

    private final Object lock = new Object();
    private final List<ControllerListener> listeners = new ArrayList<ControllerListener>();
    private final List<Notice> notices = new ArrayList<Notice>();
    private final LinkedList<Runnable> queue = new LinkedList<Runnable>();
    private volatile Control[] controls = new Control[0];
    private Thread worker;

    // All below are guarded by lock.
    private Disc disc;
    private DiscPlayList playList; // null for a sound
    private int sound = -1;
    private int state = Unrealized;
    private boolean closed;
    private float rate = 1f;
    private long base;    // media time (ns) at the anchor
    private long anchor;  // System.nanoTime() at the anchor
    private long lastTick; // media time seen by the previous tick, for MediaTimeEvents
    private long stopTime = -1;
    private Rectangle source;
    private Rectangle destination;

    protected DiscPlayer() {
    }

    /** The video player created last (the one the video plane shows), or null. */
    public static synchronized DiscPlayer current() {
        return current;
    }

    // ---- MediaHandler ----

    public void setSource(DataSource ds) throws IOException, IncompatibleSourceException {
        if (!(ds instanceof standin.media.protocol.bd.DataSource)) {
            throw new IncompatibleSourceException("not a disc source: " + ds);
        }
        BDLocator loc = ((standin.media.protocol.bd.DataSource) ds).getDiscLocator();
        if (loc == null) {
            throw new IOException("the disc source is not connected");
        }
        Disc d = Disc.get();
        synchronized (lock) {
            if (disc != null) {
                throw new IncompatibleSourceException("the player already has a source");
            }
            if (loc.getSoundId() >= 0) {
                sound = loc.getSoundId();
            } else {
                playList = d.getPlayList(loc.getPlayListId());
                if (playList == null) {
                    throw new IOException("not on the disc: " + loc);
                }
                seek(loc.getMarkId() >= 0 ? playList.getMarkTime(loc.getMarkId()) : 0);
                source = full();
                destination = new Rectangle(SCREEN);
                controls = new Control[] { new Playback(), new PlayListChange(), new Position(), new TimeEvents(),
                        new VideoSize() };
            }
            disc = d;
        }
        if (sound < 0) {
            synchronized (DiscPlayer.class) {
                current = this;
            }
        }
    }

    // ---- Controller ----

    public int getState() {
        synchronized (lock) {
            return state;
        }
    }

    /** State changes are immediate, so the target is the state. */
    public int getTargetState() {
        return getState();
    }

    /**
     * Unlike JMF, where realize() returns at once and the work finishes later, this stub sets the
     * state to Realized before returning. Only the RealizeCompleteEvent arrives later, on the
     * player thread; prefetch() behaves the same way.
     */
    public void realize() {
        synchronized (lock) {
            int prev = state;
            state = Math.max(state, Realized);
            post(new RealizeCompleteEvent(this, prev, state, state));
        }
    }

    public void prefetch() {
        synchronized (lock) {
            if (state < Realized) {
                realize();
            }
            int prev = state;
            state = Math.max(state, Prefetched);
            post(new PrefetchCompleteEvent(this, prev, state, state));
        }
    }

    public void deallocate() {
        synchronized (lock) {
            if (state == Started) {
                throw new ClockStartedError("deallocate() on a started player");
            }
            int prev = state;
            state = Math.min(state, Realized);
            post(new DeallocateEvent(this, prev, state, state, new Time(base)));
        }
    }

    public void close() {
        synchronized (lock) {
            if (closed) {
                return;
            }
            base = now();
            state = Unrealized;
            closed = true;
            post(new ControllerClosedEvent(this));
        }
        synchronized (DiscPlayer.class) {
            if (current == this) {
                current = null;
            }
        }
    }

    public Time getStartLatency() {
        return new Time(0L);
    }

    public Control[] getControls() {
        return controls.clone();
    }

    /** The control implementing the interface with this name, or null. */
    public Control getControl(String name) {
        for (Control c : controls) {
            // This checks only the interfaces that each control's class declares directly, so a
            // name such as javax.media.Control, which is inherited through NoComponent, finds
            // nothing. A JMF player looks a control up by the class name of its interface.
            for (Class<?> i : c.getClass().getInterfaces()) {
                if (i.getName().equals(name)) {
                    return c;
                }
            }
        }
        return null;
    }

    public void addControllerListener(ControllerListener l) {
        synchronized (lock) {
            if (l != null && !listeners.contains(l)) {
                listeners.add(l);
            }
        }
    }

    public void removeControllerListener(ControllerListener l) {
        synchronized (lock) {
            listeners.remove(l);
        }
    }

    // ---- Player ----

    /** On a disc player the video shows on the video plane (standin.VideoPlane), not in a component. */
    public Component getVisualComponent() {
        return null;
    }

    /** The stand-in has no audio gain control. */
    public GainControl getGainControl() {
        return null;
    }

    /** The remote control is the only control panel. */
    public Component getControlPanelComponent() {
        return null;
    }

    public void start() {
        synchronized (lock) {
            if (closed) {
                throw new IllegalStateException("the player is closed");
            }
            if (state == Started) {
                return;
            }
            if (state < Prefetched) {
                prefetch();
            }
            if (base >= duration()) {
                seek(0);
            }
            anchor = System.nanoTime();
            lastTick = base;
            state = Started;
            post(new StartEvent(this, Prefetched, Started, Started, new Time(base),
                    Manager.getSystemTimeBase().getTime()));
            if (sound >= 0) {
                System.out.println(String.format("[standin] sound %02X played", sound));
            }
        }
    }

    public void addController(Controller c) throws IncompatibleTimeBaseException {
        // A JMF Player can take over other Controllers and drive them on its own clock. This stub
        // always refuses.
        throw new IncompatibleTimeBaseException("the disc player does not drive other controllers");
    }

    /** Nothing to remove: addController never succeeds. */
    public void removeController(Controller c) {
    }

    // ---- Clock and Duration ----

    public void setTimeBase(TimeBase tb) throws IncompatibleTimeBaseException {
        if (getState() == Started) {
            throw new ClockStartedError("setTimeBase() on a started player");
        }
        if (tb != null && tb != Manager.getSystemTimeBase()) {
            throw new IncompatibleTimeBaseException("the disc player runs on the system time base");
        }
    }

    public TimeBase getTimeBase() {
        return Manager.getSystemTimeBase();
    }

    /** Starts at once; the stand-in does not schedule starts. */
    public void syncStart(Time at) {
        if (getState() == Started) {
            throw new ClockStartedError("syncStart() on a started player");
        }
        start();
    }

    public void stop() {
        synchronized (lock) {
            if (state != Started) {
                return;
            }
            base = now();
            anchor = System.nanoTime();
            state = Prefetched;
            post(new StopByRequestEvent(this, Started, Prefetched, Prefetched, new Time(base)));
        }
    }

    public void setStopTime(Time t) {
        synchronized (lock) {
            // JMF's Clock throws StopTimeSetError when a stop time is set on a started clock that
            // already has one. This stub has no such check: the new time replaces the old one, and
            // a StopTimeChangeEvent is posted.
            stopTime = t.getNanoseconds() == Clock.RESET.getNanoseconds() ? -1 : t.getNanoseconds();
            post(new StopTimeChangeEvent(this, t));
        }
    }

    public Time getStopTime() {
        synchronized (lock) {
            return stopTime < 0 ? Clock.RESET : new Time(stopTime);
        }
    }

    public void setMediaTime(Time t) {
        synchronized (lock) {
            seek(t.getNanoseconds());
            post(new MediaTimeSetEvent(this, new Time(base)));
        }
    }

    public Time getMediaTime() {
        return new Time(getMediaNanoseconds());
    }

    public long getMediaNanoseconds() {
        synchronized (lock) {
            return now();
        }
    }

    public Time getSyncTime() {
        return getMediaTime();
    }

    public Time mapToTimeBase(Time t) throws ClockStoppedException {
        synchronized (lock) {
            if (state != Started || rate == 0) {
                throw new ClockStoppedException("the player's clock is not running");
            }
            // Media time ahead of now is turned into time-base time by dividing by the rate. For
            // example, media time 2 s ahead at rate 2 maps to 1 s after the system time base's
            // current time.
            long ahead = (long) ((t.getNanoseconds() - now()) / (double) rate);
            return new Time(Manager.getSystemTimeBase().getNanoseconds() + ahead);
        }
    }

    public float getRate() {
        synchronized (lock) {
            return rate;
        }
    }

    /** 0 pauses; rates run from 0 to 16 (forward only). Returns the rate set. */
    public float setRate(float r) {
        synchronized (lock) {
            base = now();
            anchor = System.nanoTime();
            rate = r > 0 ? Math.min(r, 16f) : 0f;
            post(new RateChangeEvent(this, rate));
            return rate;
        }
    }

    public Time getDuration() {
        synchronized (lock) {
            return disc == null ? DURATION_UNKNOWN : new Time(duration());
        }
    }

    public String toString() {
        synchronized (lock) {
            return "disc player [" + (playList != null ? playList.toString() : String.format("sound %02X", sound)) + "]";
        }
    }

    // ---- for the video plane ----

    DiscPlayList playList() {
        synchronized (lock) {
            return playList;
        }
    }

    AWTVideoSize videoSize() {
        synchronized (lock) {
            return new AWTVideoSize(source, destination);
        }
    }

    // ---- the clock and the player thread; callers hold lock ----

    private long duration() {
        return playList != null ? playList.getDuration() : Disc.SOUND_LENGTH;
    }

    private long now() {
        if (state != Started) {
            return base;
        }
        long t = base + (long) ((System.nanoTime() - anchor) * (double) rate);
        return Math.max(0, Math.min(t, duration()));
    }

    private void seek(long t) {
        base = Math.max(0, Math.min(t, duration()));
        anchor = System.nanoTime();
        lastTick = base;
    }

    private Rectangle full() {
        Dimension d = playList.getVideoSize();
        return new Rectangle(0, 0, d.width, d.height);
    }

    private void post(final ControllerEvent e) {
        queue.add(new Runnable() {
            public void run() {
                ControllerListener[] ls;
                synchronized (lock) {
                    ls = listeners.toArray(new ControllerListener[0]);
                }
                for (ControllerListener l : ls) {
                    l.controllerUpdate(e);
                }
            }
        });
        wake();
    }

    private void wake() {
        if (worker == null) {
            worker = new Thread(new Runnable() {
                public void run() {
                    work();
                }
            }, "standin " + (playList != null ? playList.toString() : "sound"));
            worker.setDaemon(true);
            worker.start();
        } else {
            lock.notifyAll();
        }
    }

    /** One clock step of a started player: MediaTimeEvents for times crossed, then stop time or end of media. */
    private void tick() {
        long t = now();
        if (t > lastTick) {
            for (final Notice n : notices) {
                if (lastTick < n.time && n.time <= t) {
                    queue.add(new Runnable() {
                        public void run() {
                            n.listener.receiveMediaTimeEvent(new MediaTimeEvent(DiscPlayer.this, n.time));
                        }
                    });
                }
            }
        }
        lastTick = t;
        if (stopTime >= 0 && t >= stopTime) {
            base = stopTime;
            stopTime = -1;
            state = Prefetched;
            post(new StopAtTimeEvent(this, Started, Prefetched, Prefetched, new Time(base)));
        } else if (t >= duration()) {
            base = duration();
            state = Prefetched;
            post(new EndOfMediaEvent(this, Started, Prefetched, Prefetched, new Time(base)));
        }
    }

    private void work() {
        long idleSince = System.currentTimeMillis();
        while (true) {
            List<Runnable> todo;
            synchronized (lock) {
                if (state == Started) {
                    tick();
                }
                if (queue.isEmpty()) {
                    if (state == Started) {
                        idleSince = System.currentTimeMillis();
                    } else if (closed || System.currentTimeMillis() - idleSince > IDLE_MS) {
                        worker = null; // a later post starts a new thread
                        return;
                    }
                    try {
                        lock.wait(state == Started ? TICK_MS : IDLE_MS / 4);
                    } catch (InterruptedException e) {
                        worker = null;
                        return;
                    }
                    continue;
                }
                todo = new ArrayList<Runnable>(queue);
                queue.clear();
            }
            for (Runnable r : todo) {
                try {
                    r.run();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            idleSince = System.currentTimeMillis();
        }
    }

    private static final class Notice {
        final MediaTimeEventListener listener;
        final long time;

        Notice(MediaTimeEventListener listener, long time) {
            this.listener = listener;
            this.time = time;
        }
    }

    // ---- the controls of a playlist player ----

    private abstract static class NoComponent implements Control {
        public Component getControlComponent() {
            return null;
        }
    }

    private final class Playback extends NoComponent implements PlaybackControl {
        public void skipToMark(int mark) {
            synchronized (lock) {
                if (mark < 0 || mark >= playList.getMarkCount()) {
                    throw new IllegalArgumentException(playList + " has no mark " + mark);
                }
                seek(playList.getMarkTime(mark));
            }
        }
    }

    private final class PlayListChange extends NoComponent implements PlayListChangeControl {
        public void selectPlayList(BDLocator l) throws InvalidPlayListException, InvalidLocatorException {
            if (l == null || l.getPlayListId() < 0) {
                throw new InvalidLocatorException(l, "not a playlist locator");
            }
            if (l.getTitleNumber() >= 0 && l.getTitleNumber() != Disc.TITLE_NUMBER) {
                throw new InvalidLocatorException(l, "the disc has only title " + Disc.TITLE_NUMBER);
            }
            synchronized (lock) {
                DiscPlayList next = disc.getPlayList(l.getPlayListId());
                if (next == null) {
                    throw new InvalidPlayListException(String.format("the disc has no playlist %05d", l.getPlayListId()));
                }
                if (l.getMarkId() >= next.getMarkCount()) {
                    throw new InvalidLocatorException(l, next + " has no mark " + l.getMarkId());
                }
                boolean wholeFrame = source.equals(full());
                playList = next;
                source = wholeFrame ? full() : source.intersection(full());
                if (source.isEmpty()) {
                    source = full();
                }
                seek(l.getMarkId() >= 0 ? next.getMarkTime(l.getMarkId()) : 0);
            }
        }

        public BDLocator getCurrentPlayList() {
            try {
                return new BDLocator(null, Disc.TITLE_NUMBER, playList().getId());
            } catch (org.davic.net.InvalidLocatorException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final class Position extends NoComponent implements MediaTimePositionControl {
        public Time setMediaTimePosition(Time t) {
            setMediaTime(t);
            return getMediaTime();
        }
    }

    private final class TimeEvents extends NoComponent implements MediaTimeEventControl {
        public void notifyWhen(MediaTimeEventListener listener, long mediaTime) {
            if (listener == null) {
                throw new NullPointerException("listener");
            }
            synchronized (lock) {
                notices.add(new Notice(listener, mediaTime));
            }
        }
    }

    private final class VideoSize extends NoComponent implements AWTVideoSizeControl {
        public AWTVideoSize getSize() {
            return videoSize();
        }

        public AWTVideoSize getDefaultSize() {
            synchronized (lock) {
                return new AWTVideoSize(full(), SCREEN);
            }
        }

        public Dimension getSourceVideoSize() {
            return playList().getVideoSize();
        }

        /** Applies the nearest size the player supports; true if that is the size asked for. */
        public boolean setSize(AWTVideoSize size) {
            AWTVideoSize nearest = checkSize(size);
            synchronized (lock) {
                source = nearest.getSource();
                destination = nearest.getDestination();
            }
            return nearest.getSource().equals(size.getSource())
                    && nearest.getDestination().equals(size.getDestination());
        }

        /** The source is clipped to the video frame; without scale-up the destination is at most the source size. */
        public AWTVideoSize checkSize(AWTVideoSize size) {
            synchronized (lock) {
                Rectangle src = size.getSource().intersection(full());
                if (src.isEmpty()) {
                    src = full();
                }
                Rectangle dst = size.getDestination();
                dst.width = Math.max(0, dst.width);
                dst.height = Math.max(0, dst.height);
                if (!disc.isScaleUpSupported()) {
                    dst.width = Math.min(dst.width, src.width);
                    dst.height = Math.min(dst.height, src.height);
                }
                return new AWTVideoSize(src, dst);
            }
        }
    }
}
