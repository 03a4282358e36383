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

/** Every billing point shows its offer, can be declined and, bought, answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private GameHost host;
	/** Errors of threads other than the engine's (which reports its own), e.g. the billing reply's. */
	private final List<String> threadErrors = new Vector<String>();

	@Before
	public void watchThreads() {
		// Exceptions on other threads, such as the billing reply's, fail no test by themselves, so
		// they are collected here and checked in buy().
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> threadErrors.add(t.getName() + ": " + e));
	}

	@After
	public void stop() {
		// The paid answer is a static flag, so it is reset here or a paid test would leave every
		// later test in the same run answered paid.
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
		// Storing now as the last visit makes this not the day's first visit, so the map's talk
		// stays hidden.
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

	/** Buys: the progress dialog shows and hides again once the stand-in has answered. */
	private void buy(String button) throws Exception {
		int before = ShadowDialog.getShownDialogs().size();
		host.tapOn(button);
		// Waits up to 30 steps of 0.1 s (3 s) for a new dialog to show and the progress dialog to
		// hide again. This leaves room for the reply, which comes about a second after the tap.
		for (int i = 0; i < 30 && (ShadowDialog.getShownDialogs().size() == before || PlayService.pd.isShowing()); i++) {
			host.run(0.1f);
		}
		// The first dialog shown after the tap must be the progress dialog, at index before.
		assertEquals(PlayService.pd, ShadowDialog.getShownDialogs().get(before));
		assertFalse(PlayService.pd.isShowing());
		// The reply thread's errors surface only through the handler set in watchThreads.
		assertTrue(threadErrors.toString(), threadErrors.isEmpty());
	}

	/** Buys, the stand-in answering unpaid: the failure alert shows after the progress dialog. */
	private void buyUnpaid(String button) throws Exception {
		buy(button);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The alert must be the last dialog shown, so it came after the progress dialog.
		assertEquals(alert, shown.get(shown.size() - 1));
		assertEquals("发送失败,请检查您的网络是否正常！", shadowOf(alert).getMessage());
		// The alert is dismissed so the next tap reaches the game, not the dialog.
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(0.1f);
		assertFalse(alert.isShowing());
	}

	/**
	 * The tutorial is begun where the hero has transformed (its state 13, which the tutorial keeps
	 * when its scene is built again), a few lines before the full-version prompt.
	 */
	@Test
	public void tutorialFullVersionPromptAnswersUnpaidAndCanBeDeclined() throws Exception {
		toMenu();
		Global.setInt("course", 0);
		// The field is private and static, so it is set by reflection, and before menu_start so
		// the tutorial scene built next starts from it.
		Field state = CourseLayer.class.getDeclaredField("coursestate");
		state.setAccessible(true);
		state.set(null, 13);
		host.tapOn("menu_start");
		assertTrue(host.waitFor("CartoonScene", 5));
		host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		assertTrue(host.waitFor("CourseScene", 5));
		// These tap counts follow the tutorial's lines from state 13 to the prompt. A line added
		// or removed there shifts them.
		for (int i = 0; i < 5; i++) host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		for (int i = 0; i < 3; i++) host.tapOn("talk_continue");
		assertTrue(host.screen().contains("信息费4元") && host.screen().contains("SureDialog"));
		buyUnpaid("sure_button");
		host.tapOn("close");
		// The second offer is still answered unpaid, so the full version stays unbought (zhengban
		// 0).
		buyUnpaid("talk_yes");
		assertEquals(0, Global.getInt("zhengban"));
		host.tapOn("talk_no");
		assertTrue(host.screen().contains("TalkLayer @400,240 800x480 hidden"));
		assertTrue(host.screen().contains("NeedClick needclick"));
	}

	@Test
	public void superSkillDialogAnswersUnpaidCanBeDeclinedAndGrantsTwoWhenPaid() throws Exception {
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
		WebNetInterface.answerPaid(true);
		// The icon opens the dialog again only once its timer is back at 0%, so this waits up to 3
		// s for that.
		for (int i = 0; i < 30 && !host.screen().contains("ProgressTimer skill_ico_choose_7 0%"); i++) host.run(0.1f);
		host.tapOn("skill_ico_choose_7");
		buy("superbrob_button");
		// One paid purchase grants two charges.
		assertEquals(2, Global.getInt("superBrob"));
		assertFalse(host.screen().contains("SuperBrobDialog") || PlayService.getInstance().isPaused());
	}

	/**
	 * Only a test's own call makes the stand-in answer paid: then each offer grants its goods (the
	 * unpaid answers of these offers are in MapTest and UpgradeTest).
	 */
	@Test
	public void paidAnswersGrantTheOffers() throws Exception {
		// This is set before anything else, so every purchase in this test is answered paid.
		WebNetInterface.answerPaid(true);
		// true keeps "time" unset, so the map's talk with its offer shows.
		toMap(true);
		host.tapOn("talk_continue");
		host.tapOn("talk_continue");
		buy("talk_yes");
		assertEquals(1, Global.getInt("userDogface_1"));
		assertTrue(host.screen().contains("MapTalkLayer @400,240 800x480 hidden"));
		host.tap(250, 330);
		host.tapOn("bmap_fire1");
		buy("sure_button");
		assertEquals(1, Global.getInt("zhengban"));
		assertFalse(host.screen().contains("SureDialog"));
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
		host.tapOn("upgrade_getgold");
		buy("getgold_button");
		assertTrue(host.screen().contains("AtlasLabel \"5000\" @110,25") && host.screen().contains("AtlasLabel \"100\" @610,25"));
		assertEquals(5000, Global.getGold());
		host.tapOn("close");
		host.tapOn("upgrade_choosebutton_dogface");
		host.tap(625, 270);
		buy("losesure1");
		assertEquals(1, Global.getInt("userDogface_2"));
		assertFalse(host.screen().contains("UnlockDialog"));
		assertTrue(host.screen().contains("userdogface_name_3 "));
	}
}
