/*
 * Builds one calendar page and lays it out: its child entries become thumbnails in a layout
 * container's grid, each cell gets its own copies of the layout's decorations and number texts,
 * and the page's own date, title-number and photo-number images are placed at anchor positions.
 * The page kind (year, month, day or content) is worked out from the class of its first child and
 * cached, and it decides which item icons are added and which sibling pages count for next and
 * previous paging. Attributes arrive as name/value strings through setProperty, and resource ids
 * are turned into resources lazily on first use. Up and down focus moves use the grid size that
 * addAllItemResource records, so that method must run before moveFocus.
 */
package com.cyrerix.bluray.command.calendar;

import com.cyrerix.bluray.command.CommandMoveKeyFocus;
import com.cyrerix.bluray.uielement.BasicGraphicButton;
import com.cyrerix.bluray.uielement.CalendarGridLayout;
import com.cyrerix.bluray.uielement.Decoration;
import com.cyrerix.bluray.uielement.GraphicText;
import com.cyrerix.bluray.uielement.GraphicText2;
import com.cyrerix.bluray.uielement.GraphicText2Type;
import com.cyrerix.bluray.uielement.GraphicTextType;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.uielement.InformationTip;
import com.cyrerix.bluray.uielement.ItemLayoutManager;
import com.cyrerix.bluray.uielement.LayoutContainer;
import com.cyrerix.bluray.uielement.ModelElementManager;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceType;
import com.cyrerix.bluray.util.XmlAttributeParser;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.havi.ui.HVisible;

public class CalendarPage extends CalendarData implements ISetProperty
{
	private static final String VERSION_CalendarPage = "ver.1.0.0.9";		
	/**
	 * The add methods load images only with ImageOption_LoadImage and the remove methods unload
	 * them only with ImageOption_UnloadImage; DoNoting, or any other value, leaves images as they
	 * are.
	 */
	public static final int ImageOption_DoNoting	= -1;
	public static final int ImageOption_UnloadImage	=  1;
	public static final int ImageOption_LoadImage	=  2;
	
	// xml result
	private String id;
	private String layoutId;
	private String nextPageButtonId;
	private String previousPageButtonId;
	
	/**
	 * Time images added as item icons on a content page, kept so removeAllItemIconResource can
	 * take out exactly those and then empty the list.
	 */
	private ArrayList itemIconResources;			// Resource in GraphicText2Type.TimeAnchor
	
	// inner property
	private static final int PageType_Null		= -1;
	private static final int PageType_Year		=  1;
	private static final int PageType_Month		=  2;
	private static final int PageType_Day		=  3;
	private static final int PageType_Content	=  4;
	
	/**
	 * Starts as PageType_Null and getPageType sets it once; it stays Null, and is checked again on
	 * every call, while the page has no children or the first child is none of the four kinds.
	 */
	private int calendarPageType;					// 1: Year, 2: Month, 3: Day, 4: Content(Time)
	
	/**
	 * Value titleNumber and photoNumber keep when the XML gives none.
	 */
	private static final int TitlePhotoNumber_Invaild	= -1;
	
	// xml result
	private int titleNumber;
	private int photoNumber;
	private String dateResourceId;
	/**
	 * Each resource here is resolved from its id on the first getter call and then cached; a null
	 * lookup result is retried on the next call.
	 */
	private Resource dateResource;
	private String titleNumberResourceId;
	private Resource titleNumberResource;
	private String photoNumberResourceId;
	private Resource photoNumberResource;

	// gridItemLayout
	private int nColumn;
	private int nRow;
	
	public int getPhotoNumberProperty()
	{
		return photoNumber;
	}
	
	public int getTitleNumberProperty()
	{
		return titleNumber;
	}
	
	// query graphic text 
	private ArrayList queryModelElements( ArrayList elements, GraphicTextType checkType )
	{
		ArrayList queryElements = new ArrayList();
		
    	for( int i = 0; i < elements.size(); i++ )
		{
			Resource elementResource = (Resource) elements.get( i );
			
			if( ResourceType.GraphicText == elementResource.getResourceType() )  
			{
				GraphicText elementText = (GraphicText) elementResource;
				if  ( checkType == elementText.getType() )
					queryElements.add( elementText );
			}
		}
    	
    	return queryElements;
	}	
	
	/**
	 * Same filter for GraphicText2 elements; addAllPageIcon uses it to find every anchor of one
	 * kind.
	 */
	private ArrayList queryModelElements( ArrayList elements, GraphicText2Type checkType )
	{
		ArrayList queryElements = new ArrayList();
		
    	for( int i = 0; i < elements.size(); i++ )
		{
			Resource elementResource = (Resource) elements.get( i );
			
			if( ResourceType.GraphicText2 == elementResource.getResourceType() )  
			{
				GraphicText2 elementText = (GraphicText2) elementResource;
				if  ( checkType == elementText.getType() )
					queryElements.add( elementText );
			}
		}
    	
    	return queryElements;
	}	

	/**
	 * Takes the page's date, title-number and photo-number images out of the container; each comes
	 * from its lazy getter, so an id that resolves to nothing simply skips that image.
	 */
	public void removeAllPageIcon( LayoutContainer layoutContainer, final int enumImageOption )
	{
		// DateAnchor
		Resource dateAnchorResource = getDateResource();
		if( null != dateAnchorResource )
		{
			layoutContainer.remove( (Component) dateAnchorResource );
			if( ImageOption_UnloadImage == enumImageOption )
				dateAnchorResource.unloadImage();
		}

		// TitleNumberAnchor
		Resource titleNumberResource = getTitleNumberResource();
		if( null != titleNumberResource )
		{
			layoutContainer.remove( (Component) titleNumberResource );
			if( ImageOption_UnloadImage == enumImageOption )
				titleNumberResource.unloadImage();
		}
		
		// PhotoNumberAnchor
		Resource photoNumberResource = getPhotoNumberResource();
		if( null != photoNumberResource )
		{
			layoutContainer.remove( (Component) photoNumberResource );
			if( ImageOption_UnloadImage == enumImageOption )
				photoNumberResource.unloadImage();
		}
	}
	
	/**
	 * For each anchor of each kind among the container's model elements, inserts the matching page
	 * image at index 0 and moves it to that anchor's position; with several anchors of one kind
	 * the image is loaded and added once per anchor, and the last anchor sets its final location.
	 */
	public void addAllPageIcon( LayoutContainer layoutContainer, final int enumImageOption )
	{
		// query
		ModelElementManager modelElementManager = layoutContainer.getModelElementManager();
		ArrayList modelElements = modelElementManager.getResourceModelElements();			
		ArrayList elements = null;

		// DateAnchor
		elements = queryModelElements( modelElements, GraphicText2Type.DateAnchor );
		for( int i = 0; i < elements.size(); i++ )
		{
			GraphicText2 numberAnchor = (GraphicText2) elements.get( i );

			Resource dateAnchorResource = getDateResource();
			if( null != dateAnchorResource )
			{
				if( ImageOption_LoadImage == enumImageOption )
					dateAnchorResource.loadImage();

				Component dateAnchorComponent = (Component) dateAnchorResource;
				layoutContainer.add( dateAnchorComponent, 0 );			
				dateAnchorComponent.setLocation( numberAnchor.getPositionProperty().x, numberAnchor.getPositionProperty().y );
			}
		}
		
		// TitleNumberAnchor
		elements = queryModelElements( modelElements, GraphicText2Type.TitleNumberAnchor );
		for( int i = 0; i < elements.size(); i++ )
		{
			GraphicText2 numberAnchor = (GraphicText2) elements.get( i );

			Resource titleNumberResource = getTitleNumberResource();
			if( null != titleNumberResource )
			{
				if( ImageOption_LoadImage == enumImageOption )
					titleNumberResource.loadImage();
				
				Component titleNumberComponent = (Component) titleNumberResource;
				layoutContainer.add( titleNumberComponent, 0 );			
				titleNumberComponent.setLocation( numberAnchor.getPositionProperty().x, numberAnchor.getPositionProperty().y );
			}
		}

		// PhotoNumberAnchor
		elements = queryModelElements( modelElements, GraphicText2Type.PhotoNumberAnchor );
		for( int i = 0; i < elements.size(); i++ )
		{
			GraphicText2 numberAnchor = (GraphicText2) elements.get( i );

			Resource photoNumberResource = getPhotoNumberResource();
			if( null != photoNumberResource )
			{				
				if( ImageOption_LoadImage == enumImageOption )
					photoNumberResource.loadImage();
				
				Component photoNumberComponent = (Component) photoNumberResource;
				layoutContainer.add( photoNumberComponent, 0 );			
				photoNumberComponent.setLocation( numberAnchor.getPositionProperty().x, numberAnchor.getPositionProperty().y );
			}
		}
	}
	
	/**
	 * Returns null when the page has no children, which leaves getPageType unable to set a kind.
	 */
	private CalendarData getFirstChild()
	{
		CalendarData firstChild = null;
		ArrayList children = this.getCalendarDatas();

		if( 0 < children.size() )
			firstChild = (CalendarData) children.get( 0 );
		
		return firstChild;
	}
	
	/**
	 * Returns the first GraphicText of the given type in the layout's model elements, or null if
	 * there is none.
	 */
	private GraphicText getFirstGraphicTextModelElement( ItemLayoutManager thumbnailLayout, GraphicTextType findType )
	{
		GraphicText matchModelElement = null;
		ModelElementManager modelElementManager = thumbnailLayout.getModelElementManager();
		
		for( int i = 0; i < modelElementManager.getResourceModelElements().size(); i++ )
		{
			Resource modelElement = (Resource) modelElementManager.getResourceModelElements().get( i );
			if( ResourceType.GraphicText == modelElement.getResourceType() )
			{
				GraphicText graphicTextModelElement = (GraphicText) modelElement;
				if( findType == graphicTextModelElement.getType() )
				{
					matchModelElement = graphicTextModelElement;
					break;
				}
			}
		}
		
		return matchModelElement;
	}
	
	/**
	 * Returns the first GraphicText2 of the given type, or null; addAllItemIconResource depends on
	 * the null case to skip icons the layout does not define.
	 */
	private GraphicText2 getFirstGraphicText2ModelElement( ItemLayoutManager thumbnailLayout, GraphicText2Type findType )
	{
		GraphicText2 matchModelElement = null;
		ModelElementManager modelElementManager = thumbnailLayout.getModelElementManager();
		
		for( int i = 0; i < modelElementManager.getResourceModelElements().size(); i++ )
		{
			Resource modelElement = (Resource) modelElementManager.getResourceModelElements().get( i );
			if( ResourceType.GraphicText2 == modelElement.getResourceType() )
			{
				GraphicText2 graphicText2ModelElement = (GraphicText2) modelElement;
				if( findType == graphicText2ModelElement.getType() )
				{
					matchModelElement = graphicText2ModelElement;
					break;
				}
			}
		}
		
		return matchModelElement;
	}
	
	/**
	 * Only the first child is checked, so a page whose first child is a MonthData counts as a
	 * month page whatever its later children are; the result is cached once a kind matches.
	 */
	private int getPageType()
	{
		if( PageType_Null == calendarPageType )
		{
			if( getFirstChild() instanceof YearData )
				calendarPageType = PageType_Year;
			else if( getFirstChild() instanceof MonthData )
				calendarPageType = PageType_Month;
			else if( getFirstChild() instanceof DayData )
				calendarPageType = PageType_Day;
			else if( getFirstChild() instanceof ContentData )
				calendarPageType = PageType_Content;
		}
		
		return calendarPageType;
	}
	
	private boolean isYearPage()
	{		
		return PageType_Year == getPageType();
	}
	
	private boolean isMonthPage()
	{		
		return PageType_Month == getPageType();
	}
	
	private boolean isDayPage()
	{
		return PageType_Day == getPageType();
	}
	
	private boolean isContentPage()
	{
		return PageType_Content == getPageType();
	}
	
	public boolean setInnerProperty( Object initial )
	{
		return super.setInnerProperty( initial );
	}
	
	/**
	 * Unknown names are ignored and the result is always true; titleNumber and photoNumber are
	 * parsed through XmlAttributeParser.
	 */
	public boolean setProperty( String name, String value )
	{
		if( name.equals( "id" ) )
			id = value;
		else if( name.equals( "layoutId" ) )
			layoutId = value;
		else if( name.equals( "nextPageButtonId" ) )
			nextPageButtonId = value;
		else if( name.equals( "previousPageButtonId" ) )
			previousPageButtonId = value;
		else if( name.equals( "titleNumber" ) )
			titleNumber = XmlAttributeParser.getInstance().parseInt( value );
		else if( name.equals( "photoNumber" ) )
			photoNumber = XmlAttributeParser.getInstance().parseInt( value );
		else if( name.equals( "dateResId" ) )
			dateResourceId = value;
		else if( name.equals( "photoNumberResId" ) )
			photoNumberResourceId = value;
		else if( name.equals( "titleNumberResId" ) )
			titleNumberResourceId = value;
		
		return true;
	}
	
	public boolean initObject()
	{
		return true;
	}
	
	/**
	 * Ids start as empty strings, so getters and the lazy resource lookups never see a null id.
	 */
	public CalendarPage()
	{
		super();
		
		// xml result
		id				= "";
		layoutId		= "";
		nextPageButtonId = "";
		previousPageButtonId = "";
		
		itemIconResources = new ArrayList();
		
		// inner property
		calendarPageType	= PageType_Null;
		
		titleNumber = TitlePhotoNumber_Invaild;
		photoNumber = TitlePhotoNumber_Invaild;
		dateResourceId		= "";
		dateResource		= null;
		titleNumberResourceId = "";
		titleNumberResource	= null;
		photoNumberResourceId = "";
		photoNumberResource	= null;
		
		nColumn				= -1;
		nRow				= -1;
	}
	
	public String getId()
	{
		return id;
	}
	
	public String getLayoutId()
	{
		return layoutId;
	}
	
	public String getNextPageButtonId()
	{
		return nextPageButtonId;
	}
	
	public String getPreviousPageButtonId()
	{
		return previousPageButtonId;
	}
	
	/**
	 * A page has no fixed cell, so when it is a child, addAllItemResource places it by its list
	 * position, and findCurrentFocusPosition reports -1 for it, which moveFocus treats as no
	 * focus.
	 */
	public int getThumbnailIndex()
	{
		return -1;
	}
	
	/**
	 * For each child whose thumbnail type is not Null, adds the thumbnail to the item layout, then
	 * adds a per-cell copy of every decoration, title-number and photo-number text and
	 * number-anchor image from the layout's model elements into the same cell; buttons also become
	 * focus candidates with tips. Each child's thumbnail must be non-null, since its type is read
	 * for every child.
	 */
	public void addAllItemResource( LayoutContainer layoutContainer, final int enumImageOption )
	{
		InformationTip informationTip = layoutContainer.getInformationTip();
		ItemLayoutManager itemLayout = layoutContainer.getItemLayout();
		CalendarGridLayout gridItemLayout = (CalendarGridLayout) itemLayout;
		if( null != gridItemLayout )
		{
			nColumn = gridItemLayout.getColumns();
			nRow	= gridItemLayout.getRows();
		}
		
		// add all child
		ArrayList calendarDatas = getCalendarDatas();
		for( int i = 0; i < calendarDatas.size(); i++ )
		{
			CalendarData data = (CalendarData) calendarDatas.get( i );
			
			Resource thumbnailResource = data.getThumbnailResource();
			if( ResourceType.Null != thumbnailResource.getResourceType() )
			{
				int thumbnailIndex = data.getThumbnailIndex();
				// Years and contents have no cell of their own (-1): each takes the cell of its
				// order, and its per-cell copies go into that same cell.
				if( 0 > thumbnailIndex )
					thumbnailIndex = i;
				
				// Only buttons are loaded, made focusable and given tips; other thumbnail kinds
				// are placed as they are.
				if( thumbnailResource.getResourceType() == ResourceType.Button )
				{
					BasicGraphicButton button = (BasicGraphicButton) thumbnailResource;
					if( ImageOption_LoadImage == enumImageOption )
						button.loadImage();
					
					button.setFocusCandidateFlag( true );
					
					if( null != informationTip )
						informationTip.enableTip( button, null );
					
				}
				
				if( null != itemLayout )
				{
					// Add item
					itemLayout.addItem( thumbnailResource, null, thumbnailIndex );

					// query model element
					ArrayList modelElements = itemLayout.getModelElementManager().getResourceModelElements();
					for( int j = 0; j < modelElements.size(); j++ )
					{
						Resource modelElement = (Resource) modelElements.get( j );
						if( ResourceType.Decoration == modelElement.getResourceType() )
						{
							Decoration decoration = (Decoration) modelElement;
							// Each cell needs its own copy because one model element is laid out
							// once per child; twelve month children with one decoration give
							// twelve copies.
							Decoration copyDecoration = new Decoration( decoration );
							copyDecoration.setResizeMode( HVisible.RESIZE_ARBITRARY );
							itemLayout.addItem( copyDecoration, copyDecoration, thumbnailIndex );
						}
						else if( ResourceType.GraphicText == modelElement.getResourceType() )
						{
							GraphicText graphicText = (GraphicText) modelElement;
								
							if( graphicText.getType() == GraphicTextType.TitleNumber )
							{
								// The copy shows this child's own count, so each cell can show a
								// different total from the same model text.
								int totalTitle = data.count( CountType_Title );

								GraphicText copyGraphicText = new GraphicText( graphicText );
								copyGraphicText.assignNumber( totalTitle );
								itemLayout.addItem( copyGraphicText, copyGraphicText, thumbnailIndex );
							}
							else if( graphicText.getType() == GraphicTextType.PhotoNumber )
							{
								int totalPhoto = data.count( CountType_Photo );
										
								GraphicText copyGraphicText = new GraphicText( graphicText );
								copyGraphicText.assignNumber( totalPhoto );
								itemLayout.addItem( copyGraphicText, copyGraphicText, thumbnailIndex );
							}							
						}
						else if( ResourceType.GraphicText2 == modelElement.getResourceType() )
						{
							GraphicText2 graphicText2 = (GraphicText2) modelElement;
								
							if( graphicText2.getType() == GraphicText2Type.TitleNumberAnchor )
							{
								// The anchor element looks up the child's own resource id; no
								// match gives null and that cell gets no anchor image.
								Resource titleNumberAnchor = graphicText2.getResource( data.getTitleNumberResourceId() );
								if( null != titleNumberAnchor )
									itemLayout.addItem( titleNumberAnchor, graphicText2, thumbnailIndex );
							}
							else if( graphicText2.getType() == GraphicText2Type.PhotoNumberAnchor )
							{
								Resource photoNumberAnchor = graphicText2.getResource( data.getPhotoNumberResourceId() );
								if( null != photoNumberAnchor )
									itemLayout.addItem( photoNumberAnchor, graphicText2, thumbnailIndex );
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Empties the item layout first, then undoes what addAllItemResource set on each button: focus
	 * candidacy off, tip off, and an optional image unload. Here every child's thumbnail is
	 * checked, including those with a Null type, but only buttons are changed, and the recorded
	 * grid size is kept.
	 */
	public void removeAllItemResource( LayoutContainer layoutContainer, final int enumImageOption )
	{
		InformationTip informationTip = layoutContainer.getInformationTip();
		ItemLayoutManager itemLayout = layoutContainer.getItemLayout();
		if( null != itemLayout )
			itemLayout.removeAllItem();

		// release all child
		ArrayList calendarDatas = getCalendarDatas();
		for( int i = 0; i < calendarDatas.size(); i++ )
		{
			CalendarData data = (CalendarData) calendarDatas.get( i );
			
			Resource thumbnailResource = data.getThumbnailResource();
			if( thumbnailResource.getResourceType() == ResourceType.Button )
			{
				BasicGraphicButton button = (BasicGraphicButton) thumbnailResource;
				
				button.setFocusCandidateFlag( false );

				if( null != informationTip )
					informationTip.disableTip( button );
				
				if( ImageOption_UnloadImage == enumImageOption )
					button.unloadImage();
			}
		}
	}
	
	/**
	 * The page kind chooses the icons: a month page puts the numbers 1 to 12 into cells 0 to 11, a
	 * day page puts day numbers into cells shifted by the parent month's start day, and a content
	 * page puts each content child's time image into the cell of its list position.
	 */
	public void addAllItemIconResource( ItemLayoutManager itemLayout )
	{
		if( isYearPage() )
		{
			// year pages have no item icons
		}	
		else if(isMonthPage() )
		{
			GraphicText2 monthNumbers =
				getFirstGraphicText2ModelElement( itemLayout, GraphicText2Type.MonthNumbers );
			if( null != monthNumbers )
			{
				for( int i = 0; i < 12; i++ )
				{
					Resource monthNumberObject = monthNumbers.getNumberObject( i + 1 );				
					itemLayout.addItemIcon( monthNumberObject, monthNumbers, i );
				}
			}
		}
		else if( isDayPage() )
		{
			// A day page's parent is cast to MonthData, so a day page must sit directly under a
			// month.
			MonthData monthData = (MonthData) this.getParent();
			final int startDay = monthData.getStartDay();
			final int days = monthData.getDays();
			
			GraphicText2 dayNumbers = getFirstGraphicText2ModelElement( itemLayout, GraphicText2Type.DayNumbers );
			if( itemLayout.itemIconCount() == 0 )
			{
				if( null != dayNumbers )
				{
					// All 31 day numbers are placed and those past the month's length hidden; with
					// startDay 3 and 30 days, day 1 goes to cell 3 and day 31 to cell 33, hidden.
					final int maxDay = 31;
					for( int i = 0; i < maxDay; i++ )
					{
						int day = i + 1;
						
						Resource dayNumberObject = dayNumbers.getNumberObject( day );
						itemLayout.addItemIcon( dayNumberObject, dayNumbers, i + startDay );
						
						// setVisible
						((Component) dayNumberObject).setVisible( i < days );
					}
				}
			}
			else if( null != dayNumbers )
			{
				final int maxDay = 31;
				for( int i = 0; i < maxDay; i++ )
				{
					int day = i + 1;
					
					Resource dayNumberObject = dayNumbers.getNumberObject( day );
					itemLayout.addItemIcon( dayNumberObject, dayNumbers, i + startDay );
					
					// setVisible
					((Component) dayNumberObject).setVisible( i < days );
				}
			}
		}
		else if( isContentPage() )
		{
			ArrayList contentDatas = this.getCalendarDatas();
			
			GraphicText2 timeAnchor = 
				getFirstGraphicText2ModelElement( itemLayout, GraphicText2Type.TimeAnchor );
			if( null != timeAnchor )
			{
				for( int i = 0; i < contentDatas.size(); i++ )
				{
					ContentData contentData = (ContentData) contentDatas.get( i );
					Resource timeResource = timeAnchor.getResource( contentData.getTimeResourceId() );
					if( null != timeResource )
					{
						itemLayout.addItemIcon( timeResource, timeAnchor, i );
						
						itemIconResources.add( timeResource );
					}
				}
			}
		}
	}
	
	/**
	 * Only content pages remove anything here; month and day number icons stay in the layout.
	 */
	public void removeAllItemIconResource( ItemLayoutManager itemLayout )
	{		
		if( isYearPage() )
		{
		}	
		else if(isMonthPage() )
		{      
		}
		else if( isDayPage() )
		{		
        }
        else if (isContentPage() )
        {        
        	for( int i = 0; i < itemIconResources.size(); i++ )
        		itemLayout.removeItemIcon( (Resource) itemIconResources.get( i ) );
        	// Clearing the record lets the next addAllItemIconResource start from an empty list
        	// rather than removing stale icons again.
        	itemIconResources.clear();
        }			
	}
	
	/**
	 * Keeps, in the order collectAllData lists them, only the ContentData entries under this page.
	 */
	private void collectAllContent( ArrayList calendarContents )
	{
		// all data
		ArrayList allDatas = new ArrayList();
		collectAllData( allDatas );
		
		// content
		for( int k = 0; k < allDatas.size(); k++ )
		{
			CalendarData calendarData = (CalendarData) allDatas.get( k );
			if( calendarData instanceof ContentData )
			{
				calendarContents.add( calendarData );
			}
		}	
	}

	/**
	 * Returns a new list on each call, so callers may change it freely.
	 */
	public ArrayList getAllContent()
	{
		ArrayList allContent = new ArrayList();
		collectAllContent( allContent );
		
		return allContent;
	}
	
	/**
	 * Gathers every page under rootPage whose kind equals checkPageType, in collectAllData order;
	 * a checkPageType other than the four kinds adds nothing. Checking a page's kind also caches
	 * that page's own type.
	 */
	protected void collectAllPage( CalendarPage rootPage, ArrayList calendarPages, final int checkPageType )
	{
		// all data
		ArrayList allDatas = new ArrayList();
		rootPage.collectAllData( allDatas );
		
		// page
		for( int k = 0; k < allDatas.size(); k++ )
		{
			CalendarData calendarData = (CalendarData) allDatas.get( k );
			if( calendarData instanceof CalendarPage )
			{
				CalendarPage calendarPage = (CalendarPage) calendarData;
				if( PageType_Year == checkPageType )
				{
					if( calendarPage.isYearPage() )
						calendarPages.add( calendarPage );
				}
				else if( PageType_Month == checkPageType )
				{
					if( calendarPage.isMonthPage() )
						calendarPages.add( calendarPage );
				}
				else if( PageType_Day == checkPageType )
				{
					if( calendarPage.isDayPage() )
						calendarPages.add( calendarPage );
				}
				else if( PageType_Content == checkPageType )
				{
					if( calendarPage.isContentPage() )
						calendarPages.add( calendarPage );
				}				
			}
		}			
	}
	
	/**
	 * Finds this page among the same-kind pages under rootPage and returns the one after it; the
	 * result is null when this page is last, is not under rootPage, or has no kind yet. For day
	 * pages listed as Jan, Feb, Mar, Feb gives Mar and Mar gives null.
	 */
	public CalendarPage getNextPage( CalendarPage rootPage )
	{
		CalendarPage nextPage = null;
		
		ArrayList allPages = new ArrayList();
		collectAllPage( rootPage, allPages, getPageType() );
		
		for( int i = 0; i < allPages.size(); i++ )
		{
			CalendarPage calendarPage = (CalendarPage) allPages.get( i );
			if( calendarPage == this )
			{
				int nextIndex = i + 1;
				if( nextIndex < allPages.size() )
					nextPage = (CalendarPage) allPages.get( nextIndex );
				break;
			}
		}
		
		return nextPage;
	}
	
	/**
	 * Mirror of getNextPage: for pages listed as Jan, Feb, Mar, Feb gives Jan and Jan gives null.
	 */
	public CalendarPage getPreviousPage( CalendarPage rootPage )
	{
		CalendarPage previousPage = null;
		
		ArrayList allPages = new ArrayList();
		collectAllPage( rootPage, allPages, getPageType() );
		
		for( int i = 0; i < allPages.size(); i++ )
		{
			CalendarPage calendarPage = (CalendarPage) allPages.get( i );
			if( calendarPage == this )
			{
				int nextIndex = i - 1;
				if( nextIndex >= 0 )
					previousPage = (CalendarPage) allPages.get( nextIndex );
				break;
			}
		}
		
		return previousPage;
	}
	
	public Resource getDateResource()
	{		
		if( null == dateResource )
			dateResource = CElementCreator.getInstance().queryResourceById( dateResourceId );
		
		return dateResource;
	}
	
	public Resource getTitleNumberResource()
	{		
		if( null == titleNumberResource )
			titleNumberResource = CElementCreator.getInstance().queryResourceById( titleNumberResourceId );
		
		return titleNumberResource;
	}
	
	public Resource getPhotoNumberResource()
	{		
		if( null == photoNumberResource )
			photoNumberResource = CElementCreator.getInstance().queryResourceById( photoNumberResourceId );
		
		return photoNumberResource;
	}
	
	/**
	 * Returns the thumbnail index of the child button that holds focus, or -1 when focus is on
	 * anything else or the focused child has no fixed cell.
	 */
	private int findCurrentFocusPosition()
	{
		Component component = CommandMoveKeyFocus.getInstance().getCurrentFocusOwner();
		
		// search all child
		ArrayList calendarDatas = getCalendarDatas();
		for( int i = 0; i < calendarDatas.size(); i++ )
		{
			CalendarData data = (CalendarData) calendarDatas.get( i );
			
			Resource thumbnailResource = data.getThumbnailResource();
			if( ResourceType.Null != thumbnailResource.getResourceType() )
			{
				int position = data.getThumbnailIndex();
				
				if( thumbnailResource.getResourceType() == ResourceType.Button )
				{
					if( component == thumbnailResource )
						return position;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * Among button children whose index lies in [startIndex, endIndex), returns the one nearest
	 * positionIndex, keeping the earlier child on a tie, or null if none. With 7 columns,
	 * searching row 2 is [14, 21); from position 17 a button at 16 (distance 1) beats one at 20
	 * (distance 3).
	 */
	private Component nextFocus( int startIndex, int endIndex, int positionIndex )
	{
		ArrayList calendarDatas = getCalendarDatas();
		
		Component closestComponent = null;
		// Starts above any possible distance so the first button in range is always taken.
		int closestDistance = 65535;
		for( int i = 0; i < calendarDatas.size(); i++ )
		{
			CalendarData data = (CalendarData) calendarDatas.get( i );
	
			int position = data.getThumbnailIndex();
			Resource thumbnailResource = data.getThumbnailResource();
			
			if( position >= startIndex && position < endIndex )
			{
				if( thumbnailResource.getResourceType() == ResourceType.Button )
				{
					final int distance =  Math.abs( position - positionIndex );
					
					if( distance < closestDistance )
					{
						closestComponent = (Component) thumbnailResource;
						closestDistance = distance;
					}
				}
			}
		}		
		
		return closestComponent;
	}
	
	/**
	 * Handles only up and down, returning false for other keys; it steps one row at a time, moving
	 * the target position by one row as well, until a row holds a button, then sets focus by that
	 * button's id and returns true.
	 */
	public boolean moveFocus( final int keyCode )
	{
		int currentFocusPosition = findCurrentFocusPosition();
		if( -1 == currentFocusPosition )
			return false;
		
		Component nextFocusComponent = null;
		if( KeyEvent.VK_UP == keyCode )
		{
			// With 7 columns and focus in cell 10, the row is 1; pressing up searches row 0, range
			// [0, 7), aiming for cell 3, and returns false if that row has no button.
			int row = currentFocusPosition / nColumn;
			
			while( nextFocusComponent == null )
			{
				row--;
				
				if( row < 0 )
					return false;
				
				currentFocusPosition -= nColumn;
				
				nextFocusComponent = nextFocus( row * nColumn, (row + 1) * nColumn, currentFocusPosition );
			}
		}
		else if( KeyEvent.VK_DOWN == keyCode )
		{
			// With 7 columns and focus in cell 10, pressing down searches row 2, range [14, 21),
			// aiming for cell 17, and keeps going down past empty rows until row exceeds nRow.
			int row = currentFocusPosition / nColumn;
			
			while( nextFocusComponent == null )
			{
				row++;
				
				if( row > nRow )
					return false;
				
				currentFocusPosition += nColumn;
				
				nextFocusComponent = nextFocus( row * nColumn, (row + 1) * nColumn, currentFocusPosition );
			}
		}
		
		if( nextFocusComponent != null )
		{
			// The focus target is addressed by id, so each thumbnail button must implement
			// ISetProperty.
			String id = ((ISetProperty) nextFocusComponent).getId();
			CommandMoveKeyFocus.getInstance().setFocus( id );
			return true;
		}
		else
			return false;
	}
}
