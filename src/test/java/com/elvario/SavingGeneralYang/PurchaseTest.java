package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.layer.CourseLayer;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.tencent.webnet.WebNetInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

/** Issue 12: every billing point shows its offer, can be declined and, bought, answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private GameHost host;
	/** Errors of threads other than the engine's (which reports its own), e.g. the billing reply's. */
	private final List<String> threadErrors = new Vector<String>();

	@Before
	public void watchThreads() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> threadErrors.add(t.getName() + ": " + e));
	}

	@After
	public void stop() {
		WebNetInterface.answerPaid(false);
		if (host != null) host.stop();
	}

	/** From the start to the menu, with what the end of the tutorial writes, level 3 open. */
	private void toMenu() throws Exception {
		host = new GameHost();
		host.start();
		Global.setInt("course", 1);
		Global.setInt("crossMax", 3);
		Global.setInt("skill_0", 1);
		Global.setInt("userDogface_0", 1);
		assertTrue(host.waitFor("SoundScene", 10));
		host.tapOn("sound_yes");
		assertTrue(host.waitFor("MenuScene", 3));
	}

	/** The level map; the map's talk shows on the first visit of the day only. */
	private void toMap(boolean talkShown) throws Exception {
		toMenu();
		if (!talkShown) Global.setLong("time", System.currentTimeMillis());
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CrossMapScene", 5));
		host.run(0.3f);
	}

	private void toShop() throws Exception {
		toMap(false);
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
	}

	/**
	 * Buys: the progress dialog shows, the stand-in answers unpaid a second later, the progress
	 * dialog hides and the failure alert shows; the player closes it.
	 */
	private void buyUnpaid(String button) throws Exception {
		host.tapOn(button);
		AlertDialog alert = null;
		for (int i = 0; i < 30 && (alert == null || alert == PlayService.pd); i++) {
			host.run(0.1f);
			alert = ShadowAlertDialog.getLatestAlertDialog();
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		assertEquals(PlayService.pd, shown.get(shown.size() - 2));
		assertFalse(PlayService.pd.isShowing());
		assertEquals(alert, shown.get(shown.size() - 1));
		assertEquals("发送失败,请检查您的网络是否正常！", shadowOf(alert).getMessage());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(0.1f);
		assertFalse(alert.isShowing());
		assertTrue(threadErrors.toString(), threadErrors.isEmpty());
	}

	@Test
	public void mapTalkOfferAndLevelTwoFullVersionAnswerUnpaidAndCanBeDeclined() throws Exception {
		toMap(true);
		host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		assertTrue(host.screen().contains("信息费2元"));
		buyUnpaid("talk_yes");
		assertEquals(0, Global.getInt("userDogface_1"));
		host.tapOn("talk_no");
		assertTrue(host.screen().contains("MapTalkLayer @400,240 800x480 hidden"));
		host.tap(250, 330);
		host.tapOn("bmap_fire1");
		host.tapOn("close");
		assertFalse(host.screen().contains("SureDialog"));
		host.tapOn("bmap_fire1");
		buyUnpaid("sure_button");
		assertEquals(0, Global.getInt("zhengban"));
		host.tapOn("close");
		assertFalse(host.screen().contains("SureDialog"));
		assertEquals("CrossMapScene", host.scenes.get(host.scenes.size() - 1));
	}

	/**
	 * The tutorial is begun where the hero has transformed (its state 13, which the tutorial keeps
	 * when its scene is built again), a few lines before the full-version prompt.
	 */
	@Test
	public void tutorialFullVersionPromptAnswersUnpaidAndCanBeDeclined() throws Exception {
		toMenu();
		Global.setInt("course", 0);
		Field state = CourseLayer.class.getDeclaredField("coursestate");
		state.setAccessible(true);
		state.set(null, 13);
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CartoonScene", 5));
		host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		assertTrue(host.waitFor("CourseScene", 5));
		for (int i = 0; i < 5; i++) host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		for (int i = 0; i < 3; i++) host.tapOn("talk_continue");
		assertTrue(host.screen().contains("信息费4元") && host.screen().contains("SureDialog"));
		buyUnpaid("sure_button");
		host.tapOn("close");
		buyUnpaid("talk_yes");
		assertEquals(0, Global.getInt("zhengban"));
		host.tapOn("talk_no");
		assertTrue(host.screen().contains("TalkLayer @400,240 800x480 hidden"));
		assertTrue(host.screen().contains("NeedClick needclick"));
	}

	@Test
	public void shopUnlockAndGetGoldAnswerUnpaidAndCanBeDeclined() throws Exception {
		toShop();
		host.tap(550, 370);
		host.tap(625, 270);
		assertTrue(host.screen().contains("UnlockDialog"));
		host.tapOn("close");
		host.tap(433, 270);
		assertTrue(host.screen().contains("Sprite userdogface_name_2 "));
		buyUnpaid("losesure1");
		assertEquals(0, Global.getInt("userDogface_2"));
		host.tapOn("close");
		host.tapOn("upgrade_getgold");
		host.tapOn("close");
		assertFalse(host.screen().contains("GetGoldDialog"));
		host.tapOn("upgrade_getgold");
		buyUnpaid("getgold_button");
		assertEquals(0, Global.getGold() + Global.getCrystal());
		host.tapOn("close");
		assertFalse(host.screen().contains("Dialog"));
		assertEquals("UpgradeScene", host.scenes.get(host.scenes.size() - 1));
	}

	@Test
	public void superSkillDialogAnswersUnpaidAndCanBeDeclined() throws Exception {
		toShop();
		host.tapOn("preparatio_next");
		host.tap(175, 75);
		host.tapOn("preparatio_next");
		host.tap(175, 75);
		host.tapOn("preparatio_next");
		assertTrue(host.waitFor("PlayScene", 5));
		host.tapOn("skill_ico_choose_7");
		assertTrue(host.screen().contains("SuperBrobDialog") && PlayService.getInstance().isPaused());
		buyUnpaid("superbrob_button");
		assertEquals(0, Global.getInt("superBrob"));
		host.tapOn("close");
		assertFalse(host.screen().contains("SuperBrobDialog") || PlayService.getInstance().isPaused());
	}

	/** Only a test's own call makes the stand-in answer paid: each offer then grants its goods. */
	@Test
	public void paidAnswersGrantTheOffers() throws Exception {
		WebNetInterface.answerPaid(true);
		toMap(true);
		host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		host.tapOn("talk_yes");
		host.run(1.5f);
		assertEquals(1, Global.getInt("userDogface_1"));
		assertTrue(host.screen().contains("MapTalkLayer @400,240 800x480 hidden"));
		host.tap(250, 330);
		host.tapOn("bmap_fire1");
		host.tapOn("sure_button");
		host.run(1.5f);
		assertEquals(1, Global.getInt("zhengban"));
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
		host.tapOn("upgrade_getgold");
		host.tapOn("getgold_button");
		host.run(1.5f);
		assertEquals(5000, Global.getGold());
		assertEquals(100, Global.getCrystal());
		assertTrue(host.screen().contains("AtlasLabel \"5000\" @110,25"));
		assertFalse(PlayService.pd.isShowing());
		assertTrue(threadErrors.toString(), threadErrors.isEmpty());
	}
}
