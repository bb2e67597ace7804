/*
 * Checks that a plain launch under Robolectric ends on MainMenu with START and OPTIONS shown.
 */
package com.melbeno.estimationcalculator;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsToTheMainMenu() {
		// The FrameDriver constructor drives frames until the main menu is up.
		FrameDriver driver = new FrameDriver();
		assertTrue(driver.screen() instanceof MainMenu);
		assertTrue(driver.texts().contains("START"));
		assertTrue(driver.texts().contains("OPTIONS"));
	}
}
