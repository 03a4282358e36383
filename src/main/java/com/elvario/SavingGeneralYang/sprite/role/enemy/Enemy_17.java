/*
 * Sets up an enemy type with fixed stats (1953 blood, 108 attack, speed 2, range 100) and static
 * helpers that build, preload and free its textures. Only texRes entries 0 and 3, as listed by
 * getIds, are built and loaded, while unloadTexTures removes all four entries.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_17 extends Enemy
{
	private static int[] texRes = {R.drawable.enemy_2_1,R.drawable.enemy_2_2,R.drawable.enemy_2_3,R.drawable.enemy_2_4};
	public Enemy_17()
	{
		super(R.raw.enemy_2,getTextures(),R.raw.jiandaoren_m03);
		blood = 1953;
		att = 108;
		setMoveSpeed(2.0f);
		// maxBlood is copied after blood is assigned, so the enemy starts at full health.
		maxBlood = blood;
		setRange(100.0f);
	}
	public static int[] getIds()
	{
		return new int[] {0,3};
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
