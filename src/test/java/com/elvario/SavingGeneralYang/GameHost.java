package com.elvario.SavingGeneralYang;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.transitions.TransitionScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays the host's part for the game under Robolectric (landscape 800x480, see
 * robolectric.properties): builds SavingGeneralYangActivity, keeps the main looper running and
 * prints each scene change. The README's start command runs a script through script(); tests
 * drive the same steps through start, run, tap, drag, back and screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
	private ActivityController<SavingGeneralYangActivity> controller;
	public SavingGeneralYangActivity activity;
	/** The scenes seen so far, by class name, in order. */
	public final List<String> scenes = new ArrayList<String>();
	private Scene current;

	/**
	 * Reads the file given by -Dscript: lines "wait SECONDS", "tap X Y", "drag X1 Y1 X2 Y2",
	 * "hold X Y SECONDS", "away SECONDS", "back", "screen".
	 */
	@Test
	public void script() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			// A blank line splits to a single empty word, which the "" case skips.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "wait": run(Float.parseFloat(w[1])); break;
			case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "hold": hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
			case "away": away(Float.parseFloat(w[1])); break;
			case "back": back(); break;
			case "screen": System.out.print("screen:\n" + screen()); break;
			case "": break;
			default: throw new IllegalArgumentException("script line not known: " + line);
			}
		}
		stop();
	}

	/** Creates the activity as the system would, with the manifest's orientation, and shows it. */
	public void start() throws Exception {
		resetGameState();
		controller = Robolectric.buildActivity(SavingGeneralYangActivity.class).create();
		activity = controller.get();
		// Global.settings is static: pointing it at this activity's preferences makes the tests'
		// Global.setInt and getInt use the same store as the game.
		Field settings = Global.class.getDeclaredField("settings");
		settings.setAccessible(true);
		settings.set(null, activity.getSharedPreferences(Global.PREFS_NAME, Context.MODE_APPEND));
		ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
		// Applied before start(), so the activity is first shown in the manifest's orientation.
		activity.setRequestedOrientation(info.screenOrientation);
		controller.start().resume().visible();
		run(0.1f);
	}

	/** A JVM keeps the game's singletons from an earlier activity: they are dropped first. */
	private static void resetGameState() throws Exception {
		Field instance = PlayService.class.getDeclaredField("instance");
		instance.setAccessible(true);
		PlayService old = (PlayService) instance.get(null);
		if (old != null) {
			// The old service's threads are destroyed before the instance is dropped, so they
			// cannot keep running next to the new game.
			for (String name : new String[] { "playThread", "moveThread" }) {
				Field f = PlayService.class.getDeclaredField(name);
				f.setAccessible(true);
				Object t = f.get(old);
				if (t instanceof PlayThread) ((PlayThread) t).destroy();
				if (t instanceof MoveThread) ((MoveThread) t).destroy();
			}
			instance.set(null, null);
		}
		AuroraSpriteManager.clear();
	}

	/** Lets the game run for the given seconds, the main looper's clock keeping pace. */
	public void run(float seconds) throws InterruptedException {
		// The looper is advanced by the real time that passed, so it keeps step with engine
		// threads that run on wall-clock time.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		long last = System.nanoTime();
		// A do-while, so even run(0) idles the looper and notes the scene once.
		do {
			long now = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
			last = now;
			noteScene();
			// The sleep gives the GL and game threads time to run between looper passes.
			Thread.sleep(10);
		} while (System.nanoTime() < end);
	}

	private void noteScene() {
		Scene s = Director.getInstance().getRunningScene();
		// Compares objects, not names: two LogoScene instances in a row are both recorded.
		if (s != null && s != current) {
			current = s;
			scenes.add(s.getClass().getSimpleName());
			System.out.println("scene: " + s.getClass().getSimpleName());
		}
	}

	/** Runs until a scene of the given class name is running, for at most the given seconds. */
	public boolean waitFor(String sceneName, float seconds) throws InterruptedException {
		// Looks before running, so a scene that is already running returns at once; current
		// changes only inside run.
		for (float t = 0; t < seconds; t += 0.05f) {
			if (current != null && current.getClass().getSimpleName().equals(sceneName)) return true;
			run(0.05f);
		}
		return false;
	}

	/** A returning player's way from the start to the level map: sound on, then Start. */
	public boolean toMap() throws InterruptedException {
		if (!waitFor("SoundScene", 10)) return false;
		tapOn("sound_yes");
		if (!waitFor("MenuScene", 5)) return false;
		tapOn("menu_start");
		return waitFor("CrossMapScene", 5);
	}

	/** Touches go nowhere while a transition runs: input waits for it to end (5 s at most). */
	private void settle() throws InterruptedException {
		// 100 steps of 0.05 s give the five seconds at most.
		for (int i = 0; i < 100 && Director.getInstance().getRunningScene() instanceof TransitionScene; i++) run(0.05f);
	}

	/** A touch held down at screen pixels from the top left for the given seconds, then up. */
	public void hold(float x, float y, float seconds) throws InterruptedException {
		settle();
		// All events of one gesture share this down time.
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x, y);
		run(seconds);
		touch(down, MotionEvent.ACTION_UP, x, y);
		engineTookInput();
		run(0.1f);
	}

	/** The app goes to the background for the given seconds and comes back. */
	public void away(float seconds) throws InterruptedException {
		controller.pause();
		run(seconds);
		controller.resume();
		run(0.1f);
	}

	/** A touch down and up at screen pixels from the top left. */
	public void tap(float x, float y) throws InterruptedException {
		drag(x, y, x, y);
	}

	/** A touch down at the first point, moved in steps to the second, and up there. */
	public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		settle();
		long down = SystemClock.uptimeMillis();
		touch(down, MotionEvent.ACTION_DOWN, x1, y1);
		// A tap (same points) sends only down and up. A drag takes 10 moves 20 ms apart; 100 to
		// 700 moves 60 px a step.
		for (int i = 1; i <= 10 && (x1 != x2 || y1 != y2); i++) {
			run(0.02f);
			touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		run(0.05f);
		touch(down, MotionEvent.ACTION_UP, x2, y2);
		engineTookInput();
		run(0.1f);
	}

	/**
	 * Runs until the engine has handled the input queued so far, so that a scene change that it
	 * starts is seen by the next step: a frame takes runnables before input, so the input is
	 * handled once a runnable queued by a runnable has run (10 s at most; none while paused).
	 */
	private void engineTookInput() throws InterruptedException {
		final CountDownLatch handled = new CountDownLatch(1);
		// The inner runnable is queued only while the outer one runs, so it runs a frame later,
		// after that frame's input.
		Director.getInstance().runOnGLThread(() -> Director.getInstance().runOnGLThread(handled::countDown));
		// 1000 steps of 0.01 s make the ten seconds.
		for (int i = 0; i < 1000 && handled.getCount() > 0; i++) run(0.01f);
	}

	private void touch(long downTime, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.mGLView.dispatchTouchEvent(e);
		// The event goes back to the pool and must not be touched after this.
		e.recycle();
	}

	/** Taps the centre of the first shown node whose line in screen() contains the given text. */
	public void tapOn(String text) throws InterruptedException {
		settle();
		for (String line : screen().split("\n")) {
			// Takes the first " @X,Y " in the line, integers that may be negative, as the node's
			// centre.
			Matcher m = Pattern.compile(" @(-?\\d+),(-?\\d+) ").matcher(line);
			// Hidden nodes are skipped, so a hidden node with the same text never takes the tap.
			if (line.contains(text) && !line.contains(" hidden") && m.find()) {
				tap(Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)));
				return;
			}
		}
		throw new AssertionError("nothing shows " + text + " in:\n" + screen());
	}

	/** The back key, pressed and released. */
	public void back() throws InterruptedException {
		settle();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		engineTookInput();
		run(0.1f);
	}

	/** The running scene as a tree (see Director.runningSceneTree). */
	public String screen() {
		return Director.getInstance().runningSceneTree();
	}

	/** Pauses, stops and destroys the activity, which ends the engine. */
	public void stop() {
		controller.pause().stop().destroy();
	}
}
