package com.cyrerix.bluray.util;

import com.cyrerix.bluray.command.CommandMoveKeyFocus;
import com.cyrerix.bluray.command.CommandShowHideMenu;
import com.cyrerix.bluray.command.ICommand;
import com.cyrerix.bluray.uielement.BasicContainer;
import com.cyrerix.bluray.uielement.INavigation;
import com.cyrerix.bluray.uielement.ISetProperty;
import com.cyrerix.bluray.uielement.ScrollContainer2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.havi.ui.HSceneFactory;

/**
 * General utility
 */
public class  CGeneralUtil
{
    // version information
    private static final String VERSION_CGeneralUtil = "ver.1.0.0.0";
	
	// Singleton design pattern placeholder
	private static CGeneralUtil		m_Singleton	= null;
	private static boolean			m_bShowApplication = true;
	/**
	 * Cached after the first successful scan of the creator's commands in hideAllLayerContainer or
	 * showL1Container. While no matching command is found they stay null, and every call scans
	 * again.
	 */
	private static CommandShowHideMenu	m_hideL1Cmd = null;
	private static CommandShowHideMenu	m_showL1Cmd = null;
	
	/**
	 * Layout constructor. The constructor is private because this class uses the singleton design pattern
	 */	
	private CGeneralUtil ( )
	{
	}
	
	/**
	 * @return GeneralUtil instance. Standard singleton design pattern.
	 */
	public static CGeneralUtil getInstance ( )
	{
		// Created on the first call; later calls return the same instance.
		if ( null == m_Singleton ) //if there is no instance available... create new one
		{
			m_Singleton = new CGeneralUtil();
		}
		return m_Singleton;
	}
	//-------------------------------------------------------------------------	
	/**
	 * Show/hide the application screen.
	 *
	 * @param 	bShow show the application screen.
	 * @return true
	 */
	public  boolean 			showHideApplication( boolean bShow )
	{
		return true;
	}
	
	/**
	 * Repaint the scene.
	 *
	 * @return true if successful
	 */
	public  boolean 			repaintScene( )
	{
		HSceneFactory.getInstance().getDefaultHScene().repaint();
		return true;
	}
	
	/**
	 * Enable/disable L0 container.
	 *
	 * @param 	bEnable enable if true else disable if false
	 * @return true if successful
	 */
	public  boolean 	disableL0Container( boolean bEnable )
	{
		// search the catalog the corresponding layout object.
		CElementCreator objRoot = CElementCreator.getInstance();
		// When no component has this id, nothing changes and the method still returns true.
		Component menuHolder = objRoot.queryLayoutComponentByID( "L0_PP_MENU_HOLDER_1" );
	                 
		// Checked whether the find the container object.
		if ( null != menuHolder ) {
			// Enable the container.
			menuHolder.setEnabled( bEnable );
			// Let the container take part in key focus movement only while it is enabled.
			if ( menuHolder instanceof INavigation ) {
				((INavigation)menuHolder).setFocusCandidateFlag(bEnable);
			}
		}
		return true;
	}
		
	/**
	 * Show the loading image.
	 *
	 * @param 	x, y		image coordinates
	 * @param 	srcName		image source name
	 */
	public void showLoading(int x, int y, String srcName)
	{
		Graphics g = HSceneFactory.getInstance().getDefaultHScene().getGraphics( );
		Image img = ImageLoader.loadImage( srcName );
		g.drawImage( img,x,y,null );
		g.dispose();
	}
	
	/**
	 * show or hide the root menu container.
	 *
	 * @param 	bShow if true show the root menu container else hide.
	 * @return true if successful
	 */
	public boolean showRootMenuContainer( boolean bShow )
	{
		Container pRootMenuC = getRootMenuContainer();
		if ( null != pRootMenuC ) {
			pRootMenuC.setEnabled(bShow);
			pRootMenuC.setVisible(bShow);
			if ( false == bShow )
				pRootMenuC.repaint();
		}
		
		return true;
	}
	
	/**
	 * get the active container.
	 *
	 * @return the first container that is enabled and visible, or null if there is none.
	 */
	public BasicContainer	getAciveContainer( )
	{
		CElementCreator creator = CElementCreator.getInstance();
		// Every entry is cast to BasicContainer, so the list must hold only those. The first match
		// in list order wins.
		ArrayList clist = creator.getAllContainer();
		BasicContainer ctn = null;
		int size = clist.size();
		for( int i=0; i<size; i++ ) {
			ctn = (BasicContainer)clist.get(i);
			if ( ctn.isEnabled() == true && ctn.isVisible() == true )
				return ctn;
		}
		return null;
	}
	
	/**
	 * hide the all L1 container.
	 */
	public void hideAllLayerContainer( )
	{
		// Sound stays off while the containers are hidden and the hide command runs. It is
		// switched back on at the end of the method.
		SoundPlayer.getInstance().enabledSound( false );
                
		CElementCreator creator = CElementCreator.getInstance();
		ArrayList clist = creator.getAllContainer();
		ISetProperty setObj = null;
		BasicContainer container = null;	
		int size = clist.size();

		for( int i=0; i<size; i++ ){
			container = (BasicContainer) clist.get(i);
			// Only containers whose id contains "L1_PP_MENU_HOLDER" are hidden and disabled; all
			// others are left as they are.
			if ( -1 == container.getId().indexOf("L1_PP_MENU_HOLDER"))
				continue;
                        
			container.setVisible( false );
			container.repaint();
			container.setEnabled( false );
		}
                
		// Passing true enables the L0 holder and makes it a focus candidate again, despite the
		// method name.
		disableL0Container(true);
                
		CommandMoveKeyFocus.getInstance().resetFocus();
		//
		// look up and execute the hide command of the L0 menu holder
		//
		if ( null == m_hideL1Cmd )
		{
			Object command = null; 
			Set commands = creator.getCommands();
			for( Iterator ite = commands.iterator(); ite.hasNext(); ){
				Map.Entry obj = (Map.Entry)ite.next();
				command = obj.getValue();
				if ( command instanceof CommandShowHideMenu ) {
					CommandShowHideMenu cmd = (CommandShowHideMenu) command;
					// The command target must implement ISetProperty, or this cast throws
					// ClassCastException. Only a hide-type command on the L0 holder is cached as the
					// hide command.
					setObj = (ISetProperty) cmd.GetTarget();
					if ( setObj.getId().equals( "L0_PP_MENU_HOLDER_1" )){
						if ( cmd.getCommandType() == ICommand.ICMD_TYPE_HIDECOMMAND ){
							m_hideL1Cmd = cmd;
							break;
						}
					}
				}
			}
		}
		if ( null != m_hideL1Cmd )
			m_hideL1Cmd.run(null);
		else
		{
			// Without such a command, the L0 holder is hidden directly.
			Component com;
			com = creator.queryLayoutComponentByID( "L0_PP_MENU_HOLDER_1" );
			if ( null != com ){
				com.setVisible( false );
				com.repaint();
			}
                        
		}
		SoundPlayer.getInstance().enabledSound( true );
	}
	
	/**
	 * set the visible the container include the all descendant.
	 *
	 * @param 	c container
	 * @param 	b visible, if true running setVisible(true). other setVisible(false);
	 */
	public void	setVisible( Container c, boolean b )
	{
		// The container itself changes before its descendants. Each ScrollContainer2 is
		// re-initialized after its whole subtree has been updated, whether it is being shown or
		// hidden.
		c.setVisible(b);
                
		Container child;
		Component com[] = c.getComponents();
		int len = com.length;
		ScrollContainer2 listContainer = null;
		for( int i=0; i<len; i++ ) {
			Component obj = com[i];
			if ( obj instanceof Container ){
				child = (Container)obj;
				setVisible( child, b );
                                                                
				if ( obj instanceof ScrollContainer2 ){
					listContainer = (ScrollContainer2)obj;
					listContainer.initObject();
				}
			}
			else{
				obj.setVisible(b);
			}
		}
	}
	
	/**
	 * set the enable the container include the all descendant.
	 *
	 * @param 	c container
	 * @param 	b enable, if true running setEnabled(true). other setEnable(false);
	 */
	public void	setEnabled( Container c, boolean b )
	{
		c.setEnabled(b);
		// Only containers get the focus-candidate flag; plain components below them are just
		// enabled or disabled.
		if ( c instanceof INavigation ){
			INavigation nav = (INavigation)c;
			nav.setFocusCandidateFlag(b);
		}
		Container child;
		Component com[] = c.getComponents();
		int len = com.length;
		for( int i=0; i<len; i++ ) {
			Component obj = com[i];
			if ( obj instanceof Container ){
				child = (Container)obj;
				setEnabled( child, b );
			}
			else{
				obj.setEnabled(b);
			}
		}
	}
	
	/**
	 * Query the L1 container visible about the layout.
	 *
	 * @return true if the L1 container is visible
	 */
	public boolean isL1ContainerVisible( )
	{
	        boolean bRet = false;
                CElementCreator creator = CElementCreator.getInstance();
                // L1 visibility is read from the L0 holder component. The result is false when
                // that id is not found.
                Component com = creator.queryLayoutComponentByID( "L0_PP_MENU_HOLDER_1" );
                if ( null != com )
                        bRet = com.isVisible();
                return bRet;
	}
	
	/**
	 * get the root menu container
	 *
	 * @return get the root menu container 
	 */
	public Container	getRootMenuContainer( )
	{
	        Container pRootMenu = null;
                CElementCreator objRoot = CElementCreator.getInstance();				
                Component pContainer = objRoot.queryLayoutComponentByID( "ROOT_PP_MENU" );
                // Null when no component has this id. A component with this id that is not a
                // Container makes the cast throw ClassCastException.
                pRootMenu = (Container)pContainer;
                return pRootMenu;
	}
	
	/**
	 * show the L1 container.
	 */
	public void	showL1Container( )
	{
		boolean bVisible = isL1ContainerVisible();
                
		// Does nothing when the holder is already visible. Otherwise a show-type command on the L0
		// holder is looked up once and cached; without it the holder is shown directly.
		if ( bVisible == false ) {
			CElementCreator creator = CElementCreator.getInstance();
			Object command = null;
			if ( null == m_showL1Cmd ){
				Set commands = creator.getCommands();
				for( Iterator ite = commands.iterator(); ite.hasNext(); ){
					Map.Entry obj = (Map.Entry)ite.next();
					command = obj.getValue();
					if ( command instanceof CommandShowHideMenu ) {
						CommandShowHideMenu cmd = (CommandShowHideMenu) command;
						ISetProperty setObj = (ISetProperty) cmd.GetTarget();
						if ( setObj.getId().equals( "L0_PP_MENU_HOLDER_1" )){
							if ( cmd.getCommandType() == ICommand.ICMD_TYPE_SHOWCOMMAND ){
								m_showL1Cmd = cmd;
								break;
							}
						}
					}
				}
			} 
                        
			if ( null != m_showL1Cmd )
				m_showL1Cmd.run(null);
			else{
				Component com = creator.queryLayoutComponentByID( "L0_PP_MENU_HOLDER_1" );
				if ( null != com ){
					com.setVisible( true );
					com.repaint();
				}
			}
		}
	}
}
