/*
 * Single-method callback interface; implementers put their work in runTask.
 */
package com.cyrerix.bluray.util;

public interface ITimerTask {
    public String VERSION_ITimerTask = "ver.1.0.0.0";

    public void runTask();

}
