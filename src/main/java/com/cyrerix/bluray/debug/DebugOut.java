/*
 * Routes debug messages to one of three outputs chosen by a shared static mode: the DVB test log,
 * an on-screen TextBox or standard output, with LOG_OFF dropping them. setScreen must create the
 * TextBox before screen mode can show anything, and setLog enables or disables that box as the
 * mode changes. Every showMessage overload ends in the String version, which adds a type prefix,
 * flushes strings saved by showMessageToBuffer and hands the line to addStringToDebugOutput.
 * Stack-trace helpers turn a Throwable's printed trace into lines for asserts and call stacks.
 */
package com.cyrerix.bluray.debug;

import com.cyrerix.bluray.uielement.ISetProperty;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.dvb.test.DVBTest;
import org.havi.ui.HScene;

/**
 * DebugOut.java : Description
 */
public class DebugOut {
    private static final String VERSION_DebugOut = "ver.1.0.0.0";

    public static final int MSG_UNSPECIFIED = 0;

    public static final int MSG_INFO = 1;

    public static final int MSG_WARNING = 2;

    public static final int MSG_ERROR = 3;

    public static final int MSG_EXCEPTION = 4;

    public static final int MSG_ASSERT = 5;

    public static final int LOG_OFF = 0x10;

    public static final int LOG_DEBUGGER = 0x11;

    public static final int LOG_SCREEN = 0x12;

    public static final int LOG_SYSTEMOUT = 0x13;

    public static final String DEBUG_COMMAND_STR = "_debug";

    // m_log default value : LOG_OFF
    protected static int m_log = LOG_OFF;

    /**
     * Created once by setScreen and shared by every output call; it is null until then.
     */
    protected static TextBox m_TextBox = null;

    /**
     * Created lazily by showMessageToBuffer; it holds lines waiting for the next shown message.
     */
    protected static ArrayList m_StringsBuffer = null;

    /**
     * Switching to LOG_SCREEN enables the text box and any other mode disables it, but the box is
     * kept for later reuse. Setting the current mode again does nothing.
     */
    public static void setLog(int on) {
        if (m_log == on)
            return;

        // the TextBox is enabled only for LOG_SCREEN.
        if (LOG_SCREEN == on) {
            if (null != m_TextBox)
                m_TextBox.enable(true);
        }

        else {
            if (null != m_TextBox)
                m_TextBox.enable(false);

        }

        m_log = on;
    }

    /**
     * @param scene The HScene class for display TextBox.
     * @param rect The area of the TextBox, may be null.
     */
    public static void setScreen(HScene scene, Rectangle rect) {
        // set TextBox.
        if (null == m_TextBox) {
            // Only the first call creates the box; later calls keep the existing scene and area.
            m_TextBox = new TextBox(scene);
            if (null != rect) {
                m_TextBox.setRect(rect.x, rect.y, rect.width, rect.height);
            }
            m_TextBox.enable(true);
        }
    }

    public static void setScreenMaxStrings(int maxStringsNum) {
        if (null != m_TextBox)
            m_TextBox.setMaxStrings(maxStringsNum);
    }

    public static void showMessage(String instanceId, int messageType, String str) {
        //if not set log output mode, then do nothing.
        if (LOG_SCREEN == m_log) {
            if (null == m_TextBox)
                return;
        }
        //if not set log output mode, then do nothing.
        else if ((LOG_DEBUGGER != m_log) && (LOG_SYSTEMOUT != m_log)) {
            return;
        }

        String message = "";
        switch (messageType) {
            case MSG_UNSPECIFIED:
                message = "";
                break;
            case MSG_INFO:
                message = "INFO - ";
                break;
            case MSG_WARNING:
                message = "WARNING - ";
                break;
            case MSG_ERROR:
                message = "ERROR - ";
                break;
            case MSG_EXCEPTION:
                message = "EXCEPT - ";
                break;
            case MSG_ASSERT:
                message = "ASSERT - ";
                break;
            default:
                break;
        }

        // output all the buffered strings before the new message.
        if (null != m_StringsBuffer && m_StringsBuffer.size() > 0) {
            try {
                for (int i = 0; i < m_StringsBuffer.size(); i++) {
                    String bufferedStr = (String)m_StringsBuffer.get(i);
                    addStringToDebugOutput("BUFFER_STR:" + bufferedStr);
                }
            }
            catch (Exception e) {
                String callerInfo = getCallerInfo(e);
                addStringToDebugOutput(callerInfo);

                // when catch a exception, we also should clear the strings buffer
                m_StringsBuffer.clear();

            }
            m_StringsBuffer.clear();
        }

        // Example: ("Menu", MSG_WARNING, "x") produces "WARNING - Menu : x". An empty id adds no
        // separator.
        if (0 < instanceId.length())
            instanceId += " : ";
        message += instanceId + str;

        addStringToDebugOutput(message);
    }

    public static void showMessage(Object object, int messageType, String str) {
        // The id comes from ISetProperty.getId when available, falling back to toString when that
        // id is empty.
        String objectID = "Object is null";
        if (null != object) {
            objectID = "";
            if (object instanceof ISetProperty) {
                objectID = ((ISetProperty)object).getId();
            }

            if (0 == objectID.length())
                objectID = object.toString();
        }

        showMessage(objectID, messageType, str);
    }

    /**
     * Returns the second stack frame line of the trace, skipping the exception line and the first
     * frame. For a Throwable created in assertTrue this is the line that called assertTrue; it is
     * empty if the trace is too short.
     */
    protected static String getCallerInfo(Throwable e) {
        ArrayList array = getCallerInfo(e, 2);
        String str = new String();

        if (array.size() > 1)
            str = (String)array.get(1);

        return str;
    }

    private static ArrayList getCallerInfo(Throwable e, int num) {
        if (0 > num) {
            ArrayList r = new ArrayList();
            return r;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        String stack = baos.toString();

        StringTokenizer st = new StringTokenizer(stack, "\n");
        ArrayList list = new ArrayList();
        String temp;
        while (st.hasMoreTokens()) {
            temp = st.nextToken();
            if (Character.isISOControl(temp.charAt(0)))
                temp = temp.substring(1);
            list.add(temp);
        }

        ArrayList retList = new ArrayList();
        int maxNum = num + 1;
        if (list.size() < maxNum)
            maxNum = list.size();

        if (list.size() > 1) {
            for (int i = 1; i < maxNum; i++) {
                retList.add(list.get(i));
            }
        }
        return retList;
    }

    public static void assertTrue(boolean exp) {
        if (!exp) {
            String erroInfo = getCallerInfo(new Throwable());
            showMessage("", MSG_ASSERT, erroInfo);
        }
    }

    /**
     * Saves the string to a buffer; buffered strings are output before the
     * next message.
     */
    public static void showMessageToBuffer(String str) {
        if (null == m_StringsBuffer)
            m_StringsBuffer = new ArrayList();

        m_StringsBuffer.add(str);
    }

    /**
     * @return the TextBox if it is set, else null.
     */
    public static Object getScreenCommandObj() {
        Object retObj = null;
        if (null != m_TextBox) {
            retObj = m_TextBox;
        }

        return retObj;
    }

    protected static void addStringToTextBox(String str) {
        // Lines containing the "_debug" id are not added to the screen. m_TextBox is set here,
        // since showMessage returns early in screen mode without one.
        if (-1 != str.indexOf(DEBUG_COMMAND_STR))
            return;

        m_TextBox.addString(str);
    }

    public static void showCallStack(Throwable tx) {
        showCallStack(tx, 10);
    }

    /**
     * Prints the throwable itself, then up to num frame lines, each as a separate INFO message
     * tagged "CALL STACK:". The one-argument form uses 10.
     */
    public static void showCallStack(Throwable tx, int num) {
        if (num < 0) {
            showMessage("CALL STACK:", MSG_INFO, "Parameter error!");
            return;
        }

        showMessage("CALL STACK:", MSG_INFO, tx.toString());
        ArrayList call_array = getCallerInfo(tx, num);
        for (int i = 0; i < call_array.size(); i++)
            showMessage("CALL STACK:", MSG_INFO, (String)call_array.get(i));
    }

    private static void addStringToDebugOutput(String msg) {
        switch (m_log) {
            case LOG_DEBUGGER:
                try {
                    // A failing test-log write falls back to a notice on standard output; the
                    // message itself is not shown anywhere else.
                    DVBTest.log("", msg);
                }
                catch (IOException ex) {
                    System.out.println("Can't output to DVBLog!");
                }
                break;
            case LOG_SCREEN:
                addStringToTextBox(msg);
                break;
            case LOG_SYSTEMOUT:
                System.out.println(msg);
                break;
            default:
                break;
        }
    }

    public static void showMessage(String str) {
        showMessage("", MSG_UNSPECIFIED, str);
    }
}
