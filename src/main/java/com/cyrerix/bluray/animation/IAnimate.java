package com.cyrerix.bluray.animation;

import java.awt.Component;

/**
 * IAnimate object to animate
 */
public abstract class IAnimate
{
        private static final String VERSION_IAnimate = "ver.1.0.0.0";

        /** Undefined state */
        public static final int ANI_STATE_UNDEFINED = 0;

        /** Continue running animation */
        public static final int ANI_STATE_CONTINUE = 1;

        /** Stop running animation */
        public static final int ANI_STATE_STOP = 2;

        /**
         * Package-private per-object repeat count. AnimationContainer never reads it and counts
         * passes with its own m_repeat.
         */
        int m_repeat = 1;
        
    /**
     * Run animate function
     * @param source target need visual effect(animation).
     * @param tick current duration of animation.
     * @return current state of animation
     */
    public abstract int runAnimate(Component source, int tick);
    
    /**
     * Set animate repeat
     * @param repeat  reapte time.
     */
    public void setAnimationRepeat(int repeat)
    {
        // Stored as given, with no range check.
        m_repeat = repeat;
    }

    /**
     * reset animate status
     */
    public abstract void resetAnimation();
    
    
    /**
     * is animate running
     * @return true when animate is running otherwise false
     */
    public abstract boolean isRunning();
    
}
