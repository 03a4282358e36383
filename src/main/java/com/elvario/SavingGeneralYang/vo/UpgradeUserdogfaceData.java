/*
 * Builds one entry of an upgrade list from a unit type and a level, filling in its image, attack,
 * blood, icon, name, info and upgrade cost. Type -1 reads stats from UserRole and chooses between
 * two crystal tables by comparing UpgradeLayer.userNeedCross[level] with the stored "crossMax"
 * value from Global. Types 0 to 7 read stats from UserDogFace_1 to UserDogFace_8 and their costs
 * from this class's per-type tables. All work happens in the constructor, and later setters change
 * only the stored copy, so nothing is recomputed afterwards.
 */
package com.elvario.SavingGeneralYang.vo;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.UpgradeLayer;
import com.elvario.SavingGeneralYang.sprite.role.UserRole;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_1;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_2;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_3;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_4;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_5;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_6;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_7;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace_8;

/**
 * 需升级列表
 */
public class UpgradeUserdogfaceData {
	/**
	 * Only types 3 and 4 replace this icon; every other type keeps it.
	 */
	private int att_ico = R.drawable.att_ico;//攻击力图标
	private int att = 100;//攻击力
	private int blood = 100;//血量
	private int image = R.drawable.userdogface_img_1_1;
	private int type = 0;//-1:主角,0:小,1:防御，2:远程，3:辅助,4:治疗，5:自爆，6:特殊 7:终极
	private int level = 0;//最高10级
	private int needGold = 0;//升级需要的金币
	private int crystal = 0;//升级需要的水晶
	private int name;
	private String info;
	/**
	 * Level indexes the tables, so types 0 to 7 accept levels 0 to 5 (six-entry tables) and type
	 * -1 accepts levels 0 to 10 (eleven entries). Type must lie in -1 to 7 because the lookup
	 * after the switch indexes eight-entry arrays by type.
	 */
	public UpgradeUserdogfaceData(int type,int level) {
		super();
		this.type = type;
		this.level = level;
		switch (type) {
		case -1:
			image = UserRole.userImgs[level];
			att = UserRole.atts[level];
			blood = UserRole.bloods[level];
			// 关卡未达到时只能用水晶解锁
			if(UpgradeLayer.userNeedCross[level] > Global.getInt("crossMax")){
				crystal = userneedCrystalUnlock[level];
				needGold = 0;
			}else{
				crystal = userneedCrystal[level];
				needGold = userneedGlod[level];
			}
			break;
		case 0:
			// Type n takes its stats from UserDogFace_(n+1), while the image comes from the shared
			// getImgById lookup keyed by both type and level.
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_1.atts[level];
			blood = UserDogFace_1.bloods[level];
			needGold = userDogface_1_needGold[level];
			crystal = userDogface_1_needCrystal[level];
			break;
		case 1:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_2.atts[level];
			blood = UserDogFace_2.bloods[level];
			needGold = userDogface_2_needGold[level];
			crystal = userDogface_2_needCrystal[level];
			break;
		case 2:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_3.atts[level];
			blood = UserDogFace_3.bloods[level];
			needGold = userDogface_3_needGold[level];
			crystal = userDogface_3_needCrystal[level];
			break;
		case 3:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_4.atts[level];
			blood = UserDogFace_4.bloods[level];
			// This type shows a different attack icon, while its stats are read the same way as
			// the other types.
			att_ico = R.drawable.att_ico_1;
			needGold = userDogface_4_needGold[level];
			crystal = userDogface_4_needCrystal[level];
			break;
		case 4:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_5.atts[level];
			// This type shows a buff icon in place of the attack icon.
			att_ico = R.drawable.att_buff_ico;
			blood = UserDogFace_5.bloods[level];
			needGold = userDogface_5_needGold[level];
			crystal = userDogface_5_needCrystal[level];
			break;
		case 5:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_6.atts[level];
			blood = UserDogFace_6.bloods[level];
			needGold = userDogface_6_needGold[level];
			crystal = userDogface_6_needCrystal[level];
			break;
		case 6:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_7.atts[level];
			blood = UserDogFace_7.bloods[level];
			needGold = userDogface_7_needGold[level];
			crystal = userDogface_7_needCrystal[level];
			break;
		case 7:
			image = UserDogFace.getImgById(type, level);
			att = UserDogFace_8.atts[level];
			blood = UserDogFace_8.bloods[level];
			needGold = userDogface_8_needGold[level];
			crystal = userDogface_8_needCrystal[level];
			break;
		default:
			break;
		}
		// The name and info of a regular unit depend only on its type, not on its level, while the
		// main role's name changes with level and its info stays null.
		if(type != -1){
			info = userdogfaceInfos[type];
			name = userdogfaceNames[type];
			
		}else{
			name = userNames[level];
		}
	}
	public int getAtt_ico() {
		return att_ico;
	}
	public void setAtt_ico(int att_ico) {
		this.att_ico = att_ico;
	}
	public int getAtt() {
		return att;
	}
	public void setAtt(int att) {
		this.att = att;
	}
	public int getBlood() {
		return blood;
	}
	public void setBlood(int blood) {
		this.blood = blood;
	}
	public int getImage() {
		return image;
	}
	public void setImage(int image) {
		this.image = image;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getNeedGold() {
		return needGold;
	}
	public void setNeedGold(int needGold) {
		this.needGold = needGold;
	}
	public int getCrystal() {
		return crystal;
	}
	public void setCrystal(int crystal) {
		this.crystal = crystal;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public int getName() {
		return name;
	}
	public void setName(int name) {
		this.name = name;
	}

	/**
	 * Gold cost per level for each type, indexed by level; for example, type 0 at level 4 costs
	 * 2600 gold. Types 6 and 7 never cost gold.
	 */
	private final static int[] userDogface_1_needGold = {0,0,400,1000,2600,5000};
	private final static int[] userDogface_2_needGold = {0,0,600,1500,3000,6000};
	private final static int[] userDogface_3_needGold = {0,0,800,1800,3500,7000};
	private final static int[] userDogface_4_needGold = {0,0,1000,2000,4000,8000};
	private final static int[] userDogface_5_needGold = {0,0,1000,2000,0,0};
	private final static int[] userDogface_6_needGold = {0,0,1000,2000,0,0};
	private final static int[] userDogface_7_needGold = {0,0,0,0,0,0};
	private final static int[] userDogface_8_needGold = {0,0,0,0,0,0};
	
	/**
	 * Crystal cost per level. Types 4 and 5 switch from gold to crystal at levels 4 and 5 (50 and
	 * 100), and type 7 already costs 50 crystal at level 1.
	 */
	private final static int[] userDogface_1_needCrystal = {0,0,0,0,0,0};
	private final static int[] userDogface_2_needCrystal = {0,0,0,0,0,0};
	private final static int[] userDogface_3_needCrystal = {0,0,0,0,0,0};
	private final static int[] userDogface_4_needCrystal = {0,0,0,0,0,0};
	private final static int[] userDogface_5_needCrystal = {0,0,0,0,50,100};
	private final static int[] userDogface_6_needCrystal = {0,0,0,0,50,100};
	private final static int[] userDogface_7_needCrystal = {0,0,50,100,200,500};
	private final static int[] userDogface_8_needCrystal = {0,50,100,200,500,999};
	
	/**
	 * For the main role, odd levels cost only gold (500 up to 10000) and even levels cost only
	 * crystal (10 up to 500), since each table is zero wherever the other is nonzero.
	 */
	private final static int[] userneedGlod = {0,500,0,1000,0,2500,0,5000,0,10000,0};
	private final static int[] userneedCrystal = {0,0,10,0,30,0,80,0,150,0,500};
	
	/**
	 * This table applies when the required stage has not been reached; the role can then be
	 * unlocked with crystal alone, and gold is forced to 0.
	 */
	private final static int[] userneedCrystalUnlock = {0,10,20,30,50,80,120,200,300,500,800};
	
	public final static int[] userNames = {R.drawable.user_name_1,R.drawable.user_name_2,R.drawable.user_name_3,R.drawable.user_name_4,R.drawable.user_name_5,R.drawable.user_name_6,R.drawable.user_name_7,R.drawable.user_name_8,R.drawable.user_name_9,R.drawable.user_name_10,R.drawable.user_name_11};
	/**
	 * Lock-state name images, with 11 entries for the main role and 8 for unit types, laid out in
	 * parallel with userNames and userdogfaceNames.
	 */
	public final static int[] userlockNames = {R.drawable.user_name_lock_1,R.drawable.user_name_lock_1,R.drawable.user_name_lock_2,R.drawable.user_name_lock_3,R.drawable.user_name_lock_4,R.drawable.user_name_lock_5,R.drawable.user_name_lock_6,R.drawable.user_name_lock_7,R.drawable.user_name_lock_8,R.drawable.user_name_lock_9,R.drawable.user_name_lock_10};
	public final static int[] userdogfaceNames = {R.drawable.userdogface_name_1,R.drawable.userdogface_name_2,R.drawable.userdogface_name_3,R.drawable.userdogface_name_4,R.drawable.userdogface_name_5,R.drawable.userdogface_name_6,R.drawable.userdogface_name_7,R.drawable.userdogface_name_8};
	public final static int[] userdogfaceLockNames = {R.drawable.userdogface_name_lock_1,R.drawable.userdogface_name_lock_2,R.drawable.userdogface_name_lock_3,R.drawable.userdogface_name_lock_4,R.drawable.userdogface_name_lock_5,R.drawable.userdogface_name_lock_6,R.drawable.userdogface_name_lock_7,R.drawable.userdogface_name_lock_8};
	/**
	 * The description text is indexed by type 0 to 7 and is the value stored in info.
	 */
	public final static String[] userdogfaceInfos = {"最基本兵种,蹦蹦跳跳很顽皮","防御型兵种","远程攻击兵种","辅助型兵种","治疗型兵种","自爆型兵种","特殊兵种","终极兵种"};

	
}
