/*
 * Defines a fixed set of anchor type constants, each compared by its name.
 */
package com.cyrerix.bluray.uielement;

public class AnchorType {
    private static final String VERSION = "ver.1.0.0.0";
    private final String name;
    private AnchorType(String name) {
        this.name = name;
    }
    
    public String toString() {
        return name;
    }
    
    public static final AnchorType Null = new AnchorType("NULL");
    public static final AnchorType Button = new AnchorType("BUTTON");
    public static final AnchorType Text = new AnchorType("TEXT");
    
    /**
     * Matching is exact and case-sensitive, so "BUTTON" gives Button. Any other text, including
     * "button" or "NULL", gives Null, and a null argument throws NullPointerException.
     */
    public static AnchorType parse(String typeText) {
    	AnchorType type = Null;
    	if(typeText.equals(Button.toString())) {
    		type = Button;
    	}
    	else if(typeText.equals(Text.toString())) {
    		type = Text;
    	}
    	return type;
    }
}
