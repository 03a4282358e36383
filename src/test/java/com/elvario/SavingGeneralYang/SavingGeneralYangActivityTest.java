/*
 * Starts the game through GameHost and checks the boot order: two logo scenes, then the sound
 * prompt with its yes and no buttons.
 */
package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavingGeneralYangActivityTest {
	@Test
	public void startShowsBothLogosAndThenAsksForSound() throws Exception {
		GameHost host = new GameHost();
		host.start();
		assertTrue(host.waitFor("SoundScene", 10));
		// The whole scene list is compared, so a single logo or any other scene entered first
		// fails the test.
		assertEquals(Arrays.asList("LogoScene", "LogoScene", "SoundScene"), host.scenes);
		String screen = host.screen();
		assertTrue(screen, screen.contains("Button sound_yes") && screen.contains("Button sound_no"));
		host.stop();
	}
}
