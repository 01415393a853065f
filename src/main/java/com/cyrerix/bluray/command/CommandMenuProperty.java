/*
 * Applies visibility, enabled and focus-candidate changes from the inherited property list to the
 * inherited target component, with the inherited pre- and post-commands run around them. A value
 * is changed only where it differs, and any change makes run report ICMD_RET_EATEN. After
 * applying, it toggles the L0 container or the root menu container, depending on the resulting
 * visible and enabled values and the target's name.
 */
package com.cyrerix.bluray.command;

import com.cyrerix.bluray.debug.DebugOut;
import com.cyrerix.bluray.uielement.INavigation;
import com.cyrerix.bluray.util.CGeneralUtil;

/**
 * Extent the CommandSetProperty to support more property setting for Menu components. 
 */
public class CommandMenuProperty extends CommandSetProperty
{
	/** Here is class version*/
	private static final String VERSION_CommandMenuProperty = "ver.1.0.0.0";
	
	protected int m_type = ICommand.ICMD_TYPE_NORMAL; 	
		
	/* (non-Javadoc)
	 * @see com.cyrerix.bluray.command.ICommand#run(java.lang.Object)
	 */
	public int run(Object obj)
	{		
		DebugOut.showMessage(this, DebugOut.MSG_INFO, "Run Command "+m_ID);
		// These stay false unless a matching property item sets them, and the last item of each
		// type wins; the L0 checks below read them.
		boolean newVisibleValue = false;
		boolean newEnableValue = false;
		boolean newFocusCandidateValue = false;
		
		// Becomes ICMD_RET_EATEN once any property actually changes. It stays ICMD_RET_CONTINUE when
		// every value already matches.
		int retCmd = ICommand.ICMD_RET_CONTINUE;		
		// With no target, nothing runs, not even the pre- or post-commands, and ICMD_RET_CONTINUE
		// is returned.
		if(m_TargetObject!=null)
		{
			// Read before the pre-commands run, so changes are measured against the state on
			// entry.
			boolean oldEnableValue = m_TargetObject.isEnabled();
			boolean oldVisibleValue = m_TargetObject.isVisible();			
			boolean oldFocusCandidateValue = false;			
			
			int preCommandSize = m_PreCommand.size();
			for( int i = 0 ; i<preCommandSize ; i++)
			{
				//Run pre-command to set value to the variables.
				((ICommand)m_PreCommand.get(i)).run(null);				
			}
			
			int size = m_PropertyList.size();
			
			PropertyItem propertyItem = null;
			for( int i = 0 ; i<size ; i++)
			{				
				propertyItem = (PropertyItem)m_PropertyList.get(i);
						
				switch(propertyItem.getPropertyType())
    			{
    				case PropertyItem.IPROPERTY_VISIBLE:
    					/**
    					 * Set Visibility. 
    					 */
    					newVisibleValue = propertyItem.getValue();
    					if(oldVisibleValue != newVisibleValue)
    					{
    						m_TargetObject.setVisible(newVisibleValue);
    						retCmd = ICommand.ICMD_RET_EATEN;							
    					}    					
    				break;
    				case PropertyItem.IPROPERTY_ENABLED:
    					/**
    					 * Set Enable. 
    					 */
    					newEnableValue = propertyItem.getValue();
						if(oldEnableValue != newEnableValue)
						{						
							m_TargetObject.setEnabled(newEnableValue);							
							retCmd = ICommand.ICMD_RET_EATEN;
						}
    				break;	
    				case PropertyItem.IPROPERTY_FOCUSABLE:
    				{
    					/**
    					 * Set Focus Candidate. 
    					 */   					
    					if(m_TargetObject instanceof INavigation)
    					{
    						newFocusCandidateValue = propertyItem.getValue();
    						oldFocusCandidateValue = ((INavigation)m_TargetObject).isFocusCandidate();
    						if(oldFocusCandidateValue != newFocusCandidateValue)
    						{
    						  ((INavigation)m_TargetObject).setFocusCandidateFlag(newFocusCandidateValue);
    						  retCmd = ICommand.ICMD_RET_EATEN;
    						}
    					}
    				}
    				break;  		
    			}//switch 
			}//for
			
			m_TargetObject.repaint();
			
			/*
			 * Enable or disable L0 depending on the new visibility and enable state.
			 */
			if(retCmd == ICommand.ICMD_RET_EATEN&& (m_TargetObject.getName().equals("L0_PP_MENU_HOLDER_1")==false))
			{
				DebugOut.showMessage("Remove L0 from focus candidate");
				CGeneralUtil util = CGeneralUtil.getInstance();
				// Acts only when both values agree: visible and enabled re-enables L0, both false
				// disables it, and a mix leaves it alone. A list with only visible=false counts as
				// both false, since the enabled value defaults to false.
				if( newVisibleValue&&newEnableValue)
				{
					util.disableL0Container(false);
				}
				if((!newVisibleValue)&&(!newEnableValue))
				{
					util.disableL0Container(true);
				}
			}
			
			// Runs even when nothing changed, driving the root menu container from the same two
			// values for this one target name, which the block above skips.
			if(m_TargetObject.getName().equals("L0_PP_MENU_HOLDER_1"))
			{
				DebugOut.showMessage("Show/Hide Root Menu(L0) when L1 show/hide");
				CGeneralUtil util = CGeneralUtil.getInstance();
				if( newVisibleValue&&newEnableValue)
				{
					util.showRootMenuContainer(true);
				}
				if((!newVisibleValue)&&(!newEnableValue))
				{
					util.showRootMenuContainer(false);
				}
			}
			
			// Post-commands run with a null argument after the repaint and the L0 updates; their
			// return values are ignored, as with the pre-commands.
			int postCommandSize = m_PostCommand.size();
			for( int i = 0 ; i<postCommandSize ; i++)
			{
				((ICommand)m_PostCommand.get(i)).run(null);				
			}
		}			
		return retCmd;
	}	
	

}
