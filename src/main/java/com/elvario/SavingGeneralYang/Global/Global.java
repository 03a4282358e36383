/*
 * Holds process-wide game state in static fields and wraps one SharedPreferences file that stores
 * persistent counters such as gold and crystal. Dialogs and scenes read and write these fields
 * directly. For example, the pause dialog flips vibration and mute, and the lose dialog adds the
 * per-map rewards to the stored totals. Helpers also preload sound effects, launch the video
 * activity, vibrate on the engine's thread and push the cartoon scene with an image set chosen by
 * a type code.
 */
package com.elvario.SavingGeneralYang.Global;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.SavingGeneralYangActivity;
import com.elvario.SavingGeneralYang.VideoPlayingActivity;
import com.elvario.SavingGeneralYang.scene.CartoonScene;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.ResolutionIndependent;

/**
 * 一些全局变量的存取
 */
public class Global {
	
	//用户xml文件
	public static final String PREFS_NAME = "Zombie Vs Ninja";
	
	public static SavingGeneralYangActivity activity;
	
	public static boolean isMenu;
	
	//flase代表没有禁音
	public static boolean mute = false;
	
	//第一次进入没有暂停
	public static boolean needPause = false;
	
	/**
	 * 每一张地图上的一些奖励
	 */
	public static int crossNum = 0,crossGlod = 0,crosscrystal = 0;
	
	
	/**
	 * Resolved once when the class is first loaded, so Director must already hold a context by
	 * then; every get and set below goes through this one instance.
	 */
	private static SharedPreferences settings = Director.getInstance().getContext()
														.getSharedPreferences(PREFS_NAME,
																Context.MODE_APPEND);
	
	//是否开启震动
	public static boolean vibration = true;
	
	public static int getInt(String key){
		// A key that was never written reads as 0, so gold and crystal start at 0 on a fresh
		// install.
		return settings.getInt(key, 0);
	}
	
	public static void setInt(String key,int size){
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, size);
		// commit writes to storage synchronously on the calling thread.
		editor.commit();
	}
	
	public static long getLong(String key){
		return settings.getLong(key, 0);
	}
	
	public static void setLong(String key,long size){
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(key,size);
		editor.commit();
	}
	
	public static float allWeith = 0;
	/**
	 * 分辨率转换
	 * @param dp 需要转换的数值
	 * @return 实际的数值
	 */
	public static float DP(float dp){
		return ResolutionIndependent.resolveDp(dp);
	}
	
	public static int getGold(){
		return getInt("gold");
	}
	
	public static void setGold(int size){
		setInt("gold", size);
	}
	
	public static int getCrystal(){
		return getInt("crystal");
	}
	
	public static void setCrystal(int size){
		setInt("crystal", size);
	}
	
	/**
	 * 加载音乐
	 */
	public static void loadAudio() {
		AudioManager.preloadEffect(R.raw.buttons);
		AudioManager.preloadEffect(R.raw.sword);
		AudioManager.preloadEffect(R.raw.sealed_knot);
		AudioManager.preloadEffect(R.raw.userskill);
		AudioManager.preloadEffect(R.raw.pickup);
		AudioManager.preloadEffect(R.raw.skill_audio_1);
		AudioManager.preloadEffect(R.raw.skill_audio_skill_2);
		AudioManager.preloadEffect(R.raw.skill_audio_skill_3);
		AudioManager.preloadEffect(R.raw.skill_audio_skill_4);
		AudioManager.preloadEffect(R.raw.skill_audio_skill_5);
		AudioManager.preloadEffect(R.raw.skill_audio_skill_6);
		AudioManager.preloadEffect(R.raw.win);
		AudioManager.preloadEffect(R.raw.lose);
		AudioManager.preloadEffect(R.raw.levelup);
		AudioManager.preloadEffect(R.raw.userdogface_short);
		AudioManager.preloadEffect(R.raw.userdogface_long);
		AudioManager.preloadEffect(R.raw.enemy_long);
		AudioManager.preloadEffect(R.raw.attacked);
		AudioManager.preloadEffect(R.raw.useratt);
		AudioManager.preloadEffect(R.raw.bomb);
	}
	
	/**
	 * 播放视频
	 * @param resId 需要播放的视频资源id
	 */
	public static void onPlayVideo(int resId){
		Intent i = new Intent(Director.getInstance().getContext(), VideoPlayingActivity.class);
		i.putExtra("EXTRA_IN_VIDEO_RES_ID", resId);
		i.putExtra("EXTRA_IN_END_ON_TOUCH", true);
		i.putExtra("EXTRA_IN_NO_COMPLETION_DIALOG", true);
		Director.getInstance().getContext().startActivity(i);
	}
	
	/**
	 * 震动
	 */
	public static void vibrate(){
		// The flag is checked inside the runnable, so the setting at the time the engine runs it
		// applies, not the setting at call time; each vibration lasts 500 ms.
		Director.getInstance().runThread(new Runnable() {
			@Override
			public void run() {
				if(vibration){
					Vibrator myVibrator = (Vibrator) Director.getInstance()
															.getContext()
															 .getSystemService(Context.VIBRATOR_SERVICE);
					myVibrator.vibrate(500);
				}
			}
		});
	}
	
	public static void showCartoon(int type){
		// The type is stored on CartoonScene before the scene is built; type 1 shows two images,
		// and any other value shows a single one.
		CartoonScene.type = type;
		if(type == 1){
			CartoonScene.setResIds(new int[]{R.drawable.cartoon_1,R.drawable.cartoon_2});
			Director.getInstance().pushScene(new CartoonScene());
		}else{
			CartoonScene.setResIds(new int[]{R.drawable.cartoon_3});
			Director.getInstance().pushScene(new CartoonScene());
		}
	}
	
}
