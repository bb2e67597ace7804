package com.melbeno.estimationcalculator;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program as a user would: AndroidLauncher under Robolectric, frames driven until the
 * main menu is up, then prints the screen shown and the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * Exits with 0 when the start test passes and 1 otherwise.
	 */
	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		FrameDriver driver = new FrameDriver();
		System.out.println("Screen: " + driver.screen().getClass().getSimpleName());
		// Newlines are flattened so that a text such as "Raga3\nEl Asly" prints on one line.
		for (String text : driver.texts()) System.out.println("  " + text.replace("\n", " "));
	}
}
