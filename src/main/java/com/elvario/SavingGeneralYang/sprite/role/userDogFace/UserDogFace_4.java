/*
 * A healer unit keyed by the level under "userDogface_3". Each successful attack adds att to the
 * blood of every user dogface and of the roles of type 1 and type 6, instead of damaging its
 * target. The static size field works as a shared one-at-a-time flag: the constructor sets it to
 * 1, onDead and destroy reset it to 0, and chackAbel refuses while it is 1. actionJudge decides
 * each tick whether to heal, stop or walk. onAFCAnimationEnded only returns the unit to idle after
 * the attack clip.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_4 extends UserDogFace {
	public static final int[] img=new int[]{
		R.drawable.userdogface_img_4_0,
		R.drawable.userdogface_img_4_1,
		R.drawable.userdogface_img_4_2,
		R.drawable.userdogface_img_4_3,
		R.drawable.userdogface_img_4_4,
		R.drawable.userdogface_img_4_5
	};
	private static int[] MAPS={
		R.raw.zhiliao_m00,
		R.raw.zhiliao_m00,
		R.raw.zhiliao_m01,
		R.raw.zhiliao_m02,
		R.raw.zhiliao_m03,
		R.raw.zhiliao_m04
	};
	private static int[] texRes=new int[]{
		R.drawable.userdogface_4_1,
		R.drawable.userdogface_4_2,
		R.drawable.userdogface_4_3,
		R.drawable.userdogface_4_4,
		R.drawable.userdogface_4_5
	};
	public static int[] atts={15,15,23,36,61,110};
	public static int[] bloods={100,100,150,240,408,734};
	/**
	 * Static, so one value is shared by every instance and by chackAbel, which is checked before a
	 * new unit is created.
	 */
	public static int size=0;

	public UserDogFace_4() {
		super(R.raw.userdogface_4, getTextures(),MAPS[Global.getInt("userDogface_3")]);
		CD=4*1000;
		att=atts[Global.getInt("userDogface_3")];
		blood=bloods[Global.getInt("userDogface_3")];
		needMp=-25;
		maxBlood=blood;
		// 移动速度
		setMoveSpeed(2);
		// 攻击距离
		setRange(200);
		size=1;
	}

	@Override
    public void actionJudge() {
		// userRole is dereferenced below without a null check, so a type-1 role must exist
		// whenever this runs.
		Role userRole=PlayService.getInstance().getRoleByType(1);
		Role userDogface=PlayService.getInstance().getRoleByType(3);
		Role enemy=PlayService.getInstance().getRoleByType(4);

		// If another type-3 role exists and stands ahead of userRole, that role is the target;
		// otherwise userRole is. For example, with range 200, this at x=100 and the dogface at
		// 250, the distance 150 is under 200, so it attacks.
		if (userDogface!=null&&userDogface!=this) {
			if (userDogface.getX()-userRole.getX()>0) {
				if (Math.abs(getX()-userDogface.getX()) < getRange()) {
					attack(userDogface);
				} else {
					// Out of range, the unit halts if an enemy is less than STOP_RANGE ahead of
					// it, and walks otherwise.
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
			// Here the difference is signed, not absolute, so a userRole that is behind this unit
			// always counts as in range.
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
	 protected void onDead() {
		 size=0;
		 super.onDead();
	 }
	 
	 @Override
	 public void attack(final Role role) {
		// Healing happens only when chackAttAbel passes; otherwise the unit just resets to state
		// 0.
		if (chackAttAbel()) {
			attTime=System.currentTimeMillis();
			attRole = role;
			setState(0);
			atting=true;
			for (Dogface dogface : PlayService.getInstance().getUserDogfaces()) {
				// Adds att to each dogface; at level 2, for example, each one gains 23.
				dogface.setBlood(dogface.getBlood()+att);
			}
			PlayService.getInstance().getRoleByType(1).setBlood(PlayService.getInstance().getRoleByType(1).getBlood()+att);
			// Roles of type 1 and type 6 are both dereferenced without a null check, so both must
			// exist when a heal fires.
			PlayService.getInstance().getRoleByType(6).setBlood(PlayService.getInstance().getRoleByType(6).getBlood()+att);
		}else {
			setState(0);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		// 攻击结束
		if (roleMain.getCurrentAnimationIndex() == 2 && blood > 0){
			myPlayAnimation(0);

		// 死亡结束
		} else if (roleMain.getCurrentAnimationIndex() == 3) {
			destroy();
			PlayService.AddToRemovedDogface(UserDogFace_4.this);
		}
		if (changeState == 0 && atting) {
			myPlayAnimation(2);
			atting=false;
		} else if (changeState == type) {
			myPlayAnimation(1);
		} else if (changeState == 0) {
			myPlayAnimation(0);
		}
		state = changeState;
	}
	
	@Override
	public boolean chackAbel(){
		// All three conditions must hold: more than 4000 ms since usedTime, MP of at least 25 (for
		// example 30 + -25 = 5 ≥ 0), and no live instance.
		return System.currentTimeMillis()-usedTime>CD&&PlayService.getInstance().getMpSize()+needMp>=0&&size==0;
	}
	@Override
	public void destroy() {
		super.destroy();
		size=0;
	}
	
	public static int[] getIds(){
		int[] ids = null;
		switch (Global.getInt("userDogface_3")) {
		case 0:
			ids=new int[]{0};
			break;
		case 1:
			ids=new int[]{0};
			break;
		case 2:
			ids=new int[]{0,1};
			break;
		case 3:
			ids=new int[]{0,2};
			break;
		case 4:
			ids=new int[]{0,3};
			break;
		case 5:
			// Level 5 lists texture 4 first, so userdogface_4_5 comes before userdogface_4_1 in
			// the texture array.
			ids=new int[]{4,0};
			break;
		}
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

	/**
	 * Removes all five textures, regardless of which ones the current level loaded.
	 */
	public static void unloadTexTures(){
		for (int tex : texRes) {
			TextureManager.getInstance().removeTexture(tex);
		}
	}
}
