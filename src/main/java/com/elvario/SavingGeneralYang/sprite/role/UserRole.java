/*
 * The player's character. Its damage, health, clip mapping and textures are chosen by the
 * "userLevel" setting. It moves left or right inside fixed bounds. Each actionJudge pass chooses
 * either one far target (animation 3, handed to weapons) or a list of near targets (animation 2),
 * and damage lands at three quarters of that animation. The skilling flag blocks movement and
 * state changes until the skill animation (4) ends. Timed buffs use TargetSelector callbacks that
 * find methods by their name strings, so renaming those methods breaks the buffs.
 */
package com.elvario.SavingGeneralYang.sprite.role;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.skill.Skill;
import com.elvario.SavingGeneralYang.sprite.weapons.Incantation;
import com.wiyun.engine.afcanim.AFCClipMapping;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 玩家
 */
public class UserRole extends Role {
	
	public static final int[] userImgs ={
			R.drawable.role_img_1, R.drawable.role_img_2, R.drawable.role_img_3, R.drawable.role_img_4,
			R.drawable.role_img_5, R.drawable.role_img_6, R.drawable.role_img_7, R.drawable.role_img_8,
			R.drawable.role_img_9, R.drawable.role_img_10, R.drawable.role_img_11 };

	/**
	 * Clip mappings, one per level from 0 to 10; changeToMaxLevel uses the last one.
	 */
	private static int[] MAPS = new int[] {R.raw.zhujiao_m00, R.raw.zhujiao_m01, R.raw.zhujiao_m02, 
		R.raw.zhujiao_m03, R.raw.zhujiao_m04, R.raw.zhujiao_m05, R.raw.zhujiao_m06, R.raw.zhujiao_m07, 
		R.raw.zhujiao_m08, R.raw.zhujiao_m09, R.raw.zhujiao_m10};
	
	/**
	 * The 23 texture resources; getIds returns indices into this array.
	 */
	private static int[] texRes = new int[]{R.drawable.user_1, R.drawable.user_2, R.drawable.user_3, R.drawable.user_4,
		R.drawable.user_5, R.drawable.user_6, R.drawable.user_7, R.drawable.user_8, R.drawable.user_9, R.drawable.user_10,
		R.drawable.user_11, R.drawable.user_12, R.drawable.user_13, R.drawable.user_14, R.drawable.user_15,
		R.drawable.user_16, R.drawable.user_17, R.drawable.user_18, R.drawable.user_19, R.drawable.user_20, 
		R.drawable.user_21, R.drawable.user_22, R.drawable.user_23};
	/**
	 * Near damage per level; far damage is two thirds of it, so level 2 gives 42 near and 42*2/3 =
	 * 28 far.
	 */
	public static int[] atts = new int[]{20,30,42,48,72,82,131,147,250,279,502};
	public static int[] bloods = new int[]{150,200,260,290,410,458,703,784,1298,1445,2562};
	private TargetSelector ts_recover;
	/**
	 * Calls buff_Recover_End by name when it fires.
	 */
	private TargetSelector recoverEnd = new TargetSelector(this, "buff_Recover_End", null);
	/**
	 * Near targets waiting for the strike frame of animation 2; cleared once they are hit.
	 */
	private List<Dogface> attList_short = new ArrayList<Dogface>();
	/**
	 * Far target waiting for the strike frame of animation 3; att_long clears it.
	 */
	private Dogface attDogface = null;
	//长远攻击攻击力
	private int att_long = 25;
	//近身攻击攻击力
	private int att_short = 20;
	//是否在施法技能
	private boolean skilling = false;
	//定义攻击判定
	private float range_long = Global.DP(150);
	/**
	 * actionJudge treats enemies 0 to 70dp ahead as near and 70 to 150dp ahead as far.
	 */
	private float range_short = Global.DP(70);
	private TargetSelector buffEnd = new TargetSelector(this, "buff_add_att_end", null);
	private TargetSelector invincibleTs = new TargetSelector(this,"setAtt_buff",null);

	public UserRole() {
		super(R.raw.user, getTextures());
		WYSize s = Director.getInstance().getWindowSize();
		weapons = new Incantation(this);
		// Starts on the flat stretch that move uses for x at or below 80.
		y = s.height / 3 - 80;
		x = 50;
		setPosition(x, y);
		this.setMoveSpeed(5.5f);
		AFCClipMapping mapping = AFCClipMapping.makeAurora(1, MAPS[Global
				.getInt("userLevel")]);
		mapping.autoRelease();
		roleMain.addClipMapping(mapping);
		myPlayAnimation(0);
		att_long = atts[Global.getInt("userLevel")]*2/3;
		att_short = atts[Global.getInt("userLevel")];
		// Course mode replaces both level damages with 50.
		if(PlayService.getInstance().isCourse()){
			att_long = 50;
			att_short = 50;
		}
		blood = bloods[Global.getInt("userLevel")];
		maxBlood = blood;
		this.setVisible(true);
	}

	@Override
	public boolean move() {
		// While a skill plays the role stays still but still reports that it moved.
		if (skilling) {
			return true;
		}
		if (state == 1) {
			x -= this.moveSpeed;
		} else if (state == 2) {
			x += this.moveSpeed;
		}
		if (x > Global.allWeith - 30) {
			x = Global.allWeith - 30;
		}
		// Between x 80 and 160, y ramps up a slope: at x = 120, y = h/3 - 40, and at 160 it
		// reaches h/3. At 160 and beyond, y is left as it was.
		if (x < 160 && x > 80) {
			y = s.height / 3 - (160 - x);
		}
		if (x <= 80 && x > 0) {
			y = (s.height / 3) - 80;
		}
		// The left clamp runs after y is worked out, so y is set from the unclamped x.
		if (x < 50)
			x = 50;
		setPosition(x, y);
		return true;
	}
	@Override
	public void setState(int state) {
		// Returns early so a repeated state does not restart its animation.
		if(getState()==state) return;
		if (skilling) {
			return;

		} else if (state == 1) {
			this.roleMain.setFlipX(true);
			myPlayAnimation(1);

		} else if (state == 2) {
			this.roleMain.setFlipX(false);
			myPlayAnimation(1);

		} else if (state == 0) {
			this.roleMain.setFlipX(false);
			myPlayAnimation(0);
		} else {
			// 攻击
			this.roleMain.setFlipX(false);
			myPlayAnimation(0);
		}
		super.setState(state);
	}

	@Override
	public void onAFCAnimationEnded(int index) {
		// Indices: 2 is the near strike, 3 is the far cast, 4 is the skill, 6 is death. Strikes go
		// back to idle when they end.
		if(roleMain.getCurrentAnimationIndex()==2){	
			myPlayAnimation(0);
		}else if (roleMain.getCurrentAnimationIndex() == 3
				) {
			
			myPlayAnimation(0);
		}else if(roleMain.getCurrentAnimationIndex()==4){
			//施法效果
			skilling = false;
			// Uses the forced variant because the plain one refuses to play while animation 4 is
			// current. skilling is cleared first so setState(0) is not blocked.
			myPlayAnimation(0,true);
			setState(0);
		}else if(roleMain.getCurrentAnimationIndex() == 6){
			// Outside course mode, death removes the sprite, pauses play and shows the loss
			// screen.
			if(!PlayService.getInstance().isCourse()){
				AuroraSpriteManager.removeAuroraSprite(roleMain);
				PlayService.getInstance().pause(true);
				PlayService.getInstance().showLost();
			}
		}
	}

	@Override
	public void onAFCAnimationFrameChanged(int index) {
		// Damage lands at frameCount*3/4 in integer math; for 12 frames that is frame 9.
		if (roleMain.getCurrentAnimationIndex() == 2
				&& roleMain.getCurrentAnimationData().getFrameCount() * 3 / 4 == roleMain
						.getCurrentFrame()) {
			AudioManager.playEffect(R.raw.useratt);
			for (final Dogface attRole : attList_short) {
				attRole.underAttack(att_short);
				attRole.showUnatt();
				// Each target is knocked back on its own 25% roll.
				if(new Random().nextInt(100)<25){
					attRole.repulsed();
				}
			}
			// Clearing the list keeps a later frame event from hitting the same targets again.
			attList_short.clear();
		} else if (roleMain.getCurrentAnimationIndex() == 3
				&& roleMain.getCurrentAnimationData().getFrameCount() * 3 / 4 == roleMain
						.getCurrentFrame()) {
			if(attDogface!=null){
				weapons.att(attDogface);
			}
		} 
	}

	public boolean isSkilling() {
		return skilling;
	}

	public void attack(List<Dogface> role) {
		// Only starts from idle and when chackAttAbel allows it; attTime records the start.
		if (getState() == 0 && chackAttAbel()) {
			attTime = System.currentTimeMillis();
			// Keeps the caller's list itself, which is cleared after the hit; actionJudge passes a
			// new list each time.
			attList_short = role;
			this.myPlayAnimation(2);
			AudioManager.playEffect(R.raw.sword);
		}

	}

	public void attack(Dogface role) {
		if (getState() == 0 && chackAttAbel()) {
			attTime = System.currentTimeMillis();
			attDogface = role;
			this.myPlayAnimation(3);
		}

	}

	/**
	 * 聚气或者释放技能
	 */
	@Override
	public void userSkill() {
		if (skilling) {
			return;
		}
		// Set first so a second call while the skill plays returns at once.
		skilling = true;
		Global.vibrate();
		roleMain.setFlipX(false);
		this.myPlayAnimation(4);
		setState(3);
		AudioManager.playEffect(R.raw.userskill);
	}

	@Override
	public void myPlayAnimation(final int index) {
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// Keeps the skill and death animations from being interrupted.
				if (roleMain.getCurrentAnimationIndex() != 4
						&& roleMain.getCurrentAnimationIndex() != 6) {
					roleMain.playAnimation(index, 1);
				}
			}
		});
	}
	public void myPlayAnimation(final int index,final boolean must) {
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// The forced variant is stopped only by the death animation, and not at all in
				// course mode.
				if (roleMain.getCurrentAnimationIndex() != 6||PlayService.getInstance().isCourse()) {
					roleMain.playAnimation(index, 1);
				}
			}
		});
	}

	// 恢复药水
	public void buff_Recover() {
		// Cancels a running potion and its end so doses do not stack. Each dose heals 20 per second,
		// for up to 200 over 10 seconds.
		unschedule(ts_recover);
		unschedule(recoverEnd);
		// The argument array matches the (float,int) signature, so each tick passes size 20.
		ts_recover = new TargetSelector(this, "addBlood(float,int)",
				new Object[] { 0.0f, 20 });
		this.schedule(ts_recover, 1.0f);
		this.scheduleOnce(recoverEnd, 10.0f);

	}

	public void buff_Recover_End() {
		unschedule(ts_recover);
	}

	/**
	 * Capped at maxBlood: with 190 of 200, adding 20 gives 210, which is set back to 200.
	 */
	public void addBlood(float d, int size) {
		setBlood(blood+size);
		if(blood>maxBlood){
			setBlood(maxBlood);
		}
	}

	@Override
	public void att_long() {
		if(attDogface!=null){
			AudioManager.playEffect(R.raw.sealed_knot);
			attDogface.underAttack(att_long);
			attDogface.showUnatt();
			// A 15% knockback roll comes first. Otherwise a fresh roll against skill_7_data,
			// indexed by the "skill_6" setting, can set the target's blood to 0.
			if(new Random().nextInt(100)<15){
				attDogface.repulsed();
			}else if (new Random().nextInt(100) < Skill.skill_7_data[Global
					.getInt("skill_6")]) {
				attDogface.setBlood(0);
			}
			attDogface = null;
		}
	}

	@Override
	public void underAttack(int att) {
		super.underAttack(att);
		PlayService.getInstance().changeHp();
		// Reaching zero or below starts the death animation, whose end is handled in
		// onAFCAnimationEnded.
		if(blood<=0){
			myPlayAnimation(6);
		}
	}

	/**
	 * 攻击力+20%，生命+20%（5s）
	 */
	public void buff_add_att() {
		// Each value is cut to an integer, so 42 becomes 50, and buff_add_att_end turns 50 back
		// into 41.
		att_long = (int)(att_long * 1.2f);
		att_short = (int)(att_short * 1.2f);
		maxBlood = (int)(maxBlood * 1.2f);
		// Heals by 20% of the raised maximum; buffEnd undoes the stat raise after 5 seconds.
		setBlood((int)(blood+maxBlood*0.2f));
		scheduleOnce(buffEnd, 5.0f);
	}

	public void buff_add_att_end() {
		att_long = (int)(att_long / 1.2f);
		att_short = (int)(att_short / 1.2f);
		maxBlood = (int)(maxBlood / 1.2f);
		// Blood is capped again because the maximum has just gone down.
		if(blood>maxBlood){
			setBlood(maxBlood);
		}
	}

	@Override
	public void actionJudge() {
		List<Dogface> attEnemy_short = new ArrayList<Dogface>();
		Dogface dogface_long = null;
		for (Dogface enemy : PlayService.getInstance().getEnemys()) {
			// Distance counts only forward (enemy x minus player x), so enemies behind are
			// skipped. A flying enemy in the far band ends the search at once. Otherwise the first
			// far enemy is kept only if no near enemy has been found yet, and a far target always
			// wins over the near list.
			if (enemy.getX() - getX() < range_long && enemy.getX() - getX() >= range_short) {
				if (enemy.isFly()) {
					dogface_long = enemy;
					break;
				}
				if (dogface_long == null && attEnemy_short.size() == 0) {
					dogface_long = enemy;// 单体
				}
			} else if (enemy.getX() - getX() < range_short
					&& enemy.getX() - getX() >= 0
					) {
				attEnemy_short.add(enemy);
			}
		}
		if (dogface_long != null) {
			attack(dogface_long);
		} else if (attEnemy_short.size() > 0) {
			attack(attEnemy_short);
		}
	}

	/**
	 * Swaps the tag 1 mapping for the last level's mapping and sets fixed large stats. The role of
	 * type 6 is also given a very large health value.
	 */
	public void changeToMaxLevel() {
		roleMain.removeClipMappingByTag(1);
		AFCClipMapping mapping = AFCClipMapping.makeAurora(1, MAPS[MAPS.length-1]);
		mapping.autoRelease();
		roleMain.addClipMapping(mapping);
		this.myPlayAnimation(0,true);
		att_long = 1000;
		att_short = 1000;
		blood = 100000;
		maxBlood = blood;
		PlayService.getInstance().getRoleByType(6).setMaxBlood(100000000);
		PlayService.getInstance().getRoleByType(6).setBlood(100000000);
	}	
	
	@Override
	public void setAtt_buff(float time,float att_buff) {
		// The time argument is ignored; invincible sets att_buff to 0, and three seconds later the
		// no-argument overload puts it back to 1.0.
		this.att_buff = att_buff;
	}
	public void setAtt_buff() {
		this.att_buff = 1.0f;
	}
	
	
	@Override
	public void destroy(){
		super.destroy();
		unschedule(ts_recover);
		unschedule(invincibleTs);
		unschedule(buffEnd);
		attDogface = null;
		attList_short.clear();
		attList_short = null;
	}
	
	/**
	 * Returns texRes indices for the current level; level 0 relies on default zeros to give
	 * {0,12,11}. Course mode returns five indices, and any other level outside 0 to 10 returns
	 * null.
	 */
	public static int[] getIds(){
		int [] loadTxt = null;
		switch (Global.getInt("userLevel")) {
		case 0:
			loadTxt = new int[3];
			loadTxt[1] = 12;
			loadTxt[2] = 11;
			break;
		case 1:
			loadTxt = new int[]{1,13,11};
			break;
		case 2:
			loadTxt = new int[]{6,18,11};
			break;
		case 3:
			loadTxt = new int[]{2,14,11};
			break;
		case 4:
			loadTxt = new int[]{7,19,11};
			break;
		case 5:
			loadTxt = new int[]{16,4,11};
			break;
		case 6:
			loadTxt = new int[]{8,20,11};
			break;
		case 7:
			loadTxt = new int[]{3,15,11};
			break;
		case 8:
			loadTxt = new int[]{9,21,11};
			break;
		case 9:
			loadTxt = new int[]{5,17,11};
			break;
		case 10:
			loadTxt = new int[]{10,22,11};
			break;
		}
		if(PlayService.getInstance().isCourse()){
			loadTxt = new int[]{0,12,11,22,10};
		}
		return loadTxt;
	}
	
	public static Texture2D[] getTextures(){
		int [] loadTxt = getIds();
		// Slots not listed by getIds get the dialog_null texture, so the array always matches
		// texRes in length.
		Texture2D[] texs = new Texture2D[texRes.length];
		for(int i=0;i<texRes.length;i++){
			for(int j=0;j<loadTxt.length;j++){
				if(i==loadTxt[j]){
					texs[i] = Texture2D.makePNG(texRes[i]);
					texs[i].autoRelease();
					break;
				}
			}
			if(texs[i]==null){
				texs[i] = Texture2D.makePNG(R.drawable.dialog_null);
				texs[i].autoRelease();
			}
		}
		return texs;
	}
	
	public static void loadTextures(){
		int [] ids = getIds();
		// Preloads only the textures this level uses.
		for(int s:ids){
			Texture2D tex = Texture2D.makePNG(texRes[s]);
			tex.loadTexture();
			tex.autoRelease();
		}
	}
	
	public static void unloadTexTures(){
		// Removes all 23 resources whatever the level.
		for(int tex:texRes){
			TextureManager.getInstance().removeTexture(tex);
		}
	}
	public void invincible(){
		setAtt_buff(0, 0);
		scheduleOnce(invincibleTs, 3.0f);
	}
	
	
}
