/*
 * Drives the upgrade shop with GameHost taps and checks both the drawn screen text and the values
 * saved in Global. Each test first calls toShop, which starts the game, writes the player's
 * progress, optionally overrides some keys, and then plays on through the map into the shop. Tests
 * tap buttons by name or by screen point, then compare gold, crystal and levels with the expected
 * prices. Purchases get the billing service's unpaid reply, so each one must grant nothing.
 */
package com.elvario.SavingGeneralYang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elvario.SavingGeneralYang.Global.Global;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The upgrade shop (UpgradeScene), reached from the map as a player who finished the
 * tutorial and level 5 (crossMax 6), with 1000 gold and 30 crystals.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
	/**
	 * JUnit builds a new test instance for each test, so every test gets a fresh host.
	 */
	private final GameHost host = new GameHost();

	/** Starts the game, sets the player's progress and the given KEY, VALUE pairs, plays on to the shop. */
	private void toShop(Object... prefs) throws Exception {
		host.start();
		Global.setInt("course", 1);
		Global.setInt("crossMax", 6);
		Global.setInt("skill_0", 1);
		Global.setInt("userDogface_0", 1);
		Global.setGold(1000);
		Global.setCrystal(30);
		// Stamping today's time keeps the map's first-visit-of-the-day talk from covering the map
		// buttons.
		Global.setLong("time", System.currentTimeMillis());
		// The pairs must alternate String key and Integer value. They are written last, so
		// toShop("gold", 300) replaces the 1000 from setGold, as the get-gold test relies on.
		for (int i = 0; i < prefs.length; i += 2) Global.setInt((String) prefs[i], (Integer) prefs[i + 1]);
		assertTrue(host.toMap());
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
	}

	private void upgrade() throws InterruptedException {
		// The trailing " @" makes the match hit only the plain upgrade_button, not
		// upgrade_button_crystal or upgrade_button_glod.
		host.tapOn("Button upgrade_button @");
		host.run(0.5f);
	}

	/** Buys on the open purchase dialog (button text given) and checks the unpaid answer. */
	private void buyUnpaid(String button) throws InterruptedException {
		host.tapOn(button);
		// The billing reply comes back on another thread after a second, so 1.5 seconds lets the
		// failure alert appear before it is read.
		host.run(1.5f);
		// String.valueOf turns a missing message into "null", so the assertion fails with a
		// readable text instead of throwing.
		String alert = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertTrue(alert, alert.startsWith("发送失败"));
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void showsGoldCrystalAndHeroLocksAndSwitchesTabs() throws Exception {
		toShop();
		String hero = host.screen();
		assertTrue(hero, hero.contains("AtlasLabel \"1000\" @110,25") && hero.contains("AtlasLabel \"30\" @610,25"));
		assertTrue(hero, hero.contains("user_name_1") && hero.contains("Sprite lock_cross_10"));
		host.tapOn("upgrade_choosebutton_skill");
		String skill = host.screen();
		// Each tab check also asserts that the previous tab's names are gone, so a tab that draws
		// over the old one without clearing it fails.
		assertTrue(skill, skill.contains("upgrade_choosebutton_skill_select") && skill.contains("skill_name_1") && !skill.contains("user_name_1"));
		host.tapOn("upgrade_choosebutton_dogface");
		String dogface = host.screen();
		assertTrue(dogface, dogface.contains("upgrade_choosebutton_dogface_select") && dogface.contains("userdogface_name_1") && !dogface.contains("skill_name_1"));
		host.tapOn("upgrade_choosebutton_user");
		assertTrue(host.screen(), host.screen().contains("upgrade_choosebutton_user_select") && host.screen().contains("user_name_1"));
	}

	@Test
	public void upgradingHeroSkillAndDogfaceRaisesTheLevelTakesThePriceAndRefreshes() throws Exception {
		toShop();
		host.tapOn("upgrade_button_crystal");
		assertTrue(host.screen(), host.screen().contains("UpgradeUserAndDogfaceDialog") && host.screen().contains("role_img_3"));
		// The hero upgrade costs 10 crystals: 30 becomes 20, and the level goes from 1 to 2.
		upgrade();
		assertEquals(2, Global.getInt("userLevel"));
		assertEquals(20, Global.getCrystal());
		assertTrue(host.screen(), host.screen().contains("AtlasLabel \"20\" @610,25") && host.screen().contains("upgrade_button_now @620,270"));
		host.tapOn("upgrade_choosebutton_skill");
		host.tapOn("upgrade_button_glod");
		// Skill and dogface upgrades each cost 400 gold: 1000 falls to 600, then to 200.
		upgrade();
		assertEquals(2, Global.getInt("skill_0"));
		assertEquals(600, Global.getGold());
		assertTrue(host.screen(), host.screen().contains("AtlasLabel \"600\" @110,25") && host.screen().contains("造成100点伤害"));
		host.tapOn("upgrade_choosebutton_dogface");
		host.tapOn("upgrade_button_glod");
		upgrade();
		assertEquals(2, Global.getInt("userDogface_0"));
		assertEquals(200, Global.getGold());
		assertTrue(host.screen(), host.screen().contains("AtlasLabel \"200\" @110,25") && host.screen().contains("userdogface_img_1_2"));
	}

	@Test
	public void tooLittleGoldOpensTheGetGoldPurchaseWhichGrantsNothing() throws Exception {
		toShop("gold", 300);
		host.tapOn("upgrade_choosebutton_dogface");
		host.tapOn("upgrade_button_glod");
		// With 300 gold the 400-gold dogface upgrade cannot be paid, so the get-gold purchase
		// opens instead.
		upgrade();
		assertTrue(host.screen(), host.screen().contains("GetGoldDialog"));
		buyUnpaid("getgold_button");
		assertEquals(300, Global.getGold());
		assertEquals(30, Global.getCrystal());
		assertEquals(1, Global.getInt("userDogface_0"));
		// The close point of the get-gold dialog is tapped, and the shop must still show the
		// untouched 300 gold.
		host.tap(612, 128);
		host.run(0.5f);
		assertFalse(host.screen(), host.screen().contains("GetGoldDialog"));
		assertTrue(host.screen(), host.screen().contains("AtlasLabel \"300\" @110,25"));
	}

	@Test
	public void levelsAtTheirTopShowFullAndDoNothing() throws Exception {
		toShop("skill_0", 5, "userDogface_2", 5);
		host.tapOn("upgrade_choosebutton_skill");
		// Level 5 is the top, so the button turns into a disabled level-full one at the same spot.
		// The taps below check that it opens no dialog and spends nothing.
		assertTrue(host.screen(), host.screen().contains("upgrade_levelfull @205,281 90x36 disabled"));
		host.tap(205, 281);
		host.tapOn("upgrade_choosebutton_dogface");
		assertTrue(host.screen(), host.screen().contains("upgrade_levelfull @625,270 90x36 disabled"));
		host.tap(625, 270);
		// Any name containing "Dialog" on screen counts, so every purchase or upgrade dialog is
		// ruled out at once.
		assertFalse(host.screen(), host.screen().contains("Dialog"));
		assertEquals(5, Global.getInt("skill_0"));
		assertEquals(1000, Global.getGold());
	}

	@Test
	public void lockedDogfaceOpensTheUnlockPurchase() throws Exception {
		toShop();
		host.tapOn("upgrade_choosebutton_dogface");
		host.tapOn("upgrade_button_crystal");
		assertTrue(host.screen(), host.screen().contains("UnlockDialog") && host.screen().contains("防御型兵种解锁"));
		buyUnpaid("losesure1");
		assertEquals(0, Global.getInt("userDogface_1"));
		// The " @" suffix matches the close button itself and no longer name that starts with
		// "close".
		host.tapOn("Button close @");
		host.run(0.5f);
		assertFalse(host.screen(), host.screen().contains("UnlockDialog"));
		assertTrue(host.screen(), host.screen().contains("userdogface_name_lock_2"));
	}

	@Test
	public void backGoesToTheMapAndNextToTheDogfacePreparation() throws Exception {
		toShop();
		host.tapOn("preparatio_back");
		assertTrue(host.waitFor("CrossMapScene", 5));
		host.tapOn("bmap_fire1");
		assertTrue(host.waitFor("UpgradeScene", 5));
		host.tapOn("preparatio_next");
		assertTrue(host.waitFor("PreparationScene", 5));
		assertTrue(host.screen(), host.screen().contains("PreparationDogface"));
	}
}
