/*
 * Plays whole levels in engine time through GameHost, using PreparationTest to reach preparation
 * and PlayTest to start play. The first test wins level 3 and checks the dogface unlock, the
 * payout, the coffin draw and the opened next level. The second test loses level 31, restarts it,
 * loses again and leaves by Back. Rewards are read from Global.
 */
package com.elvario.SavingGeneralYang;

import static com.elvario.SavingGeneralYang.PreparationTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvario.SavingGeneralYang.Global.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Levels run in real time: the waves of every level take 60 seconds at least. */
@RunWith(RobolectricTestRunner.class)
public class WinLoseTest {
	/**
	 * Steps the engine 0.2 seconds at a time until the text shows or the time runs out. The final
	 * check still counts text that appears on the last step.
	 */
	private static boolean until(GameHost host, String text, float seconds) throws InterruptedException {
		for (float t = 0; t < seconds && !shows(host, text); t += 0.2f) host.run(0.2f);
		return shows(host, text);
	}

	/** Gold, crystal, super skill charges and dogfaces unlocked: what a draw can grant. */
	private static int owned() {
		// Mixes gold, crystal and counts into one sum that is used only for comparison, so a draw
		// granting any of them raises it. Dogface 0 is skipped because it is already owned.
		int owned = Global.getGold() + Global.getCrystal() + Global.getInt("superBrob");
		for (int i = 1; i < 8; i++) owned += Global.getInt("userDogface_" + i);
		return owned;
	}

	/** The hero walks right into the enemies of level 31 and dies. */
	private static void lose(GameHost host) throws InterruptedException {
		// Holding at the right of the screen for 13 seconds walks the hero into the enemies; 15
		// more seconds are allowed for the lose dialog.
		host.hold(700, 300, 13);
		assertTrue(until(host, "LoseDialog", 15));
		assertTrue(shows(host, "play_blood_progress 0%"));
	}

	@Test
	public void levelThreeWonUnlocksTheSecondDogfacePaysAndDraws() throws Exception {
		GameHost host = PlayTest.startLevel(PreparationTest.toPreparation(3, "userDogface_0=5", "skill_0=1", "userLevel=10"));
		host.run(4);
		host.tapOn("Button play_userdogface_1");
		host.hold(700, 300, 17);
		host.tapOn("Button play_userdogface_1");
		host.run(6);
		host.tapOn("Button play_userdogface_1");
		assertTrue("MP near its cap offers the upgrade", until(host, "Button play_upgrade_button", 30));
		host.tapOn("Button play_upgrade_button");
		assertTrue(shows(host, "等级2"));

		assertTrue("the dogface of level 3 is unlocked first", until(host, "PlayUnlockDialog", 40));
		assertEquals(1, Global.getInt("userDogface_1"));
		host.tapOn("losesure1");
		assertTrue(shows(host, "WinDialog"));
		// The gold picked up during the level, Global.crossGlod, is added to the gold held before
		// play.
		assertEquals("gold paid", 250 + Global.crossGlod, Global.getGold());
		assertEquals(Global.crosscrystal, Global.getCrystal());
		// Taken before the draw, so the comparison below sees only what the coffin grants.
		int owned = owned();
		host.tapOn("success_cj1");
		assertTrue("the coffins shuffle", until(host, "AuroraSprite choujiang", 3) && until(host, "Button coffin", 5));
		host.tapOn("Button coffin");
		assertTrue("the reward is named", until(host, "Sprite rname_", 3));
		assertTrue("and granted", owned() > owned);
		assertTrue(host.waitFor("CrossMapScene", 8));
		assertEquals(4, Global.getInt("crossMax"));
		host.stop();
	}

	@Test
	public void lostLevelPaysPickedOnlyRestartsOrLeaves() throws Exception {
		GameHost host = PreparationTest.toPreparation(31, "userDogface_0=1", "skill_0=1", "gold=7");
		Global.crosscrystal = 10; // as a crystal picked up in the tutorial leaves it
		PlayTest.startLevel(host);
		lose(host);
		// Gold is 7 plus crossGlod, but the 10 crystals set above are not paid: on a loss only
		// gold counts.
		assertEquals("what was picked up is paid, nothing else", 7 + Global.crossGlod, Global.getGold());
		assertEquals(0, Global.getCrystal());
		host.tapOn("Button restart");
		// The host records each scene entered, so a second PlayScene entry within 5 seconds means
		// the restart happened.
		for (int i = 0; i < 50 && Collections.frequency(host.scenes, "PlayScene") < 2; i++) host.run(0.1f);
		assertEquals("restart plays the level again", 2, Collections.frequency(host.scenes, "PlayScene"));
		assertTrue(shows(host, "play_blood_progress 100%"));
		lose(host);
		host.back();
		assertTrue("the Back key leaves to the map", host.waitFor("CrossMapScene", 4));
		host.stop();
	}
}
