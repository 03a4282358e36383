/*
 * Base class for every enemy soldier, plus the lookup that maps a numeric enemy id to its
 * subclass. The constructor adds the enemy health bar, an animation clip mapping and a hidden
 * cannot-attack sprite on top of Dogface. actionJudge picks a target and calls attack or walk, and
 * onDead rolls for a prop drop through PlayService. The static makeById, loadTexById and
 * unloadTextures methods dispatch to the numbered subclasses. getTextures builds the texture array
 * that those subclasses pass into this constructor.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.prop.Add_att;
import com.elvario.SavingGeneralYang.sprite.prop.Crystal;
import com.elvario.SavingGeneralYang.sprite.prop.Gold;
import com.elvario.SavingGeneralYang.sprite.prop.Invincible;
import com.elvario.SavingGeneralYang.sprite.prop.Mp;
import com.elvario.SavingGeneralYang.sprite.prop.Recover;
import com.elvario.SavingGeneralYang.sprite.prop.Recover_all;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AFCClipMapping;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.Random;

public class Enemy extends Dogface{
	/**
	 * mwResId and texs go straight to Dogface. The clip mapping from mappingRes is added to
	 * roleMain before myPlayAnimation(0), so the first animation already runs with it.
	 */
	public Enemy(int mwResId, Texture2D[] texs,int mappingRes) {
		super(mwResId,texs);
		// type is 1 for every enemy, and Enemy_13 compares changeState against it to choose
		// animation 1.
		good = false;
		type = 1;
		
		bloodPt.setSprite((Sprite) Sprite.make(R.drawable.role_blood_enemy).autoRelease());//敌军血条
		
		AFCClipMapping mapping1 = AFCClipMapping.makeAurora(1, mappingRes);
		mapping1.autoRelease();
		roleMain.addClipMapping(mapping1);
		
		myPlayAnimation(0);
		
		unattSprite = Sprite.make(R.drawable.unatt_1);//无法攻击时显示精灵
		unattSprite.setVisible(false);
		addChild(unattSprite);
		// Position uses half of the role's own width and height, which centres the icon on the
		// enemy.
		unattSprite.setPosition(getWidth()/2.0f, getHeight()/2.0f);
		unattSprite.autoRelease(true);
	}
	
	@Override
	protected void onDead() {
		// The base death handling runs first; any dropped prop then spawns at this enemy's current
		// x, y.
		super.onDead();
		// Rolls 0–99 once per death and drops at most one prop. Ranges are tested in order, so roll =
		// 5 goes to Recover. The real odds are Recover 6%, Add_att 7%, Invincible 2%, Recover_all
		// 2%, Gold 12%, Crystal 1% and Mp 13%. In the other 57% of rolls nothing drops.
		int roll = new Random().nextInt(100);
		if(roll>=0&&roll<6){//掉落恢复道具
			PlayService.getInstance().addProp(new Recover(x, y));
		}else if(roll>=5&&roll<13){//掉落攻击力增加道具
			PlayService.getInstance().addProp(new Add_att(x, y));
		}else if(roll>=15&&roll<17){//掉落无敌道具
			PlayService.getInstance().addProp(new Invincible(x, y));
		}else if(roll>=25&&roll<27){//掉落完整恢复道具
			PlayService.getInstance().addProp(new Recover_all(x, y));
		}else if(roll>=35&&roll<47){//掉落金币
			PlayService.getInstance().addProp(new Gold(x, y));
		}else if(roll>=50&&roll<51){//掉落经验晶体
			PlayService.getInstance().addProp(new Crystal(x, y));
		}else if(roll>=55&&roll<68){//掉落精力点数
			PlayService.getInstance().addProp(new Mp(x, y));
		}
	}
	
	/** 被击退：后移并震屏，未死亡时播放受击动画 */
	@Override
	public void repulsed() {
		// Only a living enemy is knocked back. x grows by 20, which moves it away from targets,
		// since actionJudge looks for them at smaller x. Hurt animation 4 is skipped while
		// animation 3 plays or state is 3, so it never replaces a death.
		if(blood>0){
			x += 20.0f;
			PlayService.getInstance().shake(1);
			if(roleMain.getCurrentAnimationIndex() != 3 && getState() != 3){
				myPlayAnimation(4);
			}
		}
	}
	
	@Override
	public void actionJudge(){
		if(state!=3){//死亡状态时不执行后续代码
			
			Role user = PlayService.getInstance().getRoleByType(1);//用户
			Role enemy  = PlayService.getInstance().getRoleByType(3);//敌军
			
			// When a type-3 role exists, it becomes the target if this enemy stands left of the
			// user or that role stands right of the user; otherwise the user is the target.
			// Example: user at 200, type-3 role at 250, this enemy at 400 gives a target of the
			// type-3 role.
			if(enemy!=null){
				if(getX()-user.getX()<0 || enemy.getX()-user.getX()>0){
					// dx is own x minus target x. The attack fires when 0 < dx < getRange(); with
					// range 60, own x 300 and target 250, dx is 50, so it attacks.
					if(getX()-enemy.getX()<getRange()&&getX()-enemy.getX()>0){//进入攻击范围
						attack(enemy);
					}else{
						// Any dx below STOP_RANGE also attacks, including a negative dx once the
						// target has passed this enemy. walk is reached only when dx is outside
						// (0, getRange()) and not below STOP_RANGE.
						if(getX()-enemy.getX()<STOP_RANGE){//距离很近
							attack(enemy);
						}else{
							walk();//在攻击范围外继续行走
						}
					}
				}else{
					if(getX()-user.getX()<getRange()&&getX()-user.getX()>0){//用户进入攻击范围
						attack(user);
					}else{
						if(getX()-user.getX()<STOP_RANGE){//距离用户很近
							attack(user);
						}else{
							walk();//在攻击范围外继续行走
						}
					}
				}
			}else{
				// With no type-3 role, the user is the only target, and the same range and
				// STOP_RANGE tests apply.
				if(getX()-user.getX()<getRange()&&getX()-user.getX()>0){//判断是否进入用户攻击范围
					attack(user);
				}else if(getX()-user.getX()<STOP_RANGE){//距离用户很近
					attack(user);
				}else{
					walk();
				}
			}
		}
	}
	
	/**
	 * 通过ID获得某一类型敌军的实例
	 * @param id 
	 * @return
	 */
	//返回某一具体类型的敌军
	public static Enemy makeById(int id){
		// Ids 1–31 and 100 map to the subclass with the same number. Any other id leaves sprite
		// null, and null is returned.
		Enemy sprite = null;
		switch(id){
			case 1:
				sprite = new Enemy_1();
				break;
			case 2:
				sprite = new Enemy_2();
				break;	
			case 3:
				sprite = new Enemy_3();
				break;
			case 4:
				sprite = new Enemy_4();
				break;
			case 5:
				sprite = new Enemy_5();
				break;
			case 6:
				sprite = new Enemy_6();
				break;
			case 7:
				sprite = new Enemy_7();
				break;
			case 8:
				sprite = new Enemy_8();
				break;
			case 9:
				sprite = new Enemy_9();
				break;
			case 10:
				sprite = new Enemy_10();
				break;
			case 11:
				sprite = new Enemy_11();
				break;
			case 12:
				sprite = new Enemy_12();
				break;
			case 13:
				sprite = new Enemy_13();
				break;
			case 14:
				sprite = new Enemy_14();
					break;
			case 15:
				sprite = new Enemy_15();
					break;
			case 16:
				sprite = new Enemy_16();
					break;
			case 17: 
				sprite = new Enemy_17();
					break;
			case 18:
				sprite = new Enemy_18();
					break;
			case 19:
				sprite = new Enemy_19();
					break;
			case 20:
				sprite = new Enemy_20();
					break;
			case 21:
				sprite = new Enemy_21();
					break;
			case 22:
				sprite = new Enemy_22();
					break;
			case 23:
				sprite = new Enemy_23();
					break;
			case 24:
				sprite = new Enemy_24();
					break;
			case 25:
				sprite = new Enemy_25();
					break;
			case 26:
				sprite = new Enemy_26();
					break;
			case 27:
				sprite = new Enemy_27();
					break;
			case 28:
				sprite = new Enemy_28();
					break;
			case 29:
				sprite = new Enemy_29();
					break;
			case 30:
				sprite = new Enemy_30();
					break;		
			case 31:
				sprite = new Enemy_31();
				break;
			case 100:
				sprite = new Enemy_100();
				break;									
		}
		return sprite;
	}
	
	//加载敌军纹理
	public static void loadTexById(int id){
		// Covers the same ids as makeById; an unknown id does nothing. Each subclass preloads only
		// the sheets its own id list selects, except Enemy_100, which loads all of its sheets.
		switch(id){
		case 1:
			Enemy_1.loadTextures();
			break;
		case 2:
			Enemy_2.loadTextures();
			break;	
		case 3:
			Enemy_3.loadTextures();
			break;
		case 4:
			Enemy_4.loadTextures();
				break;
		case 5:
			Enemy_5.loadTextures();
				break;
		case 6:
			Enemy_6.loadTextures();
				break;
		case 7: 
			Enemy_7.loadTextures();
				break;
		case 8:
			Enemy_8.loadTextures();
				break;
		case 9:
			Enemy_9.loadTextures();
				break;
		case 10:
			Enemy_10.loadTextures();
				break;
		case 11:
			Enemy_11.loadTextures();
				break;
		case 12:
			Enemy_12.loadTextures();
				break;
		case 13:
			Enemy_13.loadTextures();
				break;
		case 14:
			Enemy_14.loadTextures();
				break;
		case 15:
			Enemy_15.loadTextures();
				break;
		case 16:
			Enemy_16.loadTextures();
				break;
		case 17: 
			Enemy_17.loadTextures();
				break;
		case 18:
			Enemy_18.loadTextures();
				break;
		case 19:
			Enemy_19.loadTextures();
				break;
		case 20:
			Enemy_20.loadTextures();
				break;
		case 21:
			Enemy_21.loadTextures();
				break;
		case 22:
			Enemy_22.loadTextures();
				break;
		case 23:
			Enemy_23.loadTextures();
				break;
		case 24:
			Enemy_24.loadTextures();
				break;
		case 25:
			Enemy_25.loadTextures();
				break;
		case 26:
			Enemy_26.loadTextures();
				break;
		case 27:
			Enemy_27.loadTextures();
				break;
		case 28:
			Enemy_28.loadTextures();
				break;
		case 29:
			Enemy_29.loadTextures();
				break;
		case 30:
			Enemy_30.loadTextures();
				break;		
		case 31:
			Enemy_31.loadTextures();
			break;	
		case 100:
			Enemy_100.loadTextures();
			break;											
		}
	}
	
	/** 卸载所有敌军的纹理  */
	public static void unloadTextures(){
		// Every type's drawables are removed whether or not they were loaded. Types that share
		// drawables lose them together.
		Enemy_1.unloadTexTures();
		Enemy_2.unloadTexTures();
		Enemy_3.unloadTexTures();
		Enemy_4.unloadTexTures();
		Enemy_5.unloadTexTures();
		Enemy_6.unloadTexTures();
		Enemy_7.unloadTexTures();
		Enemy_8.unloadTexTures();
		Enemy_9.unloadTexTures();
		Enemy_10.unloadTexTures();
		Enemy_11.unloadTexTures();
		Enemy_12.unloadTexTures();
		Enemy_13.unloadTexTures();
		Enemy_14.unloadTexTures();
		Enemy_15.unloadTexTures();
		Enemy_16.unloadTexTures();
		Enemy_17.unloadTexTures();
		Enemy_18.unloadTexTures();
		Enemy_19.unloadTexTures();
		Enemy_20.unloadTexTures();
		Enemy_21.unloadTexTures();
		Enemy_22.unloadTexTures();
		Enemy_23.unloadTexTures();
		Enemy_24.unloadTexTures();
		Enemy_25.unloadTexTures();
		Enemy_26.unloadTexTures();
		Enemy_27.unloadTexTures();
		Enemy_28.unloadTexTures();
		Enemy_29.unloadTexTures();
		Enemy_30.unloadTexTures();
		Enemy_31.unloadTexTures();
		Enemy_100.unloadTexTures();
	}
	
	/** 根据Res ID及属在AfcClip中的ID获得spriteSheet图片集 */
	public static Texture2D[] getTextures(int[] texRes,int[] ids){		
		// There is one slot per entry of texRes, in the same order, so slot i lines up with sheet
		// id i. Example: four resources with ids {0,2} give real textures in slots 0 and 2 and the
		// dialog_null texture in slots 1 and 3.
		Texture2D[] texs = new Texture2D[texRes.length];
		for(int i=0;i<texRes.length;i++){
			// A linear scan of ids; break stops at the first match, so a duplicate id still builds
			// its slot only once.
			for(int j=0;j<ids.length;j++){
				if(i==ids[j]){
					texs[i] = Texture2D.makePNG(texRes[i]);
					texs[i].autoRelease();
					break;
				}
			}
			
			if(texs[i]==null){//若纹理不存在，则生成一个空纹理（否则，在setSpriteSheet时会报错）
				texs[i] = Texture2D.makePNG(R.drawable.dialog_null);
				texs[i].autoRelease();
			}				
		}
		return texs;
	}	
}
