/*
 * Drives a time-based animation on a java.util.Timer: start() records the wall-clock start, calls
 * each listener's begin(), then schedules a task that every period milliseconds recomputes the
 * elapsed time and passes elapsed/duration to each listener's timingUpdate() until the elapsed
 * time reaches the duration, when it resets the animator and calls end(). The elapsed time is
 * counted from start() plus a start offset, which pause() sets so that a later start() resumes
 * where it paused. Listener and period changes are refused while running is true, and stop(),
 * jump() and the end of a run reset it.
 */
package com.cyrerix.bluray.animation;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Animator
{

    private static final String VERSION_Animator = "ver.1.0.0.0";

    /**
     * Values for state; of these only STATE_TORUN, STATE_RUNNING, STATE_TOSTOP, STATE_STOPED and
     * STATE_ENDED are assigned in this class.
     */
    public final int STATE_NOTDEFINE = 0;
    public final int STATE_STOPED = 1;
    public final int STATE_TORUN = 2;
    public final int STATE_RUNNING = 3;
    public final int STATE_TIMEUPDATE = 4;
    public final int STATE_TOSTOP = 5;

    public final int STATE_TOEND = 6;
    public final int STATE_ENDED = 7;
    public final int STATE_TOPAUSE = 8;
    public final int STATE_PAUSED = 9;

    /**
     * Length of a run in milliseconds, compared with elapsedTime; with no offset, a duration of 0
     * or less ends the run inside start(), with begin() and end() called back to back.
     */
    private int duration;
    /**
     * Default tick of 33 ms, replaced only through resetPeriod(), which applies to the next
     * start().
     */
    private long period = 33;// should be positive
    private long startSystemTime;
    protected long elapsedTime;// should be positive and less than duration

    /**
     * Offset added to the elapsed time; pause() stores the paused elapsed time here and
     * handleEndState() clears it.
     */
    private int startTime;// should be positive and less than duration
    private boolean running;
    private volatile int state; // animator state, read by stop() on another thread
    private Thread startThread; // the thread in start(), which stop() must not wait for
    /**
     * Listeners in call order; duplicates are kept, so a listener added twice gets every event
     * twice.
     */
    private ArrayList timingTargetListeners = new ArrayList();
    private Timer timer;
    private final Object forLock = new Object()
    {
    };
    private AnimatorTimeTask timeTask;


    public Animator()
    {
    }


    public Animator(int duration)
    {
        this.duration = duration;
    }


    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }


    /**
     * Example: started at system time 10000 with an offset of 400, a call at 10250 gives 650.
     */
    private void updateElapsedTime()
    {
        elapsedTime = System.currentTimeMillis() - startSystemTime + startTime;
    }


    private void clearElapsedTime()
    {
        elapsedTime = 0;
    }


    /**
     * The first tick at or past duration ends the run, so for a positive duration timingUpdate()
     * always gets a fraction below 1.
     */
    private boolean canRunByElapsedTime()
    {
        return elapsedTime < duration;
    }


    /**
     * Runs on the timer thread when a tick ends the run, or on the caller's thread when start()
     * ends at once.
     */
    private void notifyEnd()
    {
        ArrayList TargetListeners = getTimingTargetListeners();
        for (int i = 0; i < TargetListeners.size(); i++)
        {
            TimingTargetListener TL = (TimingTargetListener) TargetListeners.get(i);
            TL.end();
        }
    }


    private void notifyBegin()
    {
        ArrayList TargetListeners = getTimingTargetListeners();
        for (int i = 0; i < TargetListeners.size(); i++)
        {
            TimingTargetListener TL = (TimingTargetListener) TargetListeners.get(i);
            TL.begin();
        }
    }


    /**
     * Passes jump()'s argument unchanged to each listener's Jump().
     */
    private void notifyJump(int time)
    {
        ArrayList TargetListeners = getTimingTargetListeners();
        for (int i = 0; i < TargetListeners.size(); i++)
        {
            TimingTargetListener TL = (TimingTargetListener) TargetListeners.get(i);
            TL.Jump(time);
        }
    }


    /**
     * Cancels and drops the timer so no further ticks run, and clears the system start time and
     * the offset, so a paused position is lost; the animator then accepts listener and period
     * changes again.
     */
    private void handleEndState()
    {
        if (null != timer)
        {
            timer.cancel();
            timer = null;
        }
        startSystemTime = 0;
        clearElapsedTime();
        startTime = 0;
        running = false;
    }


    public int getDuration()
    {
        return duration;
    }


    public void setDuration(int duration)
    {
        this.duration = duration;
    }


    public void resetPeriod(int period)
    {
        isRunningThrowException();
        if (0 < period)
        {
            this.period = period;
        }
        else
        {
            throw new IllegalArgumentException("Period should be postive!");
        }
    }


    public void addTimingTarget(TimingTargetListener Listener)
    {
        isRunningThrowException();
        timingTargetListeners.add(Listener);
    }


    /**
     * Removes one occurrence; an absent listener is ignored.
     */
    public void removeTimingTarget(TimingTargetListener Listener)
    {
        isRunningThrowException();
        timingTargetListeners.remove(Listener);
    }


    /**
     * Returns the live list, not a copy; the timer task iterates it directly.
     */
    protected final ArrayList getTimingTargetListeners()
    {
        return timingTargetListeners;
    }


    public void start()
    {
        startThread = Thread.currentThread();
        state = STATE_TORUN;
        // Set before begin() so listeners can't be added or removed from inside it.
        running = true;
        if (null != timer)
        {
            timer.cancel();
            timer = null;
        }
        // Created before notifyBegin() so a stop() from a listener's begin() finds a timer,
        // cancels it and nulls the field, which the next check detects.
        timer = new Timer();
        notifyBegin();
        if (null == timer)
        {
            return; // stopped from a listener's begin()
        }
        // The clock starts after begin() returns, so time spent in begin() isn't counted.
        startSystemTime = System.currentTimeMillis();
        timeTask = new AnimatorTimeTask(this);
        updateElapsedTime();
        if (canRunByElapsedTime())
        {
            // The first tick runs at once on the timer's thread, then one every period ms.
            timer.schedule(timeTask, 0, period);
            state = STATE_RUNNING;
        }
        else
        {
            // Already at or past duration, for example a duration of 0 with no offset: reset and
            // call end() on this thread without any tick.
            handleEndState();
            notifyEnd();
            state = STATE_ENDED;
        }
    }


    /**
     * When the timer is already null (never started, ended, or paused) only state changes;
     * otherwise the run is reset without calling end() on listeners.
     */
    public void stop()
    {
        System.out.println(this + ":Animator.stop()-1");
        // Waits until a start() on another thread has left STATE_TORUN; called from a listener's
        // begin() inside start(), it stops at once.
        while (state == STATE_TORUN && startThread != Thread.currentThread())
        {
        }
        System.out.println(this + ":Animator.stop()-2");
        state = STATE_TOSTOP;
        if (null == timer)
        {
            state = STATE_STOPED;
            return;
        }
        System.out.println(this + ":Animator.stop()-3");
        handleEndState();
        System.out.println(this + ":Animator.stop()-4");
        state = STATE_STOPED;
    }


    /**
     * Stops ticks and folds the elapsed time into the offset; running stays true and no listener
     * is told, so resuming needs start(), which calls begin() again. Example: paused 400 ms into a
     * 1000 ms run, a later start() ticks from 400 and ends after about 600 ms.
     */
    public void pause()
    {
        // Read once: the timer thread clears the field when the animator ends.
        Timer t = timer;
        if (null == t)
        {
            return;
        }
        t.cancel();
        timer = null;
        updateElapsedTime();
        startTime = (int) elapsedTime;
    }


    /**
     * Resets the run first, then hands the argument to each listener's Jump(); it isn't used as an
     * offset here, and handleEndState() has just set the offset to 0.
     */
    public void jump(int startTime)
    {
        handleEndState();
        notifyJump(startTime);
    }


    public final boolean isRunning()
    {
        return running;
    }


    private void isRunningThrowException()
    {
        if (isRunning())
        {
            throw new IllegalStateException("When Animator is running cannot do this operation");
        }
    }


    /**
     * Truncates to int; after an end or a stop this reads 0 because handleEndState() clears it.
     */
    public int getElapsedTime()
    {
        return (int) elapsedTime;
    }

    /**
     * Task run each period on the timer's thread; it reaches the animator only through the
     * reference it is given.
     */
    private static class AnimatorTimeTask extends TimerTask
    {

        private final Animator animator;


        public AnimatorTimeTask(Animator animator)
        {
            this.animator = animator;
        }


        public void run()
        {
            ArrayList TargetListeners = animator.getTimingTargetListeners();
            animator.updateElapsedTime();
            if (animator.canRunByElapsedTime())
            {
                for (int i = 0; i < TargetListeners.size(); i++)
                {
                    TimingTargetListener TL = (TimingTargetListener) TargetListeners.get(i);
                    // Example: 495 ms into a 990 ms run gives 0.5.
                    TL.timingUpdate((float) animator.elapsedTime / (float) animator.duration);
                }
            }
            else
            {
                // Reset comes before end() so listeners that call start() from end() find the
                // animator not running.
                animator.handleEndState();
                animator.notifyEnd();
            }
        }
    }

}
