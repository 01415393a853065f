/*
 * Shows a sliding window of button and caption components taken from indexed lists, placed in slot
 * rectangles (holders) supplied by a ScrollInfo, and scrolls that window by one item or one page
 * with timed animations. setInnerProperty collects the holders, registers buttons, captions and
 * popups by the index parsed from their IDs, and wires navigation buttons to nextPage and
 * previousPage. initObject then builds interpolated rectangle paths and places every component.
 * run, next and previous start a java.util.Timer task that steps bounds along those paths, and
 * stopAnimation shifts m_nLowerBound and m_nUpperBound, the inclusive range of visible items that
 * all other methods read.
 */
package com.cyrerix.bluray.uielement;

import com.cyrerix.bluray.command.CommandFuncCall;
import com.cyrerix.bluray.command.CommandMoveKeyFocus;
import com.cyrerix.bluray.command.CommandPackage;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.command.ICommandCallback;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.util.CStringUtil;
import com.cyrerix.bluray.util.CUseCommand;
import com.cyrerix.bluray.util.KeyEventID;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.StringIdentifyInfo;
import com.cyrerix.bluray.util.TitleChapterSelector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holder 0 is a head slot before the window, holders 1..N are the visible slots and holder N+1 is
 * a tail slot after it; items outside the window are parked on the head or tail rectangle.
 */
public class ScrollContainer2 extends BasicContainer implements ISetProperty,
    ICommand {
  
  private static final String VERSION_ScrollContainer2 = "ver.1.0.0.4";
  
  /**
   * doSetVisible acts only for ImageOption_DoDynamicImageLoading; with this value it changes
   * neither visibility nor images.
   */
  public static final int ImageOption_DoNoting= -1;

  public static final int ImageOption_DoDynamicImageLoading = 1;
	/**
	 * Chooses whether run reacts to UP/DOWN or to LEFT/RIGHT; set from the "direction" property.
	 */
	protected boolean m_bVertical;
	/**
	 * Selects the page path in the timer task and makes stopAnimation shift the bounds by N items
	 * instead of one.
	 */
	protected boolean m_bPageAnimation;
	
	protected ArrayList m_HolderList;
	/**
	 * Counted before the head and tail holders are added, so after setup m_HolderList holds
	 * m_nVisibleHolderSize + 2 entries.
	 */
	protected int m_nVisibleHolderSize;	// m_HolderList的大小
	
	/**
	 * Row i is the path from holder i to holder i+1, m_AnimationFrame entries long; rows 0..N
	 * cover every slot-to-slot step.
	 */
	protected Rectangle[][] m_ButtonAnimationRect = null;

	protected Rectangle[][] m_TextAnimationRect = null;
	
	/**
	 * Row r is the path across N steps from holder r-N+1 to holder r+1, with steps before the head
	 * or past the tail clamped to those holders.
	 */
	protected Rectangle[][] m_ButtonAnimationRect_Page = null;

	protected Rectangle[][] m_TextAnimationRect_Page = null;
	
	/**
	 * One shift lasts this many timer ticks of 50 ms.
	 */
	protected int m_AnimationFrame = 10;
	/**
	 * Stays 0 until createAnimationRect computes it from m_AnimationFrame and the holder count.
	 */
	protected int m_PageAnimationFrame = 0;
	
	/**
	 * Indexed by the number parsed from each component's ID, so it may contain null gaps;
	 * ensureCapacity keeps it the same length as m_TextList, which lets the same index be read
	 * from both.
	 */
	protected ArrayList m_ButtonList;
	protected ArrayList m_TextList;
	/**
	 * Popups only get their bounds from the holders' m_Holder rectangles; their visibility is
	 * never changed here.
	 */
	protected ArrayList m_PopupList;

	/**
	 * Only m_Next and m_Previous are shown or hidden by updateNavigationButtonStatus.
	 */
	protected BasicGraphicButton m_Next;     
	protected BasicGraphicButton m_NextShift;
	protected BasicGraphicButton m_Previous; 
	protected BasicGraphicButton m_PreviousShift; 

	/**
	 * Both bounds start at -2, which setFocueCandidate replaces with 0 and m_nVisibleHolderSize -
	 * 1.
	 */
	int m_nUpperBound = -2;				//ScrollInfo中可以顯示的最後一個button
	int m_nLowerBound = -2;				//ScrollInfo中可以顯示的第一個button

	/**
	 * Non-null only while an animation runs; next, previous, nextPage and previousPage ignore
	 * calls while it is set.
	 */
	private Timer m_timer;
	private ButtonTimerTask timerTask;

	/**
	 * Frame counter of the running animation, reset to 0 at start and after the last frame.
	 */
	private int m_Tick;
	/**
	 * Direction of the current or most recent animation; stopAnimation reads it after the timer
	 * ends to decide which way to move the bounds.
	 */
	boolean m_bForward=true;

    private static final Component m_dummyComponent = new Component(){};
    
	/**
	 * Holders and animation paths stay unset here; setInnerProperty must deliver a ScrollInfo and
	 * initObject must run before any scrolling.
	 */
	public ScrollContainer2() {
		m_bVertical = false;
		m_Tick = 0;
		m_timer = null;
		timerTask = null;
		m_Next = null;
		m_NextShift = null;
		m_Previous = null;
		m_PreviousShift = null;
		m_ButtonList = new ArrayList();
		m_TextList = new ArrayList();
		m_PopupList = new ArrayList();
		m_nVisibleHolderSize = 0;
		m_bPageAnimation = false;
	}

	/**
	 * Moves item low+loopIndex to frame animateIndex of the shift path for slot step loopIndex. No
	 * lower-bound check is needed because a backward shift only starts with m_nLowerBound > 0, so
	 * low is at least 0.
	 */
	protected void doShiftAnimation(int low, int loopIndex, int animateIndex) {
		if (low+loopIndex>=m_ButtonList.size())
		{
			return;			
		}
		Component buttonObject = (Component) m_ButtonList.get(low + loopIndex);
		if (buttonObject != null){
			Rectangle rect = m_ButtonAnimationRect[loopIndex][animateIndex];
			buttonObject.setBounds(rect);
		}
		Component textObject = (Component) m_TextList.get(low + loopIndex);
		if (textObject != null){
			Rectangle rect = m_TextAnimationRect[loopIndex][animateIndex];
			textObject.setBounds(rect);
		}
	}

	/**
	 * For a backward page, low is m_nLowerBound - N and can be negative, hence both range checks.
	 * Path entries never filled while building are null; such frames leave the component where it
	 * is.
	 */
	protected void doPageAnimation(int low, int loopIndex, int animateIndex) {
        DebugOut.showMessage(new StringBuffer().append("loopIndex = ").append(loopIndex).append(", animateIndex = ").append(animateIndex).toString());
        if(low+loopIndex<0)
        {
			return;	
		}
		else if(low+loopIndex>=m_ButtonList.size())
		{
			return;			
		}
		Component buttonObject = (Component) m_ButtonList.get(low + loopIndex);
		if (buttonObject != null){
			Rectangle rect = m_ButtonAnimationRect_Page[loopIndex][animateIndex];
			if (rect != null)					
				buttonObject.setBounds(rect);
			else{
			  DebugOut.showMessage(new StringBuffer().append("loopIndex = ").append(loopIndex).append(", animateIndex = ").append(animateIndex).append("= null").toString());
            }
		}
		Component textObject = (Component) m_TextList.get(low + loopIndex);
		if (textObject != null){
			Rectangle rect = m_TextAnimationRect_Page[loopIndex][animateIndex];
			if (rect != null)		
				textObject.setBounds(rect);
			else{
              DebugOut.showMessage(new StringBuffer().append("loopIndex = ").append(loopIndex).append(", animateIndex = ").append(animateIndex).append("= null").toString());
			}
		}
	}

	/**
	 * Does nothing when there is nothing further in the chosen direction, so m_timer stays null
	 * and the next request is accepted. Otherwise the task runs immediately and then every 50 ms.
	 */
	public void startAnimation() {
		DebugOut.showMessage(this,DebugOut.MSG_INFO,"startAnimation");
		if ((!m_bForward && (m_nLowerBound <= 0)) || (m_bForward && (m_nUpperBound >= m_ButtonList.size() - 1)))
		{
			return;			
		}
		m_Tick = 0;
		m_timer = new Timer();
		timerTask = new ButtonTimerTask();
		m_timer.schedule(timerTask, 0, 50);
	}

	/**
	 * Called before m_nLowerBound is incremented: after a forward step the item at the old lower
	 * bound sits on the head holder, so it is hidden and its image unloaded.
	 */
	protected void doForwardStopAnimation() {
		Object button;
		if (m_nLowerBound < 0)
		{
			return;			
		}
		button = m_ButtonList.get(m_nLowerBound);
		if (button != null){
			Component buttonObject = (Component) button;
			doSetVisible(buttonObject,false,ImageOption_DoDynamicImageLoading);
			buttonObject.repaint();
		}		
		Object text = m_TextList.get(m_nLowerBound);
		if (text != null){
			Component textObject = (Component) text;
			doSetVisible(textObject,false,ImageOption_DoDynamicImageLoading);
			textObject.repaint();
		}
	}
	
	/**
	 * Called before the bounds are decremented: after a backward step the item at the old upper
	 * bound sits on the tail holder.
	 */
	protected void doBackwardStopAnimation() {			
		Object button;
		if (m_nUpperBound < m_ButtonList.size())
		{
			button = m_ButtonList.get(m_nUpperBound);
			if (button != null) {
				Component buttonObject = (Component) button;
				doSetVisible(buttonObject,false,ImageOption_DoDynamicImageLoading);  
				buttonObject.repaint();
			}
		}
		if (m_nUpperBound >= m_TextList.size())
		{
			return;			
		}
		Object text = m_TextList.get(m_nUpperBound);
		if (text != null) {
			Component textObject = (Component) text;
			doSetVisible(textObject,false,ImageOption_DoDynamicImageLoading);
			textObject.repaint();
		}
	}
    
	/**
	 * Called from the timer task on its last tick, so m_timer is always non-null here; cancelling
	 * from inside the task stops further runs.
	 */
	public void stopAnimation() {
		DebugOut.showMessage(this,DebugOut.MSG_INFO,"stopAnimation");

		m_timer.cancel();
		if (timerTask != null)
			timerTask = null;
		if (m_timer != null)
			m_timer = null;

		// A page moves the window by N items, a shift by one.
		int Amount = 1;
		if (m_bPageAnimation)
			Amount = m_nVisibleHolderSize;
		
        if (m_bForward)
		{
			int i=0;
			// The loop stops at the end of the list, so a page near the end moves fewer items.
			// Example: 10 buttons, N = 5, bounds 3..7 give two steps and end at 5..9.
			while((i<Amount) && (m_nUpperBound < m_ButtonList.size()-1))
			{
			  doForwardStopAnimation();
			  m_nLowerBound++;
			  m_nUpperBound++;
			  i++;
			}
			

		}
		else
		{
			int i=0;
			while((i<Amount) && (m_nLowerBound > 0))
			{
				doBackwardStopAnimation();
				m_nLowerBound--;
				m_nUpperBound--;
				i++;	
			}
		}        
		// Re-applies visibility and focus-candidate flags for the new range.
		setFocueCandidate();
    
		int arrayIndex = 0;
		// Popups map to holders 0..N+1: every one before the window gets the head holder and every
		// one after it the tail holder (a page moves several out of the window at once).
		for(int i=1-m_nLowerBound;i<m_PopupList.size()+1-m_nLowerBound;i++) {
			arrayIndex = i + m_nLowerBound - 1;
			if(arrayIndex >= 0 && arrayIndex < m_PopupList.size()) {
				Object obj = m_PopupList.get(i + m_nLowerBound - 1);
				if(obj != null)	{
					Component comp = (Component) obj;
					// Example: with m_nLowerBound 3, popup 0 gives i = -2 and is clamped to the
					// head holder, popup 4 gets holder 2, and an i beyond N+1 is clamped to the
					// tail by getScrollHolder.
					comp.setBounds(getScrollHolder(i < 0 ? 0 : i).m_Holder);				
				}
			}			
		}

		// run calls next only when focus is on the last visible button, so after the shift this
		// moves focus one item further, onto the item that came into view. After a page it still
		// moves only one item.
		setNextFocusComponent(null,m_bForward);

	    // Must follow the bound update, because it decides from the new bounds whether more items
	    // exist.
	    updateNavigationButtonStatus();
	}


	
	/**
	 * Shows and loads the item just past the upper bound before it slides in from the tail holder.
	 */
	protected void setupVisibleBeforeNext() {
    if (m_nUpperBound + 1 < m_ButtonList.size()) {
  		Object obj = m_ButtonList.get(m_nUpperBound + 1);
  		if (obj != null) {
  			doSetVisible((Component) obj,true,ImageOption_DoDynamicImageLoading);
  		}
    }

    if (m_nUpperBound + 1 < m_TextList.size()) {
  		Object obj1 = m_TextList.get(m_nUpperBound + 1);
  		if (obj1 != null) {
  			doSetVisible((Component) obj1,true,ImageOption_DoDynamicImageLoading);
  		}
    }

	}

	/**
	 * m_bForward must be set before startAnimation, which uses it for the end-of-list check, and
	 * the timer task then reads it on every tick.
	 */
	public void next() {
		if (m_timer != null)
		{
			return;
		}

		System.out.println("Low = " + m_nLowerBound + " , Up = "
				+ m_nUpperBound);

		m_bForward = true;

		setupVisibleBeforeNext();
	
		m_bPageAnimation = false;
		startAnimation();
	}

	/**
	 * The item before the lower bound slides in from the head holder; there is none when the
	 * window already starts at 0.
	 */
	protected void setupVisibleBeforePrevious() {
		int index = m_nLowerBound - 1;
		if(index >=0 )
		{
			Object obj = m_ButtonList.get(m_nLowerBound - 1);
			if (obj != null) {
				doSetVisible(((Component) obj),true,ImageOption_DoDynamicImageLoading);
			}

			Object obj1 = m_TextList.get(m_nLowerBound - 1);
			if (obj1 != null) {
				doSetVisible(((Component) obj1),true,ImageOption_DoDynamicImageLoading);
			}
		}

	}

	public void previous() {
		if (m_timer != null)
		{
			return;
		}

		System.out.println("Low = " + m_nLowerBound + " , Up = "
				+ m_nUpperBound);

		m_bForward = false;

		setupVisibleBeforePrevious();		

		m_bPageAnimation = false;
		startAnimation();
	}

	
	/**
	 * Item n+1 past the upper bound; indexes beyond the lists are skipped, so a short last page
	 * shows only what exists.
	 */
	protected void setupVisibleBeforeNextPage(int n) {
		int index = m_nUpperBound + 1 + n;
		if(index < m_ButtonList.size() ) {
			Object obj = m_ButtonList.get(index);
			if (obj != null) {
				doSetVisible(((Component) obj),true,ImageOption_DoDynamicImageLoading);
			}
		}

		if(index < m_TextList.size() ) {
			Object obj1 = m_TextList.get(index);
			if (obj1 != null) {
				doSetVisible(((Component) obj1),true,ImageOption_DoDynamicImageLoading);
			}
		}

	}

	/**
	 * Makes the N items after the upper bound visible and loads their images before the page
	 * slides in.
	 */
	public void nextPage() {

		if (m_timer != null)
		{
			return;
		}
        
		System.out.println("NextPage : Low = " + m_nLowerBound + " , Up = "
				+ m_nUpperBound);

		m_bForward = true;
		
		// Image loading is bracketed by pausePlay and resumePlay, the same pairing used in
		// previousPage and loadAllVisibleComponentImage.
		TitleChapterSelector.getInstance().pausePlay();
		
		for(int i=0;i< m_nVisibleHolderSize;i++) {
		  setupVisibleBeforeNextPage(i);
		}
		
		TitleChapterSelector.getInstance().resumePlay();
		m_bPageAnimation = true;
		startAnimation();
	}

	/**
	 * Item n+1 before the lower bound; negative indexes are skipped near the start of the list.
	 */
	protected void setupVisibleBeforePreviousPage(int n) {
		int index = m_nLowerBound - 1 - n;
		if (index >= 0) {

			Object obj = m_ButtonList.get(index);
			if (obj != null) {
				doSetVisible((Component) obj,true,ImageOption_DoDynamicImageLoading);
			}

			Object obj1 = m_TextList.get(index);
			if (obj1 != null) {
				doSetVisible((Component) obj1,true,ImageOption_DoDynamicImageLoading);
			}
			
		}
	}
	
	public void previousPage() {
		if (m_timer != null)
		{
			return;
		}

		System.out.println("PreviousPage : Low = " + m_nLowerBound + " , Up = "
				+ m_nUpperBound);

		m_bForward = false;

		TitleChapterSelector.getInstance().pausePlay();
		
		for(int i=0;i < m_nVisibleHolderSize;i++) {
			setupVisibleBeforePreviousPage(i);
		}
		
		TitleChapterSelector.getInstance().resumePlay();
		
		m_bPageAnimation = true;
		startAnimation();
	}

	/**
	 * Builds the paths only on the first call; later calls return true without rebuilding. It
	 * reads holders up to index N+1, so the head and tail holders must already be present.
	 */
	protected boolean createAnimationRect() {
		//m_ButtonAnimationRect 存取button的動畫資料
		//m_TextAnimationRect 存取文字的動畫資料

		if (m_ButtonAnimationRect == null && m_TextAnimationRect == null) {
			int size = m_nVisibleHolderSize + 1;
			if (size < 0)
			{
				return false;
			}
			m_ButtonAnimationRect = new Rectangle[size][m_AnimationFrame]; // m_AnimationFrame=10
			m_TextAnimationRect = new Rectangle[size][m_AnimationFrame];

			Rectangle ButtonRect1 = new Rectangle();
			Rectangle ButtonRect2= new Rectangle();

			// buttonRect [button i][button i+1]
			//Position from Rectangle 1 to Rectangle 2
			for (int i = 0; i < size; i++) {
				// Button row i starts at holder i and ends at holder i+1; the text row uses the
				// same slots' m_Text rectangles.
				ButtonRect1 = ((ScrollHolder) m_HolderList.get(i)).m_Button;
				ButtonRect2 = ((ScrollHolder) m_HolderList.get(i + 1)).m_Button;
				createAnimationSequence(ButtonRect1, ButtonRect2,
						m_ButtonAnimationRect[i]);

				ButtonRect1 = ((ScrollHolder) m_HolderList.get(i)).m_Text;
				ButtonRect2 = ((ScrollHolder) m_HolderList.get(i + 1)).m_Text;
				createAnimationSequence(ButtonRect1, ButtonRect2,
						m_TextAnimationRect[i]);
			}
			
	        // Rounded up, so with m_nVisibleHolderSize = 4 this is ceil(9/4)=3, 3*4+1 = 13 frames,
	        // and with 3 it is 3*3+1 = 10. A size of 0 divides by zero, so at least one holder is
	        // required.
	        m_PageAnimationFrame = (int)Math.ceil((double)(m_AnimationFrame-1)/m_nVisibleHolderSize)*m_nVisibleHolderSize+1;
	        // Twice N rows: N for items in the window and N for items entering or leaving it.
	        int TotalPageButtonSize = m_nVisibleHolderSize*2;
		      
	        m_ButtonAnimationRect_Page = new Rectangle[TotalPageButtonSize][m_PageAnimationFrame];
	        m_TextAnimationRect_Page = new Rectangle[TotalPageButtonSize][m_PageAnimationFrame];
	        
	        for(int counter=0;counter<TotalPageButtonSize;counter++)
	        {
		      // Row start holders run from -N+1 to N. Example: N = 4 gives rows 0..7 starting at
		      // -3..4, so row 0 begins clamped on the head and row 7 ends clamped on the tail.
		      createPageAnimationSequence(m_HolderList, counter-m_nVisibleHolderSize+1, m_ButtonAnimationRect_Page[counter], m_TextAnimationRect_Page[counter]);
	        }
			
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Relies on setFocueCandidate having replaced the -2 bounds first. Items before the window go
	 * to the head holder, items after it to the tail holder, and the rest to their slot.
	 */
	protected void initButtonPosition() {
		for (int i = 0; i < m_ButtonList.size(); i++) {
			Object obj = m_ButtonList.get(i);
			Component objComp = (Component) obj;
			DebugOut.showMessage(objComp.getBounds().toString(),DebugOut.MSG_INFO,"ScrollContainer2.InitButtonPosition()");			
			if (i < m_nLowerBound) {
				objComp.setBounds(getScrollHolder(0).m_Button); // object's visibility flags are set to false
				objComp.setVisible(false);
				DebugOut.showMessage(getScrollHolder(0).m_Button.toString(),DebugOut.MSG_INFO,"ScrollContainer2.InitButtonPosition()-1");
			}

			else if (i > m_nUpperBound) {
				objComp.setBounds(getScrollHolder(
						m_nVisibleHolderSize + 1).m_Button); // object's visibility flags are set to false
				objComp.setVisible(false);
				DebugOut.showMessage(getScrollHolder(
						m_nVisibleHolderSize + 1).m_Button.toString(),DebugOut.MSG_INFO,"ScrollContainer2.InitButtonPosition()-2");				
			} else {
				// Example: with m_nLowerBound 2, button 3 goes to holder 2, the second visible
				// slot.
				objComp.setBounds(((ScrollHolder) m_HolderList.get(i
						- m_nLowerBound + 1)).m_Button); //visible
				objComp.setVisible(true);
				DebugOut.showMessage(((ScrollHolder) m_HolderList.get(i
						- m_nLowerBound + 1)).m_Button.toString(),DebugOut.MSG_INFO,"ScrollContainer2.InitButtonPosition()-3");				
			}

		}

		// A caption whose slot has no text rectangle keeps its bounds but still gets the
		// visibility of its range.
		for (int i = 0; i < m_TextList.size(); i++) {
			Object obj1 = m_TextList.get(i);
			if (obj1 != null) {
				Component objComp1 = (Component) obj1;
				BasicRectangle info = null;
				if (i < m_nLowerBound) {
					info = getScrollHolder(0).m_Text;
					if (info != null)
						objComp1.setBounds(info); // object's visibility flags are set to false
					objComp1.setVisible(false);
				} else if (i > m_nUpperBound) {
					info = getScrollHolder(
							m_nVisibleHolderSize + 1).m_Text;
					if (info != null)
						objComp1.setBounds(info);
					objComp1.setVisible(false);
				} else {
					info = getScrollHolder(i
							- m_nLowerBound + 1).m_Text;
					if (info != null)
						objComp1.setBounds(info);
					objComp1.setVisible(true);
				}
			}
		}
		
		for (int i = 0; i < m_PopupList.size(); i++) {
			Object popup = m_PopupList.get(i);
			if (popup != null) {
				Component popupComp = (Component) popup;
				if (i < m_nLowerBound) {
					popupComp.setBounds(getScrollHolder(0).m_Holder);
				}

				else if (i > m_nUpperBound) {
					popupComp.setBounds(getScrollHolder(
							m_nVisibleHolderSize + 1).m_Holder); 
				} else {
					popupComp.setBounds(getScrollHolder(
							i - m_nLowerBound + 1).m_Holder);

				}
			}
		}
	}

	//Produce the animation sequence form Rect1 to Rect2
	protected boolean createAnimationSequence(Rectangle Rect1,
			Rectangle Rect2, Rectangle[] OutputRect) {
		if (Rect1 == null || Rect2 == null)
			return false;
	    // Entries 0 and frames are the endpoints, so a path of m_AnimationFrame = 10 entries has 9
	    // steps.
	    int frames = OutputRect.length - 1;
		Rectangle posDis = new Rectangle();
		// Integer division truncates the step. Example: x from 0 to 100 over 9 steps gives a step
		// of 11, so frames 0..8 run 0, 11, ..., 88.
		posDis.setBounds((Rect2.x - Rect1.x)/frames, (Rect2.y - Rect1.y)/frames,
        (Rect2.width - Rect1.width)/frames, (Rect2.height - Rect1.height)/frames);		    
		try {
			OutputRect[0] = new Rectangle();
			OutputRect[0].setBounds(Rect1);
		} catch (Exception e) {
			DebugOut.showMessage(this,DebugOut.MSG_EXCEPTION,e.toString());
		}

		for (int i = 1; i < frames; i++) {
			try {
				OutputRect[i] = new Rectangle();
				OutputRect[i].setBounds(OutputRect[i - 1].x + posDis.x, OutputRect[i - 1].y
                    + posDis.y, OutputRect[i - 1].width + posDis.width, OutputRect[i - 1].height
                    + posDis.height);
			} catch (Exception e) {
				DebugOut.showMessage(this,DebugOut.MSG_EXCEPTION,e.toString());
			}
		}
		// The last entry is set to Rect2 itself, so the path ends exactly on the target even when
		// the step was truncated.
		try {
			OutputRect[frames] = new Rectangle();
			OutputRect[frames].setBounds(Rect2);
		} catch (Exception e) {
			DebugOut.showMessage(this,DebugOut.MSG_EXCEPTION,e.toString());
		}
		return true;
	}
	
	protected boolean createPageAnimationSequence(ArrayList HolderList, int startholder, Rectangle[] OutputButtonRect, Rectangle[] OutputTextRect) {
	    // Frames per one-slot step. With 4 holders and 13 page frames, (13-4-1)/4+1 = 3. Each step
	    // fills 4 entries (3 frames plus the shared endpoint), and consecutive steps overlap by
	    // one entry, giving 4*3+1 = 13 entries.
	    int nTransFrameNum = ((m_PageAnimationFrame-m_nVisibleHolderSize-1))/m_nVisibleHolderSize+1;  
	    // One slot step needs nTransFrameNum + 1 entries because both endpoints are included.
	    Rectangle[] ButtonRect = new Rectangle[nTransFrameNum+1];
        Rectangle[] TextRect = new Rectangle[nTransFrameNum+1];
		for (int i=0; i<m_nVisibleHolderSize;i++)
		{
		  // Steps that begin before the head holder stay on it; entries i*c to i*c+c-1 are filled,
		  // and entry i*c+c is written by the next step.
		  if(i+startholder<0)
		  {
          for(int k=0;k<nTransFrameNum;k++)
    	  {
    	    OutputButtonRect[i*nTransFrameNum+k] = ((ScrollHolder) HolderList.get(0)).m_Button;
    	    OutputTextRect[i*nTransFrameNum+k] = ((ScrollHolder) HolderList.get(0)).m_Text;
		  }
		  }
		  else if(i+startholder >= HolderList.size()-1)
		  {
            // Steps that reach the tail stay on it. Filling starts one entry later because the
            // step's first entry is the previous step's end.
            for(int k=0;k<nTransFrameNum;k++)
    	    {
    	      int AnimationIndex = i*nTransFrameNum+k+1;
    	      if(AnimationIndex < OutputButtonRect.length && AnimationIndex < OutputTextRect.length)
    	      {
    	        OutputButtonRect[AnimationIndex] = ((ScrollHolder) HolderList.get(HolderList.size()-1)).m_Button;
    	        OutputTextRect[AnimationIndex] = ((ScrollHolder) HolderList.get(HolderList.size()-1)).m_Text;
    	      }
		    }
    	  }
		  else
		  {
    	    // A missing button rectangle stops building and leaves the remaining entries of this
    	    // row unfilled.
    	    if (false == createAnimationSequence(((ScrollHolder) HolderList.get(i+startholder)).m_Button,
                ((ScrollHolder) HolderList.get(i+startholder+1)).m_Button, ButtonRect))
        	{
		      return false;
            }
    	    // Captions are optional, as in the shift paths: without text rectangles the text path
    	    // stays empty and the button path is still filled.
    	    createAnimationSequence(((ScrollHolder) HolderList.get(i+startholder)).m_Text,
                ((ScrollHolder) HolderList.get(i+startholder+1)).m_Text, TextRect);
    		
    	    // Step i writes entries i*c..i*c+c, so its last entry is overwritten by the first
    	    // entry of step i+1, which is the same holder rectangle.
    	    for(int j=0; j<ButtonRect.length;j++)
    	    {
    	      OutputButtonRect[i*nTransFrameNum+j] = ButtonRect[j];
    	      OutputTextRect[i*nTransFrameNum+j] = TextRect[j];
		    }
		  }
		}
		return true;
	}

	/**
	 * Only buttons implementing INavigation get their focus-candidate flag and visibility changed;
	 * other buttons are left as they are.
	 */
	protected void setFocueCandidate() {
		if (m_nLowerBound < -1)
			m_nLowerBound = 0;

		int ButtonArraySize = m_ButtonList.size();
		// The initial -2 falls outside the accepted range, so the window becomes 0..N-1; for N = 4
		// that is items 0..3.
		if (m_nUpperBound < -1 || m_nUpperBound > ButtonArraySize + 1)
			m_nUpperBound = m_nVisibleHolderSize - 1;

		for (int i = 0; i < m_ButtonList.size(); i++) {
			Object obj = m_ButtonList.get(i);
			if (obj != null) {
				Component objComp = (Component) obj;
				if (objComp instanceof INavigation) {
					INavigation objDC = (INavigation) objComp;
					if (i >= m_nLowerBound && i <= m_nUpperBound) {
						objDC.setFocusCandidateFlag(true);
						objComp.setVisible(true);
					} else {
						objDC.setFocusCandidateFlag(false);
						objComp.setVisible(false);
					}
				}
			}
		}

		for (int i = 0; i < m_TextList.size(); i++) {
			Object txtobj = m_TextList.get(i);
			if (txtobj != null) {
				Component txtobjComp = (Component) txtobj;
				if (i >= m_nLowerBound && i <= m_nUpperBound) {
					txtobjComp.setVisible(true);
				}
				else {
					txtobjComp.setVisible(false);
				}
			}
		}
	}
    
	/**
	 * Reads the focused component's ID, moves its parsed index by one and focuses the component
	 * with the rebuilt ID. Returns false when no focus exists, focus lies outside this container,
	 * the component has no ID interface, or the new index leaves the button list.
	 */
	public boolean setNextFocusComponent(Component nowFocus,boolean bForward) {
		if(nowFocus == null)
		  nowFocus = CommandMoveKeyFocus.getInstance().getCurrentFocusOwner();
		
		if(nowFocus == null) return false;
		
		if(isFocusInScroll(nowFocus) == false)
			return false;

		if (nowFocus instanceof ISetProperty) {
			String focusID = ((ISetProperty) nowFocus).getId();
			StringIdentifyInfo info = new StringIdentifyInfo();
			CStringUtil.identifyString(focusID, info);

			System.out.println("Scroll-next focus = " + focusID
					+ "info.m_nIndex = " + info.m_nL2Index);

			if(bForward) info.m_nIndex++;
			else info.m_nIndex--;
			
			if (0<=info.m_nIndex && info.m_nIndex < m_ButtonList.size()) {
				String nextFocus = CStringUtil.getIdentifyString(info);
				System.out.println("Scroll-next focus = " + nextFocus
						+ " info.m_nIndex = " + info.m_nL2Index);

				return CommandMoveKeyFocus.getInstance().setFocus(nextFocus);
			}
		}
		return false;
	}

	/**
	 * Matches by equals against both the button and the caption lists.
	 */
	public boolean isFocusInScroll(Component nowFocus) {
		if (m_ButtonList.contains(nowFocus))
			return true;
		else if (m_TextList.contains(nowFocus))
			return true;
		else
			return false;
	}

	public int run(Object obj) {
		// Returns ICMD_RET_CONTINUE when not showing or when a key is not handled here, and
		// ICMD_RET_EATEN otherwise, including after a scroll.
		if ( isShowing() == false) return ICommand.ICMD_RET_CONTINUE;
				
		if (obj instanceof KeyEventID) {
			int key = ((KeyEventID) obj).getVkKeyId();
			Component nowFocus = CommandMoveKeyFocus.getInstance().getCurrentFocusOwner();
			DebugOut.showMessage("scroll",DebugOut.MSG_INFO,"Key: " + Integer.toString(key));
			if(m_bVertical){
				if (key == KeyEvent.VK_UP) {
					// Focus on the first visible button scrolls back one item; the method then
					// ends in ICMD_RET_EATEN.
					if (nowFocus.equals(m_ButtonList.get(m_nLowerBound))) {
						previous();
					}
					else if (setNextFocusComponent(nowFocus,false))	return ICommand.ICMD_RET_EATEN;
					else return ICommand.ICMD_RET_CONTINUE;
				}
				else if (key == KeyEvent.VK_DOWN) {
           // btnLower holds the button at the upper bound. Focus anywhere else, or on the last
           // button of the whole list, moves focus instead of scrolling.
           Object btnLower = null;
           boolean bIsLastFocusInScroll = false;
				   if (m_ButtonList.size() > m_nUpperBound) {
			      btnLower = m_ButtonList.get(m_nUpperBound);
			      bIsLastFocusInScroll = m_ButtonList.size()==m_nUpperBound+1;
           }
			     if (btnLower == null || !nowFocus.equals(btnLower) || bIsLastFocusInScroll==true) {
				    if (setNextFocusComponent(nowFocus,true)) return ICommand.ICMD_RET_EATEN;
					  else return ICommand.ICMD_RET_CONTINUE;
				   }
					else {
						next();
					}
				}
				else return ICommand.ICMD_RET_CONTINUE;
			}
			else {
	 		    // In horizontal mode LEFT away from the first visible button returns
	 		    // ICMD_RET_CONTINUE without moving focus here.
	 		    if (key == KeyEvent.VK_LEFT) {
				    if (nowFocus.equals(m_ButtonList.get(m_nLowerBound))) {
					    previous();
				    }
					else return ICommand.ICMD_RET_CONTINUE;
				}
				else if (key == KeyEvent.VK_RIGHT) {
					Object btnLower = null;
    			boolean bIsLastFocusInScroll = false;
    			if (m_ButtonList.size() > m_nUpperBound) {
			      btnLower = m_ButtonList.get(m_nUpperBound);
			      bIsLastFocusInScroll = m_ButtonList.size()==m_nUpperBound+1;
    			}
					if (btnLower == null || !nowFocus.equals(btnLower) || bIsLastFocusInScroll == true) {
						if (setNextFocusComponent(nowFocus,true)) return ICommand.ICMD_RET_EATEN;
						else return ICommand.ICMD_RET_CONTINUE;
					}
					else {
						next();
					}
				}
				else return ICommand.ICMD_RET_CONTINUE;
			}
		}
		// String commands are matched by suffix, so any key ending in "next" or "previous" scrolls
		// by one item.
		if (obj instanceof String) {
			String key = (String) obj;
			DebugOut.showMessage("scroll",DebugOut.MSG_INFO,"Key: " + key);
			if (key.endsWith("next")) {
				next();
			}
			else if (key.endsWith("previous")) {
				previous();
			}
		}
		return ICommand.ICMD_RET_EATEN;
	}

	/**
	 * Callbacks are accepted and ignored.
	 */
	public void setCallBackInterface(ICommandCallback obj) {
	}

	public String getID() {
		return m_ID;
	}

	public int getCommandType() {
		return ICommand.ICMD_TYPE_NORMAL;
	}

	/**
	 * Must run once after m_HolderList is taken. The head is inserted at index 0 and the tail
	 * appended; when getHolderList returns m_HolderList itself, size-2 and size-1 read after the
	 * insert are the last two original holders.
	 */
	protected boolean createExtraScrollHolders(ScrollInfo info) {
		ScrollHolder headholder = new ScrollHolder();
		ScrollHolder holder0 = getScrollHolder(0);
		ScrollHolder holder1 = getScrollHolder(1);

		setupHeadScrollHolder(headholder, holder0, holder1, ScrollHolder.RectangleType_Button);
		setupHeadScrollHolder(headholder, holder0, holder1, ScrollHolder.RectangleType_Text);
		setupHeadScrollHolder(headholder, holder0, holder1, ScrollHolder.RectangleType_Holder);
		ArrayList holders = info.getHolderList();
		holders.add(0, headholder);

		ScrollHolder tailholder = new ScrollHolder();
		ScrollHolder holder2 = getScrollHolder(m_HolderList.size() - 2);
		ScrollHolder holder3 = getScrollHolder(m_HolderList.size() - 1);

		setupTailScrollHolder(tailholder, holder2, holder3, ScrollHolder.RectangleType_Button);
		setupTailScrollHolder(tailholder, holder2, holder3, ScrollHolder.RectangleType_Text);
		setupTailScrollHolder(tailholder, holder2, holder3, ScrollHolder.RectangleType_Holder);
		holders.add(tailholder);
		
		return true;
	}

	protected final void setupHeadScrollHolder(ScrollHolder targetholder,
			ScrollHolder Holder0, ScrollHolder Holder1, int type) {
		if ((Holder0.getRectangle(type) != null) && (Holder1.getRectangle(type) != null))
		{
			Rectangle rect0 = Holder0.getRectangle(type);
			Rectangle rect1 = Holder1.getRectangle(type);
			Rectangle newrect = new Rectangle();
			// Extrapolates one step before holder 0. Example: holder 0 at x = 100 and holder 1 at
			// x = 150 give x = 50; width and height follow the same rule.
			newrect.setBounds(rect0.x - (rect1.x - rect0.x), rect0.y
					- (rect1.y - rect0.y), rect0.width - (rect1.width - rect0.width), rect0.height
					- (rect1.height - rect0.height));
			targetholder.setRectangle(newrect, type);
			DebugOut.showMessage(targetholder.getRectangle(type).toString());
		}
	}

	protected final void setupTailScrollHolder(ScrollHolder targetholder,
			ScrollHolder Holder2, ScrollHolder Holder3, int type)
	{
		if ((Holder2.getRectangle(type) != null) && (Holder3.getRectangle(type) != null))
		{
			Rectangle rect2 = Holder2.getRectangle(type);
			Rectangle rect3 = Holder3.getRectangle(type);
			Rectangle newrect = new Rectangle();
			// Extrapolates one step past the last holder. Example: x = 200 and x = 250 give x =
			// 300.
			newrect.setBounds(rect3.x + (rect3.x - rect2.x), rect3.y
					+ (rect3.y - rect2.y), rect3.width + (rect3.width - rect2.width), rect3.height
					+ (rect3.height - rect2.height));
			targetholder.setRectangle(newrect, type);
			DebugOut.showMessage(targetholder.getRectangle(type).toString());
		}
	}

	/**
	 * Each kind of object is tested independently and the call always returns true. A ScrollInfo
	 * must arrive before initObject, since the animation paths are built from its holders.
	 */
	public boolean setInnerProperty(Object obj) {
		if (obj instanceof ScrollInfo) {
			ScrollInfo scrollinfo = (ScrollInfo) obj;
			m_HolderList = scrollinfo.getHolderList();
			if (m_HolderList == null) {
				DebugOut.showMessage(this,DebugOut.MSG_ERROR,"Holder list should not be null in scrollcontainer2 !!");
			}
			// Taken before createExtraScrollHolders adds the head and tail.
			m_nVisibleHolderSize = m_HolderList.size();

			createExtraScrollHolders(scrollinfo);
		}
		if (obj instanceof BasicGraphicButton) {
			BasicGraphicButton scrollButton = (BasicGraphicButton) obj;
			add((Component)obj);
			StringIdentifyInfo info = new StringIdentifyInfo();

			CStringUtil.identifyString(scrollButton.m_ID, info);
			// The type code parsed from the ID chooses the role. Codes 1 and 2 fill the button and
			// caption lists, codes 4 and 5 call nextPage, codes 6 and 7 call previousPage, and any
			// other code only adds the component.
			switch (info.m_Type) {
			case 1: {
				add((Component)obj);
				DebugOut.assertTrue(info.m_nIndex >= 0);
				// Both lists grow together so that an index valid in one is valid in the other.
				ensureCapacity(m_ButtonList, info.m_nIndex + 1);
				ensureCapacity(m_TextList, info.m_nIndex + 1);
				m_ButtonList.set(info.m_nIndex, obj);

			}
				break;

			case 2: {
				add((Component)obj);
				DebugOut.assertTrue(info.m_nIndex >= 0);
				ensureCapacity(m_ButtonList, info.m_nIndex + 1);
				ensureCapacity(m_TextList, info.m_nIndex + 1);
				m_TextList.set(info.m_nIndex, obj);
			}
				break;

			case 4: {
				super.add(scrollButton);
				Method method = null;
				try {
					// A lookup failure leaves method null, and the command is still attached with
					// it.
					method = this.getClass().getMethod("nextPage", null);
				} catch (Exception e) {
					DebugOut.showMessage(this,DebugOut.MSG_EXCEPTION,"Can not get method : Next");
				}
				CommandFuncCall func = new CommandFuncCall(method, this, null);
				CommandPackage cmdpk = new CommandPackage();
				cmdpk.setCommand(func);
				scrollButton.addCommand(cmdpk);
				// Stored here so that updateNavigationButtonStatus can hide it when no items
				// follow the window.
				m_Next = scrollButton;
			}
				break;

			case 5: {
				super.add(scrollButton);
				Method method = null;
				try {
					method = this.getClass().getMethod("nextPage", null);
				} catch (Exception e) {
				}
				CommandFuncCall func = new CommandFuncCall(method, this, null);
				CommandPackage cmdpk = new CommandPackage();
				cmdpk.setCommand(func);
				scrollButton.addCommand(cmdpk);
				m_NextShift = scrollButton;
			}
				break;

			case 6: {
				super.add(scrollButton);
				Method method = null;
				try {
					method = this.getClass().getMethod("previousPage",
							null);
				} catch (Exception e) {
				}
				CommandFuncCall func = new CommandFuncCall(method, this, null);
				CommandPackage cmdpk = new CommandPackage();
				cmdpk.setCommand(func);
				scrollButton.addCommand(cmdpk);
				m_Previous = scrollButton;
			}
				break;

			case 7: {
				super.add(scrollButton);
				Method method = null;
				try {
					method = this.getClass().getMethod("previousPage",
							null);
				} catch (Exception e) {
				}
				CommandFuncCall func = new CommandFuncCall(method, this, null);
				CommandPackage cmdpk = new CommandPackage();
				cmdpk.setCommand(func);
				scrollButton.addCommand(cmdpk);
				m_PreviousShift = scrollButton;
			}
				break;

			default:
				break;
			}

		}
		
		// A popup is stored at the index parsed from its target element's ID and is later placed
		// on the matching holder rectangle.
		if(obj instanceof CUseCommand) {
			Object otherObject = ((CUseCommand)obj).getTargetElement();
			if(otherObject instanceof ISetProperty) {
				
				String id = ((ISetProperty)otherObject).getId();
				
				StringIdentifyInfo info = new StringIdentifyInfo();
				CStringUtil.identifyString(id, info);
				ensureCapacity(m_PopupList,info.m_nIndex+1);
				m_PopupList.set(info.m_nIndex,otherObject);
			}
		}

		return true;
	}

	/**
	 * Each key is checked independently and unknown keys are ignored; non-numeric values for the
	 * position and size keys throw NumberFormatException from Integer.parseInt.
	 */
	public boolean setProperty(String key, String value) {
        if (key.equals("id"))
        	m_ID = value;
        if (key.equals("x")) {
            Point P = super.getLocation();
            P.x = Integer.parseInt(value);
            super.setLocation(P);
        }
        if (key.equals("y")) {
            Point P = super.getLocation();
            P.y = Integer.parseInt(value);
            super.setLocation(P);
        }
        if (key.equals("width")) {
            Dimension d = super.getSize();
            d.width = Integer.parseInt(value);
            super.setSize(d);
        }
        if (key.equals("height")) {
            Dimension d = super.getSize();
            d.height = Integer.parseInt(value);
            super.setSize(d);
        }
        if(key.equals("direction")) {
        	if(value.equals("vertical"))
        		m_bVertical = true;
        	else m_bVertical = false;
        }
		
		return true;
	}

	/**
	 * The order matters: paths need the holders, setFocueCandidate turns the -2 bounds into a real
	 * range, and initButtonPosition and the navigation buttons read that range.
	 */
	public boolean initObject() {
		createAnimationRect();
		setFocueCandidate();
		initButtonPosition();
		updateNavigationButtonStatus();
		return true;
	}

	/**
	 * Pads the list with nulls so that set(index) cannot fail. Example: size 3 and a requested
	 * size 6 append three nulls; a list that is already large enough is never shrunk.
	 */
	protected void ensureCapacity(ArrayList obj, int size) {
		int cur = obj.size();
		if (cur < size) {
			for (int i = 0; i < size - cur; i++) {
				obj.add(null);
			}
			DebugOut.showMessage("ScrollContainer.m_ensureCapacity() - add null object " + (size - cur));
		}
	}

	/**
	 * Shows Next only while items follow the upper bound and Previous only while the lower bound
	 * is above 0. Focus is moved afterwards so that a button hidden while it held focus passes it
	 * to the other one.
	 */
	private void updateNavigationButtonStatus()
	{   
	  String moveFocusToControl =  null;
	  
	  if(null != m_Next) {      
	    boolean showNext = false;

	    int i = m_ButtonList.size() - 1;

	    if(m_nUpperBound < i)
	    {
	     showNext = true;
	    }
	    
	    boolean hasFocus = m_Next.hasFocus();
	    m_Next.setVisible(showNext);
	    m_Next.repaint();
	    
	    if(!showNext && hasFocus && null != m_Previous) {
	      // Set key focus to the previous button so that some control keeps the focus.
	      moveFocusToControl = m_Previous.getId();
	    }
	  } 
	  
	  if(null != m_Previous) {
	    boolean showPrevious = false;    
	    int i = 0;   

	    if(m_nLowerBound > i)
	    {
	      showPrevious = true;
	    }

	    boolean hasFocus = m_Previous.hasFocus();
	    m_Previous.setVisible(showPrevious);
	    m_Previous.repaint();

	    if(!showPrevious && hasFocus && null != m_Next) {
	      // Set key focus to the next button so that some control keeps the focus.
	      moveFocusToControl = m_Next.getId();  
	    }
	  } 
	  
	  if(null != moveFocusToControl) {
	    CommandMoveKeyFocus.getInstance().setFocus(moveFocusToControl);
	  }   
	}

  /**
   * Indexes past the end return the last holder, the tail, which is how out-of-window positions
   * are clamped. A negative index throws from ArrayList, and an empty list gives null.
   */
  protected ScrollHolder getScrollHolder(int index) {
    ScrollHolder result = null;
    
    int size = m_HolderList.size();
    if(index < size) {
      result = (ScrollHolder)(m_HolderList.get(index));
    }
    else if(size > 0) {
      // index out of range.
      result = (ScrollHolder)(m_HolderList.get(size-1));
    }
    else {
      DebugOut.showMessage("Holder info not exist!!");
    }
    
		return result;
	}

	/**
	 * Keeps visibility and image memory in step: showing a Resource loads its image and hiding it
	 * unloads it.
	 */
	private void doSetVisible(Component comp, boolean enable, int option) {
	  if(option == ImageOption_DoDynamicImageLoading) {
	  	comp.setVisible(enable);
	  	if(comp instanceof Resource) {
	  	  Resource resource = (Resource)comp;
	  	  if(enable) {
	  	    resource.loadImage();
	  	  }
	  	  else {
	  	    resource.unloadImage();
	  	  }
	  	}
	  }
  }

  /**
   * Reloads images only for children that are already visible, through the same path used when
   * items scroll in.
   */
  public void loadAllVisibleComponentImage() {
    Component[] compon = this.getComponents();
    TitleChapterSelector.getInstance().pausePlay();
    for (int i = 0; i < compon.length; i++) {
      Component comp = compon[i];
      //Only load images of components that are currently visible
      if(comp.isVisible()) { 
          doSetVisible(comp,true,ImageOption_DoDynamicImageLoading);        
      }
    }
    TitleChapterSelector.getInstance().resumePlay();
  }
  
  /**
   * Loads the images of every Resource child, whether visible or not.
   */
  public void loadAllComponentImage() {
    Component[] compon = this.getComponents();
    TitleChapterSelector.getInstance().pausePlay();
    for(int i=0; i < compon.length;i++) {
      Component comp = compon[i];
      if(comp instanceof Resource) { 
    	((Resource) comp).loadImage(); 
      }
    }
    TitleChapterSelector.getInstance().resumePlay();
  }
  
  /**
   * Unloads the images of every Resource child, without the pause and resume used when loading.
   */
  public void unloadAllComponentImage() {
    Component[] compon = this.getComponents();
    for(int i=0; i < compon.length;i++) {
      Component comp = compon[i];
      if(comp instanceof Resource) { 
  	   ((Resource) comp).unloadImage(); 
      }
    }
  }
  
  /**
   * Runs on the java.util.Timer background thread once per 50 ms tick and dispatches on
   * m_bPageAnimation.
   */
  final class ButtonTimerTask extends TimerTask {
		public void run() {
			if (m_bPageAnimation)
			{
				runPageAnimation();
			}
			else 
			{
				runShiftAnimation();
			}
				
		}
		
		public void runPageAnimation() {
                DebugOut.showMessage(this,DebugOut.MSG_INFO,Integer.toString(m_Tick));
				int loopIndex = 0;
				int AnimateFrameIndex = 0;
				int loopLength = m_nVisibleHolderSize*2;
		        // Equals ceil((m_AnimationFrame-1)/N) for the page frame count built in
		        // createAnimationRect; for N = 4 it is 3 entries per slot step.
		        int nTransFrameNum = ((m_PageAnimationFrame-m_nVisibleHolderSize-1))/m_nVisibleHolderSize + 1;
		        DebugOut.showMessage(
		        		new StringBuffer().append("m_nLowerBound=").append(m_nLowerBound)
		        		.append(" nTransFrameNum=").append(nTransFrameNum)
		        		.append(" m_Tick=").append(m_Tick)
		        		.append(" m_nUpperBound=").append(m_nUpperBound)
		        		.toString());
		        boolean isAnimation = false;
		        int low = 0;
				if (m_bForward)
				{
                  loopIndex = 0;
                  // Forward plays the page paths backwards, from the last entry to the first, so
                  // each item moves N slots toward the head holder.
                  AnimateFrameIndex = m_PageAnimationFrame - m_Tick - 1 ; 
                  low =  m_nLowerBound;
                  // Motion stops once the content has shifted by the number of buttons left past
                  // m_nUpperBound. Example: 10 buttons, 5 holders (11 page frames), upper bound 7,
                  // nTransFrameNum 2 gives (9-7)*2 = 4, so ticks 0..4 play frames 10..6, a shift of
                  // two slots.
                  // stopAnimation then advances the bounds by at most those two.
                  isAnimation = ((m_ButtonList.size()-1-m_nUpperBound)*nTransFrameNum - m_Tick>=0);
				}
				else
				{
                  loopIndex = 0;
                  AnimateFrameIndex = m_Tick;
                  // Backward starts N items before the window so that the previous page enters
                  // from the head while the current items move toward the tail.
                  low = (m_nLowerBound-m_nVisibleHolderSize);
                  // Stops motion after as many slot steps as items exist before the window.
                  // Example: lower bound 1 and 3 entries per step allow ticks 0..3, a shift of one
                  // slot.
                  isAnimation = ((m_nLowerBound)*nTransFrameNum - m_Tick>=0);
				}

		        if(isAnimation)
        	    {
        	      while (loopIndex<loopLength)
				  {	 
                      doPageAnimation(low, loopIndex, AnimateFrameIndex);
				      loopIndex++;
				  }
          		}
				m_Tick++;

				// Ticks keep counting after the motion stops so that every page takes the same
				// time before stopAnimation runs.
				if (m_Tick >= m_PageAnimationFrame) {
					stopAnimation();
					m_Tick = 0;
				}
		}
		
	    public void runShiftAnimation() {
                DebugOut.showMessage(this,DebugOut.MSG_INFO,Integer.toString(m_Tick));
				int loopIndex = 0;
				int AnimateFrameIndex = 0;
				int loopLength = m_nVisibleHolderSize + 1;
				int low = 0;
				if (m_bForward)
				{
				  loopIndex = 0;
                  // Forward reads the shift paths backwards, so item low+i slides from holder i+1
                  // to holder i and the item past the upper bound enters from the tail.
                  AnimateFrameIndex = m_AnimationFrame - m_Tick - 1 ; 
                  low =  m_nLowerBound;
				}
				else
				{
                  loopIndex = 0;
                  AnimateFrameIndex = m_Tick;
                  // Backward starts one item before the window, so that item slides from the head
                  // holder into slot 1.
                  low = m_nLowerBound - 1;
				}
				while (loopIndex<loopLength) {
                  doShiftAnimation(low, loopIndex, AnimateFrameIndex);
                  loopIndex++;
		  		}
				
				m_Tick++;

				// stopAnimation runs after the last frame and moves the bounds by one.
				if (m_Tick >= m_AnimationFrame) {
					stopAnimation();
					m_Tick = 0;
				}
		}
	    
	}
}
