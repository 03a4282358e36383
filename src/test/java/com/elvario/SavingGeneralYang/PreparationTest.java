/*
 * Drives the preparation screens that come between the upgrade shop and a level: first the dogface
 * page, then the skill page. toPreparation stores progress and any preferences given, then goes
 * through the map and the shop; PlayTest uses it too. shows looks for a text on a line of the
 * scene tree that is not marked hidden. The test checks the tips for an empty choice, filling and
 * emptying slots, moving between the pages, and the dogfaces and skills that PlayService receives.
 */
package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.service.PlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreparationTest {
	/**
	 * From the start to the dogface preparation of level crossMax, the tutorial behind (course 1)
	 * and the day's map talk seen; each "key=value" is stored first.
	 */
	static GameHost toPreparation(int crossMax, String... prefs) throws Exception {
		GameHost host = new GameHost();
		host.start();
		Global.setInt("course", 1);
		// zhengban 1 marks the full version, so fire on any level opens the shop and not the
		// purchase dialog that MapTest meets on level 2.
		Global.setInt("zhengban", 1);
		Global.setInt("crossMax", crossMax);
		// The current time as the last map talk keeps the talk overlay from covering the map.
		Global.setLong("time", System.currentTimeMillis());
		// Each pref is split at '='; for example "userLevel=10" stores 10 under userLevel. A value
		// that is not an int throws.
		for (String pref : prefs) Global.setInt(pref.split("=")[0], Integer.parseInt(pref.split("=")[1]));
		assertTrue(host.toMap());
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
		host.tapOn("preparatio_next");
		assertTrue(host.waitFor("PreparationScene", 3));
		return host;
	}

	/** Whether a shown node's line in the tree holds the text. */
	static boolean shows(GameHost host, String text) {
		for (String line : host.screen().split("\n")) {
			// A line marked hidden does not count, even when it holds the text.
			if (line.contains(text) && !line.contains(" hidden")) return true;
		}
		return false;
	}

	@Test
	public void chosenDogfacesAndSkillsStartTheLevel() throws Exception {
		// Level 3 with dogfaces 0 and 1 and skills 0 and 1 owned.
		GameHost host = toPreparation(3, "userDogface_0=1", "userDogface_1=1", "skill_0=1", "skill_1=1");
		host.tapOn("preparatio_back");
		assertTrue(host.waitFor("UpgradeScene", 3));
		host.tapOn("preparatio_next");
		assertTrue(host.waitFor("PreparationScene", 3));

		host.tapOn("preparatio_next");
		assertTrue("Next with no dogface shows its tip", shows(host, "Sprite tip_1"));
		host.tap(495, 75);
		assertFalse("a locked dogface takes no slot", shows(host, "Button userdogface_ico_3"));
		host.tapOn("Sprite userdogface_ico_1");
		host.tapOn("Sprite userdogface_ico_2");
		assertTrue(shows(host, "Button userdogface_ico_1") && shows(host, "Button userdogface_ico_2"));
		host.tapOn("Button userdogface_ico_1");
		assertFalse("a tapped slot empties", shows(host, "Button userdogface_ico_1"));

		// The skill page slides in, so each page change gets a 0.6 s run before its tree is read.
		host.tapOn("preparatio_next");
		host.run(0.6f);
		assertTrue(host.screen().contains("PreparationSkill"));
		host.tapOn("preparatio_back");
		host.run(0.6f);
		assertTrue(host.screen().contains("PreparationDogface"));
		host.tapOn("Sprite userdogface_ico_2");
		host.tapOn("preparatio_next");
		host.run(0.6f);

		host.tapOn("preparatio_next");
		assertTrue("Next with no skill shows its tip", shows(host, "Sprite tip_2"));
		host.tap(542, 95);
		host.tapOn("Sprite preparation_skill_ico_choose_1");
		host.tapOn("Sprite preparation_skill_ico_choose_2");
		host.tapOn("preparatio_next");
		assertTrue(shows(host, "LoadingLayer"));
		assertTrue(host.waitFor("PlayScene", 5));
		// Only ico_2 is left in a slot, giving index 1 in the first slot and -1 for the three
		// empty ones; skill icons 1 and 2 become indices 0 and 1.
		assertArrayEquals(new int[] { 1, -1, -1, -1 }, PlayService.getInstance().getChooseDogfaces());
		assertArrayEquals(new int[] { 0, 1 }, PlayService.getInstance().getChooseSkills());
		String play = host.screen();
		// The play bar has a button for each chosen dogface and skill, and none for the dogface
		// that was taken out.
		assertTrue(play, play.contains("Button play_userdogface_2") && !play.contains("play_userdogface_1")
				&& play.contains("Button skill_ico_choose_1") && play.contains("Button skill_ico_choose_2"));
		host.stop();
	}
}
