/*
 * Zooms and pans the playing video in steps, and takes over remote-key handling while zoomed.
 * Configuration arrives through setProperty (id, trigger key, container) and setInnerProperty
 * (MagnifierInfo objects), so both must run before run is called. run installs this object as the
 * EventHandler's user-event handler, resets to the first MagnifierInfo, advances one step and
 * scales the video by that step's ratio. handleUserEvent then pans with the arrow keys, cycles
 * ratios with the trigger key, and restores normal size and handling on any other key or when a
 * ratio of 1 is reached. m_currentMagnifierInfo is the shared state that selects both the ratio
 * and which target image is visible.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.EventHandler;
import com.cyrerix.bluray.util.IUserEventHandler;
import com.cyrerix.bluray.util.KeyMapping;
import com.cyrerix.bluray.util.VideoController;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.dvb.event.UserEvent;
import org.havi.ui.HVisible;

/**
 *         Command for Magnifier
 */
public class CommandMagnifier implements ICommand, ISetProperty, IUserEventHandler
{
    /** Here is class version */
    private static final String VERSION_CommandMagnifier = "ver.1.0.0.0";

    /**
     * 記錄使用者定義的command id
     */
    private String m_ID;
    protected int m_type = ICommand.ICMD_TYPE_NORMAL;

    /**
     * Key code that steps to the next ratio, mapped from the "vkey" property; it stays -1 until
     * that property is set.
     */
    private int m_vkKey = -1;
    /**
     * Shown while zoomed and hidden on exit; run and handleUserEvent call it without a null check,
     * so the "container" property must name a Container first.
     */
    private Container m_container = null;
    /**
     * The active zoom step; it is null until resetScaleVideoRatio runs, and getScaleVideoRatio
     * dereferences it.
     */
    private MagnifierInfo m_currentMagnifierInfo = null;
    /**
     * The info with type NOTSUPPORT_IMG, shown when the video cannot be scaled up. It is never
     * added to m_infos.
     */
    private MagnifierInfo m_notSupportMagnifierInfo = null;
    /**
     * Pixels moved per arrow-key press when panning the zoomed video.
     */
    private final int m_panVideoOffsetPixel = 100;
    /**
     * Zoom steps in the order setInnerProperty added them; index 0 is where every reset lands.
     */
    private ArrayList m_infos = new ArrayList();

    protected int getScaleVideoRatio()
    {
        return m_currentMagnifierInfo.getRatio();
    }

    protected void resetScaleVideoRatio()
    {
        m_currentMagnifierInfo = getMagnifierInfo(0);
    }

    /**
     * Wraps from the last index back to 0, so with step ratios 1, 2, 3 the sequence goes index 1,
     * index 2, then back to index 0.
     */
    protected void nextScaleVideoRatio()
    {
        int index = findMagnifierInfo(m_currentMagnifierInfo);
        if (index == (getMagnifierInfosSize() - 1))
            resetScaleVideoRatio();
        else
        {
            m_currentMagnifierInfo = getMagnifierInfo(index + 1);
        }
    }

    /**
     * Places the video at the origin with the source size multiplied by ratio, e.g. a 1920x1080
     * source at ratio 2 becomes 3840x2160 at (0, 0), then hides every target image and shows only
     * the current step's.
     */
    protected void scaleVideo(int ratio)
    {
        Dimension size = VideoController.getInstacne().getSourceVideoSize();
        VideoController.getInstacne().changeVideoSize(0, 0, size.width * ratio, size.height * ratio);
        for (int i = 0, len = getMagnifierInfosSize(); i < len; i++)
        {
            getMagnifierInfo(i).getTarget().setVisible(false);
        }

        if (null != m_notSupportMagnifierInfo && null != m_notSupportMagnifierInfo.getTarget())
            m_notSupportMagnifierInfo.getTarget().setVisible(false);
        m_currentMagnifierInfo.getTarget().setVisible(true);
    }

    /*
     * (non-Javadoc)
     * @see com.cyrerix.bluray.command.ICommand#run(java.lang.Object)
     */
    public int run(Object obj)
    {
        // A repeat run while this object is already the user-event handler does nothing.
        if (this != EventHandler.getInstance().getUserEventHandler())
        {
            if (VideoController.getInstacne().isSupportScaleUp())
            {
                EventHandler.getInstance().setUserEventHandler(this);
                resetScaleVideoRatio();
                // Reset then advance, so zooming starts at index 1 rather than at index 0.
                nextScaleVideoRatio();
                scaleVideo(getScaleVideoRatio());
                m_container.setVisible(true);
            }
            else if (null != m_notSupportMagnifierInfo && null != m_notSupportMagnifierInfo.getTarget())
            {
            	// Fallback when scale-up is unsupported: the not-supported image is shown alone in
            	// the container for 2000 ms, then the container is hidden again, and event
            	// handling is never taken over.
            	m_container.setVisible(true);
                for (int i = 0, len = getMagnifierInfosSize(); i < len; i++)
                {
                    getMagnifierInfo(i).getTarget().setVisible(false);
                }
                m_container.repaint();

                m_notSupportMagnifierInfo.getTarget().setVisible(true);
                try
                {
                    // Blocks the calling thread for the whole display time.
                    Thread.sleep(2000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                m_container.setVisible(false);
                m_container.repaint();
            }
        }
        // Returns ICMD_RET_EATEN on every path, including when nothing was shown.
        return ICommand.ICMD_RET_EATEN;

    }

    /*
     * (non-Javadoc)
     * @see com.cyrerix.bluray.command.ICommand#getID()
     */
    public String getID()
    {
        return m_ID;
    }

    /*
     * (non-Javadoc)
     * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
     */
    public void setCallBackInterface(ICommandCallback callback)
    {
        // Never used
    }

    /*
     * (non-Javadoc)
     * @see com.cyrerix.bluray.command.ICommand#getCommandType()
     */
    public int getCommandType()
    {
        return m_type;
    }

    /**
     * Sets the property on the object specified.
     * 
     * @param TargetObject
     *                            The object to setting.
     */
    public boolean setInnerProperty(Object TargetObject)
    {
        if (TargetObject instanceof MagnifierInfo)
        {
            MagnifierInfo info = (MagnifierInfo) TargetObject;
            // NOTSUPPORT_IMG marks the not-supported info. Every other MagnifierInfo becomes a
            // zoom step, in the order added.
            if (MagnifierInfo.NOTSUPPORT_IMG == info.getType())
            {
                m_notSupportMagnifierInfo = info;
                Component c = info.getTarget();
                // Only HVisible targets get arbitrary resizing; other targets are stored
                // unchanged.
                if (c instanceof HVisible)
                {
                    ((HVisible) c).setResizeMode(HVisible.RESIZE_ARBITRARY);
                }
            }
            else
            {
                m_infos.add(TargetObject);
            }
        }

        // Always true, also for objects that are not MagnifierInfo, which are ignored.
        return true;
    }

    /**
     * Sets the property on the object specified.
     * 
     * @param name
     *                            the property name to setting.
     * @param value
     *                            the property value to setting.
     */
    public boolean setProperty(String name, String value)
    {
        if (name.equals("id"))
        {
            m_ID = value;
        }
        else if (name.equals("vkey"))
        {
            m_vkKey = KeyMapping.mapStringToKeyEvent(value);
        }
        else if (name.equals("container"))
        {
            Component c = CElementCreator.getInstance().queryLayoutComponentByID(value);
            // A non-Container result fails the assertion and leaves m_container unchanged.
            DebugOut.assertTrue(c instanceof Container);
            if (c instanceof Container)
            {
                m_container = (Container) c;
            }
        }

        return true;
    }

    /**
     * Initials the object's properties specified.
     * 
     * @return boolean, true mean successfully.
     */
    public boolean initObject()
    {
        return true;
    }

    /**
     * Get command id.
     * 
     * @return Command id string.
     */
    public String getId()
    {
        return m_ID;
    }

    public void handleUserEvent(UserEvent e)
    {
        // Only key releases are processed; presses and other event types are ignored.
        if (UserEvent.KEY_RELEASED == e.getType())
        {
            int keyCode = e.getCode();
            boolean handled = false;
            Rectangle rect = VideoController.getInstacne().getCurrentVideoSize();
            switch (keyCode)
            {
                case KeyEvent.VK_LEFT:
                    // Left and up move the video by +100 only while the new offset stays at or
                    // below 0; e.g. x = -50 would become 50, so the video is left where it is.
                    if (rect.x + m_panVideoOffsetPixel <= 0)
                        VideoController.getInstacne().changeVideoSize(rect.x + m_panVideoOffsetPixel, rect.y,
                                rect.width, rect.height);
                    handled = true;
                    break;
                case KeyEvent.VK_UP:
                    if (rect.y + m_panVideoOffsetPixel <= 0)
                        VideoController.getInstacne().changeVideoSize(rect.x, rect.y + m_panVideoOffsetPixel,
                                rect.width, rect.height);
                    handled = true;
                    break;
                case KeyEvent.VK_RIGHT:
                    // Right and down move only while the far edge still reaches 1920 or 1080
                    // pixels from the origin; with width 3840 and x = -1900 the new x of -2000 is
                    // below -1920, so there is no move. An arrow counts as handled even when
                    // blocked, which keeps the magnifier open.
                    if (rect.x - m_panVideoOffsetPixel >= -rect.width + 1920)
                        VideoController.getInstacne().changeVideoSize(rect.x - m_panVideoOffsetPixel, rect.y,
                                rect.width, rect.height);
                    handled = true;
                    break;
                case KeyEvent.VK_DOWN:
                    if (rect.y - m_panVideoOffsetPixel >= -rect.height + 1080)
                        VideoController.getInstacne().changeVideoSize(rect.x, rect.y - m_panVideoOffsetPixel,
                                rect.width, rect.height);
                    handled = true;
                    break;
                default:
                    break;
            }
            // The trigger key advances to the next step and rescales from the origin, which drops
            // any pan offset.
            if (m_vkKey == keyCode)
            {
                nextScaleVideoRatio();
                scaleVideo(getScaleVideoRatio());
                handled = true;
            }
            // Exits zoom on any other key or when the new step's ratio is 1: it hides the
            // container, returns to index 0, rescales and gives handling back to the EventHandler
            // singleton.
            if (!handled || 1 == getScaleVideoRatio())
            {
            	m_container.setVisible(false);
                resetScaleVideoRatio();
                scaleVideo(getScaleVideoRatio());
                EventHandler.getInstance().setUserEventHandler(EventHandler.getInstance());
                // The unhandled key is forwarded, so it gets its normal response.
                if (!handled)
                    EventHandler.getInstance().userEventReceived(e);
            }
        }
    }

    MagnifierInfo getMagnifierInfo(int index)
    {
        MagnifierInfo info = null;
        try
        {
            info = (MagnifierInfo) m_infos.get(index);
        }
        catch (Exception e)
        {
            // Logs the exception and returns null for an index outside the list.
            DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, e.toString());
        }

        return info;
    }

    protected int getMagnifierInfosSize()
    {
        return m_infos.size();
    }

    /**
     * Returns -1 when the info is not in the list, which nextScaleVideoRatio turns into index 0.
     */
    protected int findMagnifierInfo(MagnifierInfo info)
    {
       return m_infos.indexOf(info);
    }
}
