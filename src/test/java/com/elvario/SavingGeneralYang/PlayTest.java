/*
 * Plays level 1 in PlayScene, starting from the dogface preparation reached through
 * PreparationTest.toPreparation. startLevel picks the first dogface and the first skill and waits
 * for the level. percent reads the number before % that follows a node's name in the scene tree.
 * The long test checks walking, summoning, skills, the super-skill purchase, killing an enemy and
 * pausing, while capturing System.err so it can fail on any logged Exception. The second test
 * overlaps two recovery potions.
 */
package com.elvario.SavingGeneralYang;

import static com.elvario.SavingGeneralYang.PreparationTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.prop.Recover;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

/**
 * Each test reaches its level through toPreparation and startLevel, and stops its own host.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** From the dogface preparation, the level starts with the first dogface and skill. */
	static GameHost startLevel(GameHost host) throws Exception {
		// The skill page slides in after the first Next, so the 0.6 s run comes before its icon is
		// tapped.
		host.tapOn("Sprite userdogface_ico_1");
		host.tapOn("preparatio_next");
		host.run(0.6f);
		host.tapOn("Sprite preparation_skill_ico_choose_1");
		host.tapOn("preparatio_next");
		assertTrue(host.waitFor("PlayScene", 5));
		return host;
	}

	private static int percent(GameHost host, String bar) {
		String screen = host.screen();
		// For a tree holding "play_progress 35% ", at points just past the space, and the digits
		// up to % give 35.
		int at = screen.indexOf(bar + " ") + bar.length() + 1;
		return Integer.parseInt(screen.substring(at, screen.indexOf('%', at)));
	}

	@Test
	public void heroWalksFightsSummonsCastsAndPauses() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush sends each write straight into the buffer; the finally block puts the real
		// stream back even when an assertion fails.
		System.setErr(new PrintStream(log, true));
		try {
			// Level 1 with the first dogface and skill owned, user level 10 and one super-skill
			// charge.
			GameHost host = startLevel(PreparationTest.toPreparation(1, "userDogface_0=1", "skill_0=1", "userLevel=10", "superBrob=1"));
			PlayService play = PlayService.getInstance();
			Role hero = play.getRoleByType(1);
			assertTrue("MP short: the dogface button is greyed", shows(host, "Sprite play_userdogface_bg_1"));
			int time = percent(host, "play_progress");

			// A 13 s hold on the right side walks the hero right, and he must end past x = 1300.
			host.hold(700, 300, 13);
			float x = hero.getX();
			assertTrue("held right, the hero walks: " + x, x > 1300);
			// cross_play_1_down is no longer drawn at 1120, so the view has scrolled along with
			// him.
			assertFalse("and the map scrolls", host.screen().contains("cross_play_1_down @1120,"));
			host.run(0.5f);
			// A delta of 0 means the x must not change at all after release.
			assertEquals("let go, he stops", x, hero.getX(), 0);
			assertTrue("the time bar follows", percent(host, "play_progress") > time);
			assertFalse("enemies have come", play.getEnemys().isEmpty());

			float mp = play.getMpSize();
			host.tapOn("Button play_userdogface_1");
			host.run(0.6f);
			assertEquals("a dogface summoned", 2, play.getUserDogfaces().size());
			// The summon costs 5 MP; the tolerance of 1 covers the MP regained during the 0.6 s
			// run and the tap.
			assertEquals("for its MP (it rises 1 a second)", mp - 5, play.getMpSize(), 1);
			assertTrue("cooling down, greyed", shows(host, "Sprite play_userdogface_bg_1")
					&& percent(host, "ProgressTimer mask") > 0);
			host.tapOn("Button skill_ico_choose_1");
			assertTrue("the skill is cast", shows(host, "Sprite skill_txt1"));
			host.run(2.1f);
			host.tapOn("Button skill_ico_choose_7");
			assertEquals("the super skill spends its charge", 0, Global.getInt("superBrob"));
			host.run(2.1f);
			host.tapOn("Button skill_ico_choose_7");
			// With superBrob now 0, a second tap offers the purchase and pauses play; close
			// resumes it.
			assertTrue("none left: the purchase is offered", shows(host, "SuperBrobDialog") && play.isPaused());
			host.tapOn("Button close");
			assertFalse(play.isPaused());

			// Up to 10 s in 0.1 s steps, with no input, until some Enemy_ node turns hidden.
			for (int i = 0; i < 100 && !host.screen().matches("(?s).*Enemy_\\d+ @\\S+ \\S+ hidden.*"); i++) host.run(0.1f);
			assertTrue("the hero standing kills an enemy", host.screen().matches("(?s).*Enemy_\\d+ @\\S+ \\S+ hidden.*"));

			host.tapOn("Button pause");
			assertTrue(shows(host, "PauseDialog") && play.isPaused());
			host.tapOn("pause_4_close");
			host.tapOn("pause_vibration_close");
			assertTrue("sound off", AudioManager.isMuted() && shows(host, "Button pause_4 "));
			assertFalse("vibration off", Global.vibration);
			host.tapOn("pause_1");
			assertFalse(shows(host, "PauseDialog") || play.isPaused());
			// Back opens the pause dialog, and a second Back closes it and resumes.
			host.back();
			assertTrue("the Back key pauses", shows(host, "PauseDialog") && play.isPaused());
			host.back();
			assertFalse(play.isPaused());
			// Half a second in the background brings the game back paused.
			host.away(0.5f);
			assertTrue("back from the background, paused", shows(host, "PauseDialog") && play.isPaused());
			host.tapOn("pause_2");
			// Waits up to 5 s until PlayScene has been recorded twice, once for the first start
			// and once for the restart.
			for (int i = 0; i < 50 && Collections.frequency(host.scenes, "PlayScene") < 2; i++) host.run(0.1f);
			assertEquals("restarted", 2, Collections.frequency(host.scenes, "PlayScene"));
			assertFalse(play.isPaused());
			host.tapOn("Button pause");
			host.tapOn("pause_3");
			assertTrue("back to the map", host.waitFor("CrossMapScene", 4));
			host.stop();
		} finally {
			System.setErr(err);
		}
		assertFalse(log.toString(), log.toString().contains("Exception"));
	}

	@Test
	public void aSecondRecoveryPotionHealsForItsWholeTenSeconds() throws Exception {
		// Without userLevel or superBrob set, the level starts with the first dogface and skill
		// only.
		GameHost host = startLevel(PreparationTest.toPreparation(1, "userDogface_0=1", "skill_0=1"));
		PlayService play = PlayService.getInstance();
		Role hero = play.getRoleByType(1);
		play.addProp(new Recover(hero.getX(), hero.getY()));
		host.run(3);
		// The second potion comes 3 s after the first. Blood is set to 50 at 10.6 s after the
		// first and 7.6 s after the second, and read at 11.8 s and 8.8 s. By then the first potion
		// is over and only the second one's last seconds can give the 20 points over 1.2 s.
		play.addProp(new Recover(hero.getX(), hero.getY()));
		host.run(7.6f);
		hero.setBlood(50);
		host.run(1.2f);
		// The hero regains a little on his own; a potion's dose is 20 a second.
		assertTrue("past the first potion's end, the second still heals: " + hero.getBlood(), hero.getBlood() >= 70);
		host.stop();
	}
}
