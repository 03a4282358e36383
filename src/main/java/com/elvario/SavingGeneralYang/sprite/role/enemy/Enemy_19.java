/*
 * Sets up a slow enemy type with high health (2790 blood, 83 attack, speed 1, range 50) and static
 * helpers for its textures. Only texRes entries 0 and 3 are built and loaded, while unloadTexTures
 * removes all four entries.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_19 extends Enemy
{
	private static int[] texRes = {R.drawable.enemy_4_1,R.drawable.enemy_4_2,R.drawable.enemy_4_3,R.drawable.enemy_4_4};
	public Enemy_19()
	{
		super(R.raw.enemy_4,getTextures(),R.raw.roudunren_m03);
		blood = 2790;
		att = 83;
		setMoveSpeed(1.0f);
		// maxBlood is copied after blood is assigned, so the enemy starts at full health.
		maxBlood = blood;
		setRange(50.0f);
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
