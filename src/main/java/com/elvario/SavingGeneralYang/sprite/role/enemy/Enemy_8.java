/*
 * Defines an enemy with range 130 that attacks through a Darts weapon. onAFCAnimationEnded fires
 * the weapon when animation 2 ends and blood remains, and removes the role after animation 3. It
 * then picks the next animation from changeState.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.weapons.Darts;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_8 extends Enemy
{

	private static int[] texRes = { R.drawable.enemy_3_1, R.drawable.enemy_3_2, R.drawable.enemy_3_3, R.drawable.enemy_3_4 };

	public Enemy_8()
	{
		super(R.raw.enemy_3, getTextures(), R.raw.yuancheng_m01);
		blood = 192;
		att = 30;
		this.setMoveSpeed(2.0f);
		this.maxBlood = blood;
		this.setRange(130);
		weapons = new Darts(this);
	}

	@Override
	public void onAFCAnimationEnded(int animationId)
	{
		// The weapon fires only if a target is still set, but animation 0 is queued either way.
		if (roleMain.getCurrentAnimationIndex() == 2 && blood > 0)
		{
			if (attRole != null)
			{
				weapons.att(attRole);
			}
			myPlayAnimation(0);
		}
		else if (roleMain.getCurrentAnimationIndex() == 3)
		{
			destroy();
			PlayService.AddToRemovedDogface(this);
		}

		// Clearing atting here means one attack request yields a single run of animation 2. A
		// later state of 0 without a new request falls through to animation 0.
		if (changeState == 0 && atting)
		{
			myPlayAnimation(2);
			atting = false;
		}
		else if (changeState == type)
		{
			myPlayAnimation(1);
		}
		else if (changeState == 0)
		{
			myPlayAnimation(0);
		}
		state = changeState;
	}

	/**
	 * Deals att to the current target once and clears attRole, so a repeat call does nothing until
	 * a new target is assigned.
	 */
	@Override
	public void att_long()
	{
		if (attRole != null)
		{
			attRole.underAttack(att);
			attRole = null;
		}
	}

	public static int[] getIds()
	{
		int[] ids =
		{ 0, 1 };

		return ids;
	}

	public static Texture2D[] getTextures()
	{
		return Enemy.getTextures(texRes, getIds());
	}

	public static void loadTextures()
	{
		int[] ids = getIds();
		for (int i = 0; i < ids.length; i++)
		{
			Texture2D tex = Texture2D.makePNG(texRes[ids[i]]);
			tex.loadTexture();
			tex.autoRelease();
		}
	}

	public static void unloadTexTures()
	{
		for (int tex : texRes)
		{
			TextureManager.getInstance().removeTexture(tex);
		}
	}

}
