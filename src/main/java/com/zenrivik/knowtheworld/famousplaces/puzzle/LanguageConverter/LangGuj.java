/*
 * Holds one string; passing null makes the constructor throw NullPointerException.
 */
package com.zenrivik.knowtheworld.famousplaces.puzzle.LanguageConverter;

public class LangGuj {
	
	String text;
	public LangGuj(String text) {
		
		this.text=text;
		if (text.equalsIgnoreCase("a")) {
			
		}
	}
}
