/*
 * A buff unit keyed by the level under "userDogface_4". Instead of damaging, attack sets an
 * att_buff multiplier of att/100+1 on every user dogface and on the type-1 role, and onDead sets
 * that multiplier back to 1. It targets and moves exactly like UserDogFace_4, and it uses the same
 * static size flag so that chackAbel allows only one live instance. Every level uses the same
 * single texture.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_5 extends UserDogFace {
	public static final int[] img=new int[]{
		R.drawable.userdogface_img_5_0,
		R.drawable.userdogface_img_5_1,
		R.drawable.userdogface_img_5_2,
		R.drawable.userdogface_img_5_3,
		R.drawable.userdogface_img_5_4,
		R.drawable.userdogface_img_5_5
	};
	private static int[] MAPS={
		R.raw.buff_m00,
		R.raw.buff_m00,
		R.raw.buff_m01,
		R.raw.buff_m02,
		R.raw.buff_m03,
		R.raw.buff_m04
	};
	
	private static int[] texRes=new int[]{
		R.drawable.userdogface_buff,
	};
	public static int[] atts={20,20,30,48,82,147};
	public static int[] bloods={100,100,150,240,408,734};
	/**
	 * Shared across all instances: 1 while a unit is alive, and 0 after onDead or destroy.
	 */
	public static int size=0;

	public UserDogFace_5() {
		super(R.raw.userdogface_buff, getTextures(),MAPS[Global.getInt("userDogface_4")]);

		CD=10*1000;
		att=atts[Global.getInt("userDogface_4")];
		blood=bloods[Global.getInt("userDogface_4")];
		needMp=-10;
		maxBlood = blood;
		// 移动速度
		setMoveSpeed(2);
		// 攻击距离
		setRange(200);
		size=1;
	}

	@Override
    public void actionJudge() {
		//选择攻击对象
		Role userRole=PlayService.getInstance().getRoleByType(1);
		Role userDogface=PlayService.getInstance().getRoleByType(3);
		Role enemy=PlayService.getInstance().getRoleByType(4);

		// The same target choice as UserDogFace_4: a type-3 role that is ahead of userRole wins,
		// otherwise userRole; a userRole that is behind this unit always counts as in range.
		if (userDogface!=null&&userDogface!=this) {
			if (userDogface.getX()-userRole.getX()>0) {
				if (Math.abs(getX()-userDogface.getX()) < getRange()) {
					attack(userDogface);
				} else {
					if(enemy!=null&&enemy.getX()-getX()<STOP_RANGE){
						stop();
					}else
						walk();
				}
			}else {
				if (Math.abs(getX()-userRole.getX()) < getRange()) {
					attack(userRole);
				} else {
					if(enemy!=null&&enemy.getX()-getX()<STOP_RANGE){
						stop();
					}else
						walk();
				}
			}
		} else {
			if (userRole.getX()-getX() < getRange()) {
				attack(userRole);
			} else {
				if(enemy!=null&&enemy.getX()-getX()<STOP_RANGE){
					stop();
				}else
					walk();
			}
		}
	}
	
	 @Override
	 public void attack(final Role role) {
		 // There is no chackAttAbel gate, so the buff is applied again every time attack is
		 // called. At level 4, att 82 gives a multiplier of 1.82.
		 setState(0);
		 for (Dogface dogface : PlayService.getInstance().getUserDogfaces()) {
			 dogface.att_buff(att/100f+1);
		 }
		 PlayService.getInstance().getRoleByType(1).att_buff(att/100f+1);
	 }
	 
	@Override
	 protected void onDead() {
		 // super.onDead runs first; the flag is then cleared and every multiplier is set back to
		 // 1.
		 super.onDead();
		 size=0;
		 for (Dogface dogface : PlayService.getInstance().getUserDogfaces()) {
			 dogface.att_buff(1);
		 }
		 PlayService.getInstance().getRoleByType(1).att_buff(1);
	 }

	@Override
	public boolean chackAbel(){
		// Requires more than 10000 ms since usedTime, MP of at least 10, and no live instance.
		return System.currentTimeMillis()-usedTime>CD&&PlayService.getInstance().getMpSize()+needMp>=0&&size==0;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		size=0;
	}
	
	public static int[] getIds(){
		// A one-element array holding 0, so every level uses texRes[0].
		int[] ids = new int[1];
		return ids;
	}
	
	public static Texture2D[] getTextures(){
		return UserDogFace.getTextures(texRes,getIds());
	};
	
	public static void loadTextures() {
		int[] ids=getIds();
		for (int i = 0; i < ids.length; i++) {
			Texture2D texture = Texture2D.makePNG(texRes[ids[i]]);
			texture.loadTexture();
			texture.autoRelease();
		}
	}

	public static void unloadTexTures(){
		for (int tex : texRes) {
			TextureManager.getInstance().removeTexture(tex);
		}
	}
}
