package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.command.CommandFuncCall;
import com.cyrerix.bluray.command.CommandMoveKeyFocus;
import com.cyrerix.bluray.command.CommandPackage;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.command.ICommandCallback;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.KeyEventID;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class inherits from BasicContainer, and therefore is a Container. This
 * class can be used to scroll other visual component, just like scrolling
 * horizontally or scrolling vertically.
 */
public class ScrollContainer extends BasicContainer implements ISetProperty,
		ICommand {
	/**
	 * Each visible item is added into m_FloatContainer rather than this container, so scrolling
	 * moves that one inner container instead of every item.
	 */
	private static final String VERSION_ScrollContainer = "ver.1.0.0.0";

	protected BasicContainer m_FloatContainer; // floating container holding the scrolled items

	protected GridLayout m_Layout;

	protected boolean m_bVertical;

	protected int m_nCompWidth;

	protected int m_nCompHeight;

	protected int m_nxMargin;

	protected int m_nyMargin;

	/**
	 * Eleven animation waypoints. Index 0 is the start location and index 10 the end, so each step
	 * covers one tenth of the travel.
	 */
	protected Point m_aniPT[];

	// Set and cleared on the timer thread too, so key handling sees the current value.
	private volatile Timer m_timer;

	private ButtonTimerTask timerTask;

	private int m_Tick;

	protected BasicGraphicButton m_Next;

	protected BasicGraphicButton m_NextShift;

	protected BasicGraphicButton m_Previous;

	protected BasicGraphicButton m_PreviousShift;

	/**
	 * setFocueCandidate recomputes both bounds. run compares the focus owner against them to
	 * decide whether an arrow key scrolls.
	 */
	private volatile Component m_UpperBound = null; // point to the last visible item on
											// the scroll list.

	private volatile Component m_LowerBound = null; // point to the first visible item on
											// the scroll list.

	protected CommonNavigation comNav = new CommonNavigation();

	/**
	 * Initialize an object of ScrollContainer.
	 */
	public ScrollContainer() {
		m_FloatContainer = new BasicContainer();
		m_FloatContainer.setBounds(0, 0, 0, 0);
		m_Layout = new GridLayout();
		m_FloatContainer.setLayout(m_Layout);
		// This must be super.add because add is overridden to forward into m_FloatContainer, which
		// would try to add the container into itself.
		super.add(m_FloatContainer);
		m_bVertical = false;
		m_nCompWidth = 0;
		m_nCompHeight = 0;

		m_Tick = 0;
		m_aniPT = new Point[11];
		m_timer = null;
		timerTask = null;
		m_Next = null;
		m_NextShift = null;
		m_Previous = null;
		m_PreviousShift = null;
		m_nxMargin = 0;
		m_nyMargin = 0;
		for (int i = 0; i < m_aniPT.length; i++)
			m_aniPT[i] = new Point(0, 0);
	}

	/**
	 * Initialize an object of ScrollContainer.
	 */
	public ScrollContainer(int x, int y, int nWidth, int nHeight,
			int nCompWidth, int nCompHeight, int nGap, boolean bVertical) {
		// Item size and gap come from the arguments. The margins stay 0 until a ScrollInfo is
		// applied.
		super.setBounds(x, y, nWidth, nHeight);
		m_FloatContainer = new BasicContainer();
		m_FloatContainer.setBounds(0, 0, nWidth, nHeight);
		m_Layout = new GridLayout();
		m_FloatContainer.setLayout(m_Layout);
		super.add(m_FloatContainer);
		m_bVertical = bVertical;
		if (m_bVertical)
			m_Layout.setVgap(nGap);
		else
			m_Layout.setHgap(nGap);
		m_nCompWidth = nCompWidth;
		m_nCompHeight = nCompHeight;

		m_Tick = 0;
		m_aniPT = new Point[11];
		m_timer = null;
		timerTask = null;
		for (int i = 0; i < m_aniPT.length; i++)
			m_aniPT[i] = new Point(0, 0);
	}

	/**
	 * A non-null m_timer marks an animation in progress, and all four scroll methods return early
	 * while it is set. Ticks fall at 0, 50, ..., 500 ms, which is 11 runs for the 11 waypoints.
	 */
	public void startAnimation() {
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "startAnimation");
		m_Tick = 0;
		m_timer = new Timer();
		// Schedule to update button every 50ms
		timerTask = new ButtonTimerTask();
		m_timer.schedule(timerTask, 0, 50);
	}

	/**
	 * This is called from ButtonTimerTask on the timer thread after the last waypoint. Clearing
	 * m_timer allows the next scroll, and the focus candidates are then recomputed for the new
	 * position.
	 */
	public void stopAnimation() {
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "stopAnimation");
		m_timer.cancel();
		if (timerTask != null)
			timerTask = null;
		if (m_timer != null)
			m_timer = null;

		setFocueCandidate();
	}

	/**
	 * Set inner properties (Component) of this object.
	 * 
	 * @param obj
	 *            ScrollInfo, BasicGraphicButton and SceneButton are acceptable.
	 */
	public boolean setInnerProperty(Object obj) {
		// The gap goes to vgap or hgap by the current direction, so "direction" must already be
		// set when the ScrollInfo arrives.
		if (obj instanceof ScrollInfo) {
			ScrollInfo scrollInfo = (ScrollInfo) obj;
			m_nCompWidth = scrollInfo.getItemWidth();
			m_nCompHeight = scrollInfo.getItemHeight();
			m_nxMargin = scrollInfo.getXMargin();
			m_nyMargin = scrollInfo.getYMargin();
			// The margins set the resting offset of the items inside this container.
			m_FloatContainer.setLocation(m_nxMargin, m_nyMargin);
			if (m_bVertical)
				m_Layout.setVgap(scrollInfo.getItemGap());
			else
				m_Layout.setHgap(scrollInfo.getItemGap());
		}
		if (obj instanceof BasicGraphicButton) {
			BasicGraphicButton button = (BasicGraphicButton) obj;
			// The suffix checks are independent. "Next" and "Next_Page" are distinct suffixes, so
			// one ID binds to at most one slot.
			if (button.m_ID.endsWith("Next")) {
				// Buttons go to this container directly, not into the scrolled items, so they
				// never move with the list.
				super.add(button);
				Method theMethod = null;
				try {
					theMethod = this.getClass().getMethod("next",
							new Class[] {});
				} catch (Exception e) {
					DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "Can not get method : Next");
				}
				CommandFuncCall cmdObj = new CommandFuncCall(theMethod, this,
						null);
				CommandPackage cp = new CommandPackage();
				cp.setCommand(cmdObj);
				button.addCommand(cp);
				m_Next = button;
			}
			if (button.m_ID.endsWith("Next_Page")) {
				super.add(button);
				Method theMethod = null;
				try {
					theMethod = this.getClass().getMethod("nextPage",
							new Class[] {});
				} catch (Exception e) {
					DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "Can not get method : nextPage");
				}
				CommandFuncCall cmdObj = new CommandFuncCall(theMethod, this,
						null);
				CommandPackage cp = new CommandPackage();
				cp.setCommand(cmdObj);
				button.addCommand(cp);
				m_NextShift = button;
			}
			if (button.m_ID.endsWith("Previous")) {
				super.add(button);
				Method theMethod = null;
				try {
					theMethod = this.getClass().getMethod("previous",
							new Class[] {});
				} catch (Exception e) {
					DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "Can not get method : previous");
				}
				CommandFuncCall cmdObj = new CommandFuncCall(theMethod, this,
						null);
				CommandPackage cp = new CommandPackage();
				cp.setCommand(cmdObj);
				button.addCommand(cp);
				m_Previous = button;
			}
			if (button.m_ID.endsWith("Previous_Page")) {
				super.add(button);
				Method theMethod = null;
				try {
					theMethod = this.getClass().getMethod("previousPage",
							new Class[] {});
				} catch (Exception e) {
					DebugOut.showMessage(this, DebugOut.MSG_EXCEPTION, "Can not get method : previousPage");
				}
				CommandFuncCall cmdObj = new CommandFuncCall(theMethod, this,
						null);
				CommandPackage cp = new CommandPackage();
				cp.setCommand(cmdObj);
				button.addCommand(cp);
				m_PreviousShift = button;
			}

		}
		if (obj instanceof SceneButton) {
			// This add forwards into m_FloatContainer. doLayout after each item keeps its size and
			// the focus candidates current.
			add((Component) obj);
			this.doLayout();
		}
		return true;
	}

	/**
	 * A numeric value that does not parse throws NumberFormatException. Width and height also size
	 * m_FloatContainer, but the next doLayout resizes it to fit its items.
	 */
	public boolean setProperty(String name, String value) {
		if (name.equals("id"))
			m_ID = value;

		if (name.equals("x")) {
			Point pt = super.getLocation();
			pt.x = Integer.parseInt(value);
			super.setLocation(pt);
		}

		if (name.equals("y")) {
			Point pt = super.getLocation();
			pt.y = Integer.parseInt(value);
			super.setLocation(pt);
		}

		if (name.equals("width")) {
			Dimension dim = super.getSize();
			dim.width = Integer.parseInt(value);
			super.setSize(dim);
			dim = m_FloatContainer.getSize();
			dim.width = Integer.parseInt(value);
			m_FloatContainer.setSize(dim);
		}

		if (name.equals("height")) {
			Dimension dim = super.getSize();
			dim.height = Integer.parseInt(value);
			super.setSize(dim);
			dim = m_FloatContainer.getSize();
			dim.height = Integer.parseInt(value);
			m_FloatContainer.setSize(dim);
		}

		if (name.equals("direction")) {
			// Any value other than "vertical" selects horizontal.
			if (value.equals("vertical"))
				m_bVertical = true;
			else
				m_bVertical = false;
		}
		return true;
	}

	public Component addAfter(Component comp, Component target) {
		return m_FloatContainer.addAfter(comp, target);
	}

	public Component addBefore(Component comp, Component target) {
		return m_FloatContainer.addBefore(comp, target);
	}

	public boolean pop(Component comp) {
		return m_FloatContainer.pop(comp);
	}

	public boolean popInFrontOf(Component comp, Component target) {
		return m_FloatContainer.popInFrontOf(comp, target);
	}

	public boolean popToFront(Component comp) {
		return m_FloatContainer.popToFront(comp);
	}

	public boolean push(Component comp) {
		return m_FloatContainer.push(comp);
	}

	public boolean pushBehind(Component comp, Component target) {
		return m_FloatContainer.pushBehind(comp, target);
	}

	public boolean pushToBack(Component comp) {
		return m_FloatContainer.pushToBack(comp);
	}

	/**
	 * This shifts the items back by one item plus gap. For example, height 100 and vgap 10 give
	 * 110, a step of 11, and waypoints y, y-11, ..., y-110. Integer division drops any remainder,
	 * so 105 moves only 100.
	 */
	public void next() {
		int distance;

		// There's showing animation now. We can't show another animation
		// before current animation complete.
		if (m_timer != null)
			return;

		Rectangle rect = m_FloatContainer.getBounds();
		Point pt = m_FloatContainer.getLocation();
		int i = 0;
		if (m_bVertical) {
			distance = m_nCompHeight + m_Layout.getVgap();
			// Scrolling stops once the far edge of m_FloatContainer is inside the visible area, as
			// in nextPage.
			if ((rect.y + rect.height) <= getHeight())
				return;
			distance = distance / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x, pt.y - distance * i);
		} else {
			distance = m_nCompWidth + m_Layout.getHgap();
			if ((rect.x + rect.width) <= getWidth())
				return;
			distance = distance / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x - distance * i, pt.y);
		}
		startAnimation();
	}

	/**
	 * This shifts the items forward by one item plus gap, with the same per-step division as next.
	 */
	public void previous() {
		int distance;

		// There's showing animation now. We can't show another animation
		// before current animation complete.
		if (m_timer != null)
			return;

		Point pt = m_FloatContainer.getLocation();
		int i = 0;
		if (m_bVertical) {
			distance = m_nCompHeight + m_Layout.getVgap();
			// Scrolling stops once the first item is back at or past the origin, as in
			// previousPage.
			if (pt.y >= 0)
				return;
			distance = distance / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x, pt.y + distance * i);
		} else {
			distance = m_nCompWidth + m_Layout.getHgap();
			if (pt.x >= 0)
				return;
			distance = distance / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x + distance * i, pt.y);
		}
		startAnimation();
	}

	/**
	 * This scrolls by the whole visible size. For example, a width of 500 moves in steps of 50. It
	 * does nothing when the far edge of the items already fits inside the visible area.
	 */
	public void nextPage() {
		int distance;

		// There's showing animation now. We can't show another animation
		// before current animation complete.
		if (m_timer != null)
			return;

		Rectangle rect = m_FloatContainer.getBounds();
		Dimension dim = getSize();
		Point pt = m_FloatContainer.getLocation();
		int i = 0;
		if (m_bVertical) {
			if ((rect.y + rect.height) <= dim.height)
				return;
			distance = dim.height / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x, pt.y - distance * i);
		} else {
			if ((rect.x + rect.width) <= dim.width)
				return;
			distance = dim.width / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x - distance * i, pt.y);
		}
		startAnimation();
	}

	/**
	 * This scrolls back by the whole visible size. It does nothing once m_FloatContainer's
	 * location is at or beyond 0.
	 */
	public void previousPage() {
		int distance;

		// There's showing animation now. We can't show another animation
		// before current animation complete.
		if (m_timer != null)
			return;

		Dimension dim = getSize();
		Point pt = m_FloatContainer.getLocation();
		int i = 0;
		if (m_bVertical) {
			if (pt.y >= 0)
				return;
			distance = dim.height / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x, pt.y + distance * i);
		} else {
			if (pt.x >= 0)
				return;
			distance = dim.width / (m_aniPT.length - 1);
			for (i = 0; i < m_aniPT.length; i++)
				m_aniPT[i].setLocation(pt.x + distance * i, pt.y);
		}
		startAnimation();
	}

	/**
	 * These add, remove and get overrides all delegate to m_FloatContainer. Counts and indexes
	 * therefore cover scrolled items only, never the buttons added with super.add.
	 */
	public Component add(Component comp) {
		return m_FloatContainer.add(comp);
	}

	public Component add(Component comp, int index) {
		return m_FloatContainer.add(comp, index);
	}

	public void add(Component comp, Object obj) {
		m_FloatContainer.add(comp, obj);
	}

	public void add(Component comp, Object obj, int index) {
		m_FloatContainer.add(comp, obj, index);
	}

	public Component add(String name, Component comp) {
		return m_FloatContainer.add(name, comp);
	}

	public void doLayout() {
		// m_FloatContainer is sized to hold exactly num items and num-1 gaps. For example, 4 items
		// of width 100 with hgap 10 give 430.
		int num = m_FloatContainer.getComponentCount();
		if (m_bVertical) {
			// One column, so that no items (0 rows) is still a valid grid.
			m_Layout.setColumns(1);
			m_Layout.setRows(num);
			int vgap = m_Layout.getVgap();
			m_FloatContainer.setSize(m_nCompWidth, num * m_nCompHeight
					+ Math.max(num - 1, 0) * vgap);
		} else {
			m_Layout.setColumns(num);
			int hgap = m_Layout.getHgap();
			m_FloatContainer.setSize(num * m_nCompWidth + Math.max(num - 1, 0) * hgap,
					m_nCompHeight);
		}
		m_FloatContainer.doLayout();

		setFocueCandidate();
	}

	public Component findComponentAt(int x, int y) {
		return m_FloatContainer.findComponentAt(x, y);
	}

	public Component findComponentAt(Point p) {
		return m_FloatContainer.findComponentAt(p);
	}

	public float getAlignmentX() {
		return m_FloatContainer.getAlignmentX();
	}

	public float getAlignmentY() {
		return m_FloatContainer.getAlignmentY();
	}

	public Component getComponent(int n) {
		return m_FloatContainer.getComponent(n);
	}

	public Component getComponentAt(int x, int y) {
		return m_FloatContainer.getComponentAt(x, y);
	}

	public Component getComponentAt(Point p) {
		return m_FloatContainer.getComponentAt(p);
	}

	public int getComponentCount() {
		return m_FloatContainer.getComponentCount();
	}

	public Component[] getComponents() {
		return m_FloatContainer.getComponents();
	}

	public LayoutManager getLayout() {
		return m_FloatContainer.getLayout();
	}

	public void remove(Component comp) {
		m_FloatContainer.remove(comp);
	}

	public void remove(int index) {
		m_FloatContainer.remove(index);
	}

	public void removeAll() {
		m_FloatContainer.removeAll();
	}

	/**
	 * Set Layout for the container (see java.awt.Container). It always default
	 * to GridLayout, so the given layout manager is ignored.
	 * 
	 * @param mgr
	 *            Layout manager (ignored).
	 */
	public void setLayout(LayoutManager mgr) {
	}

	/**
	 * Handle key events in the scene to track navigation of the GUI element
	 * component. Navigation keys are processed in this method.
	 * 
	 * @param obj
	 *            KeyEventID or String
	 */
	public int run(Object obj) {
		// ICMD_RET_CONTINUE is returned when hidden, for a key other than the two arrows of its
		// direction, or when focus is not on the edge item for the pressed direction. Every other
		// path returns ICMD_RET_EATEN.
		if (!isShowing())
			return ICommand.ICMD_RET_CONTINUE;
		if (obj instanceof KeyEventID) {
			int keyid = ((KeyEventID) obj).getVkKeyId();
			Component comp = CommandMoveKeyFocus.getInstance()
					.getCurrentFocusOwner();
			DebugOut.showMessage("scroll", DebugOut.MSG_INFO, "Key: "
					+ Integer.toString(keyid));
			// Only the first visible item scrolls back on Up/Left, and only the last visible item
			// scrolls forward on Down/Right.
			if (m_bVertical) {
				if (keyid == KeyEvent.VK_UP) {
					// If the current component is not the first component on
					// the scrollbar.
					if (!comp.equals(m_LowerBound))
						return ICommand.ICMD_RET_CONTINUE;
					previous();
				}
				else if (keyid == KeyEvent.VK_DOWN) {
					// If the current component is not the last component on the
					// scrollbar.
					if (!comp.equals(m_UpperBound))
						return ICommand.ICMD_RET_CONTINUE;
					next();
				}
				else return ICommand.ICMD_RET_CONTINUE;
			} else {
				if (keyid == KeyEvent.VK_LEFT) {
					// If the current component is not the first component on
					// the scrollbar.
					if (!comp.equals(m_LowerBound))
						return ICommand.ICMD_RET_CONTINUE;
					previous();
				}
				else if (keyid == KeyEvent.VK_RIGHT) {
					// If the current component is not the last component on the
					// scrollbar.
					if (!comp.equals(m_UpperBound))
						return ICommand.ICMD_RET_CONTINUE;
					next();
				}
				else return ICommand.ICMD_RET_CONTINUE;
			}
		}
		// String commands are matched by suffix and reach only next and previous, never the page
		// methods.
		if (obj instanceof String) {
			String strID = (String) obj;
			DebugOut.showMessage("scroll", DebugOut.MSG_INFO, "Key: " + strID);
			if (strID.endsWith("next")) {
				next();
			}
			if (strID.endsWith("previous")) {
				previous();
			}
		}
		return ICommand.ICMD_RET_EATEN;
	}

	public String getID() {
		return m_ID;
	}

	public void setCallBackInterface(ICommandCallback obj) {
	}

	/**
	 * Set Focus Candidate flag to INavigation to make the components visually
	 * appear on the scrollbar be accessible.
	 */
	public void setFocueCandidate() {
		// An item counts as visible when its leading edge, in this container's coordinates, lies
		// in 0..size inclusive. For example, with floating x -110, items at 0, 110 and 220, and a
		// width of 300, the items at 0 and 110 are visible.
		Rectangle rectFloat = m_FloatContainer.getBounds();
		Dimension dimScroll = getSize();
		INavigation inav = null;
		Rectangle r = null;
		Component comp = null;
		int numComponents = m_FloatContainer.getComponentCount();
		m_UpperBound = null;
		m_LowerBound = null;
		if (m_bVertical) {
			for (int i = 0; i < numComponents; i++) {
				comp = m_FloatContainer.getComponent(i);
				r = comp.getBounds();
				// Every scrolled item must implement INavigation, and the debug message also casts
				// it to SceneButton.
				inav = (INavigation) comp;
				// If the component is visible, then set it to the focus
				// candidate of the current focus owner.
				if (((r.y + rectFloat.y) >= 0)
						&& ((r.y + rectFloat.y) <= dimScroll.height)) {
					inav.setFocusCandidateFlag(true);
					if (m_LowerBound == null)
						m_LowerBound = comp;
					m_UpperBound = comp; // the last one visible component on
											// the scrollbar.
					DebugOut.showMessage(this, DebugOut.MSG_INFO, "set " + ((SceneButton) (comp)).m_ID + 
											" to focus candidate");
				}
				// If the component is not visible, then prohibit it from being
				// set to the focus candidate of the current focus owner.
				else
					inav.setFocusCandidateFlag(false);
			}
		} else {
			for (int i = 0; i < numComponents; i++) {
				comp = m_FloatContainer.getComponent(i);
				r = comp.getBounds();
				inav = (INavigation) comp;
				// If the component is visible, then set it to the focus
				// candidate of the current focus owner.
				if (((r.x + rectFloat.x) >= 0)
						&& ((r.x + rectFloat.x) <= dimScroll.width)) {
					inav.setFocusCandidateFlag(true);
					if (m_LowerBound == null)
						m_LowerBound = comp;
					m_UpperBound = comp;
					DebugOut.showMessage(this, DebugOut.MSG_INFO, "set " + ((SceneButton) (comp)).m_ID + 
											" to focus candidate");
				}
				// If the component is not visible, then prohibit it from being
				// set to the focus candidate of the current focus owner.
				else
					inav.setFocusCandidateFlag(false);
			}
		}
	}

	public int getCommandType() {
		return ICommand.ICMD_TYPE_NORMAL;
	}

	/**
	 * This runs on the Timer thread, not the AWT event thread. It moves m_FloatContainer to
	 * waypoint m_Tick and stops after the last one.
	 */
	final class ButtonTimerTask extends TimerTask {
		/**
		 * Move button from current location to one of its subsequent location
		 * by moving it one of 11 discrete possible points on screen.
		 */
		public void run() {
			DebugOut.showMessage(this, DebugOut.MSG_INFO, Integer.toString(m_Tick));
			m_FloatContainer.setLocation(m_aniPT[m_Tick]);
			m_Tick++;
			if (m_Tick >= m_aniPT.length) {
				stopAnimation();
				m_Tick = 0;
			}
		}
	}

}
