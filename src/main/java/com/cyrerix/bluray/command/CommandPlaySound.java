/*
 * Command that plays one sound through the shared SoundPlayer when run, with the sound picked by
 * an index set as the soundIndex property.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.SoundPlayer;

public class CommandPlaySound implements ICommand, ISetProperty {

    private static final String VERSION_CommandPlaySound = "ver.1.0.0.0";
    private String m_ID = "";
    /**
     * Nothing in this class changes it, so it stays ICMD_TYPE_NORMAL.
     */
    protected int m_type = ICommand.ICMD_TYPE_NORMAL;

    /**
     * Stays 0 until setProperty receives soundIndex, which is parsed with Integer.parseInt.
     */
    private int m_soundIndex = 0;

    /**
     * Playback failures are logged and swallowed, so this always returns ICMD_RET_CONTINUE.
     */
    public int run(Object obj) {
        // The argument to run is ignored, so every call plays the same configured index.
        try {
            SoundPlayer.getInstance().playSound(m_soundIndex); 
        } catch (Exception e) {
            DebugOut.showCallStack(e);
        }

        return ICommand.ICMD_RET_CONTINUE;
    }

    public void setCallBackInterface(ICommandCallback icb) {
    }
    public String getID() {
        return m_ID;
    }

    public int getCommandType() {
        return m_type;
    }

    public boolean setInnerProperty(Object obj) {
        return true;
    }

    /**
     * Only id and soundIndex are read; any other name is ignored.
     */
    public boolean setProperty(String name, String value) {
        if (name.equals("id")) {
            m_ID = value;
        } else if (name.equals("soundIndex")) {
            m_soundIndex = Integer.parseInt(value);
        }
        return true;
    }

    /**
     * here does nothing.
     */
    public boolean initObject() {
        return true;
    }


    /**
     * @see com.cyrerix.bluray.uielement.ISetProperty#getId()
     */
    public String getId() {
        return m_ID;
    }

}
