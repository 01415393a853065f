/*
 * Holds one BasicGraphicButton and passes through its command list, unchanged, to callers.
 */
package com.cyrerix.bluray.uielement;

import java.util.ArrayList;

public class TestingBasicGraphicButton {
	private BasicGraphicButton button = null;

	public TestingBasicGraphicButton(BasicGraphicButton testButton) {
		button = testButton;
	}

	public ArrayList getCommands() {
		// Throws NullPointerException if the constructor was given null.
		return button.getCommands();
	}
}
