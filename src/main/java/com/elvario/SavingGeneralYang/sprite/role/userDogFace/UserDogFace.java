/*
 * Base for player-side units. The constructor places the unit at x 50 with its clip mapping, and
 * actionJudge steers it toward the type-4 role. makeDogFace spawns a fresh copy of the same
 * subclass when the cooldown, mp and pause checks pass. Static helpers map ids 0 to 7 to the eight
 * subclasses, and getTextures builds arrays aligned with texRes.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AFCClipMapping;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

public class UserDogFace extends Dogface
{

	protected long usedTime;
	protected long CD;
	/**
	 * A negative mp cost added to the pool, so -20 needs at least 20 mp. Subclasses overwrite it
	 * in their constructors.
	 */
	protected int needMp = -20;

	public UserDogFace(int mwResId, Texture2D[] texture2ds, int mappingRes)
	{
		super(mwResId, texture2ds);
		type = 2;
		setState(type);
		x = 50.0f;
		setPosition(x, y);
		AFCClipMapping mapping = AFCClipMapping.makeAurora(1, mappingRes);
		mapping.autoRelease();
		roleMain.addClipMapping(mapping);
		myPlayAnimation(0);
	}

	@Override
	public void attack(Role role)
	{
		// Attack starts only if chackAttAbel passes and the target either does not fly or attState
		// is not 1. In both branches the state becomes 0.
		if (chackAttAbel() && (!role.isFly() || attState != 1))
		{
			attTime = System.currentTimeMillis();
			attRole = role;
			this.setState(0);
			atting = true;
			AudioManager.playEffect(R.raw.userdogface_short);
		}
		else
		{
			this.setState(0);
		}
	}

	@Override
	public void actionJudge()
	{
		Role enemy = PlayService.getInstance().getRoleByType(4);
		if (enemy != null)
		{
			// With d as the enemy x minus own x, the unit attacks when 0 <= d <= range and walks
			// when d > range. A negative d attacks only below STOP_RANGE. With range 80, d 50
			// attacks and d 120 walks.
			if (enemy.getX() - this.getX() <= this.getRange() && enemy.getX() - this.getX() >= 0)
			{
				attack(enemy);
			}
			else if (enemy.getX() - this.getX() > this.getRange())
			{
				walk();
			}
			else if (enemy.getX() - this.getX() < STOP_RANGE)
			{
				attack(enemy);
			}
		}
		else
		{
			walk();
		}
	}

	public boolean chackAbel()
	{
		// For example, needMp -5 with 4 mp gives -1, so the check fails even after the cooldown.
		return System.currentTimeMillis() - usedTime > CD && PlayService.getInstance().getMpSize() + needMp >= 0
				&& !PlayService.getInstance().isPaused();
	}

	public void makeDogFace()
	{
		try
		{
			if (chackAbel())
			{

				// usedTime is stamped before the reflective copy is made. If newInstance throws,
				// the cooldown still restarts but mp is not charged.
				usedTime = System.currentTimeMillis();
				PlayService.AddToAddedDogface(this.getClass().newInstance());
				PlayService.getInstance().changeMp(needMp);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static UserDogFace makeById(int id)
	{
		UserDogFace face = null;
		switch (id)
		{
			case 0:
				face = new UserDogFace_1();
				break;
			case 1:
				face = new UserDogFace_2();
				break;
			case 2:
				face = new UserDogFace_3();
				break;
			case 3:
				face = new UserDogFace_4();
				break;
			case 4:
				face = new UserDogFace_5();
				break;
			case 5:
				face = new UserDogFace_6();
				break;
			case 6:
				face = new UserDogFace_7();
				break;
			case 7:
				face = new UserDogFace_8();
				break;
		}

		return face;
	}

	public static void loadTexById(int id)
	{
		switch (id)
		{
			case 0:
				UserDogFace_1.loadTextures();
				break;
			case 1:
				UserDogFace_2.loadTextures();
				break;
			case 2:
				UserDogFace_3.loadTextures();
				break;
			case 3:
				UserDogFace_4.loadTextures();
				break;
			case 4:
				UserDogFace_5.loadTextures();
				break;
			case 5:
				UserDogFace_6.loadTextures();
				break;
			case 6:
				UserDogFace_7.loadTextures();
				break;
			case 7:
				UserDogFace_8.loadTextures();
				break;
		}
	}

	/**
	 * level indexes the subclass img array directly. Unknown ids return 0.
	 */
	public static int getImgById(int id, int level)
	{
		int i = 0;
		switch (id)
		{
			case 0:

				i = UserDogFace_1.img[level];
				break;
			case 1:
				i = UserDogFace_2.img[level];
				break;
			case 2:
				i = UserDogFace_3.img[level];
				break;
			case 3:
				i = UserDogFace_4.img[level];
				break;
			case 4:
				i = UserDogFace_5.img[level];
				break;
			case 5:
				i = UserDogFace_6.img[level];
				break;
			case 6:
				i = UserDogFace_7.img[level];
				break;
			case 7:
				i = UserDogFace_8.img[level];
				break;
		}

		return i;
	}

	public long getCD()
	{
		return CD;
	}

	/**
	 * The result keeps the length and order of texRes. Slots listed in ids get their own PNG and
	 * the rest get dialog_null, so six entries with ids {4, 5} leave slots 0 to 3 as placeholders.
	 */
	public static Texture2D[] getTextures(int[] texRes, int[] ids)
	{
		Texture2D[] texs = new Texture2D[texRes.length];
		for (int i = 0; i < texRes.length; i++)
		{
			for (int j = 0; j < ids.length; j++)
			{
				if (i == ids[j])
				{
					texs[i] = Texture2D.makePNG(texRes[i]);
					texs[i].autoRelease();
					break;
				}
			}

			if (texs[i] == null)
			{
				texs[i] = Texture2D.makePNG(R.drawable.dialog_null);
				texs[i].autoRelease();
			}
		}
		return texs;
	}

	/**
	 * Removes every texture of all eight subclasses, whichever were loaded.
	 */
	public static void unloadTextures()
	{
		UserDogFace_1.unloadTexTures();
		UserDogFace_2.unloadTexTures();
		UserDogFace_3.unloadTexTures();
		UserDogFace_4.unloadTexTures();
		UserDogFace_5.unloadTexTures();
		UserDogFace_6.unloadTexTures();
		UserDogFace_7.unloadTexTures();
		UserDogFace_8.unloadTexTures();
	}

	@Override
	protected void attchange(float size)
	{
		this.att_buff1 = size;
	}

	public void setUsedTime(long usedTime)
	{
		this.usedTime = usedTime;
	}

}
