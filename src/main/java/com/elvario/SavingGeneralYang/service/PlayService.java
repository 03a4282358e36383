/*
 * Runs one battle level as a process-wide singleton. init builds the roles, loads the level's
 * spawn schedule and starts a play thread and a move thread. Spawns and deaths are queued in the
 * static addDogface and removedDogface sets and only reach the enemy and ally lists at the top of
 * playMain, which then re-sorts, re-layers, picks up props and lets each role judge its action.
 * timeChange adds half a second to the level clock per call, fills mana, releases scheduled
 * enemies and detects the win. destroy must run before init is used again, because it stops the
 * threads and resets the clock, mana, lists, dialogs and textures.
 */
package com.elvario.SavingGeneralYang.service;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.MoveThread;
import com.elvario.SavingGeneralYang.PlayThread;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.LoseDialog;
import com.elvario.SavingGeneralYang.dialog.PlayUnlockDialog;
import com.elvario.SavingGeneralYang.dialog.WinDialog;
import com.elvario.SavingGeneralYang.layer.EndTalkLayer;
import com.elvario.SavingGeneralYang.layer.LoadingLayer;
import com.elvario.SavingGeneralYang.layer.PlayLayer;
import com.elvario.SavingGeneralYang.scene.PlayScene;
import com.elvario.SavingGeneralYang.sprite.prop.Prop;
import com.elvario.SavingGeneralYang.sprite.role.Coffin;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.elvario.SavingGeneralYang.sprite.role.UserRole;
import com.elvario.SavingGeneralYang.sprite.role.enemy.Enemy;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.util.NodeComparatorWithZindex;
import com.elvario.SavingGeneralYang.util.RoleComparator;
import com.elvario.SavingGeneralYang.vo.CrossDate;
import com.elvario.SavingGeneralYang.vo.UpgradeUserdogfaceData;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.Shake;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implements Action.Callback so that it receives the events of the shake sequences started in
 * shake.
 */
public class PlayService implements Action.Callback
{
	/**
	 * Created lazily by getInstance and kept across levels, so per-level state must be reset by
	 * init and destroy.
	 */
	private static PlayService instance;
	private UserRole userRole;
	private PlayThread playThread;
	private MoveThread moveThread;
	/**
	 * Enemies are dogfaces of type 1 and allies are any other type. playMain re-sorts both lists
	 * with roleComparator on every tick, so the first and last entries used by getRoleByType
	 * follow that order.
	 */
	private List<Dogface> enemys;
	private List<Dogface> userDogfaces;
	private Coffin coffin;
	private PlayLayer playLayer;
	/**
	 * A value of -1 marks an empty slot, and loadTextures skips such slots; chosen skill values
	 * index the six skill drawables.
	 */
	private int[] chooseSkills;
	private int[] chooseDogfaces;
	/**
	 * The level clock in seconds. Each unpaused timeChange adds 0.5, and spawn times are compared
	 * to it exactly.
	 */
	private float timeSize = 0;
	/**
	 * The pending spawn schedule for the current level. Entries are removed as their enemy spawns,
	 * so an empty list means no more spawns are due.
	 */
	private List<CrossDate> crossDates;
	/**
	 * Dropped props waiting near the player; playMain removes each one once it is picked up.
	 */
	private List<Prop> props = new CopyOnWriteArrayList<Prop>();
	private static RoleComparator roleComparator = new RoleComparator();
	private static NodeComparatorWithZindex nodeComparatorWithZindex = new NodeComparatorWithZindex();
	/**
	 * Extra movers that moveSprite steps on every move tick, next to the roles.
	 */
	private Set<MoveAbel> moves = new CopyOnWriteArraySet<MoveAbel>();
	private boolean paused = false;
	public static ProgressDialog pd;
	private LoseDialog loseDialog;
	private WinDialog winDialog;
	/**
	 * mplevel indexes both mplevels (the mana cap) and mpadds (the mana gained per tick). Level 0
	 * caps at 50 and gains 0.5 per tick, and level 2 caps at 100 and gains 1.5.
	 */
	private int mplevel = 0;
	private int[] mplevels = { 50, 70, 100 };
	private float[] mpadds = { 0.5f, 1f, 1.5f };
	private float mpSize = 0;
	public static TargetSelector ts;
	/**
	 * On level 40, showWin shows the ending talk layer instead of the win dialog while this is
	 * false.
	 */
	public boolean ended;

	/**
	 * These are static, so roles can queue themselves through AddToRemovedDogface and
	 * AddToAddedDogface without holding the instance. playMain drains both sets.
	 */
	private static Set<Dogface> removedDogface = new CopyOnWriteArraySet<Dogface>();
	private static Set<Dogface> addDogface = new CopyOnWriteArraySet<Dogface>();

	public static PlayService getInstance()
	{
		if (instance == null)
		{
			instance = new PlayService();
		}
		return instance;
	}

	/**
	 * The progress dialog is posted to the main looper so that it is built on the Android UI
	 * thread; pd stays null until that runnable has run.
	 */
	public PlayService()
	{
		// Starts with two empty skill slots and four empty dogface slots.
		chooseSkills = new int[] { -1, -1 };
		chooseDogfaces = new int[] { -1, -1, -1, -1 };

		Handler handler = new Handler(Director.getInstance().getContext().getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run()
			{
				pd = new ProgressDialog(Director.getInstance().getContext());
				pd.setCancelable(false);
				String pdmessage = "短信发送中,请耐心等待...";
				pd.setMessage(pdmessage);
			}
		});

	}

	/**
	 * playLayer is assigned first because setMplevel at the end writes to its labels. The two
	 * threads start only after the lists, the coffin and the user role exist, because the threads'
	 * work reads them.
	 */
	public void init(PlayLayer playLayer)
	{
		this.playLayer = playLayer;
		AuroraSpriteManager.getInstance().clear();
		// Copy-on-write: the move thread and the engine thread walk these lists while playMain adds,
		// removes and sorts them.
		enemys = new CopyOnWriteArrayList<Dogface>();
		userDogfaces = new CopyOnWriteArrayList<Dogface>();
		crossDates = CrossDate.getCrossDatesByCrossId(Global.crossNum);
		coffin = new Coffin();
		// The coffin is queued rather than added directly, so it joins whichever list its type
		// selects on the first playMain, with the same fade-in as any spawn.
		AddToAddedDogface(coffin);
		userRole = new UserRole();
		playLayer.addChildToBg(userRole);
		paused = false;
		loseDialog = new LoseDialog();
		winDialog = new WinDialog();

		playThread = new PlayThread();
		moveThread = new MoveThread();
		Director.getInstance().runThread(playThread);
		Director.getInstance().runThread(moveThread);

		// Resets the gold and crystal counters for this level.
		Global.crossGlod = 0;
		Global.crosscrystal = 0;
		// The starting mana level comes from the saved skill_9 value. It indexes mplevels, so it
		// must be 0, 1 or 2.
		setMplevel(Global.getInt("skill_9"));
		ended = false;
	}

	/**
	 * The user role moves on the GL thread, and the whole layer scrolls only when that move
	 * reports true. Dogfaces and extra movers are stepped on the calling thread.
	 */
	public void moveSprite()
	{
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run()
			{
				if (userRole.move())
				{
					playLayer.move();
				}

			}
		});

		for (Dogface enemy : enemys)
		{
			enemy.move();
		}

		for (Dogface userDogface : userDogfaces)
		{
			userDogface.move();
		}

		for (MoveAbel moveAbel : moves)
		{

			moveAbel.move();
		}
	}

	/**
	 * One logic tick: apply queued spawns, apply queued removals, sort, re-layer if anything
	 * changed, pick up props, then let every role judge its action. Any exception is logged and
	 * ends the tick early, and the next call starts over.
	 */
	public void playMain()
	{
		try
		{
			boolean needChangeZindex = false;
			// Each spawn is attached hidden and made visible on the GL thread with a 1.8 s fade
			// from alpha 0 to 255. Removing from the set inside this loop works because the
			// copy-on-write iterator walks a snapshot.
			for (final Dogface dogface : addDogface)
			{
				if (dogface.getType() == 1)
				{
					enemys.add(dogface);
				} else
				{
					userDogfaces.add(dogface);

				}
				needChangeZindex = true;
				playLayer.addChildToBg(dogface);
				Director.getInstance().runOnGLThread(new Runnable() {

					@Override
					public void run()
					{
						dogface.getRoleMain().runAction(FadeTo.make(1.8f, 0, 255).autoRelease());
						dogface.setVisible(true);

					}
				});

				addDogface.remove(dogface);

			}
			// Removal only drops the dogface from the logic lists; its node is not detached here.
			for (Iterator<Dogface> iterator = removedDogface.iterator(); iterator.hasNext();)
			{
				Dogface dogface = iterator.next();
				if (dogface.getType() == 1)
				{
					enemys.remove(dogface);
				} else
				{
					userDogfaces.remove(dogface);

				}
				needChangeZindex = true;
			}
			removedDogface.clear();
			Collections.sort(enemys, roleComparator);
			Collections.sort(userDogfaces, roleComparator);
			// Re-layering is done only when the membership changed during this tick.
			if (needChangeZindex)
			{
				changeZindex();
			}
			// A prop is picked up when it is within 30 units of the player horizontally. For
			// example, a player at x 400 collects a prop at 420 (distance 20) but not one at 431.
			for (Iterator<Prop> iterator = props.iterator(); iterator.hasNext();)
			{
				Prop prop = iterator.next();
				if (Math.abs(userRole.getX() - prop.getX()) < 30) // 开始捡道具
				{
					prop.geted();
					props.remove(prop);
				}

			}

			userRole.actionJudge();

			for (Dogface enemy : enemys)
			{
				enemy.actionJudge();
			}

			for (Dogface userDogface : userDogfaces)
			{
				userDogface.actionJudge();
			}

		} catch (Exception e)
		{
			Log.e("playThread", e.toString());
		}

	}

	public void changeZindex()
	{
		List<Role> roles = new ArrayList<Role>();
		roles.addAll(enemys);
		roles.addAll(userDogfaces);
		roles.add(userRole);
		Collections.sort(roles, nodeComparatorWithZindex);
		for (int i = roles.size() - 1; i >= 0; i--)
		{
			if (!roles.get(i).equals(coffin))
			{
				userRole.getParent().bringToFront(roles.get(i));
			}
		}
	}

	/**
	 * Does nothing while paused, which includes the time after a win is detected, because the win
	 * branch sets paused.
	 */
	public void timeChange()
	{

		if (!paused)
		{
			timeSize += 0.5f;
			changeMp(mpadds[mplevel]);
			for (final CrossDate crossDate : crossDates)
			{
				// A spawn fires only when the clock equals its come time exactly. For example, a
				// come time of 12.5 is met on the 25th unpaused call.
				if (crossDate.getComeTime() == timeSize)
				{
					Director.getInstance().runOnGLThread(new Runnable() {

						@Override
						public void run()
						{
							// The enemy is made and its schedule entry removed later, on the GL
							// thread, so crossDates still holds the entry until that runnable
							// runs.
							Enemy enemy = Enemy.makeById(crossDate.getDogfaceId());
							AddToAddedDogface(enemy);
							crossDates.remove(crossDate);

						}
					});

				}

			}
			// The progress bar shows elapsed time as a share of the level's total. For example, 30
			// s of a 120 s level shows 25%.
			playLayer.propress.setPercentage(timeSize * 100 / CrossDate.getAlltime(Global.crossNum));
			playLayer.addUserDogfaceChack();
			// The level is won when nothing is scheduled, alive or queued and the tutorial flag is
			// off. The timer is then stopped, showWin is scheduled 5 s later, and paused is set so
			// no further clock ticks happen.
			if (crossDates.size() == 0 && enemys.size() == 0 && addDogface.size() == 0 && !course)
			{
				playLayer.unschedule(playLayer.timeTs);

				playLayer.scheduleOnce(new TargetSelector(this, "showWin", null), 5);
				paused = true;
			} else
			{

				// Regenerates 1% of max blood per tick, truncated to an int. For example, a max of
				// 500 adds 5 per tick and a max of 150 adds 1.
				userRole.setBlood((int) (userRole.getMaxBlood() * (1f / 100) + userRole.getBlood()));

				changeHp();
				showUserDanger();
				// The extra-wave tip appears once the clock reaches the level's set time, then
				// fades out over 5 s.
				if (timeSize == CrossDate.getMoreDogfacetime(Global.crossNum))
				{
					playLayer.tip3.setVisible(true);
					playLayer.tip3.runAction(FadeTo.make(5f, 255, 0).autoRelease());

				}

			}
		}
	}

	public void showUserDanger()
	{
		// Shows the pulsing danger tip at 30% blood or below. For example, 60 blood of a 200 max
		// gives 30, so the tip shows.
		if (userRole.getBlood() * 100 / userRole.getMaxBlood() <= 30)
		{
			playLayer.tip4.setVisible(true);
			playLayer.tip4.runAction(FadeTo.make(1f, 255, 122).autoRelease());
		} else
		{
			playLayer.tip4.setVisible(false);
			playLayer.tip4.stopAllActions();
		}
	}

	/**
	 * Type 0 gives a strong shake (0.4 s, magnitude 8) and any other type a light one (0.1 s,
	 * magnitude 4), each followed by its reverse. stopAllActions first cancels any running shake
	 * so that shakes do not stack, and onStop then puts the layer back at 0,0.
	 */
	public void shake(final int type)
	{
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run()
			{
				playLayer.stopAllActions();
				if (type == 0)
				{
					final Shake one = (Shake) Shake.make(0.4f, 8f).autoRelease();

					Sequence seq = (Sequence) Sequence.make(one, (IntervalAction) one.reverse().autoRelease()).autoRelease();
					seq.setCallback(PlayService.this);
					playLayer.runAction(seq);
				} else
				{
					final Shake one = (Shake) Shake.make(0.1f, 4f).autoRelease();

					Sequence seq = (Sequence) Sequence.make(one, (IntervalAction) one.reverse().autoRelease()).autoRelease();
					seq.setCallback(PlayService.this);
					playLayer.runAction(seq);
				}

			}
		});

	}

	/**
	 * The touch is converted to GL coordinates. A touch on the left half, up to and including the
	 * midpoint, sets state 1, and the right half sets state 2; on an 800-wide window, x 400 counts
	 * as left. While the role is using a skill, only the role's state changes and the layer keeps
	 * its own.
	 */
	public void changeRoleState(float x, float y)
	{
		if (!paused)
		{
			WYSize s = Director.getInstance().getWindowSize();
			WYPoint loc = Director.getInstance().convertToGL(x, y);
			if (loc.x <= s.width / 2)
			{
				if (!userRole.isSkilling())
				{
					playLayer.setState(1);

				}
				userRole.setState(1);
			} else
			{
				if (!userRole.isSkilling())
				{
					playLayer.setState(2);
				}
				userRole.setState(2);
			}
		}
	}

	public void changeToStop()
	{
		playLayer.setState(0);
		userRole.setState(0);
	}

	/**
	 * Queued for the next playMain. Both sets are copy-on-write, so other threads can add while
	 * playMain iterates.
	 */
	public static void AddToRemovedDogface(Dogface dogface)
	{
		removedDogface.add(dogface);
	}

	public static void AddToAddedDogface(Dogface dogface)
	{
		addDogface.add(dogface);
	}

	public void addMove(MoveAbel moveAbel)
	{
		moves.add(moveAbel);
	}

	public void removeMove(MoveAbel moveAbel)
	{
		moves.remove(moveAbel);
	}

	public void addNodeToLayer(Node node)
	{
		playLayer.addChildToBg(node);
	}

	/**
	 * Returns only enemies at or ahead of x and less than range beyond it. For example, x 100 with
	 * range 200 selects enemies with 100 <= X < 300.
	 */
	public List<Dogface> getDogfacesByRange(float x, float range)
	{
		List<Dogface> dogfaces = new ArrayList<Dogface>();
		for (Dogface enemy : enemys)
		{
			if (enemy.getX() - x < range && enemy.getX() - x >= 0)
			{
				dogfaces.add(enemy);
			}
		}
		return dogfaces;
	}

	public void addProp(Prop prop)
	{
		props.add(prop);
		playLayer.addChildToBg(prop);
	}

	public void invincible()
	{
		userRole.invincible();
	}

	public void recover()
	{
		userRole.buff_Recover();
	}

	public void recover_all()
	{
		for (Dogface dogface : userDogfaces)
		{
			dogface.recover_maxBlood();
			userRole.recover_maxBlood();
		}

	}

	public void buff_add_att()
	{
		userRole.buff_add_att();
	}

	/**
	 * Deals 50 damage to each enemy in a 200-wide window starting 100 before x, with the start
	 * clamped at 0. For example, x 250 covers [150, 350) and x 60 covers [0, 200).
	 */
	public void explosion(float x)
	{
		for (Dogface dogface : getDogfacesByRange(x - 100 < 0 ? 0 : x - 100, 200))
		{
			dogface.underAttack(50);
		}
	}

	public void stopLayerMove()
	{
		playLayer.setState(0);

	}

	/**
	 * 1 is the user role, 2 and 3 the first and last ally, 4 and 5 the first and last enemy, and 6
	 * the coffin. The result is null for any other value or when the chosen list is empty.
	 */
	public Role getRoleByType(int type)
	{
		Role role = null;
		switch (type)
		{
		case 1:

			role = userRole;
			break;
		case 2:
			if (userDogfaces.size() > 0)
			{
				role = userDogfaces.get(0);
			}
			break;
		case 3:
			if (userDogfaces.size() > 0)
			{
				role = userDogfaces.get(userDogfaces.size() - 1);
			}
			break;
		case 4:
			if (enemys.size() > 0)
			{
				role = enemys.get(0);
			}
			break;
		case 5:
			if (enemys.size() > 0)
			{
				role = enemys.get(enemys.size() - 1);
			}
			break;
		case 6:
			role = coffin;
			break;
		default:
			break;
		}
		return role;
	}

	public List<Dogface> getEnemys()
	{
		return enemys;
	}

	public List<Dogface> getUserDogfaces()
	{
		return userDogfaces;
	}

	public void setChooseSkills(int[] chooseSkills)
	{
		this.chooseSkills = chooseSkills;
	}

	public int[] getChooseSkills()
	{
		return chooseSkills;
	}

	public int[] getChooseDogfaces()
	{
		return chooseDogfaces;
	}

	public void setChooseDogfaces(int[] chooseDogfaces)
	{
		this.chooseDogfaces = chooseDogfaces;
	}

	public int getSkillLevel()
	{
		return 1;
	}

	/**
	 * A saved course value of 0 starts the tutorial with its fixed loadout. A loading layer covers
	 * the disabled scene, a worker thread waits 1 s, and then the GL thread loads textures and
	 * shows either the first cartoon or a 1 s cross-fade into PlayScene.
	 */
	public void startPlay()
	{
		if (Global.getInt("course") == 0)
		{
			PlayService.getInstance().setCourse(true);
		}
		Director.getInstance().getRunningScene().addChild(new LoadingLayer());
		Director.getInstance().getRunningScene().setEnabled(false);
		Director.getInstance().getRunningScene().autoRelease(true);
		Director.getInstance().runThread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				Director.getInstance().runOnGLThread(new Runnable() {

					@Override
					public void run()
					{
						loadTextures();

						if (Global.getInt("course") == 0)
						{
							Global.showCartoon(1);
						} else
						{
							Director.getInstance().replaceScene((TransitionScene) CrossFadeTransition.make_2(1f, new PlayScene()).autoRelease());
						}

						Log.e("图片数量界面加载完成", "" + TextureManager.getInstance().getTextureCount());

					}
				});

			}
		});

	}

	/**
	 * Drops every cached texture first and then loads only what this level needs: the user role,
	 * the chosen dogfaces, each enemy id in the level's schedule and the chosen skill icons.
	 */
	public void loadTextures()
	{
		Log.e("图片数量", "" + TextureManager.getInstance().getTextureCount());
		TextureManager.getInstance().removeAllTextures();
		System.gc();
		UserRole.loadTextures();
		for (int i = 0; i < chooseDogfaces.length; i++)
		{
			if (chooseDogfaces[i] != -1)
			{
				UserDogFace.loadTexById(chooseDogfaces[i]);
			}
		}
		for (Integer enemyId : CrossDate.getCrossDatesSet(Global.crossNum))
		{
			Enemy.loadTexById(enemyId);
		}
		int[] sk = { R.drawable.skill_1, R.drawable.skill_2, R.drawable.skill_3, R.drawable.skill_4, R.drawable.skill_5, R.drawable.skill_6 };
		int[] chooseSkill = getChooseSkills();
		for (int i = 0; i < chooseSkill.length; i++)
		{
			if (chooseSkill[i] >= 0)
			{
				Texture2D skillTxt = Texture2D.makePNG(sk[chooseSkill[i]]);
				skillTxt.loadTexture();
				skillTxt.autoRelease();
			}
		}

		Log.e("图片数量", "" + TextureManager.getInstance().getTextureCount());
		System.gc();
	}

	/**
	 * Unloads the same groups that loadTextures loads, including the chosen skill icons.
	 */
	public void unloadTextures()
	{
		Enemy.unloadTextures();
		UserDogFace.unloadTextures();
		UserRole.unloadTexTures();
		int[] sk = { R.drawable.skill_1, R.drawable.skill_2, R.drawable.skill_3, R.drawable.skill_4, R.drawable.skill_5, R.drawable.skill_6 };
		int[] chooseSkill = getChooseSkills();
		for (int i = 0; i < chooseSkill.length; i++)
		{
			if (chooseSkill[i] >= 0)
			{
				TextureManager.getInstance().removeTexture(sk[chooseSkill[i]]);
			}
		}
	}

	/**
	 * Adds mana, clamps it at the current cap and refreshes the bar. The upgrade button shows when
	 * mana is within 20 of the cap, below the top level and with the bar visible. For example, at
	 * level 0 (cap 50), 31 mana leaves 19, so the button shows.
	 */
	public void changeMp(float mpadd)
	{
		mpSize += mpadd;
		if (mpSize > mplevels[mplevel])
		{
			mpSize = mplevels[mplevel];
		}
		if (mplevels[mplevel] - mpSize <= 20 && mplevel != 2 && playLayer.mpPt.isVisible())
		{
			playLayer.upgradeMp.setVisible(true);
		} else
		{
			playLayer.upgradeMp.setVisible(false);
		}
		playLayer.mpPt.setPercentage(mpSize * 100 / mplevels[mplevel]);
		playLayer.mplabel.setText((int) mpSize + "");
	}

	/**
	 * An upgrade costs the cap minus 20. For example, 45 mana at level 0 pays 30, leaving 15, and
	 * the bar then reads 15 of 70. The label shows the next level number, or a maxed text once
	 * mplevel reaches 2.
	 */
	public void onUpgradeMp()
	{
		playLayer.upgradeMp.setVisible(false);
		mpSize -= mplevels[mplevel] - 20;
		mplevel++;
		playLayer.mplevellabel.setText("等级" + (mplevel == 2 ? "已满" : (mplevel + 1) + ""));
		playLayer.mpPt.setPercentage(mpSize * 100 / mplevels[mplevel]);
		playLayer.mplabel.setText((int) mpSize + "");
	}

	public float getMpSize()
	{
		return mpSize;
	}

	public int getMplevel()
	{
		return mplevel;
	}

	/**
	 * Updates the level label and the bar for the new cap without changing mpSize.
	 */
	public void setMplevel(int mplevel)
	{
		this.mplevel = mplevel;
		playLayer.mplevellabel.setText("等级" + (mplevel == 2 ? "已满" : (mplevel + 1) + ""));
		playLayer.mpPt.setPercentage(mpSize * 100 / mplevels[mplevel]);
		playLayer.mplabel.setText((int) mpSize + "");
	}

	public void changeHp()
	{
		// Casts the divisor to float so that the percentage keeps its fraction.
		playLayer.bloodPt.setPercentage(userRole.getBlood() * 100 / (float) userRole.getMaxBlood());

	}

	public void setMpSize(float mpSize)
	{
		this.mpSize = mpSize;

	}

	/**
	 * Pausing stops both threads and the clock timer. Resuming restarts the threads and
	 * reschedules the timer every 0.5 s. Both paths refresh the pause button and return both the
	 * layer and the role to state 0.
	 */
	public void pause(boolean paused)
	{

		if (paused)
		{
			playThread.pauseJob();
			moveThread.pauseJob();
			this.paused = paused;
			playLayer.unschedule(playLayer.timeTs);
		} else
		{
			playThread.restart();
			moveThread.restart();
			this.paused = paused;
			playLayer.schedule(playLayer.timeTs, 0.5f);
		}
		playLayer.pauseButton(paused);
		changeToStop();
	}

	public float getTimeSize()
	{
		return timeSize;
	}

	public void showLost()
	{
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.lose, 1, 0);
		pause(true);
		loseDialog.show(true);
		playLayer.setEnabled(false);
	}

	/**
	 * On levels 3, 5, 10, 15, 20 and 30, the first win saves the matching ally as unlocked and
	 * shows the unlock dialog, which calls showWin again; that second pass finds the flag set and
	 * falls through to the win dialog. Level 40 shows the ending talk layer until ended is set.
	 */
	public void showWin()
	{
		pause(true);
		switch (Global.crossNum)
		{
		case 3:
			if (Global.getInt("userDogface_1") == 0)
			{
				Global.setInt("userDogface_1", 1);
				PlayUnlockDialog unlockDialog = new PlayUnlockDialog();
				unlockDialog.show(new UpgradeUserdogfaceData(1, 1), new TargetSelector(PlayService.this, "showWin", null));
				return;
			}
			break;
		case 5:
			if (Global.getInt("userDogface_2") == 0)
			{
				Global.setInt("userDogface_2", 1);
				PlayUnlockDialog unlockDialog = new PlayUnlockDialog();
				unlockDialog.show(new UpgradeUserdogfaceData(2, 1), new TargetSelector(PlayService.this, "showWin", null));
				return;
			}

			break;
		case 10:
			if (Global.getInt("userDogface_3") == 0)
			{
				Global.setInt("userDogface_3", 1);
				PlayUnlockDialog unlockDialog = new PlayUnlockDialog();
				unlockDialog.show(new UpgradeUserdogfaceData(3, 1), new TargetSelector(PlayService.this, "showWin", null));
				return;
			}

			break;
		case 15:
			if (Global.getInt("userDogface_4") == 0)
			{
				Global.setInt("userDogface_4", 1);
				PlayUnlockDialog unlockDialog = new PlayUnlockDialog();
				unlockDialog.show(new UpgradeUserdogfaceData(4, 1), new TargetSelector(PlayService.this, "showWin", null));
				return;
			}

			break;
		case 20:
			if (Global.getInt("userDogface_5") == 0)
			{
				Global.setInt("userDogface_5", 1);
				PlayUnlockDialog unlockDialog = new PlayUnlockDialog();
				unlockDialog.show(new UpgradeUserdogfaceData(5, 1), new TargetSelector(PlayService.this, "showWin", null));
				return;
			}

			break;
		case 30:
			if (Global.getInt("userDogface_6") == 0)
			{
				Global.setInt("userDogface_6", 1);
				PlayUnlockDialog unlockDialog = new PlayUnlockDialog();
				unlockDialog.show(new UpgradeUserdogfaceData(6, 1), new TargetSelector(PlayService.this, "showWin", null));
				return;
			}

			break;
		case 40:
		{
			if (ended == false)
			{
				playLayer.addChild(new EndTalkLayer());
				playLayer.autoRelease(true);
				return;
			}
		}
			break;

		default:
			break;
		}
		playLayer.setEnabled(false);
		winDialog.show(true);
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.win, 1, 0);

	}

	/**
	 * A second call returns at once, because playLayer is null after the first. The timer and both
	 * threads are stopped before the roles are destroyed, and textures are dropped only after
	 * everything that used them has been released. The call ends with a 1 s sleep on the calling
	 * thread.
	 */
	public void destroy()
	{
		if (playLayer != null)
		{
			Log.e("ei", TextureManager.getInstance().getTextureCount() + "");
			playLayer.unschedule(playLayer.timeTs);
			playThread.destroy();
			playThread = null;
			moveThread.destroy();
			moveThread = null;
			AuroraSpriteManager.clear();
			moves.clear();
			for (Dogface dogface : userDogfaces)
			{
				dogface.destroy();
			}
			for (Dogface enemy : enemys)
			{
				enemy.destroy();
			}

			for (Prop prop : props)
			{

				prop.stopAllActions();
				prop.autoRelease();
			}
			for (Dogface dogface : removedDogface)
			{
				dogface.destroy();

			}
			for (Dogface dogface : addDogface)
			{
				dogface.destroy();
			}
			enemys.clear();
			userDogfaces.clear();
			removedDogface.clear();
			addDogface.clear();
			userRole.destroy();
			userRole = null;
			playLayer.destroy();
			coffin = null;
			playLayer = null;
			timeSize = 0;
			crossDates.clear();
			props.clear();

			mplevel = 0;
			mpSize = 0;
			winDialog.autoRelease(true);
			winDialog.cleanup();
			winDialog = null;
			loseDialog.autoRelease(true);
			loseDialog.cleanup();
			loseDialog = null;
			Log.e("destroy", TextureManager.getInstance().getTextureCount() + "");
			TextureManager.getInstance().removeAllTextures();
			System.gc();
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void showTip()
	{
		playLayer.tip1.setVisible(true);
		playLayer.tip2.setVisible(true);

	}

	/**
	 * The tutorial flag. While it is set, timeChange never detects a win.
	 */
	private boolean course = false;

	/**
	 * Also overwrites the chosen dogfaces and skills with the fixed tutorial loadout, whatever
	 * value is passed.
	 */
	public void setCourse(boolean course)
	{
		this.course = course;
		this.chooseDogfaces = new int[] { 0, 4, 6, -1 };
		this.chooseSkills = new int[] { 0, 4 };
	}

	public boolean isCourse()
	{
		return course;
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void hideTip()
	{
		// Guarded because the layer is null after destroy.
		if (playLayer != null)
		{
			playLayer.tip1.setVisible(false);
			playLayer.tip2.setVisible(false);
		}

	}

	public void addChild(Node node)
	{
		playLayer.addChild(node);
	}

	public void pauseAndShow()
	{
		// Acts only when not already paused, so the pause dialog is not opened over a result
		// dialog or a second time.
		if (!isPaused())
		{
			pause(true);
			playLayer.pauseDialog.show(true);
		}
	}

	public void dismiss()
	{
		playLayer.pauseDialog.dismiss(false);
	}

	@Override
	public void onStart(int pointer)
	{

	}

	// reset the layer position once the shake sequence has finished
	@Override
	public void onStop(int pointer)
	{
		playLayer.setPosition(0, 0);
	}

	@Override
	public void onUpdate(int pointer, float t)
	{

	}

}
