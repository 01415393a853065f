/*
 * Plays a group of photos on a canvas over a parent container with two alternating animators: the
 * still animator shows one photo for stillTime, and when it ends the effect animator runs the
 * transition to the next photo for showTime minus stillTime, then its end starts the still
 * animator on the next index. The last photo is held for the whole showTime; when its still phase
 * ends, listeners get slideshowEnd(), the canvas is removed and every photo's image is unloaded.
 * setup() and both times must be set before start(). jump() restarts the cycle at a given index
 * through the animators' Jump() callbacks.
 */
package com.cyrerix.bluray.animation;

import com.cyrerix.bluray.ti.Photo;
import com.cyrerix.bluray.ti.PhotoGroup;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Date;

public class Slideshow
{

    private static final String VERSION_Slideshow = "ver.1.0.0.0";

    /**
     * showTime is the total time a photo is shown, including the transition effect.
     * stillTime is the time the photo is kept still.
     */
    private int showTime;
    private int stillTime;
    /**
     * showTime minus stillTime, recomputed by start() and by jump() when nothing runs.
     */
    private int effectTime;

    private int elapsedStillTime;
    private boolean stillAnimatorEnd;

    private int elapsedEffectTime;
    private boolean effectAnimatorEnd;

    /**
     * Index shown by the still phase; a transition goes from it to the next index.
     */
    private int currentPhotoIndex;
    /**
     * Photo whose image the next still begin() unloads.
     */
    private int previousPhotoIndex;
    /**
     * Each animator has one target from this class, and their begin() and end() calls drive the
     * alternation.
     */
    private Animator effectAnimator = new Animator();
    private Animator stillAnimator = new Animator();
    private ImageCanvas canvas;
    private PhotoGroup photos;
    private Effect effect;
    private StillEffect stillEffect = new StillEffect();
    private Container canvasParent;
    private EffectTimingTarget effectTimingTarget = new EffectTimingTarget();
    private StillTimingTarget stillTimingTarget = new StillTimingTarget();
    private ArrayList slideshowListeners = new ArrayList();

    public Slideshow()
    {
    }

    /**
     * The canvas is created once, covering the parent, and added on top of the parent's existing
     * children; a later call adds it again when stop() or the end of the show removed it. Later
     * calls keep its first bounds.
     */
    public void setup(PhotoGroup ps, Container cp)
    {
        photos = ps;
        this.canvasParent = cp;
        if (null == canvas)
        {
            canvas = new ImageCanvas();
            canvas.setBounds(0, 0, canvasParent.getWidth(), canvasParent.getHeight());
            int componentCount = canvasParent.getComponentCount();
            canvasParent.add(canvas, componentCount);
        }
        else if (canvas.getParent() != canvasParent)
        {
            canvasParent.add(canvas, canvasParent.getComponentCount());
        }
        // Both indices restart at the first photo; start() doesn't reset them.
        previousPhotoIndex = 0;
        currentPhotoIndex = 0;
    }

    public void setEffect(Effect e)
    {
        effect = e;
    }

    public void setPhotoShowTime(int time)
    {
        showTime = time;
    }

    public void setStillTime(int time)
    {
        stillTime = time;
    }

    public void start()
    {
        // Example: showTime 5000 and stillTime 3000 give a 2000 ms transition; if stillTime is not
        // less than showTime, the effect duration is 0 or less and each transition ends inside its
        // own start() with no tick.
        effectTime = showTime - stillTime;
        effectAnimator.setDuration(effectTime);
        // resetPeriod and addTimingTarget throw IllegalStateException while the animator runs. The
        // targets are kept in a list, so each is removed first: adding it again after an earlier
        // start would deliver every event twice.
        effectAnimator.resetPeriod(99);// effect animation uses a period of 99 instead of the default 33
        effectAnimator.removeTimingTarget(effectTimingTarget);
        effectAnimator.addTimingTarget(effectTimingTarget);
        stillAnimator.setDuration(stillTime);
        stillAnimator.removeTimingTarget(stillTimingTarget);
        stillAnimator.addTimingTarget(stillTimingTarget);
        stillAnimator.start();
    }

    public boolean isRunning()
    {
        return effectAnimator.isRunning() || stillAnimator.isRunning();
    }

    /**
     * Running: both animators are stopped, which calls no end(). Not running: the same setup as
     * start() is done, so jump() can also begin a show. Either way stillAnimator.jump() reaches
     * StillTimingTarget.Jump() with index, which starts the still phase at that photo.
     */
    public void jump(int index)
    {
        if (isRunning())
        {
           effectAnimator.stop();
           stillAnimator.stop();
        }
        else
        {
            effectTime = showTime - stillTime;
            effectAnimator.setDuration(effectTime);
            effectAnimator.resetPeriod(99);// effect animation uses a period of 99 instead of the default 33
            effectAnimator.removeTimingTarget(effectTimingTarget);
            effectAnimator.addTimingTarget(effectTimingTarget);

            stillAnimator.setDuration(stillTime);
            stillAnimator.removeTimingTarget(stillTimingTarget);
            stillAnimator.addTimingTarget(stillTimingTarget);
        }
        stillAnimator.jump(index);
    }

    /**
     * Stops both animators without their end() callbacks, so listeners get no slideshowEnd();
     * setup() must have run, since canvasParent and photos are used directly.
     */
    public void stop()
    {
        effectAnimator.stop();
        stillAnimator.stop();
        canvasParent.remove(canvas);
        canvasParent.repaint();

        int count = photos.getCount();
        for (int i = 0; i < count; i++)
        {
            photos.getPhoto(i).unloadImage();
        }
    }

    public void updateStillTime()
    {

    }

    /**
     * Sum of the two animators' times within their current runs; each reads 0 once its run ends,
     * so this is not the time since the show began.
     */
    public int getElapsedTime()
    {
        return stillAnimator.getElapsedTime() + effectAnimator.getElapsedTime();
    }

    public void addSlideshowListener(SlideshowListener sl)
    {
        slideshowListeners.add(sl);
    }

    /**
     * Target of the still animator: begin() shows the current photo, end() starts the transition
     * or finishes the show, and Jump() moves to a given photo.
     */
    private class StillTimingTarget implements TimingTargetListener
    {

        public StillTimingTarget()
        {
        }

        public void begin()
        {
            // On the first photo both indices are 0, so the same photo is unloaded just before its
            // image is read.
            photos.getPhoto(previousPhotoIndex).unloadImage();
            Photo p = photos.getPhoto(currentPhotoIndex);
            Image i = p.getImage();
            stillEffect.setImage(i);
            long timeStamp = p.getTimeStamp();
            if (0 < timeStamp)
            {
                stillEffect.setTimeStamp(timeStamp);
            }
            else
            {
                stillEffect.setTimeStamp(0); // none: the previous photo's is not drawn
            }
            // getIndexInfo() must not return null, since length() is called on it.
            String indexInfo = p.getIndexInfo();
            if (0 < indexInfo.length())
            {
                stillEffect.setIndexInfo(indexInfo);
            }
            else
            {
                stillEffect.setIndexInfo("");
            }
            // Replaces the transition effect the canvas held, so the still photo and its text are
            // painted next.
            canvas.setEffect(stillEffect);
            canvas.repaint();
        }

        public void end()
        {
            // Every photo but the last is followed by a transition; the last photo's still phase
            // ends the show.
            if (currentPhotoIndex < photos.getCount() - 1)
            {
                effectAnimator.start();
            }
            else
            {
                //do slideshow end callback here.
                int size = slideshowListeners.size();
                // size is read once, so listeners added during these callbacks aren't called this
                // time.
                for( int i = 0; i < size; i++)
                {
                    SlideshowListener sl = (SlideshowListener)slideshowListeners.get(i);
                    sl.slideshowEnd();
                }
                canvasParent.remove(canvas);
                canvasParent.repaint();

                int count = photos.getCount();
                for (int i = 0; i < count; i++)
                {
                    photos.getPhoto(i).unloadImage();
                }
            }

        }

        public void Jump(int index)
        {
            previousPhotoIndex = currentPhotoIndex;
            currentPhotoIndex = index;
            // An index at or past the count leaves the still animator stopped, so the show halts
            // without slideshowEnd().
            if ( currentPhotoIndex < photos.getCount())
            {
                if (currentPhotoIndex == photos.getCount() - 1)  //for the last photo, we modify its duration.
                {
                    // The last photo has no transition after it. A jump back to an earlier photo
                    // sets stillTime again.
                    stillAnimator.setDuration(showTime);
                }
                else
                {
                    stillAnimator.setDuration(stillTime);
                }
                stillAnimator.start();
            }
        }

        public void timingUpdate(float p)
        {
            //nothing to do here.
        }
    }

    /**
     * Target of the effect animator: begin() gives the current and next photos to the transition,
     * each tick forwards the fraction to the effect and repaints, and end() advances to the next
     * photo and starts its still phase.
     */
    private class EffectTimingTarget implements TimingTargetListener
    {

        public EffectTimingTarget()
        {
        }

        public void begin()
        {
            //set out image and in image
            if (effect instanceof TransitionEffect)
            {
                // An effect that isn't a TransitionEffect leaves the canvas on the still effect,
                // though ticks still update it and repaint.
                TransitionEffect transitionEffect = (TransitionEffect) effect;
                transitionEffect.setOutImage(photos.getPhoto(currentPhotoIndex).getImage());
                // currentPhotoIndex + 1 is in range because StillTimingTarget.end() starts this
                // animator only before the last photo.
                transitionEffect.setInImage(photos.getPhoto(currentPhotoIndex + 1).getImage());
                canvas.setEffect(transitionEffect);
            }
        }

        public void end()
        {
            previousPhotoIndex = currentPhotoIndex;
            currentPhotoIndex++;
            if (currentPhotoIndex < photos.getCount())
            {
                // The last photo has no transition after it, so its still phase takes the whole
                // showTime; earlier photos keep the duration already set.
                if (currentPhotoIndex == photos.getCount() - 1)  //for the last photo, we modify its duration.
                {
                    stillAnimator.setDuration(showTime);
                }
                stillAnimator.start();
            }
        }

        /**
         * Reached only through the effect animator's jump(), which Slideshow doesn't call;
         * Slideshow.jump() goes through the still animator.
         */
        public void Jump( int index)
        {
            previousPhotoIndex = currentPhotoIndex;
            currentPhotoIndex = index;
            if ( currentPhotoIndex < photos.getCount())
            {
                if (currentPhotoIndex == photos.getCount() - 1)  //for the last photo, we modify its duration.
                {
                    stillAnimator.setDuration(showTime);
                }
                stillAnimator.start();
            }
        }

        public void timingUpdate(float p)
        {
            // Ticks run on the timer's thread; repaint() only requests painting, which AWT does
            // later.
            if (null != effect)
            {
                effect.setTimingPercentage(p);
                canvas.repaint();
            }
        }
    }

    /**
     * Effect for the still phase: draws the photo at the origin and, when set, the date text at y
     * 50 and the index text at y 100 in a 32-point font; timing fractions are ignored.
     */
    private class StillEffect implements Effect
    {

        private Image image;
        private long timeStamp;
        private String timeStampString;
        private Font font = new Font("Tireasias", Font.PLAIN, 32);
        private String indexInfo = "";

        public StillEffect()
        {
        }

        public void setImage(Image i)
        {
            image = i;
        }

        public void setTimeStamp(long t)
        {
            timeStamp = t;
            // Date.toString() formats in the default time zone; for 0 the text is still built, but
            // paint() skips it.
            Date d = new Date(t);
            timeStampString = d.toString();
            if (null == font)
            {
                try
                {
                    font = new Font("Tireasias", Font.PLAIN, 32);
                }
                catch (Exception e)
                {
                    //do nothing
                }
            }
        }

        public void setIndexInfo(String info)
        {
            indexInfo = info;
            if (null == font)
            {
                try
                {
                    font = new Font("Tireasias", Font.PLAIN, 32);
                }
                catch (Exception e)
                { //do nothing
                }
            }
        }

        public void paint(Graphics2D g)
        {
            g.drawImage(image, 0, 0, null);
            if (0 < timeStamp)
            {
                Color fontColor = new Color(255, 0, 255); //purple
                g.setColor(fontColor);
                g.setFont(font);
                g.drawString(timeStampString, 0, 50);
            }
            if (0 < indexInfo.length())
            {
                Color fontColor = new Color(255, 0, 255); /*purple*/
                g.setColor(fontColor);
                g.setFont(font);
                g.drawString(indexInfo, 0, 100);
            }
        }

        public void setTimingPercentage(float p)
        {
        }
    }
}
