/*
 * Extends the scrolling list with four extra per-item component lists (title decorations, title
 * numbers, photo decorations and photo numbers) and keeps them in step with the buttons the
 * superclass moves. setInnerProperty files each incoming element into a list by the type code and
 * item index parsed from its ID. initButtonPosition and setFocueCandidate then place or show every
 * entry relative to m_nLowerBound and m_nUpperBound. createExtraScrollHolders surrounds the real
 * holders with an off-screen head and tail, and createAnimationRect precomputes, once, per-frame
 * rectangles for single-step shifts and for page moves between those holders. Most methods first
 * call the superclass version, then apply the same step to the four lists, skipping null entries
 * and indices past a list's end.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.CStringUtil;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.StringIdentifyInfo;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;

public class ScrollContainer3 extends ScrollContainer2 {
    private static final String VERSION_ScrollContainer3 = "ver.1.0.0.2";

    /**
     * Title decoration components, indexed by the item index parsed from each one's ID. Every walk
     * over the list skips null entries.
     */
    protected ArrayList m_TitleDecorations = new ArrayList();

    /**
     * Shift frames: row r holds m_AnimationFrame rectangles moving a title decoration from holder
     * r to holder r + 1, for r from 0 to m_nVisibleHolderSize. It stays null until
     * createAnimationRect runs, and that method uses it as its built-once flag.
     */
    protected Rectangle m_TitleDecorationAnimationRect[][];

    /**
     * Page frames: 2 * m_nVisibleHolderSize rows of m_PageAnimationFrame rectangles each.
     * createPageAnimationSequence builds row r with start offset r - m_nVisibleHolderSize + 1.
     */
    protected Rectangle m_TitleDecorationAnimationRect_Page[][];

    /**
     * Indexed like m_TitleDecorations. For a GraphicText2 element, the stored entry is its number
     * resource component, not the element itself.
     */
    protected ArrayList m_TitleNumbers = new ArrayList();

    /**
     * Same shape as m_TitleDecorationAnimationRect, built from the holders' title number
     * rectangles.
     */
    protected Rectangle m_TitleNumberAnimationRect[][];

    protected Rectangle m_TitleNumberAnimationRect_Page[][];

    /**
     * Photo decoration components, filed and walked like m_TitleDecorations.
     */
    protected ArrayList m_PhotoDecorations = new ArrayList();

    /**
     * The shift and page tables for photo decorations and photo numbers have the same shapes as
     * the title ones.
     */
    protected Rectangle m_PhotoDecorationAnimationRect[][];

    protected Rectangle m_PhotoDecorationAnimationRect_Page[][];

    /**
     * Photo number components, filed like m_TitleNumbers, including GraphicText2 number resources.
     */
    protected ArrayList m_PhotoNumbers = new ArrayList();

    protected Rectangle m_PhotoNumberAnimationRect[][];

    protected Rectangle m_PhotoNumberAnimationRect_Page[][];

    public boolean setInnerProperty(Object obj) {
        // The superclass handles the element first. The code below only files the four extra
        // kinds, and the method always returns true, so unrecognised objects pass through without
        // error.
        super.setInnerProperty(obj);

        if (obj instanceof Decoration) {
            Decoration tmp = (Decoration) obj;
            // identifyString parses the ID into a type code and an item index; the case comments
            // name the list for each code. A Decoration with any other code is neither added nor
            // stored.
            StringIdentifyInfo rInfo = new StringIdentifyInfo();
            CStringUtil.identifyString(tmp.m_ID, rInfo);
            switch (rInfo.m_Type) {
                // title decoration
                case 20: {
                    // Adding makes the component a child of this container; the list only records
                    // it by index for positioning.
                    add(tmp);
                    DebugOut.assertTrue(rInfo.m_nIndex >= 0);
                    // ArrayList.set throws unless the index is below the size, so the list is
                    // first grown to hold index + 1 entries; an index of 3, for example, needs a
                    // size of at least 4. A repeated index replaces the earlier list entry.
                    ensureCapacity(m_TitleDecorations, rInfo.m_nIndex + 1);
                    m_TitleDecorations.set(rInfo.m_nIndex, tmp);
                    break;
                }

                // photo decoration
                case 22: {
                    add(tmp);
                    DebugOut.assertTrue(rInfo.m_nIndex >= 0);
                    ensureCapacity(m_PhotoDecorations, rInfo.m_nIndex + 1);
                    m_PhotoDecorations.set(rInfo.m_nIndex, tmp);
                    break;
                }
            }
        } else if (obj instanceof GraphicText) {
            GraphicText tmp = (GraphicText) obj;
            StringIdentifyInfo rInfo = new StringIdentifyInfo();
            CStringUtil.identifyString(tmp.getId(), rInfo);
            switch (rInfo.m_Type) {
                // title number
                case 21: {
                    add(tmp);
                    DebugOut.assertTrue(rInfo.m_nIndex >= 0);
                    ensureCapacity(m_TitleNumbers, rInfo.m_nIndex + 1);
                    m_TitleNumbers.set(rInfo.m_nIndex, tmp);
                    break;
                }

                // photo number
                case 23: {
                    add(tmp);
                    DebugOut.assertTrue(rInfo.m_nIndex >= 0);
                    ensureCapacity(m_PhotoNumbers, rInfo.m_nIndex + 1);
                    m_PhotoNumbers.set(rInfo.m_nIndex, tmp);
                    break;
                }
            }
        } else if (obj instanceof GraphicText2) {
            GraphicText2 tmpObj2 = (GraphicText2) obj;
            // The GraphicText2 itself is not stored. Its number resource, looked up through
            // getNumberResourceId, is cast to Component and filed under the GraphicText2's ID, and
            // when no resource is found the element is ignored.
            Resource res = tmpObj2.getResource(tmpObj2.getNumberResourceId());
            if (null != res) {
                Component tmpObj = (Component) res;
                StringIdentifyInfo rInfo = new StringIdentifyInfo();
                CStringUtil.identifyString(tmpObj2.getId(), rInfo);
                switch (rInfo.m_Type) {
                    // title number
                    case 21: {
                        add(tmpObj);
                        DebugOut.assertTrue(rInfo.m_nIndex >= 0);
                        ensureCapacity(m_TitleNumbers, rInfo.m_nIndex + 1);
                        m_TitleNumbers.set(rInfo.m_nIndex, tmpObj);
                        break;
                    }

                    // photo number
                    case 23: {
                        add(tmpObj);
                        DebugOut.assertTrue(rInfo.m_nIndex >= 0);
                        ensureCapacity(m_PhotoNumbers, rInfo.m_nIndex + 1);
                        m_PhotoNumbers.set(rInfo.m_nIndex, tmpObj);
                        break;
                    }

                    // Here any type code other than the two number codes is reported through
                    // DebugOut.assertTrue, which the other two branches do not do.
                    default: {
                        DebugOut.assertTrue(false);
                        break;
                    }

                }

            }
        }

        return true;
    }

    protected void initButtonPosition() {
        super.initButtonPosition();

        // Items before m_nLowerBound park hidden at holder 0, items after m_nUpperBound park
        // hidden at holder m_nVisibleHolderSize + 1, and an in-range item i goes to holder i -
        // m_nLowerBound + 1. With m_nLowerBound 3, item 3 takes holder 1 and item 4 takes holder
        // 2. Holder 0 and the last holder sit where createExtraScrollHolders puts the head and
        // tail.
        for (int i = 0; i < m_TitleDecorations.size(); i++) {
            Component tmp = (Component) m_TitleDecorations.get(i);
            if (tmp == null)
                continue;
            Rectangle rect = null;
            if (i < m_nLowerBound) {
                rect = getScrollHolder(0).m_TitleDecoration;
                // A null holder rectangle leaves the component's bounds unchanged, but the
                // visibility below is still applied.
                if (rect != null)
                    tmp.setBounds(rect);
                tmp.setVisible(false);
            } else if (i > m_nUpperBound) {
                rect = getScrollHolder(m_nVisibleHolderSize + 1).m_TitleDecoration;
                if (rect != null)
                    tmp.setBounds(rect);
                tmp.setVisible(false);
            } else {
                rect = getScrollHolder(i - m_nLowerBound + 1).m_TitleDecoration;
                if (rect != null)
                    tmp.setBounds(rect);
                tmp.setVisible(true);
            }

        }

        // Numbers get no rectangle directly: the holder's BoundsAdjustable positions the component
        // itself, so a holder without one leaves the number where it is.
        for (int i = 0; i < m_TitleNumbers.size(); i++) {
            Component tmpObj = (Component) m_TitleNumbers.get(i);
            if (tmpObj == null)
                continue;
            BoundsAdjustable tmp = null;
            if (i < m_nLowerBound) {
                tmp = getScrollHolder(0).m_TitleNumber;
                if (tmp != null)
                    tmp.adjustBounds(tmpObj);
                tmpObj.setVisible(false);
            } else if (i > m_nUpperBound) {
                tmp = getScrollHolder(m_nVisibleHolderSize + 1).m_TitleNumber;
                if (tmp != null)
                    tmp.adjustBounds(tmpObj);
                tmpObj.setVisible(false);
            } else {
                tmp = getScrollHolder(i - m_nLowerBound + 1).m_TitleNumber;
                if (tmp != null)
                    tmp.adjustBounds(tmpObj);
                tmpObj.setVisible(true);
            }

        }

        // Same placement as the title decorations, using each holder's photo decoration rectangle.
        for (int i = 0; i < m_PhotoDecorations.size(); i++) {
            Component tmpObj = (Component) m_PhotoDecorations.get(i);
            if (tmpObj == null)
                continue;
            Rectangle rect = null;
            if (i < m_nLowerBound) {
                rect = getScrollHolder(0).m_PhotoDecoration;
                if (rect != null)
                    tmpObj.setBounds(rect);
                tmpObj.setVisible(false);
            } else if (i > m_nUpperBound) {
                rect = getScrollHolder(m_nVisibleHolderSize + 1).m_PhotoDecoration;
                if (rect != null)
                    tmpObj.setBounds(rect);
                tmpObj.setVisible(false);
            } else {
                rect = getScrollHolder(i - m_nLowerBound + 1).m_PhotoDecoration;
                if (rect != null)
                    tmpObj.setBounds(rect);
                tmpObj.setVisible(true);
            }

        }

        // Same as the title numbers, through each holder's photo number adjuster.
        for (int i = 0; i < m_PhotoNumbers.size(); i++) {
            Component tmpObj = (Component) m_PhotoNumbers.get(i);
            if (tmpObj == null)
                continue;
            BoundsAdjustable tmp = null;
            if (i < m_nLowerBound) {
                tmp = getScrollHolder(0).m_PhotoNumber;
                if (tmp != null)
                    tmp.adjustBounds(tmpObj);
                tmpObj.setVisible(false);
            } else if (i > m_nUpperBound) {
                tmp = getScrollHolder(m_nVisibleHolderSize + 1).m_PhotoNumber;
                if (tmp != null)
                    tmp.adjustBounds(tmpObj);
                tmpObj.setVisible(false);
            } else {
                tmp = getScrollHolder(i - m_nLowerBound + 1).m_PhotoNumber;
                if (tmp != null)
                    tmp.adjustBounds(tmpObj);
                tmpObj.setVisible(true);
            }

        }

    }

    protected boolean createExtraScrollHolders(ScrollInfo scrollInfo) {
        // add head (unvisible) scroll holder into m_holderList

        ScrollHolder headholder = new ScrollHolder();
        // These are read before the head goes in, so they are the first two real holders.
        ScrollHolder holder_next1 = getScrollHolder(0);
        ScrollHolder holder_next2 = getScrollHolder(1);

        // Each call fills one rectangle type, Button to PhotoNumber, of the head from the first
        // two holders.
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_Button);
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_Text);
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_Holder);
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_TitleDecoration);
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_TitleNumber);
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_PhotoDecoration);
        setupHeadScrollHolder(headholder, holder_next1, holder_next2, ScrollHolder.RectangleType_PhotoNumber);

        ArrayList holderList = scrollInfo.getHolderList();
        // Inserting at index 0 shifts every existing holder up by one, so holder indices used
        // elsewhere count the head as 0.
        holderList.add(0, headholder);

        // add tail (unvisible) scroll holder into m_holderList
        ScrollHolder tailholder = new ScrollHolder();
        // The tail's sources come from the end of m_HolderList. A front insertion leaves the last
        // two entries unchanged.
        ScrollHolder holder_last1 = getScrollHolder(m_HolderList.size() - 2);
        ScrollHolder holder_last2 = getScrollHolder(m_HolderList.size() - 1);

        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_Button);
        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_Text);
        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_Holder);
        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_TitleDecoration);
        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_TitleNumber);
        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_PhotoDecoration);
        setupTailScrollHolder(tailholder, holder_last1, holder_last2, ScrollHolder.RectangleType_PhotoNumber);

        // Appended last, the tail becomes the final holder: initButtonPosition reaches it as
        // m_nVisibleHolderSize + 1 and createPageAnimationSequence reads it as holderList.size() -
        // 1.
        holderList.add(tailholder);
        return true;
    }

    // fills result with the frames of each visible holder moving to the next one;
    // positions before the list start use the head holder, past the end the tail holder
    protected boolean createPageAnimationSequence(ArrayList holderList,
            int index, Rectangle result[], int type) {
        // Each holder step gets frames + 1 slots, and one more slot at the end takes the final
        // position. With m_PageAnimationFrame 13 and four visible holders: frames = (13 - 4 - 1)
        // / 4 = 2, so four steps of 3 slots plus 1 fill 13.
        int frames = (m_PageAnimationFrame - m_nVisibleHolderSize - 1)
                / m_nVisibleHolderSize;
        // tmp holds one step's frames + 2 rectangles, start and end included. Each step copies all
        // of them, so its end lands on the next step's start slot, and the following step then
        // overwrites that slot with its own first frame.
        Rectangle tmp[] = new Rectangle[frames + 2];
        for (int i = 0; i < m_nVisibleHolderSize; i++) {
            // A step that starts before the list is held at the head holder for its frames + 1
            // slots.
            if (i + index < 0) {
                for (int k = 0; k < frames + 1; k++)
                    result[i * (frames + 1) + k] = ((ScrollHolder) holderList
                            .get(0)).getRectangle(type);
            } else if (i + index >= holderList.size() - 1) {
                // A step whose start is at or past the last holder is held at the tail. Its writes
                // are shifted one slot later so they begin after the slot the previous step's end
                // filled, and the bound check keeps every write inside result.
                for (int k = 0; k < frames + 1; k++)
                    if (i * (frames + 1) + k + 1 < result.length)
                        result[i * (frames + 1) + k + 1] = ((ScrollHolder) holderList
                                .get(holderList.size() - 1)).getRectangle(type);
            } else {

                boolean ret = createAnimationSequence(((ScrollHolder) holderList
                        .get(i + index)).getRectangle(type),
                        ((ScrollHolder) holderList.get(i + index + 1))
                                .getRectangle(type), tmp);
                // On failure the method returns at once and leaves result partly filled. Slots
                // never written stay null, which doPageAnimation checks for.
                if (false == ret)
                    return false;
                for (int k = 0; k < tmp.length; k++)
                    result[i * (frames + 1) + k] = tmp[k];
            }
        }
        return true;
    }

    protected boolean createAnimationRect() {
        super.createAnimationRect();

        // Built only once: the title decoration table doubles as the flag, so later calls return
        // true without rebuilding any table.
        if (m_TitleDecorationAnimationRect != null)
            return true;

        // One row per move between neighbouring holders: rows 0 to m_nVisibleHolderSize read
        // holders 0 to m_nVisibleHolderSize + 1, head through tail.
        int size = m_nVisibleHolderSize + 1;
        // This check only rejects m_nVisibleHolderSize below -1.
        if (size < 0) {
            DebugOut.showMessage(this, DebugOut.MSG_ERROR,
                    "AnimationSize invaild!");
            return false;
        }

        m_TitleDecorationAnimationRect = new Rectangle[size][m_AnimationFrame];

        for (int i = 0; i < size; i++) {
            // Decorations read the holder's rectangle fields directly, while the number loops
            // below go through getRectangle with a type constant.
            createAnimationSequence(
                    ((ScrollHolder) m_HolderList.get(i)).m_TitleDecoration,
                    ((ScrollHolder) m_HolderList.get(i + 1)).m_TitleDecoration,
                    m_TitleDecorationAnimationRect[i]);
        }

        // title number
        m_TitleNumberAnimationRect = new Rectangle[size][m_AnimationFrame];
        for (int i = 0; i < size; i++) {
            createAnimationSequence(
                    ((ScrollHolder) m_HolderList.get(i)).getRectangle(ScrollHolder.RectangleType_TitleNumber),
                    ((ScrollHolder) m_HolderList.get(i + 1)).getRectangle(ScrollHolder.RectangleType_TitleNumber),
                    m_TitleNumberAnimationRect[i]);
        }

        // photo
        m_PhotoDecorationAnimationRect = new Rectangle[size][m_AnimationFrame];
        for (int i = 0; i < size; i++) {
            createAnimationSequence(
                    ((ScrollHolder) m_HolderList.get(i)).m_PhotoDecoration,
                    ((ScrollHolder) m_HolderList.get(i + 1)).m_PhotoDecoration,
                    m_PhotoDecorationAnimationRect[i]);
        }

        // photo number
        m_PhotoNumberAnimationRect = new Rectangle[size][m_AnimationFrame];
        for (int i = 0; i < size; i++) {
            createAnimationSequence(
                    ((ScrollHolder) m_HolderList.get(i)).getRectangle(ScrollHolder.RectangleType_PhotoNumber),
                    ((ScrollHolder) m_HolderList.get(i + 1)).getRectangle(ScrollHolder.RectangleType_PhotoNumber),
                    m_PhotoNumberAnimationRect[i]);
        }

        // page base rectangle sequence
        m_PageAnimationFrame = (int) (Math.ceil((double) (m_AnimationFrame - 1)
                / m_nVisibleHolderSize))
                * m_nVisibleHolderSize + 1;

        // m_PageAnimationFrame, just computed, rounds m_AnimationFrame - 1 up to a multiple of
        // m_nVisibleHolderSize and adds 1, so every visible step gets the same slot count:
        // m_AnimationFrame 10 with four holders gives ceil(9 / 4) * 4 + 1 = 13. It must be set
        // before the page loop, because createPageAnimationSequence reads it.
        size = m_nVisibleHolderSize * 2;
        m_TitleDecorationAnimationRect_Page = new Rectangle[size][m_PageAnimationFrame];
        m_TitleNumberAnimationRect_Page = new Rectangle[size][m_PageAnimationFrame];
        m_PhotoDecorationAnimationRect_Page = new Rectangle[size][m_PageAnimationFrame];
        m_PhotoNumberAnimationRect_Page = new Rectangle[size][m_PageAnimationFrame];

        // Row i starts its steps at holder i - m_nVisibleHolderSize + 1, so with four visible
        // holders, rows 0 to 7 start at -3 to 4. Steps falling before or past the list are held at
        // the head or tail holder, and the returned flags are ignored.
        for (int i = 0; i < size; i++) {
            createPageAnimationSequence(m_HolderList, i - m_nVisibleHolderSize
                    + 1, m_TitleDecorationAnimationRect_Page[i], ScrollHolder.RectangleType_TitleDecoration);
            createPageAnimationSequence(m_HolderList, i - m_nVisibleHolderSize
                    + 1, m_TitleNumberAnimationRect_Page[i], ScrollHolder.RectangleType_TitleNumber);
            createPageAnimationSequence(m_HolderList, i - m_nVisibleHolderSize
                    + 1, m_PhotoDecorationAnimationRect_Page[i], ScrollHolder.RectangleType_PhotoDecoration);
            createPageAnimationSequence(m_HolderList, i - m_nVisibleHolderSize
                    + 1, m_PhotoNumberAnimationRect_Page[i], ScrollHolder.RectangleType_PhotoNumber);
        }
        return true;
    }

    protected void doShiftAnimation(int numinLoop, int loopindex, int nIndex) {
        super.doShiftAnimation(numinLoop, loopindex, nIndex);

        // Item numinLoop + loopindex takes frame nIndex of shift row loopindex, the row moving
        // holder loopindex to loopindex + 1. For example, numinLoop 5 and loopindex 2 move item 7
        // along row 2.
        Component tmp = null;
        if (numinLoop + loopindex < m_TitleDecorations.size()) {
            tmp = (Component) m_TitleDecorations.get(numinLoop + loopindex);
            if (tmp != null)
                tmp.setBounds(m_TitleDecorationAnimationRect[loopindex][nIndex]);
        }
        if (numinLoop + loopindex < m_TitleNumbers.size()) {
            tmp = (Component) m_TitleNumbers.get(numinLoop + loopindex);
            if (tmp != null) {
                // Numbers are positioned through holder 0's BoundsAdjustable with the frame
                // rectangle passed in, and a null frame leaves the number where it is. The
                // decorations take their frame as bounds directly.
                Rectangle rect = m_TitleNumberAnimationRect[loopindex][nIndex];
                if (null != rect)
                    getScrollHolder(0).m_TitleNumber
                            .adjustBounds(tmp, rect);
            }
        }
        if (numinLoop + loopindex < m_PhotoDecorations.size()) {
            tmp = (Component) m_PhotoDecorations.get(numinLoop + loopindex);
            if (tmp != null)
                tmp.setBounds(m_PhotoDecorationAnimationRect[loopindex][nIndex]);
        }
        if (numinLoop + loopindex < m_PhotoNumbers.size()) {
            tmp = (Component) m_PhotoNumbers.get(numinLoop + loopindex);
            if (tmp != null) {
                Rectangle rect = m_PhotoNumberAnimationRect[loopindex][nIndex];
                if (null != rect)
                    getScrollHolder(0).m_PhotoNumber
                            .adjustBounds(tmp, rect);
            }
        }
    }

    /**
     * Page move: item low + numinLoop takes frame index of page row numinLoop.
     */
    protected void doPageAnimation(int low, int numinLoop,
            int index) {
        super.doPageAnimation(low, numinLoop, index);

        Component tmp = null;
        Rectangle rect = null;
        int idx = numinLoop + low;
        DebugOut.showMessage("loopIndex = " + numinLoop + ", animateIndex = "
                + index);
        // The range is taken from the buttons, as for the buttons themselves; each of the four
        // element lists is then checked on its own.
        if ((low + numinLoop >= 0)
                && (low + numinLoop < m_ButtonList
                        .size())) {
            if (idx < m_TitleDecorations.size()) {
                tmp = (Component) m_TitleDecorations.get(idx);
                if (tmp != null) {
                    // A null frame, such as a page slot createPageAnimationSequence left unset, is
                    // logged, and the component keeps its previous bounds.
                    rect = m_TitleDecorationAnimationRect_Page[numinLoop][index];
                    if (rect != null)
                        tmp.setBounds(rect);
                    else
                        DebugOut.showMessage("loopIndex = " + numinLoop
                                + ", animateIndex = " + index + "= null");
                }
            }

            if (idx < m_TitleNumbers.size()) {
                tmp = (Component) m_TitleNumbers.get(idx);
                if (tmp != null) {
                    rect = m_TitleNumberAnimationRect_Page[numinLoop][index];
                    // As in doShiftAnimation, holder 0's adjuster places the number for every page
                    // row.
                    if (rect != null)
                        getScrollHolder(0).m_TitleNumber.adjustBounds(tmp,
                                rect);
                    else
                        DebugOut.showMessage("loopIndex = " + numinLoop
                                + ", animateIndex = " + index + "= null");
                }
            }

            if (idx < m_PhotoDecorations.size())
            {
                tmp = (Component) m_PhotoDecorations.get(idx);
                if (tmp != null) {
                    rect = m_PhotoDecorationAnimationRect_Page[numinLoop][index];
                    if (rect != null)
                        tmp.setBounds(rect);
                    else
                        DebugOut.showMessage("loopIndex = " + numinLoop
                                + ", animateIndex = " + index + "= null");
                }
            }
            if (idx < m_PhotoNumbers.size())
            {
                tmp = (Component) m_PhotoNumbers.get(idx);
                if (tmp != null) {
                    rect = m_PhotoNumberAnimationRect_Page[numinLoop][index];
                    if (rect != null)
                        getScrollHolder(0).m_PhotoNumber
                                .adjustBounds(tmp, rect);
                    else
                        DebugOut.showMessage("loopIndex = " + numinLoop
                                + ", animateIndex = " + index + "= null");
                }
            }
        }
    }

    protected void setupVisibleBeforeNext() {
        super.setupVisibleBeforeNext();

        Component tmp = null;
        // Shows the item just past m_nUpperBound in each list, so it is visible while the forward
        // shift moves it in. When the upper bound is the last item of a list, that list has
        // nothing to show.
        if (m_nUpperBound + 1 < m_TitleDecorations.size()) {
            tmp = (Component) m_TitleDecorations.get(m_nUpperBound + 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nUpperBound + 1 < m_TitleNumbers.size()) {
            tmp = (Component) m_TitleNumbers.get(m_nUpperBound + 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nUpperBound + 1 < m_PhotoDecorations.size()) {
            tmp = (Component) m_PhotoDecorations.get(m_nUpperBound + 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nUpperBound + 1 < m_PhotoNumbers.size()) {
            tmp = (Component) m_PhotoNumbers.get(m_nUpperBound + 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
    }

    /**
     * Shows the item just above the visible range before a backward shift; at the first item there
     * is none.
     */
    protected void setupVisibleBeforePrevious() {
        super.setupVisibleBeforePrevious();
        // Without this return, an m_nLowerBound of 0 would ask for index -1, which ArrayList.get
        // rejects with an exception.
        if (m_nLowerBound < 1) return;
        Component tmp = null;
        if (m_nLowerBound - 1 < m_TitleDecorations.size()) {
            tmp = (Component) m_TitleDecorations.get(m_nLowerBound - 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nLowerBound - 1 < m_TitleNumbers.size()) {
            tmp = (Component) m_TitleNumbers.get(m_nLowerBound - 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nLowerBound - 1 < m_PhotoDecorations.size()) {
            tmp = (Component) m_PhotoDecorations.get(m_nLowerBound - 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nLowerBound - 1 < m_PhotoNumbers.size()) {
            tmp = (Component) m_PhotoNumbers.get(m_nLowerBound - 1);
            if (tmp != null)
                tmp.setVisible(true);
        }
    }

    protected void setupVisibleBeforeNextPage(int index) {
        super.setupVisibleBeforeNextPage(index);
        Component tmp = null;
        // Shows item m_nUpperBound + 1 + index, the index-th item beyond the visible range; with
        // m_nUpperBound 5 and index 2 that is item 8.
        if (m_nUpperBound + 1 + index < m_TitleDecorations.size()) {
            tmp = (Component) m_TitleDecorations.get(m_nUpperBound + 1
                    + index);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nUpperBound + 1 + index < m_TitleNumbers.size()) {
            tmp = (Component) m_TitleNumbers.get(m_nUpperBound + 1 + index);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nUpperBound + 1 + index < m_PhotoDecorations.size()) {
            tmp = (Component) m_PhotoDecorations.get(m_nUpperBound + 1
                    + index);
            if (tmp != null)
                tmp.setVisible(true);
        }
        if (m_nUpperBound + 1 + index < m_PhotoNumbers.size()) {
            tmp = (Component) m_PhotoNumbers.get(m_nUpperBound + 1 + index);
            if (tmp != null)
                tmp.setVisible(true);
        }
    }

    protected void setupVisibleBeforePreviousPage(int index) {
        super.setupVisibleBeforePreviousPage(index);
        Component tmp = null;
        // Mirror of the forward case: shows item m_nLowerBound - 1 - index and skips it when that
        // would fall below 0. For example, m_nLowerBound 4 with index 1 shows item 2.
        if (m_nLowerBound - 1 - index >= 0) {
            if (m_nLowerBound - 1 - index < m_TitleDecorations.size()) {
                tmp = (Component) m_TitleDecorations.get(m_nLowerBound - 1
                        - index);
                if (tmp != null)
                    tmp.setVisible(true);
            }
            if (m_nLowerBound - 1 - index < m_TitleNumbers.size()) {
                tmp = (Component) m_TitleNumbers
                        .get(m_nLowerBound - 1 - index);
                if (tmp != null)
                    tmp.setVisible(true);
            }
            if (m_nLowerBound - 1 - index < m_PhotoDecorations.size()) {
                tmp = (Component) m_PhotoDecorations.get(m_nLowerBound - 1
                        - index);
                if (tmp != null)
                    tmp.setVisible(true);
            }
            if (m_nLowerBound - 1 - index < m_PhotoNumbers.size()) {
                tmp = (Component) m_PhotoNumbers
                        .get(m_nLowerBound - 1 - index);
                if (tmp != null)
                    tmp.setVisible(true);
            }
        }
    }

    protected void doForwardStopAnimation() {
        super.doForwardStopAnimation();
        Component tmp = null;
        // Hides the item at m_nLowerBound, as the bound stands when this runs, in each list and
        // asks each one to repaint. The guard keeps get from receiving a negative index.
        if (m_nLowerBound >= 0) {
            if (m_nLowerBound < m_TitleDecorations.size()) {
                tmp = (Component) m_TitleDecorations.get(m_nLowerBound);
                if (tmp != null) {
                    tmp.setVisible(false);
                    tmp.repaint();
                }
            }
            if (m_nLowerBound < m_TitleNumbers.size()) {
                tmp = (Component) m_TitleNumbers.get(m_nLowerBound);
                if (tmp != null) {
                    tmp.setVisible(false);
                    tmp.repaint();
                }
            }
            if (m_nLowerBound < m_PhotoDecorations.size()) {
                tmp = (Component) m_PhotoDecorations.get(m_nLowerBound);
                if (tmp != null) {
                    tmp.setVisible(false);
                    tmp.repaint();
                }
            }
            if (m_nLowerBound < m_PhotoNumbers.size()) {
                tmp = (Component) m_PhotoNumbers.get(m_nLowerBound);
                if (tmp != null) {
                    tmp.setVisible(false);
                    tmp.repaint();
                }
            }
        }
    }

    protected void doBackwardStopAnimation() {
        super.doBackwardStopAnimation();
        Component tmp = null;
        // Backward counterpart: hides the item at m_nUpperBound in each list and asks it to
        // repaint.
        if (m_nUpperBound < m_TitleDecorations.size()) {
            tmp = (Component) m_TitleDecorations.get(m_nUpperBound);
            if (tmp != null) {
                tmp.setVisible(false);
                tmp.repaint();
            }
        }
        if (m_nUpperBound < m_TitleNumbers.size()) {
            tmp = (Component) m_TitleNumbers.get(m_nUpperBound);
            if (tmp != null) {
                tmp.setVisible(false);
                tmp.repaint();
            }
        }
        if (m_nUpperBound < m_PhotoDecorations.size()) {
            tmp = (Component) m_PhotoDecorations.get(m_nUpperBound);
            if (tmp != null) {
                tmp.setVisible(false);
                tmp.repaint();
            }
        }
        if (m_nUpperBound < m_PhotoNumbers.size()) {
            tmp = (Component) m_PhotoNumbers.get(m_nUpperBound);
            if (tmp != null) {
                tmp.setVisible(false);
                tmp.repaint();
            }
        }
    }

    protected void setFocueCandidate() {
        Component tmp = null;
        super.setFocueCandidate();

        // Only visibility is reset here, for items m_nLowerBound to m_nUpperBound inclusive.
        // Bounds stay as the last layout or animation left them, whereas initButtonPosition also
        // moves the components.
        for (int i = 0; i < m_TitleDecorations.size(); i++) {
            tmp = (Component) m_TitleDecorations.get(i);
            if (tmp == null)
                continue;

            if (i >= m_nLowerBound && i <= m_nUpperBound)
                tmp.setVisible(true);
            else
                tmp.setVisible(false);
        }
        for (int i = 0; i < m_TitleNumbers.size(); i++) {
            tmp = (Component) m_TitleNumbers.get(i);
            if (tmp == null)
                continue;

            if (i >= m_nLowerBound && i <= m_nUpperBound)
                tmp.setVisible(true);
            else
                tmp.setVisible(false);
        }
        for (int i = 0; i < m_PhotoDecorations.size(); i++) {
            tmp = (Component) m_PhotoDecorations.get(i);
            if (tmp == null)
                continue;

            if (i >= m_nLowerBound && i <= m_nUpperBound)
                tmp.setVisible(true);
            else
                tmp.setVisible(false);
        }
        for (int i = 0; i < m_PhotoNumbers.size(); i++) {
            tmp = (Component) m_PhotoNumbers.get(i);
            if (tmp == null)
                continue;

            if (i >= m_nLowerBound && i <= m_nUpperBound)
                tmp.setVisible(true);
            else
                tmp.setVisible(false);
        }
    }
}
