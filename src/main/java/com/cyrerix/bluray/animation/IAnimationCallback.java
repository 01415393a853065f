package com.cyrerix.bluray.animation;

/**
 * The notify of animation.
 */
public interface IAnimationCallback
{
        /**
         * animationNotify runs on the container's timer thread after the animation has stopped.
         */
        public static final String VERSION_IAnimationCallback = "ver.1.0.0.0";

	/** Callback when animation end */
	public static final int IANI_CALLBACK_ANI_END = 0;
	
	
	/**
	 * notify when animation end
	 */
	public void animationNotify(String aniContainerId, int state);

}
