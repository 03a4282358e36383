/*
 * Sets up a ranged enemy type that attacks through a Darts weapon and uses animation-end events to
 * fire, die and pick its next animation. The texture helpers build and load only texRes entries 0,
 * 2 and 3, while unloadTexTures removes all four.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.weapons.Darts;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_18 extends Enemy
{
	private static int[] texRes = {R.drawable.enemy_3_1,R.drawable.enemy_3_2,R.drawable.enemy_3_3,R.drawable.enemy_3_4};
	public Enemy_18()
	{
		super(R.raw.enemy_3,getTextures(),R.raw.yuancheng_m03);
		blood = 837;
		att = 117;
		setMoveSpeed(2.0f);
		maxBlood = blood;
		setRange(130.0f);
		weapons = new Darts(this);
	}
	@Override
	public void onAFCAnimationEnded(int animationId)
	{
		// When animation 2 ends and the enemy is alive, the weapon fires at the current target, if
		// one is set. When animation 3 ends, the enemy is destroyed and queued for removal.
		if(roleMain.getCurrentAnimationIndex()==2&&blood>0)
		{
			if(attRole!=null)
			{
				weapons.att(attRole);
			}
			myPlayAnimation(0);
		}
		else if(roleMain.getCurrentAnimationIndex()==3)
		{
			destroy();
			PlayService.AddToRemovedDogface(this);
		}
		// This check runs after the one above, so a pending attack replaces the animation 0 just
		// started. Afterwards state takes the value of changeState.
		if(changeState==0&&atting)
		{
			myPlayAnimation(2);
			atting = false;
		}
		else if(changeState==type)
		{
			myPlayAnimation(1);
		}
		else if(changeState==0)
		{
			myPlayAnimation(0);
		}
		state = changeState;
	}
	@Override
	public void att_long()
	{
		if(attRole!=null)
		{
			// The target is cleared after one hit, so later calls do nothing until a new attRole
			// is set.
			attRole.underAttack(att);
			attRole = null;
		}
	}
	public static int[] getIds()
	{
		return new int[]{0,2,3};
	}
	public static Texture2D[] getTextures()
	{
		return Enemy.getTextures(texRes,getIds());
	}
	public static void loadTextures()
	{
		int[] ids = getIds();
		for(int i=0;i<ids.length;i++)
		{
			Texture2D tex = Texture2D.makePNG(texRes[ids[i]]);
			tex.loadTexture();
			tex.autoRelease();
		}
	}
	public static void unloadTexTures()
	{
		for(int tex:texRes)
		{
			TextureManager.getInstance().removeTexture(tex);
		}
	}
}
