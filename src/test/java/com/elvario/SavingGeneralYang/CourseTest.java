/*
 * Plays a new player's first run as one long Robolectric test on a GameHost, through the sound
 * question, the menu, loading, the cartoon and every tutorial step. until polls the scene tree
 * every 0.2 s for a text, and talk taps talk_continue once per dialogue line. The test forces an
 * early death by setting the hero's blood to 0, then checks the restart. At the end it checks the
 * stored progress and the arrival on the level map.
 */
package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.service.PlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new player's Start, the loading screen, the cartoon and the tutorial level. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
	/**
	 * A fresh host for each test instance; start() resets the game's singletons before building
	 * the activity.
	 */
	private final GameHost host = new GameHost();

	/** Runs until the screen shows the text, for at most the given seconds, and gives that screen. */
	private String until(String text, float seconds) throws InterruptedException {
		// It checks before each 0.2 s step, so for seconds = 1 it looks about five times (t = 0,
		// 0.2, … 0.8) and runs about 1 s of game time.
		for (float t = 0; t < seconds; t += 0.2f) {
			String screen = host.screen();
			if (screen.contains(text)) return screen;
			host.run(0.2f);
		}
		// fail throws, so the return below is never reached; it is there only because the method
		// must return a String.
		fail("no " + text + " in:\n" + host.screen());
		return null;
	}

	private void talk(int lines) throws InterruptedException {
		for (int i = 0; i < lines; i++) host.tapOn("Button talk_continue");
	}

	/**
	 * Start with fresh preferences: loading, both cartoon frames, the tutorial's opening talk and
	 * banner; the hero dying that early gives the lose dialog with restart alone, and restart
	 * begins the tutorial again, which then goes through every step to the win and the map.
	 */
	@Test
	public void firstStartPlaysTheTutorialThroughToTheLevelMap() throws Exception {
		host.start();
		assertTrue(host.waitFor("SoundScene", 10));
		host.tapOn("sound_yes");
		assertTrue(host.waitFor("MenuScene", 5));
		host.tapOn("menu_start");
		// The loading layer is polled for at most 1 s right after Start, and it must show a
		// dogface image, a 神棺升级后 tip and the loading dots.
		String loading = until("LoadingLayer", 1);
		assertTrue(loading, loading.contains("Sprite userdogface_img_") && loading.contains("Label \"神棺升级后")
				&& loading.contains("Sprite loading_point["));
		assertTrue(host.waitFor("CartoonScene", 5));
		// Back on the first cartoon frame must not skip it: cartoon_1 is still on screen
		// afterwards.
		host.back();
		assertTrue(host.screen().contains("cartoon_1"));
		host.tapOn("talk_continue");
		until("cartoon_2", 5);
		host.tapOn("talk_continue");
		assertTrue(host.waitFor("CourseScene", 5));

		talk(3);
		until("Sprite course_1 @400,240", 1);
		host.tap(600, 240);
		until("Sprite right", 1);
		// Role type 1 is the hero; setting its blood to 0 straight after the opening talk makes
		// him die at the very start.
		PlayService.getInstance().getRoleByType(1).setBlood(0);
		String lose = until("LoseDialog", 2);
		// losesure1 is in the tree but hidden, so the only choice on this lose dialog is restart
		// at 400,432.
		assertTrue(lose, lose.contains("Button restart @400,432") && lose.matches("(?s).*Button losesure1 @\\S+ \\S+ hidden.*"));
		host.tapOn("Button restart");
		assertTrue(host.waitFor("CrossFadeTransition", 2) && host.waitFor("CourseScene", 5));
		// noteScene records every new scene object, so the first tutorial run and the restarted
		// one give two CourseScene entries.
		assertEquals(2, host.scenes.stream().filter("CourseScene"::equals).count());

		talk(3);
		host.tap(600, 240);
		// Drags right up to 10 times until the prop help dialog appears, then its losesure1 button
		// closes it.
		for (int i = 0; i < 10 && !host.screen().contains("PropHelpDialog"); i++) host.drag(600, 300, 650, 300);
		host.tapOn("losesure1");
		// Up to 40 more drags right, until the course_3 step shows.
		for (int i = 0; i < 40 && !host.screen().contains("Sprite course_3"); i++) host.drag(600, 300, 650, 300);
		until("Button talk_continue", 20);
		talk(1);
		host.tapOn("skill_ico_choose_1");
		host.tapOn("skill_ico_choose_1");
		until("Button talk_continue", 20);
		talk(1);
		host.tapOn("play_userdogface_1");
		host.tapOn("play_userdogface_1");
		until("Button talk_continue", 40);
		talk(3);
		until("Button talk_continue", 40);
		talk(5);
		assertTrue(host.waitFor("CartoonScene", 2));
		assertTrue(host.screen().contains("cartoon_3"));
		host.tapOn("talk_continue");
		assertTrue(host.waitFor("CourseScene", 3));
		talk(3);
		// The tutorial's SureDialog names a 4 元 information fee; close and talk_no decline it, and
		// zhengban stays 0 below.
		assertTrue(until("SureDialog", 1).contains("信息费4元"));
		host.tapOn("Button close");
		host.tapOn("Button talk_no");
		host.tapOn("skill_ico_choose_7");
		until("Button talk_continue", 30);
		// Advances one line at a time, at most 12 times, until the second SureDialog shows.
		for (int i = 0; i < 12 && !host.screen().contains("SureDialog"); i++) talk(1);
		host.tapOn("Button close");
		host.tapOn("Button talk_no");
		host.tapOn("Button talk_no1");
		until("WinDialog", 2);
		// After the win both course and crossMax are stored as 1.
		assertEquals(1, Global.getInt("course"));
		assertEquals(1, Global.getInt("crossMax"));
		assertEquals(0, Global.getInt("zhengban"));
		host.tapOn("success_cj1");
		// Taps 318,230 up to 20 times, giving the map up to 1 s to appear after each tap.
		for (int i = 0; i < 20 && !host.waitFor("CrossMapScene", 1); i++) host.tap(318, 230);
		assertTrue(host.waitFor("CrossMapScene", 5));
		assertFalse(PlayService.getInstance().isCourse());
		host.stop();
	}
}
