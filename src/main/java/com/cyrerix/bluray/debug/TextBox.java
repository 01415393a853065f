/*
 * Draws the newest debug lines in a rectangle of an HScene's graphics and scrolls through older
 * ones by key presses. DebugOut calls addString for each message, which appends to a bounded list,
 * moves the view to the last page and repaints. paintStr clears the area and draws one page
 * starting at m_DisplayStartLine. enable and a toggle key set the shared flag that decides whether
 * painting happens at all, and page size comes from font metrics read in the constructor and
 * recomputed by setRect.
 */
package com.cyrerix.bluray.debug;

import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.command.ICommandCallback;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.util.KeyEventID;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;

import org.dvb.event.EventManager;
import org.havi.ui.HScene;

/**
 * TextBox.java : Use for display the debug information at the specify area of
 * screen.
 */
public class TextBox implements ICommand, ISetProperty {
    private static final String VERSION_TextBox = "ver.1.0.0.0";

    private HScene m_Screen = null;

    /**
     * Default area; its height and width set the page size until setRect replaces them.
     */
    private Rectangle m_Rect = new Rectangle(10, 800, 1920, 200);

    private Graphics m_PaintTextTarget = null;

    private ArrayList m_StringList = new ArrayList();

    private final int m_LineSpacePixel = 1;

    /**
     * Upper bound on kept lines; addString drops the oldest line once it is reached.
     */
    private int m_MaxStrings = 500;

    /**
     * Index in m_StringList of the first line drawn on the page.
     */
    private int m_DisplayStartLine = 0;

    private int m_OnePageLines = 1;

    private int m_LineHeightPixel = 0;

    private int m_MaxOneCharWidthPixel = 0;

    private int m_OneLineMaxChars = 0;

    private boolean m_IsNeedsPaintString = true;

    public TextBox(HScene screen) {
        m_Screen = screen;

        if (null != m_Screen) {
            // Without graphics the line height and character width stay 0, and paintStr and
            // clearRect return at once.
            m_PaintTextTarget = m_Screen.getGraphics();

            if (null != m_PaintTextTarget) {
                m_PaintTextTarget.setColor(Color.yellow);
                m_PaintTextTarget.setFont(new Font("Tireasias", Font.PLAIN, 24));

                FontMetrics fontMetric = m_PaintTextTarget.getFontMetrics();
                m_LineHeightPixel = fontMetric.getHeight();
                // A page holds as many lines as fit with one pixel between them. Example: height
                // 200 and font height 28 give 200 / 29 = 6 lines.
                m_OnePageLines = m_Rect.height / (m_LineHeightPixel + m_LineSpacePixel);
                // The width of 'M' stands in for the widest character when estimating characters
                // per line.
                m_MaxOneCharWidthPixel = fontMetric.charWidth('M');
                m_OneLineMaxChars = m_Rect.width / m_MaxOneCharWidthPixel;
            }
        }

        enable(true);
    }

    public void setRect(int x, int y, int width, int height) {
        m_Rect.x = x;
        m_Rect.y = y;
        m_Rect.width = width;
        m_Rect.height = height;

        // Page size is recomputed from the metrics found in the constructor.
        m_OnePageLines = m_Rect.height / (m_LineHeightPixel + m_LineSpacePixel);
        m_OneLineMaxChars = m_Rect.width / m_MaxOneCharWidthPixel;
    }

    public void addString(String strLine) {
        // Once the list holds m_MaxStrings entries, the oldest line is dropped before the new one
        // is added.
        if (m_MaxStrings <= m_StringList.size()) {
            m_StringList.remove(0);
        }

        m_StringList.add(new String(strLine));

        if (m_StringList.size() > m_OnePageLines) {
            m_DisplayStartLine = m_StringList.size() - m_OnePageLines;
        }

        paintStr();
    }

    private void clearRect() {
        if (null == m_PaintTextTarget)
            return;

        // clear one line above the rect too, because text is drawn at its
        // baseline and reaches above m_Rect.y
        int clearRectY = m_Rect.y - m_LineHeightPixel;
        int clearRectHeight = m_Rect.height + m_LineHeightPixel;
        // keep the cleared area inside the screen
        if (clearRectY < 0)
            clearRectY = 0;

        m_PaintTextTarget.clearRect(m_Rect.x, clearRectY, m_Rect.width, clearRectHeight);
    }

    private void paintStr() {
        if (!m_IsNeedsPaintString || null == m_PaintTextTarget)
            return;

        int pointY = 0;

        int realPaintLines = 0;
        clearRect();

        if (m_StringList.size() > 0) {

            String tempStr;
            int paintxPos = 0;
            int paintyPos = 0;
            int paintStartLine = 0;
            int paintEndLine = 0;

            realPaintLines = 0;
            paintStartLine = m_DisplayStartLine;
            // Drawing stops at the page end or the list end, whichever comes first.
            paintEndLine = m_DisplayStartLine + m_OnePageLines;

            // pointY means point to current pixel
            // iterator means point to current line
            for (int iterator = paintStartLine; iterator < paintEndLine && iterator < m_StringList.size(); iterator++) {

                tempStr = (String)m_StringList.get(iterator);
                paintxPos = m_Rect.x;
                // Lines are spaced by the font height plus one pixel, starting from m_Rect.y, so
                // with height 28 the third line sits at y + 58.
                pointY = (m_LineHeightPixel + m_LineSpacePixel) * realPaintLines;
                paintyPos = m_Rect.y + pointY;

                m_PaintTextTarget.drawString(tempStr, paintxPos, paintyPos);

                realPaintLines++;

            }
        }

    }

    // shows the text if enabled, otherwise clears it from the screen.
    public void enable(boolean isEnabled) {
        EventManager.getInstance();

        if (isEnabled) {
            m_IsNeedsPaintString = true;
            paintStr();

        }
        else {
            // Disabling clears the drawn text and repaints the scene.
            m_IsNeedsPaintString = false;
            clearRect();
            if (null != m_Screen)
                m_Screen.repaint();
        }
    }

    public void setMaxStrings(int maxStrings) {
        // Values below 1 are ignored, and existing lines are not trimmed here.
        if (maxStrings < 1)
            return;

        m_MaxStrings = maxStrings;
    }

    /**
     * @return number of lines to scroll for one page.
     */
    protected int getScrollOnePageLines() {
        // One line less than a page, so the last line of one page is the first line of the next.
        // Example: 6 lines per page scroll by 5.
        return (m_OnePageLines - 1);
    }

    /**
     * @see com.cyrerix.bluray.command.ICommand#run(java.lang.Object)
     */
    public int run(Object evtData) {
        if (evtData instanceof KeyEventID) {

            switch (((KeyEventID)evtData).getVkKeyId()) {
                case 403:
                    // Moves up by a page step and clamps at the top: start 3 with step 5 goes to
                    // 0.
                    if (m_DisplayStartLine > getScrollOnePageLines()) {
                        m_DisplayStartLine -= getScrollOnePageLines();
                        paintStr();
                    }
                    else {
                        // already to top.
                        m_DisplayStartLine = 0;
                        paintStr();
                    }

                    break;
                case 404:
                    if (m_DisplayStartLine < m_StringList.size() - m_OnePageLines) {
                        m_DisplayStartLine += getScrollOnePageLines();
                        paintStr();
                    }
                    break;
                case 405:
                    // Toggles painting: hiding clears the area and repaints the scene, while
                    // showing redraws the current page.
                    m_IsNeedsPaintString = !m_IsNeedsPaintString;

                    if (!m_IsNeedsPaintString) {
                        clearRect();
                    }
                    else {
                        paintStr();
                    }

                    if (null != m_Screen && !m_IsNeedsPaintString) {
                        m_Screen.repaint();
                    }

                    break;
                case 406:
                    // Reports free, total and used heap bytes as a new line, which also moves the
                    // view to the last page.
                    long lFreeMemory = Runtime.getRuntime().freeMemory();
                    long lTotalMemory = Runtime.getRuntime().totalMemory();

                    String strFreeMemory = Long.toString(lFreeMemory);
                    String strTotalMemory = Long.toString(lTotalMemory);
                    String strUsedMemory = Long.toString(lTotalMemory - lFreeMemory);

                    String msg = "Memory Status:" + strFreeMemory + "(Free)" + "/" + strTotalMemory
                            + "(Total)" + "/" + strUsedMemory + "(used)";
                    addString(msg);
                    break;
                default:
                    break;
            }

        }

        // Every key, handled or not, returns ICMD_RET_CONTINUE.
        return ICMD_RET_CONTINUE;
    }

    /**
     * @see com.cyrerix.bluray.command.ICommand#getID()
     */
    public String getID() {
        // The same "_debug" id that DebugOut filters out of screen output.
        return DebugOut.DEBUG_COMMAND_STR;
    }

    /**
     * @see com.cyrerix.bluray.command.ICommand#setCallBackInterface(com.cyrerix.bluray.command.ICommandCallback)
     */
    public void setCallBackInterface(ICommandCallback callback) {
    }

    /**
     * @see com.cyrerix.bluray.command.ICommand#getCommandType()
     */
    public int getCommandType() {
        return ICMD_TYPE_NORMAL;
    }

    /**
     * @see com.cyrerix.bluray.uielement.ISetProperty#getId()
     */
    public String getId() {
        return DebugOut.DEBUG_COMMAND_STR;
    }

    /**
     * @see com.cyrerix.bluray.uielement.ISetProperty#setInnerProperty(java.lang.Object)
     */
    public boolean setInnerProperty(Object obj) {
        return true;
    }

    /**
     * @see com.cyrerix.bluray.uielement.ISetProperty#setProperty(java.lang.String,
     *      java.lang.String)
     */
    public boolean setProperty(String name, String value) {
        return true;
    }

    /**
     * @see com.cyrerix.bluray.uielement.ISetProperty#initObject()
     */
    public boolean initObject() {
        return true;
    }
}
