/*
 * Animator callbacks: begin() on start, timingUpdate() with the elapsed fraction each tick, end()
 * when time runs out, Jump() from jump().
 */
package com.cyrerix.bluray.animation;

public interface TimingTargetListener
{

    public static final String VERSION_TimingTargetListener = "ver.1.0.0.0";

    public void timingUpdate(float percentage);

    public void end();

    public void begin();

    public void Jump(int step);

}
