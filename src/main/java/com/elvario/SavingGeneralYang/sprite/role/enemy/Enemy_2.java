/*
 * Sets up a weak enemy type (120 blood, 7 attack, speed 2, range 80). The textures it loads depend
 * on an integer stored under the key "Enemy_1", which getIds maps to texRes indices, while
 * unloadTexTures always removes all four entries.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_2 extends Enemy
{
	private static int[] texRes = {R.drawable.enemy_2_1,R.drawable.enemy_2_2,R.drawable.enemy_2_3,R.drawable.enemy_2_4};
	public Enemy_2()
	{
		super(R.raw.enemy_2,getTextures(),R.raw.jiandaoren_m00);
		blood = 120;
		att = 7;
		setMoveSpeed(2.0f);
		maxBlood = blood;
		setRange(80.0f);
	}
	public static int[] getIds()
	{
		int[] id = null;
		// Example: a stored 3 gives {0,2}, so texRes[0] and texRes[2] are loaded, and 0 and 1 both
		// give {0}. Any value outside 0 to 4 leaves id null, and loadTextures reads ids.length, so
		// the stored value must lie in that range.
		switch (Global.getInt("Enemy_1"))
		{
		case 0:
			id = new int[]{0};
			break;
		case 1:
			id = new int[]{0};
			break;
		case 2:
			id = new int[]{0,1};
			break;
		case 3:
			id = new int[]{0,2};
			break;
		case 4:
			id = new int[]{0,3};
			break;
		default:
			break;
		}
		return id;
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
