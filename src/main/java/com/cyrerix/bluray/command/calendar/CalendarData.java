/*
 * Base node of a tree of calendar entries built through the property callbacks. setInnerProperty
 * adds child CalendarData nodes and links each one back to its parent, while setProperty records
 * the id, thumbnail, aux icon and number icon settings. Once built, the tree is searched
 * depth-first by id, flattened by collectAllData and totalled by count, which adds each node's
 * doCount over the whole subtree.
 */
package com.cyrerix.bluray.command.calendar;

import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.uielement.NullElement;
import com.cyrerix.bluray.util.CElementCreator;
import com.cyrerix.bluray.util.Resource;
import com.cyrerix.bluray.util.ResourceManager;

import java.awt.Point;
import java.util.ArrayList;

/**
* <p>   
 *    Used to store the data of underline title
 * </p>    
 * 
 */
public abstract class CalendarData implements ISetProperty
{
	/**
	 * 此Class的版本號
	 */
		private static final String VERSION_CalendarData = "ver.1.0.0.1";

	/**
	 * Count type codes passed to count and doCount.
	 */
	static int CountType_Photo = 1;
	static int CountType_Title = 2;
	private String id="";

	private String thumbnailResourceId = "";
	protected ArrayList calendarDatas = new ArrayList();

	private CalendarData parent;

	// 下列兩個參數爲紀錄title/chapter/photo上之auxIcon之資訊
	private String auxIconResourceId = "";
	private Point auxOffsetPoint = new Point(0, 0);
	private String titleNumberResourceId = "";
	private String photoNumberResourceId = "";
	
	/**
	 * Returns 0 after printing the stack trace when the text is not a whole number. For example,
	 * "12" gives 12 and "abc" gives 0.
	 */
	private int parseInteger(String aValue)
	{
		int iValue=0;
		try
		{
		iValue = Integer.parseInt(aValue);
		}
		catch(Exception e)
		{
		e.printStackTrace();
		}
		return iValue;
	}

	/**
	 * called while parsing
	 */
	public boolean setInnerProperty(Object pInnerObj)
	{
		// Objects that are not CalendarData are not added, and the call returns false.
		if (pInnerObj instanceof CalendarData)
		{
		calendarDatas.add(pInnerObj);
		((CalendarData)pInnerObj).setParent(this);
		return true;
		}
		return false;
	}

	/**
	 * called while parsing
	 */
	public boolean setProperty(String aPropertyName, String aPropertyValue)
	{
		if (aPropertyName.equals("id"))
		{
			id = aPropertyValue;
		}
		else if (aPropertyName.equals("thumbnailResId"))
		{
			thumbnailResourceId = aPropertyValue;
		}
		else if(aPropertyName.equals("auxIconResId"))
		{
		    auxIconResourceId=aPropertyValue;
		}  
		else if(aPropertyName.equals("auxIconOffsetX"))
		{
		int iValue=parseInteger(aPropertyValue);
		// Each offset property sets one axis, so X and Y may arrive in either order. An unparsable
		// value sets that axis to 0.
		auxOffsetPoint.x=iValue;
		}
		else if(aPropertyName.equals("auxIconOffsetY"))
		{
		int iValue=parseInteger(aPropertyValue);
		auxOffsetPoint.y=iValue;
		}
		// 紀錄title和photo上之numberIcon資訊
		else if(aPropertyName.equals("titleNumberResId"))
		{
			titleNumberResourceId = aPropertyValue;
		}
		else if(aPropertyName.equals("photoNumberResId"))
		{
			photoNumberResourceId = aPropertyValue;
		}
		return true;
	}

	/**
	 * called while parsing
	 */
	public boolean initObject()
	{
		return true;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * get the sharable resource id of icon displayed on a page.
	 */
	public String getThumbnailResourceId()
	{
		return thumbnailResourceId;
	}

	/**
	 * get the icon displayed for title.
	 * icon is a sharable resource, and specified by resource id in {@link #getThumbnailResourceId()}
	 */
	public Resource getThumbnailResource()
	{
		Resource resource = ResourceManager.getInstance().getResource(
				thumbnailResourceId);
		// Lookup order is the shared ResourceManager first, then a layout component with the same
		// id, then a new NullElement, so a null is never returned.
		if (null == resource)
		{
			resource = (Resource) CElementCreator.getInstance()
					.queryLayoutComponentByID(thumbnailResourceId);
			if (null == resource)
			{
				resource = new NullElement();
			}
		}

		return resource;
	}

	/**
	 * query CalendarPage whose id is specified 
	 * @param id page id
	 */
	public CalendarPage queryPage(String id)
	{
		CalendarPage page = null;
		CalendarData data = queryData(id);

		// Returns null when no node has the id, or when the matching node is not a CalendarPage.
		if (data instanceof CalendarPage)
		{
		page = (CalendarPage) data;
		}

		return page;
	}

	/**
	 * query CalendarData whose id is specified, searching the children recursively.
	 */
	public CalendarData queryData(String id)
	{
		CalendarData data = null;
		// Searches depth-first in child order: each child is checked, then its subtree, before the
		// next child, so the first match in that order wins. This node's own id is never compared.
		for (int i = 0; i < calendarDatas.size(); ++i)
		{
			CalendarData node = (CalendarData) calendarDatas.get(i);
			if (node.getId().equals(id))
			{
			data = node;
			break;
			};
			node = node.queryData(id);
			if(null!=node)
			{
				data=node;
				break;
			}
		}

		return data;
	}
		protected void setParent(CalendarData aParent){parent = aParent;}		
		public CalendarData getParent(){ return parent;}
		public ArrayList getCalendarDatas(){return calendarDatas;}
		public abstract int getThumbnailIndex();
		// 取得auxiconResourceId
		public String getAuxIconResourceId()
		{
		return auxIconResourceId;
		}
		// 取得auxIconOffsetPoint
		public final Point getAuxIconOffset()
		{
		return auxOffsetPoint;
		}
		/**
		 * Adds all descendants in pre-order, each node before its children. This node itself is
		 * not added.
		 */
		void collectAllData(ArrayList aArray)
		{
		for (int i = 0; i < getCalendarDatas().size(); ++i) {
		 CalendarData data = (CalendarData) getCalendarDatas().get(i);
		 aArray.add(data);
		 data.collectAllData(aArray);
		 }
		}
		protected int doCount(int aCountType){ 
			return 0;}
		/**
		 * Totals this node's doCount plus count of every descendant. With the default doCount of
		 * 0, only subclasses that override it add anything.
		 */
		protected final int count(int aCountType)
		{
			int count = doCount(aCountType);
			for(int i = 0; i < calendarDatas.size(); ++i)
			count += ((CalendarData)calendarDatas.get(i))
			.count(aCountType);
			return count;
		}
		public String getTitleNumberResourceId()
		{
			return titleNumberResourceId;
		}
		public String getPhotoNumberResourceId()
		{
			return photoNumberResourceId;
		}
	}
