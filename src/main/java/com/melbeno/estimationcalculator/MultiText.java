/*
 * Contract for text that gives a message and, where it has one, a title.
 */
package com.melbeno.estimationcalculator;

interface MultiText {

	public String getMessage();
	public String getTitle();
}
