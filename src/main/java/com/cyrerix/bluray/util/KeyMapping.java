/*
 * Translates key names from parsed data into key codes. Arrow names give the AWT constants, and
 * the colored-key and popup names give the same numeric codes that EventHandler registers for.
 */
package com.cyrerix.bluray.util;

public class KeyMapping{
    @SuppressWarnings("unused")
    private static final String VERSION_KeyMapping = "ver.1.0.0.0";
    
	public KeyMapping(){
	}
	
	/**
	 * Matching is exact and case-sensitive; any other name gives -1, and a null name throws
	 * NullPointerException.
	 */
	public static int mapStringToKeyEvent(String keyname){
		if(keyname.equals("VK_UP")){
			return java.awt.event.KeyEvent.VK_UP;
		}else if(keyname.equals("VK_DOWN")){
			return java.awt.event.KeyEvent.VK_DOWN;	
		}else if(keyname.equals("VK_LEFT")){
			return java.awt.event.KeyEvent.VK_LEFT;	
		}else if(keyname.equals("VK_RIGHT")){
			return java.awt.event.KeyEvent.VK_RIGHT;		
		}else if(keyname.equals("VK_COLORED_KEY_0")){
			return 403;		
		}else if(keyname.equals("VK_COLORED_KEY_1")){
			return 404;
		}else if(keyname.equals("VK_COLORED_KEY_2")){
			return 405;		
		}else if(keyname.equals("VK_COLORED_KEY_3")){
			return 406;
		}else if(keyname.equals("VK_POPUP_MENU")){
		    return 461;
		}
		return -1;
	}	
}
