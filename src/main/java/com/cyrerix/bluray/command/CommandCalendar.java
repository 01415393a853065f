package com.cyrerix.bluray.command;

import com.cyrerix.bluray.command.calendar.CalendarData;
import com.cyrerix.bluray.command.calendar.CalendarPage;
import com.cyrerix.bluray.command.calendar.ContentData;
import com.cyrerix.bluray.command.calendar.TitleContentData;
import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.BasicContainer;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.uielement.ItemLayoutManager;
import com.cyrerix.bluray.uielement.LayoutContainer;
import com.cyrerix.bluray.util.AppContext;
import com.cyrerix.bluray.util.AutoRunCommandListener;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.CTitlelist;
import com.cyrerix.bluray.util.EventHandler;
import com.cyrerix.bluray.util.KeyEventID;
import com.cyrerix.bluray.util.TitleBeginEvent;
import com.cyrerix.bluray.util.TitleChapterSelector;
import com.cyrerix.bluray.util.TitleEndEvent;
import com.cyrerix.bluray.util.TitleEvent;
import com.cyrerix.bluray.util.TitleListener;
import com.cyrerix.bluray.util.UseCommandData;

import java.awt.Component;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Keeps a tree of CalendarPage nodes and shows one page's layout at a time. It runs "Func,data"
 * command strings and keeps a hide-chapter command ready after a chapter menu is shown.
 */
public class CommandCalendar implements ISetProperty, // implement the
                                                      // interface of Set
                                                      // Property
		ICommand, // implement the interface of ICommand
		TitleListener, // implement the interface of title event listener
		AutoRunCommandListener // implement the interface of auto run command
								// listener
{
	private static final String VERSION_CommandCalendar = "ver.1.0.0.8";
	
	// Command string
	private final String CommandSwitchPage = new String("SwitchPage");
	private final String CommandNextPage = new String("NextPage");
	private final String CommandPreviousPage = new String("PreviousPage");
	private final String CommandTogglePage = new String("TogglePage");
	private final String CommandBackPage = new String("BackPage");
	private final String CommandPlayContent = new String("PlayContent");
	private final String CommandPlayAllContent = new String("PlayAllContent");
	private final String CommandShowChapterMenu = new String("ShowChapterMenu");
	private final String CommandHideChapterMenu = new String("HideChapterMenu");
	
	// The id of The reference to this Class
	private String id = "";
	
	// The calendar root page
	protected CalendarPage calendarRootPage = new CalendarPage();

	// The first page id string
	private String firstPageId = new String("");

	// The current page
	private CalendarPage currentPage;
	
	// The last page
	private CalendarPage lastPage;
	
	// The hide chapter menu command for auto run command
	private ICommand hideChapterMenuCommand;
	
	// The last showed chapter layout container
	private LayoutContainer m_lastShowChapterLayoutContainer;

	// Set calendar root page
	public boolean setInnerProperty(Object objProperty) {
		// Anything that is not a CalendarPage is refused, and the old root is kept.
		boolean rtn = true;

		// assign objProperty to the calendar root page
		if (objProperty instanceof CalendarPage) {
			calendarRootPage = (CalendarPage) objProperty;
		} else {
			rtn = false;
		}

		return rtn;
	}

	public CommandCalendar() {
		// The title listener is registered here, so titleUpdate can arrive before initObject has
		// set a current page.
		super();

		// register as title event listener
		TitleChapterSelector.getInstance().addTitleListener(this);
	}
	
	/**
	 * Get current page
	 * 
	 * @return the currentpage
	 */
	public CalendarPage getCurrentPage() {
		return currentPage;
	}
	
	/**
	 * Go back to the page which is one level up from current page
	 */
	private void backPage()
	{
	    CalendarPage backPage = getBackPage(getCurrentPage());
	    switchPage(backPage);
	}
	
	/**
	 * Disable auto hide chapter command and unregister from event handler
	 */
	private void disableAutoHideChapterCommand()
	{
	    hideChapterMenuCommand = null;
	    EventHandler.getInstance().disableAutoRunCommand();
	}
	
	/**
	 * Get the page which is one level up from previous
	 * 
	 * @param previous
	 * @return the CalendarPage object
	 */
	private CalendarPage getBackPage(CalendarPage previous)
	{
	    CalendarPage backPage = null;
	    // The page one level up is the grandparent, because a page's parent is a data node. The
	    // result is null when either is missing or the grandparent is not a page.
	    CalendarData parent = previous.getParent();
	    if(null != parent)
            {
                CalendarData grandparent = parent.getParent();
                if(grandparent instanceof CalendarPage)
                {
                    backPage = (CalendarPage)grandparent;
                }
            }
	    return backPage;
	}

	/**
	 * Get the first page
	 * 
	 * @return CalendarPage
	 */
	private CalendarPage getFirstPage() {
		// Null when firstPageId matches no node; initObject then leaves currentPage unset.
		return calendarRootPage.queryPage(firstPageId);
	}

	// Set specify attribute specified by module developer
	public boolean setProperty(String name, String value) {
		// Only "id" and "firstPageId" are used; other names are ignored.
		if (name.equals("id"))
			id = value;
		else if (name.equals("firstPageId"))
			firstPageId = value;

		return true;
	}

	public boolean initObject() {
		// Reads both the root page and firstPageId, so it must run after setInnerProperty and
		// setProperty.
		CalendarPage firstPage = getFirstPage();
		if(null != firstPage)
			switchPage(firstPage);
		return true;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Query the specify data by input id
	 * @param id the id of data we want to query
	 * @return the CalendarData object
	 */
	public CalendarData queryData(String id){
		return calendarRootPage.queryData(id);
	}

	// Implement the interface of ICommand
	public int run(Object objCmdInvoker) {
                // ICMD_RET_EATEN is returned when this object used the input (focus moved or chapter
                // menu handled); otherwise ICMD_RET_CONTINUE.
                int returnValue = ICommand.ICMD_RET_CONTINUE;
		// get command string via different input object
		String command = null;
		if (objCmdInvoker instanceof String) {
			command = (String) objCmdInvoker;
		} else if (objCmdInvoker instanceof KeyEventID) {
			KeyEventID keyEventObj = (KeyEventID) objCmdInvoker;
			// get the command parameter from the active use command data
			UseCommandData tempKeyCommand = keyEventObj.getActiveUseCommandData();
			if (null != tempKeyCommand) {
				command = tempKeyCommand.getParam();
			}

			// Control in different UI based on UI's container
			int vkKeyId = keyEventObj.getVkKeyId();
			// If the current page handles the key by moving the focus,
			// the event is consumed here.
			// If not, use the default event.
			if(currentPage != null)
			{
				// When the page moves focus for this key, the key's command parameter is not run.
				if (currentPage.moveFocus(vkKeyId)) {
					return ICommand.ICMD_RET_EATEN;
				}
			}
		}

		// paser command string
		if (null != command) {
			String func = "";
			String data = "";

			// Only the first two comma tokens count: "SwitchPage,p2" gives func SwitchPage and
			// data p2. StringTokenizer skips empty tokens, so ",p2" gives func "p2".
			StringTokenizer stringTokenizer = new StringTokenizer(command, ",");
			if (stringTokenizer.hasMoreTokens()) {
				func = stringTokenizer.nextToken();

				if (stringTokenizer.hasMoreTokens())
					data = stringTokenizer.nextToken();
			}

			if (func.equals(CommandSwitchPage)) {
				// The lookup result is cast to CalendarPage, so an id of a non-page node throws
				// ClassCastException, which is caught here.
				try {
					switchPage(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (func.equals(CommandNextPage)) {
				nextPage();
			} else if (func.equals(CommandPreviousPage)) {
				previousPage();
			} else if (func.equals(CommandTogglePage)) {
			    // While a hide command is armed, TogglePage hides the chapter menu instead of
			    // toggling the page.
			    if(null == hideChapterMenuCommand)
			    {
			        togglePage();
			    }
			    else
			    {
			        runHideChapterMenuCommand();
			    }
			} else if (func.equals(CommandBackPage)) {
				backPage();
			} else if (func.equals(CommandPlayContent)) {
				// Get the content by id from the root page according to
				// parameter
				CalendarData contentData = calendarRootPage.queryData(data);
				// Order matters: the page is hidden and playback started, then the chapter menu
				// shown (which may arm the hide command), then auto-run enabled for it.
				playContent((ContentData)contentData);
				showChapter((ContentData) contentData);
				if(null != hideChapterMenuCommand)
				{
				    // EventHandler can then run the hide command by itself. This object is the
				    // listener, so runCommand clears the registration.
				    EventHandler.getInstance().enableAutoRunCommand(hideChapterMenuCommand, null, this);
				}
			} else if (func.equals(CommandPlayAllContent)) {
				// Get the current page
				CalendarPage mCurrentPage = getCurrentPage();
				// find all content node
				ArrayList allContents = mCurrentPage.getAllContent();
				// Only the first content is started; an empty page does nothing.
				if (allContents.size() > 0)
				{
				    // play the first content of all
				    ContentData firstContent = (ContentData)allContents.get(0);
				    playContent(firstContent);
				}
			} else if (func.equals(CommandShowChapterMenu)) {
			    // Chapter menu commands act only while the calendar page is hidden. Otherwise
			    // nothing happens and ICMD_RET_CONTINUE is returned.
			    if(!getLayoutContainer(getCurrentPage()).isVisible())
			    {
			        // Get current title id
			        String currentTitleId = getCurrentTitleId();
			        TitleContentData titleContent = getTitleContentByTitleId(currentTitleId);
			        if(null != titleContent)
			        {
			            showChapter(titleContent);
			        }
			        returnValue = ICommand.ICMD_RET_EATEN;
			    }
			} else if (func.equals(CommandHideChapterMenu)) {
			    if(!getLayoutContainer(getCurrentPage()).isVisible())
			    {
			        // Get current title id
			        String currentTitleId = getCurrentTitleId();
			        TitleContentData titleContent = getTitleContentByTitleId(currentTitleId);
			        if(null != titleContent)
			        {
			            hideChapter(titleContent);
			        }
			        returnValue = ICommand.ICMD_RET_EATEN;
			    }
			} 
		}
		
		return returnValue;
	}

	public void setCallBackInterface(ICommandCallback objCmdCallback) {
		// do nothing
	}

	public int getCommandType() {
		return ICommand.ICMD_TYPE_NORMAL;
	}
	
	/**
	 * Get the node id of first page
	 * @return first page id
	 */
	public String getFirstPageId()
	{
	    return firstPageId;
	}
	
	/**
	 * Null when the layout id matches no component.
	 */
	protected LayoutContainer getLayoutContainer(CalendarPage data)
	{
	    LayoutContainer layoutContainer = null;
	    String layoutID = data.getLayoutId();
	    Component layoutComponent = CElementCreator.getInstance().queryLayoutComponentByID(layoutID);
        layoutContainer = (LayoutContainer) layoutComponent;
	    if(null == layoutContainer)
        {
            DebugOut.showMessage(new StringBuffer("CommandCalendar.getLayoutContainer() - Layout not exist - ").append(layoutID).toString());
        }
	    return layoutContainer;
	}
	
	/**
	 * Run disable auto hide chapter command to avoid more than once
	 */
	private void runHideChapterMenuCommand()
	{
	    // The command is cleared after one run, so it runs at most once per arming.
	    if(null != hideChapterMenuCommand)
	    {
	        // Run hide chapter menu command
	        hideChapterMenuCommand.run(null);
	        // Disable auto hide chapter command to avoid more than once
	        hideChapterMenuCommand = null;
	        disableAutoHideChapterCommand();
	    }
	}

	/**
	 * Set the visible status of the layout which is in page of data specified
	 * 
	 * @param data
	 *            the CalendarData object
	 * @param visible
	 *            true and false is allowed
	 */
	private void setPageVisible(CalendarPage data, boolean visible) {
		// Showing resets focus, loads this layout's images and releases the last chapter menu's
		// images. Hiding only repaints, and loaded images stay loaded.
		LayoutContainer layoutContainer = getLayoutContainer(data);
		setLayoutVisible(layoutContainer, visible);
		// Set focus to the layout if visible allowed
		if (visible) {
		    CommandMoveKeyFocus.getInstance().resetFocusByContainer(layoutContainer);
		    getLayoutContainer(data).loadAllComponentImage();
		    if(null != m_lastShowChapterLayoutContainer)
		    {
                m_lastShowChapterLayoutContainer.unloadAllComponentImage();
                m_lastShowChapterLayoutContainer = null;
		    }
		}
		else
		{
		    layoutContainer.repaint();
		}
	}
	

	/**
	 * Changes only the first container, and only when it differs from the second. A layout shared
	 * by both pages is never hidden and shown again during a switch.
	 */
	private void setNecessaryLayoutVisible(BasicContainer oldLayoutContainer, BasicContainer newLayoutContainer, boolean visible)
	{
	    if(oldLayoutContainer != newLayoutContainer)
	    {
            setLayoutVisible(oldLayoutContainer, visible);
        }
	}
	
	/**
	 * Set the specifically layout container visible or invisible
	 * @param layoutContainer the specifically layout container
	 * @param visible true or false
	 */
	private void setLayoutVisible(BasicContainer layoutContainer, boolean visible)
	{
	    if(null != layoutContainer)
        {
	        // The enabled, visible and focus-candidate flags are always set together.
	        layoutContainer.setEnabled(visible);
	        layoutContainer.setVisible(visible);
            layoutContainer.setFocusCandidateFlag(visible);
        }	    
	}

	/**
	 * Remove all resource which relate to the the focused layout node
	 * 
	 * @param removeCalendarData
	 */
	private void removeResources(CalendarPage removeCalendarData) {
		// Mirrors showResources; nothing happens when the page's layout is not found.
		LayoutContainer layoutContainer = getLayoutContainer(removeCalendarData);
		// remove resource which relate to the the focused layout node
		if(null != layoutContainer)
		{
			ItemLayoutManager temlayout=layoutContainer.getItemLayout();
			removeCalendarData.removeAllItemIconResource(temlayout);
			removeCalendarData.removeAllItemResource(layoutContainer, CalendarPage.ImageOption_UnloadImage);
			removeCalendarData.removeAllPageIcon(layoutContainer, CalendarPage.ImageOption_UnloadImage);
		}
	}

	/**
	 * Show all resource which relate to the the focused layout node
	 * 
	 * @param addCalendarData
	*/
private void showResources(CalendarPage addCalendarData) {
		LayoutContainer layoutContainer = getLayoutContainer(addCalendarData);
		// show resource which relate to the the focused layout node
		if(null != layoutContainer)
		{
			layoutContainer.setFocusCandidateFlag(true);
			ItemLayoutManager temlayout=layoutContainer.getItemLayout();
			addCalendarData.addAllItemResource(layoutContainer, CalendarPage.ImageOption_LoadImage);
			addCalendarData.addAllItemIconResource(temlayout);
			addCalendarData.addAllPageIcon(layoutContainer, CalendarPage.ImageOption_LoadImage);
		}
	}

	// Switch current page to the specified page
	protected synchronized void switchPage(CalendarPage newFocusCalendarData) {
		// The old layout is hidden and unloaded only when it differs from the new one. Buttons are
		// updated before currentPage changes. This shares the object lock with togglePage and
		// titleUpdate.
		LayoutContainer newFocusLayoutContainer = getLayoutContainer(newFocusCalendarData);
		LayoutContainer oldFocusLayoutContainer = null;
		// remove the current data and then show the new data
		if(null != currentPage)
		{
			oldFocusLayoutContainer = getLayoutContainer(currentPage);
			setNecessaryLayoutVisible(oldFocusLayoutContainer, newFocusLayoutContainer, false);
			if(oldFocusLayoutContainer != newFocusLayoutContainer)
			{
			    oldFocusLayoutContainer.unloadAllComponentImage();
			}
			removeResources(currentPage);
			newFocusLayoutContainer.repaint();
		}
		
		setNecessaryLayoutVisible(newFocusLayoutContainer, oldFocusLayoutContainer, true);
        // Playback is paused while resources are shown and images loaded, and resumed afterwards.
        TitleChapterSelector.getInstance().pausePlay();
		showResources(newFocusCalendarData);
		if(oldFocusLayoutContainer != newFocusLayoutContainer)
		{
		    newFocusLayoutContainer.loadAllComponentImage();
		}
        TitleChapterSelector.getInstance().resumePlay();
		newFocusLayoutContainer.repaint();
		
		updateNavigationButtonsStatus(newFocusCalendarData);

		lastPage = currentPage;
		currentPage = newFocusCalendarData;
		
		//move the focus to highest Z order candidate layout component to avoid focus is lost
		if(null!=newFocusLayoutContainer)
		{
			CommandMoveKeyFocus.getInstance().resetFocusByContainer(newFocusLayoutContainer);
		}		
		DebugOut.showMessage(new StringBuffer("SwitchPage to ").append(newFocusCalendarData.getId()).toString());
	}

	// Switch current page to the specified page via the input page
	// id
	private void switchPage(String newFocusNodeId) {
		// The cast throws ClassCastException when the id belongs to a non-page node.
		CalendarPage newFocusCalendarData = (CalendarPage) queryData(newFocusNodeId);
		if (null != newFocusCalendarData)
		{
			switchPage(newFocusCalendarData);
		}
		else
		{
		    DebugOut.showMessage(new StringBuffer("SwitchPage fail - not exist Page - ").append(newFocusNodeId).toString());
		}
	}

	/**
	 * get the next page of the specify page in layout
	 * 
	 * @param lastFocusCalendarData
	 * @return
	 */
	protected CalendarPage getNextPage(CalendarPage lastFocusCalendarData) {
		// Neighbours are found relative to the root page; null at either end, and then nextPage
		// and previousPage do nothing.
		return lastFocusCalendarData.getNextPage(calendarRootPage);
	}

	/**
	 * Set next page as current page
	 * */
	private void nextPage() {
		CalendarPage newFocusCalendarData = getNextPage(currentPage);
		if (null != newFocusCalendarData)
			switchPage(newFocusCalendarData);
	}
	
	/**
	 * get the previous page of the specify page in layout
	 * 
	 * @param lastFocusCalendarData
	 * @return
	 */
	protected CalendarPage getPreviousPage(CalendarPage lastFocusCalendarData) {
		return lastFocusCalendarData.getPreviousPage(calendarRootPage);
	}

	/**
	 * Set the previous page of current active page as new active page
	 */
	private void previousPage() {
		CalendarPage previousPage = getPreviousPage(currentPage);
		if (null != previousPage)
			switchPage(previousPage);
	}

	/**
	 * Toggle current page, if the current page is visible, switch to invisible
	 * and then the current page will be invisible.
	 */
	private void togglePage() {
		synchronized (this) {
			CalendarPage currentPage = getCurrentPage();
			// This local shadows the field but holds the same page.
			boolean visible = !getLayoutContainer(currentPage).isVisible();
			setPageVisible(currentPage, visible);
		}
	}

	private void playContent(ContentData playContentData)
	{
		CalendarPage mCurrentPage = getCurrentPage();
		// Images are released before hiding, because setPageVisible(false) does not release them.
		getLayoutContainer(mCurrentPage).unloadAllComponentImage();
		setPageVisible(mCurrentPage, false);
		playContentData.play();
	}

	/**
	 * Update the visibility and focus of the navigation buttons of the page
	 * @param newFocusCalendar the page which becomes the current page
	 */
	private void updateNavigationButtonsStatus(CalendarPage newFocusCalendar)
	{
		// Get next button and deterimine whether it is visible or not
		String nextPageButtonId = newFocusCalendar.getNextPageButtonId();
		Component nextPageButton = CElementCreator.getInstance().queryLayoutComponentByID(nextPageButtonId);
		
		// Get the previous button and determine whether the button is visible or not
		String previousPageButtonId = newFocusCalendar.getPreviousPageButtonId();
		Component previousPageButton = CElementCreator.getInstance().queryLayoutComponentByID(previousPageButtonId);
		
		// A button id that matches no component is skipped.
		boolean isNextButtonExisted = null != nextPageButton;
		boolean isPreviousButtonExisted = null != previousPageButton;
		
		// If previous button exists
		if(isPreviousButtonExisted)
		{
			boolean hasPreviousPage = null != getPreviousPage(newFocusCalendar);
		    // Determine whether the previous button has focus or not
		    boolean isFocusPrevousButton = previousPageButton == CommandMoveKeyFocus.getInstance().getCurrentFocusOwner();
		    
	        // If the previous button will be invisible and the focus is in the previous button now
	        // The focus will move from previous button to next button
	        if(!hasPreviousPage && isFocusPrevousButton && isNextButtonExisted)
	        {
	            // The other button is made visible first, since an earlier switch may have hidden
	            // it.
	            nextPageButton.setVisible(true);
	            CommandMoveKeyFocus.getInstance().setFocus(nextPageButton);
	        }
			
			previousPageButton.setVisible(hasPreviousPage);
		}
		
		// Get the next page from the focused calendar data
		if(isNextButtonExisted)
		{
		    boolean hasNextPage = null != getNextPage(newFocusCalendar);
		    // Determine whether the next button has focus or not
		    boolean isFocusNextButton = nextPageButton == CommandMoveKeyFocus.getInstance().getCurrentFocusOwner();
		    
	        // If the next button will be invisible and the focus is in the next button now
	        // The focus will move from next button to previous button
	        if(!hasNextPage && isFocusNextButton && isPreviousButtonExisted)
	        {
	            previousPageButton.setVisible(true);
	            CommandMoveKeyFocus.getInstance().setFocus(previousPageButton);
	        }
		    
		    nextPageButton.setVisible(hasNextPage);
		}
		
		// Repaint to avoid image of the button still on the screen
		BasicContainer layoutContainer = getLayoutContainer(newFocusCalendar);
		if(null != layoutContainer)
		{
            layoutContainer.repaint();
		}
	}
	
	/**
	 * Get the index of the current title
	 * @return the index of the current title
	 */
	protected int getCurrentTitleIndex()
	{
	    return TitleChapterSelector.getInstance().getCurrentPlayListIndex();
	}
	
	/**
	 * Get the id of current title
	 * @return the id of current title
	 */
	protected String getCurrentTitleId()
	{
	    // Get current title index
        int currentTitleIndex = getCurrentTitleIndex();
        // Get the title id
        CTitlelist titlelist = AppContext.getInstance().getTitlelist();
        // The title is looked up by the current playlist index.
        return titlelist.getTitle(currentTitleIndex).getId();
	}
	
	/**
	 * Get the title content which maps to specifically title id
	 * @param titleId specifically title id
	 * @return the TitleContentData object
	 */
	protected TitleContentData getTitleContentByTitleId(String titleId)
	{
        // Get the title content whose title id is titleId 
        TitleContentData titleContentData = null;
        // Searches all content under the root; the first title content with a matching id wins,
        // and the result is null when none matches.
        ArrayList allContents = calendarRootPage.getAllContent();
        for(int i=0;i<allContents.size();i++)
        {
            ContentData tempContent = (ContentData)allContents.get(i);
            if(tempContent instanceof TitleContentData)
            {
                TitleContentData tempTitleContent = (TitleContentData)tempContent;
                String currentTitleId = tempTitleContent.getTitleId();
                // Find the specifically title id
                if(currentTitleId.equals(titleId))
                {
                    titleContentData = tempTitleContent;
                    break;
                }
            }
        }
        return titleContentData;
	}
	
	/**
	 * Find mapped layout container for specifically title id
	 * @param titleId specifically title id
	 * @return the layout container
	 */
	private BasicContainer findChapterLayoutContainer(String titleId)
	{
	    BasicContainer chapterLC = null;
	    TitleContentData titleContent = getTitleContentByTitleId(titleId);
	    if(null != titleContent)
	    {
	        // Get the chapter layout id of the title content
	        String chapterLayoutId = titleContent.getChapterLayoutId();
	        
	        // get the layout by layout id
	        Component chapterLayoutComponent = CElementCreator.getInstance().queryLayoutComponentByID(chapterLayoutId);
	        // A component that is not a BasicContainer counts as missing.
	        if(chapterLayoutComponent instanceof BasicContainer)
	        {
	            chapterLC = (BasicContainer)chapterLayoutComponent;
	        }
	    }
	    return chapterLC;
	}
	
	protected boolean isChapterContainerExist(String titleId)
	{
	    BasicContainer chapterLC = findChapterLayoutContainer(titleId);
	    return null != chapterLC;
	}
	
	protected boolean isChapterContainerVisible(String titleId)
	{
		boolean isVisible = false;
	    BasicContainer chapterLC = findChapterLayoutContainer(titleId);
	    if(null != chapterLC)
	    {
	    	isVisible = chapterLC.isVisible();
	    }
	    return isVisible;
	}
	
	/**
	 * Show the specifically chapter
	 * 
	 * @param contentData
	 *            the specifically title content
	 */
	protected void showChapter(ContentData contentData)
	{
	    if(contentData instanceof TitleContentData)
	    {
	        TitleContentData titleContent = (TitleContentData)contentData;
	        // If the chapter layout container of specified title is not existed
	        // or 
	        // The chapter layout container of specified title is visible,
	        if(!isChapterContainerExist(titleContent.getTitleId())
	                || isChapterContainerVisible(titleContent.getTitleId()))
	        {
	            return;
	        }
	        
	        // Get the command id which will run to show chapter layout container
	        String showChapterCommandId = titleContent.getShowChapterCommandId();
	        // When the command id is unknown, nothing is shown and no hide command is armed.
	        ICommand showChapterCommand = (ICommand) CElementCreator.getInstance().queryCommandByID(showChapterCommandId);
	        if (null != showChapterCommand)
	        {
	            // Run show chapter menu command
	            showChapterCommand.run(null);
	            // The previous menu's images are released only when it is a different container,
	            // so the same menu keeps its images.
	            LayoutContainer laycontainer=(LayoutContainer) findChapterLayoutContainer(titleContent.getTitleId());
	            if(null!=m_lastShowChapterLayoutContainer && laycontainer!=m_lastShowChapterLayoutContainer)
	            	m_lastShowChapterLayoutContainer.unloadAllComponentImage();
	            m_lastShowChapterLayoutContainer=laycontainer;
	            laycontainer.loadAllComponentImage();

	            //Set hide chapter menu command
	            String autoHideChapterMenuCommandID = titleContent.getHideChapterCommandId();
				Object hideObject=CElementCreator.getInstance().queryCommandByID(autoHideChapterMenuCommandID);
				// Replaces any armed hide command; this stays null when the id is unknown.
				hideChapterMenuCommand = (ICommand)hideObject;
	        }
	    }
	}
	
	/**
	 * Hide the specifically chapter if the specifically chapter is visible
	 * @param contentData the specifically title content
	 */
	protected void hideChapter(ContentData contentData)
	{
	    if(contentData instanceof TitleContentData)
	    {
	        TitleContentData titleContent = (TitleContentData)contentData;
	        // If the chapter layout layout of specified title is not existed
	        // or		
	    	// The chapter layout container of specified title is not visible,
	        if(!isChapterContainerExist(titleContent.getTitleId())
	                || !isChapterContainerVisible(titleContent.getTitleId()))
	        {
	            return;
	        }
	        
	        // Runs the armed command, not this title's hide id; nothing happens when none is
	        // armed.
	        runHideChapterMenuCommand();
	        
        
	    }
	}

	// Implement the interface of title event listener
	public void titleUpdate(TitleEvent titleEvent) {
		
	    if (titleEvent instanceof TitleEndEvent)
		{
	        runHideChapterMenuCommand();
		}
	    else if (titleEvent instanceof TitleBeginEvent)
		{
		    // Return to the first page only when arriving at the first title from another one.
		    // With first title 1, moving from 3 to 1 switches pages, and restarting 1 does not.
		    synchronized (this) {
		        // Get the CTitlelist
	            CTitlelist myTitleList = AppContext.getInstance().getTitlelist();
	            // Get current play list index
	            int currentIndex = TitleChapterSelector.getInstance().getCurrentPlayListIndex();
	            // Get the first play list index
	            int firstIndex = myTitleList.getFirstTitle().getTitleNo();// get real First title index
	            // Indicate whether the current play list is the first or not
	            boolean isCurrentFirstTitle = (currentIndex == firstIndex);
	            // Get previous play list index
	            int previousIndex = ((TitleBeginEvent)titleEvent).getPreviousTitleNo(); // real title index
	            // Indicate whether the previous play list is not the first
	            boolean isPreviousNotFirstTitle = (previousIndex != firstIndex);
	            // If current play list is the first play list and the previous play list
	            // is not the first play list, switch the calendar to the first page
	            if(isCurrentFirstTitle && isPreviousNotFirstTitle)
	            {
	                // getFirstPage returns null when firstPageId matches no page; then the page stays.
	                CalendarPage firstPage = getFirstPage();
	                if(null != firstPage)
	                    switchPage(firstPage);
	            }
            }
		}
	}

	// Implement the interface of AutoRunCommandListener, auto run this command
	// after the command specified by id which is set in CalendarData
	public void runCommand() {
		// Disable this command to auto run, must disable auto run command in
		// run function, if not, the listener still exist after hide chapter
		// menu command executed
		disableAutoHideChapterCommand();
	}

}
