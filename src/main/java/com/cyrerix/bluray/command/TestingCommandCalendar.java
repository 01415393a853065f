/*
 * Subclass of CommandCalendar that exposes its protected queries for tests and records page
 * switches. switchPage saves the page shown before and the page requested, then lets the parent do
 * the switch. The title index is fixed through setCurrentTitleIndex instead of being computed.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.command.calendar.CalendarPage;
import com.cyrerix.bluray.command.calendar.TitleContentData;
import com.cyrerix.bluray.uielement.CalendarGridLayout;

public class TestingCommandCalendar extends CommandCalendar {
	
	public CalendarPage oldPage;
	public CalendarPage newPage;
	/**
	 * Starts at -1, and getCurrentTitleIndex returns this value until a test sets it.
	 */
	private int currentTitleIndex = -1;
	
	public boolean isChapterContainerVisible_test(String chapterId)
	{
		return super.isChapterContainerVisible(chapterId);
	}
	
	/**
	 * oldPage is read before super.switchPage runs, so it holds the page that was current when the
	 * call was made.
	 */
	protected void switchPage(CalendarPage newPage)
	{
		this.oldPage = this.getCurrentPage();
		this.newPage = newPage;
		super.switchPage(newPage);
	}
	
	protected int getCurrentTitleIndex()
	{
		return currentTitleIndex;
	}
	
	public boolean isPageLayoutContainerVisible(CalendarPage page)
	{
		return this.getLayoutContainer(page).isVisible();
	}
	
	public CalendarGridLayout getCurrentGridLayout()
	{
		return (CalendarGridLayout)this.getLayoutContainer(this.getCurrentPage()).getItemLayout();
	}
	
	public CalendarPage getCurrentNextPage()
	{
		return this.getNextPage(this.getCurrentPage());
	}
	
	public CalendarPage getCurrentPreviousPage()
	{
		return this.getPreviousPage(this.getCurrentPage());
	}
	
	public void setCurrentTitleIndex(int titleIndex)
	{
		this.currentTitleIndex = titleIndex;
	}
	
	public boolean isChapterContainerExist_test(String titleId)
	{
		return this.isChapterContainerExist(titleId);
	}
	
	public TitleContentData getTitleContentByTitleId_test(String titleId)
	{
		return super.getTitleContentByTitleId(titleId);
	}
	
}
