/*
 * Gives tests access to a CommandMoveKeyFocus. It passes target container lookups straight
 * through, and checks that the focus item found for an id has a target id equal to that id.
 */
package com.cyrerix.bluray.command;

import java.awt.Container;

public class TestingCommandMoveKeyFocus {
	
	private CommandMoveKeyFocus moveKeyFocusCommand;
	
	public TestingCommandMoveKeyFocus(CommandMoveKeyFocus moveKeyFocusCommand)
	{
		this.moveKeyFocusCommand = moveKeyFocusCommand;
	}
	
	public Container getFocusItemTargetContainer(String targetID)
	{
		return this.moveKeyFocusCommand.getFocusItemTargetContainer(targetID);
	}
	
	public boolean containsFocusItemTarget(String focusItemId)
	{
		FocusItem result = moveKeyFocusCommand.findFocusItem(focusItemId);
		return result.getTargetId().equals(focusItemId);
	}

}
