/*
 * An effect given the current photo as out image and the next photo as in image for a transition.
 */
package com.cyrerix.bluray.animation;

import java.awt.Image;

public interface TransitionEffect extends Effect
{
    public static final String VERSION_TransitionEffect = "ver.1.0.0.0";
    public void setInImage(Image i);
    public void setOutImage(Image i);

}
