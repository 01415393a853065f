/*
 * Callbacks from a slideshow; Slideshow here calls only slideshowEnd().
 */
package com.cyrerix.bluray.animation;

public interface SlideshowListener
{

    public static final String VERSION_SlideshowListener = "ver.1.0.0.0";

    public void slideshowUpdate(int interval);

    public void slideshowEnd();

}
