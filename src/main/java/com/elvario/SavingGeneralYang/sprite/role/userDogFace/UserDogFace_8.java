/*
 * Implements a player-summoned unit whose attack, health, map and texture set are all chosen by
 * the upgrade level stored under "userDogface_7", an index from 0 to 5. A static size flag allows
 * only one live instance: the constructor sets it to 1, onDead and destroy reset it to 0, and
 * chackAbel refuses while it is 1. getIds picks which texRes entries that level uses. getTextures
 * passes those textures to the superclass, loadTextures preloads them, and unloadTexTures removes
 * the whole set.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_8 extends UserDogFace{

	public static final int[] img = {
		R.drawable.userdogface_img_8_0,
		R.drawable.userdogface_img_8_1,
		R.drawable.userdogface_img_8_2,
		R.drawable.userdogface_img_8_3,
		R.drawable.userdogface_img_8_4,
		R.drawable.userdogface_img_8_5
	};
	

	/**
	 * Indexed by level, so levels 0 and 1 share the first map.
	 */
	private static int[] MAPS = {
		R.raw.bawangjiangshi_m00,
		R.raw.bawangjiangshi_m00,
		R.raw.bawangjiangshi_m01,
		R.raw.bawangjiangshi_m02,
		R.raw.bawangjiangshi_m03,
		R.raw.bawangjiangshi_m04,
	};
	
	private static int[] texRes = {
		R.drawable.userdogface_8_1,
		R.drawable.userdogface_8_2,
		R.drawable.userdogface_8_3,
		R.drawable.userdogface_8_4,
		R.drawable.userdogface_8_5,
		R.drawable.userdogface_8_6,
		R.drawable.userdogface_8_7,
		R.drawable.userdogface_8_8,
		R.drawable.userdogface_8_9,
		R.drawable.userdogface_8_10,
		R.drawable.userdogface_8_11
	};
	
	/**
	 * Uses the same level index as MAPS, so level 3 gives att 184 and blood 684.
	 */
	public static int[] atts = {60,60,102,184,349,698};
	public static int[] bloods = {200,200,360,684,1368,2873};
	
	public static int size = 0;
	
	public UserDogFace_8(){
		super(R.raw.userdogface_8, getTextures(),MAPS[Global.getInt("userDogface_7")]);
		CD = 20*500;
		att = atts[Global.getInt("userDogface_7")];
		blood = bloods[Global.getInt("userDogface_7")];
		// The cost is negative because chackAbel adds it to the current MP, so at least 40 MP is
		// needed (35 MP gives -5 and fails).
		needMp = -40;
		setMoveSpeed(2);
		maxBlood = blood;
		setRange(100);
		size = 1;
	}
	
	@Override
	protected void onDead() {
		size = 0;
		super.onDead();
	}
	
	@Override
	public void destroy() {
		super.destroy();
		size = 0;
	}
	
	
	@Override
	public boolean chackAbel() {
		return (System.currentTimeMillis() - usedTime) > CD && (PlayService.getInstance().getMpSize() + needMp) >= 0 && size == 0;
	}
	

	/**
	 * Returns indices into texRes for the current level; a level outside 0 to 5 matches no case
	 * and returns null.
	 */
	public static int[] getIds(){
		int[] ids = null;
		switch (Global.getInt("userDogface_7")) {
			case 0:
				ids = new int[]{0,5,10};
				break;
			case 1:
				ids = new int[]{0,5,10};
				break;
			case 2:
				ids = new int[]{0,1,6,10};
				break;
			case 3:
				ids = new int[]{0,2,3,7,8,10};
				break;
			case 4:
				ids = new int[]{0,3,7,8,10};
				break;
			case 5:
				ids = new int[]{0,4,8,9,10};
				break;
		}
		return ids;
	}
	
	public static Texture2D[] getTextures(){
		return getTextures(texRes, getIds());
	}
	
	public static void loadTextures(){
		int[] ids = getIds();
		Texture2D texture2D;
		for (int i = 0; i < ids.length; i++) {
			texture2D = Texture2D.makePNG(texRes[ids[i]]);
			texture2D.loadTexture();
			texture2D.autoRelease();
		}
	}
	
	/**
	 * Removes all eleven texRes entries, not only the current level's subset.
	 */
	public static void unloadTexTures(){
		for (int textid: texRes) {
			TextureManager.getInstance().removeTexture(textid);
		}
	}
}
