/*
 * Plays the start as a player would: the logos, the sound question, and then the menu's about,
 * help, sound and Start buttons. toMenu gives every test a fresh host and the chosen sound answer,
 * and a test that calls it twice stops the first host in between. The exit dialog is tested in a
 * separate JVM that runs GameHost's script test with a temporary script, and its printed screens
 * are checked.
 */
package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.sound.AudioManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The start, the sound question and the menu, played from the start as a player would. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Null until toMenu runs, so stop() skips a test that failed before creating a host.
	 */
	private GameHost host;

	/** A new start, through the logos (back does not skip them) and the sound question. */
	private void toMenu(String answer) throws Exception {
		host = new GameHost();
		host.start();
		host.back();
		host.run(0.5f);
		// (?s) lets .* cross lines: right after Back the tree is still a LogoScene, with logo1
		// drawn at a numeric alpha.
		assertTrue(host.screen(), host.screen().matches("(?s)LogoScene.*Sprite logo1 .* alpha=\\d+\n.*"));
		assertTrue(host.waitFor("SoundScene", 10));
		// Back on the sound question does not skip it; the answer button is still there to tap.
		host.back();
		host.tapOn(answer);
		assertTrue(host.waitFor("MenuScene", 3));
	}

	@After
	public void stop() {
		if (host != null) host.stop();
	}

	@Test
	public void logosFadeAndPassThenTheSoundAnswerSetsMuteAndTheMenuIcon() throws Exception {
		toMenu("sound_no");
		// LogoScene is listed twice because each new running scene object is recorded, even one of
		// the same class.
		assertEquals(Arrays.asList("LogoScene", "LogoScene", "SoundScene", "MenuScene"), host.scenes);
		assertTrue(Global.mute && AudioManager.isMuted());
		assertTrue(host.screen().contains("Button shengyin_guan "));
		// The first host is stopped before toMenu makes a second one; @After then stops that
		// second host.
		host.stop();
		toMenu("sound_yes");
		assertFalse(Global.mute || AudioManager.isMuted());
		assertTrue(host.screen().contains("Button shengyin "));
	}

	@Test
	public void aboutAndHelpOpenAndTheirButtonsCloseThem() throws Exception {
		toMenu("sound_yes");
		for (String[] d : new String[][] { { "menu_about", "AboutDialog" }, { "menu_help", "HelpDialog" } }) {
			host.tapOn(d[0]);
			host.run(0.5f);
			assertTrue(host.screen().contains(d[1]));
			// A tap at the centre of the screen leaves the dialog open; only its losesure1 button
			// closes it.
			host.tap(400, 240);
			assertTrue(host.screen().contains(d[1]));
			host.tapOn("losesure1");
			host.run(0.5f);
			assertFalse(host.screen().contains(d[1]));
		}
	}

	@Test
	public void soundButtonTogglesIconAndMute() throws Exception {
		toMenu("sound_yes");
		host.tapOn("shengyin");
		assertTrue(Global.mute && AudioManager.isMuted());
		assertTrue(host.screen().contains("Button shengyin_guan "));
		host.tapOn("shengyin_guan");
		assertFalse(Global.mute || AudioManager.isMuted());
		assertTrue(host.screen().contains("Button shengyin "));
	}

	/**
	 * Yes calls System.exit, which would end this JVM too: the README start runs in a JVM of its
	 * own, with a script that answers no once and then yes, and its output is read.
	 */
	@Test
	public void backOpensTheExitDialogWhoseNoClosesItAndWhoseYesEndsTheProcess() throws Exception {
		// The script prints three screens, but split on screen:\n gives 3 pieces only if two of
		// them are printed. The first piece is the output before any screen, the second shows
		// ExitDialog after Back, and the third, after the no tap at 500,300, shows none. The yes
		// tap at 300,300 ends the process before the last screen line.
		File script = File.createTempFile("exit", ".txt");
		Files.write(script.toPath(), Arrays.asList("wait 6", "tap 725 440", "wait 2.5", "back", "wait 0.5",
				"screen", "tap 500 300", "wait 0.5", "screen", "back", "wait 0.5", "tap 300 300", "wait 0.5", "screen"));
		// The child uses this JVM's java binary, class path and native library path, and runs
		// JUnitCore on GameHost with -Dscript set.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-Drobolectric.usePreinstrumentedJars=false", "-Dscript=" + script,
				"org.junit.runner.JUnitCore", GameHost.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child cannot block on a full pipe.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
		String[] screens = out.split("screen:\\n");
		assertEquals(out, 3, screens.length);
		assertTrue(out, screens[1].contains("ExitDialog") && !screens[2].contains("ExitDialog"));
		// The process ended through exit code 0 before JUnitCore could print its OK line.
		assertFalse(out, out.contains("OK (1 test)") || out.contains("[engine]"));
	}

	@Test
	public void startTakesANewPlayerToTheTutorialAndAReturningOneToTheMap() throws Exception {
		toMenu("sound_yes");
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CartoonScene", 5));
		assertTrue(PlayService.getInstance().isCourse());
		host.stop();
		toMenu("sound_yes");
		// Written after the menu shows and before Start, these mark a returning player, who goes
		// straight to the map.
		Global.setInt("course", 1);
		Global.setInt("crossMax", 1);
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CrossMapScene", 5));
	}
}
