/*
 * Ranged enemy type 13 uses the enemy_3 sheets and the yuancheng_m02 mapping: 588 blood, attack
 * 72, speed 2, range 130, armed with Darts. It overrides the animation-end callback. When
 * animation 2 finishes, it fires the weapon at attRole; when animation 3 finishes, it destroys the
 * role and queues it for removal in PlayService. att_long applies damage to attRole once and then
 * clears it.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.weapons.Darts;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_13 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_3_1,R.drawable.enemy_3_2,R.drawable.enemy_3_3,R.drawable.enemy_3_4};
	
	public Enemy_13() {
		super(R.raw.enemy_3,getTextures(),R.raw.yuancheng_m02);
		
		blood = 588;
		att = 72;
		
		setMoveSpeed(2);
		maxBlood = blood;
		setRange(130);
		
		weapons = new Darts(this);//武器为飞镖
	}
	
	/**
	 * 动画播放结束时的回调函数
	 * @param index 动画索引
	 */
	@Override
	public void onAFCAnimationEnded(int index) {
		// When animation 2 ends on a living enemy, the weapon is launched and animation 0 resumes.
		// The null check skips firing when no target is set, for example after att_long has
		// cleared it.
		if(roleMain.getCurrentAnimationIndex() == 2&&blood>0){
			if(attRole!=null){//攻击目标不为空，则发射武器
				weapons.att(attRole);
			}
			myPlayAnimation(0);
		}else if(roleMain.getCurrentAnimationIndex() == 3){
			destroy();//动画3播放完成后，从引擎中删除该角色
			PlayService.AddToRemovedDogface(this);//将要移除的角色添加到 PlayService 中的 removedDogfaces列表中，以备移除
		}
	
		// After the step for the finished animation, changeState picks what plays next. If it is 0
		// and atting is set, attack animation 2 restarts and atting clears; if it equals type (1),
		// animation 1 plays; if it is 0 without atting, animation 0 plays. state then takes
		// changeState.
		if(changeState == 0&&atting==true){//攻击结束，再开始攻击
			myPlayAnimation(2);
			atting = false;
		}
		else if(changeState == type)
		{	
			myPlayAnimation(1);		
		}
		else if(changeState == 0)//恢复行走
		{
			myPlayAnimation(0);
		}
		state = changeState;
	}
	
	/**
	 * 远程攻击方法
	 * 对攻击目标造成伤害
	 */
	@Override
	public void att_long() {
		if(attRole!=null){//攻击目标不为空，则对其造成伤害
			attRole.underAttack(att);
			// Clearing attRole means the hit lands once; a later call does nothing until a new
			// target is assigned.
			attRole = null;
		}
	}
	
	public static int[] getIds(){
		int[] ids = {0,2};
		return ids;
	}
	public static Texture2D[] getTextures(){
		return Enemy.getTextures(texRes, getIds());
	}
	
	public static void loadTextures(){
		int[] ids = getIds();
		for(int i=0;i<ids.length;i++){
			Texture2D tex = Texture2D.makePNG(texRes[ids[i]]);
			tex.loadTexture();
			tex.autoRelease();
		}
	}
	
	public static void unloadTexTures(){
		for(int tex:texRes){
			TextureManager.getInstance().removeTexture(tex);//干掉之前的纹理
		}
	}
}
