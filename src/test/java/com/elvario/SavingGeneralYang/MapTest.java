/*
 * Checks the level map that opens when Start is tapped with the tutorial done (course 1) and
 * levels 1 to 3 open (crossMax 3). toMap also stores the time of the last map talk, so one test
 * can bring the talk overlay up by storing a time from about a day ago. Flags, the level choice,
 * the pointing finger's action, panning to both edges, the ways back to the menu, the upgrade shop
 * and the purchase offers are each tested on their own. failureAlert reads the last Android alert
 * dialog. The @After method stops the host whether a test passes or fails.
 */
package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.layer.CrossMapLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

/** The level map (CrossMapScene), reached from the menu with levels 1..3 open. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	private final GameHost host = new GameHost();

	/** Starts the game with the given stored map-talk time and plays on to the map. */
	private void toMap(long time) throws Exception {
		host.start();
		// start() points Global at the activity's preferences, so these values are written after
		// it and before the menu's Start reads them.
		Global.setInt("course", 1);
		Global.setInt("crossMax", 3);
		Global.setLong("time", time);
		assertTrue(host.toMap());
	}

	private String failureAlert() {
		// Null until some alert has been shown; otherwise it is the newest alert's message as
		// text.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void unlockedFlagsWithTheirPathAreSelectableLockedOnesAreNot() throws Exception {
		toMap(System.currentTimeMillis());
		String map = host.screen();
		// Open levels 1 to 3 are flag1 buttons at their map positions, and level 4 at 550,330 is a
		// plain flag that is disabled.
		assertTrue(map, map.contains("Button flag1 @100,390") && map.contains("Button flag1 @250,330")
				&& map.contains("Button flag1 @400,390") && map.contains("Button flag @550,330 40x50 disabled"));
		// At first the highest open level is chosen: the label reads 3 and the finger sits over
		// 400.
		assertTrue(map, map.contains("Sprite point") && map.contains("AtlasLabel \"3\"") && map.contains("finger1 @400,"));
		host.tap(250, 330);
		String two = host.screen();
		// Tapping level 2 sets Global.crossNum to 2 and moves the finger there; the panel lists
		// jingcheng and yuancheng but not jiandao.
		assertEquals(2, Global.crossNum);
		assertTrue(two, two.contains("AtlasLabel \"2\"") && two.contains("finger1 @250,")
				&& two.contains("jingcheng") && two.contains("yuancheng") && !two.contains("jiandao"));
		// Tapping the disabled level 4 flag leaves the choice at 2.
		host.tap(550, 330);
		assertEquals(2, Global.crossNum);
		assertTrue(host.screen().contains("AtlasLabel \"2\""));
	}

	@Test
	public void choosingAnotherLevelStopsTheFingersBobOverTheLastOne() throws Exception {
		toMap(System.currentTimeMillis());
		host.tap(250, 330);
		Node finger = null;
		// finger is private to CrossMapLayer, so it is read by reflection from the running scene's
		// CrossMapLayer child.
		for (Node n : Director.getInstance().getRunningScene().getChildren()) {
			if (n instanceof CrossMapLayer) {
				Field f = CrossMapLayer.class.getDeclaredField("finger");
				f.setAccessible(true);
				finger = (Node) f.get(n);
			}
		}
		Field actions = Node.class.getDeclaredField("actions");
		actions.setAccessible(true);
		// After choosing level 2, the finger's private action list holds exactly one action.
		assertEquals("one bob, over level 2", 1, ((List<?>) actions.get(finger)).size());
	}

	@Test
	public void draggingPansTheMapUpToItsEdges() throws Exception {
		toMap(System.currentTimeMillis());
		// Two long drags down and right, where one might not reach the edge, must leave the tile
		// map at 800,480. Two up and left must leave it at 0,0, so the map cannot be pulled past
		// either edge.
		host.drag(100, 50, 700, 410);
		host.drag(100, 50, 700, 410);
		assertTrue(host.screen(), host.screen().contains("TMXTileMap bigmap @800,480 "));
		host.drag(700, 380, 100, 20);
		host.drag(700, 380, 100, 20);
		assertTrue(host.screen(), host.screen().contains("TMXTileMap bigmap @0,0 "));
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() throws Exception {
		toMap(System.currentTimeMillis());
		// The on-screen back button and the Back key below must each lead to MenuScene.
		host.tapOn("bmap_back1");
		assertTrue(host.waitFor("MenuScene", 5));
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CrossMapScene", 5));
		host.back();
		assertTrue(host.waitFor("MenuScene", 5));
	}

	@Test
	public void fireOpensTheUpgradeShop() throws Exception {
		toMap(System.currentTimeMillis());
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
	}

	@Test
	public void levelTwoWithoutTheFullVersionOffersThePurchaseAndHolds() throws Exception {
		toMap(System.currentTimeMillis());
		// Choosing level 2 and tapping fire without the full version (zhengban 0) brings up
		// SureDialog and does not open the shop.
		host.tap(250, 330);
		host.tapOn("bmap_fire1");
		assertTrue(host.screen(), host.screen().contains("SureDialog"));
		host.tapOn("sure_button");
		// Sending fails under Robolectric, so after 1.5 s an alert starting with 发送失败 appears and
		// zhengban stays 0.
		host.run(1.5f);
		assertTrue(failureAlert(), failureAlert().startsWith("发送失败"));
		assertEquals(0, Global.getInt("zhengban"));
		host.tapOn("close");
		host.run(0.5f);
		assertFalse(host.screen(), host.screen().contains("SureDialog"));
		host.tapOn("bmap_fire1");
		// Fire offers the purchase again after close, and UpgradeScene never shows up in the
		// recorded scenes.
		host.run(2.5f);
		assertTrue(host.screen(), host.screen().contains("SureDialog"));
		assertFalse(host.scenes.contains("UpgradeScene"));
	}

	@Test
	public void talkOverlayAfterAboutADayOffersAPurchaseAndNoFreesTheMap() throws Exception {
		// 21 h ago is 75,600,000 ms: no talk overlay. 23 h ago, set below, is 82,800,000 ms and
		// brings it up, so the limit lies between the two.
		toMap(System.currentTimeMillis() - 21 * 3600 * 1000L);
		assertFalse(host.screen(), host.screen().contains("MapTalkLayer"));
		host.back();
		assertTrue(host.waitFor("MenuScene", 5));
		Global.setLong("time", System.currentTimeMillis() - 23 * 3600 * 1000L);
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CrossMapScene", 5));
		// While the talk shows, the map layer is disabled; tapping level 2 leaves crossNum at 3.
		assertTrue(host.screen(), host.screen().contains("CrossMapLayer @400,240 800x480 disabled")
				&& host.screen().contains("talk_img_7"));
		host.tap(250, 330);
		assertEquals(3, Global.crossNum);
		host.tapOn("talk_continue");
		assertTrue(host.screen(), host.screen().contains("你敢动她半根汗毛"));
		host.tapOn("talk_continue");
		assertTrue(host.screen(), host.screen().contains("解除封印") && host.screen().contains("userdogface_img_2_5"));
		host.tapOn("talk_yes");
		host.run(1.5f);
		assertTrue(failureAlert(), failureAlert().startsWith("发送失败"));
		// The failed send unlocks nothing: userDogface_1 stays 0.
		assertEquals(0, Global.getInt("userDogface_1"));
		host.tapOn("talk_no");
		// talk_no hides the overlay and enables the map again, so the same tap now picks level 2.
		assertTrue(host.screen(), host.screen().contains("MapTalkLayer @400,240 800x480 hidden"));
		host.tap(250, 330);
		assertEquals(2, Global.crossNum);
	}
}
