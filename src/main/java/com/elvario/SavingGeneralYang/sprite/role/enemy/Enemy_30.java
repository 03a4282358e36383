/*
 * Sets up the strongest enemy type here (20000 blood, 200 attack, speed 2, range 80), backed by a
 * single texture. getTextures, loadTextures and unloadTexTures all walk the same one-entry texRes
 * table.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_30 extends Enemy
{
	private static int[] texRes = {R.drawable.enemy_30_1};
	public Enemy_30()
	{
		super(R.raw.enemy_30,getTextures(),R.raw.yuzaoqian_m00);
		blood = 20000;
		att = 200;
		setMoveSpeed(2.0f);
		maxBlood = blood;
		setRange(80.0f);
	}
	public static Texture2D[] getTextures()
	{
		Texture2D[] texs = new Texture2D[texRes.length];
		for(int i=0;i<texRes.length;i++)
		{
			texs[i]  = Texture2D.makePNG(texRes[i]);
			// Each texture is marked for auto-release as soon as it is made, before the array
			// reaches the superclass constructor.
			texs[i].autoRelease();
		}
		return texs;
	}
	public static void loadTextures()
	{
		for(int i=0;i<texRes.length;i++)
		{
			Texture2D.makePNG(texRes[i]).autoRelease().loadTexture();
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
