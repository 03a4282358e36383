/*
 * Hosts the game on a fullscreen GL surface that keeps the screen on. It loads the engine's native
 * libraries, sets up sprites, audio and the play service, and registers a callback for SMS send
 * results. Pause, resume and destroy are passed on to the engine director. The logo scene starts
 * once the surface first reports a size that fits the requested orientation.
 */
package com.elvario.SavingGeneralYang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.scene.LogoScene;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.tencent.webnet.WebNetEvent;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Director.IDirectorLifecycleListener;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.sound.AudioManager;

public class SavingGeneralYangActivity extends Activity implements IDirectorLifecycleListener
{
	private boolean mStarted;

	/**
	 * These libraries load once, when the class loads, before onCreate builds the GL surface.
	 */
	static
	{
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}

	protected WYGLSurfaceView mGLView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mGLView = new WYGLSurfaceView(this);
		setContentView(mGLView);
		setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
		Director.getInstance().addLifecycleListener(this);

		AuroraSpriteManager.getInstance();
		Global.loadAudio();
		Global.activity = this;
		PlayService.getInstance();

		// SendSMSCB reports each SMS send result as an action code and always returns true.
		WebNetInterface.Init(this, new WebNetEvent()
		{

			public boolean SendSMSCB(int action, String msg)
			{
				// The callback may arrive on another thread, so the progress dialog is hidden on the
				// main looper, before anything the result code posts there.
				Handler mHandler = new Handler(Director.getInstance().getContext().getMainLooper());
				mHandler.post(new Runnable() {
					public void run() {
						PlayService.pd.hide();
					}
				});
				switch(action)
				{
				// Code 1040 calls invoke on PlayService.ts; codes not listed here only hide the
				// progress dialog.
				case 1040:
					PlayService.ts.invoke();
					break;
				// all failure codes show the same error dialog
				case 1041:
				case 1042:
				case 1043:
				case 1044:
				case 1045:{
					mHandler.post(new Runnable() {  
						public void run() {  
							// The dialog is built on the main looper with the director's context;
							// its button has no action beyond closing it.
							new AlertDialog.Builder(Director.getInstance().getContext()).setMessage("发送失败,请检查您的网络是否正常！")
							.setPositiveButton("确定", 
							        new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {



								}
							}).show();

						}  
					});  

					// The failure message is logged as well as shown to the user.
					Log.i("计费log",""+msg+"发生错误");
					break;}
				}

				return true;
			}

			public boolean SyncMicBlogCB(int action, String msg)
			{
				return false;
			}

		});
	}

	public void onPause()
	{
		super.onPause();
		Director.getInstance().pause();
		// Audio is muted whenever the activity pauses.
		AudioManager.setMute(true);
	}

	public void onResume()
	{
		super.onResume();
		
		Director.getInstance().resume();

		// Called on every resume, so the web-net library is given this activity again each time it
		// returns.
		WebNetInterface.SetCurActivity(this);
	}

	protected void onRestart()
	{
		super.onRestart();
	}

	protected void onStop()
	{
		super.onStop();
	}

	public void onDestroy()
	{
		Director.getInstance().end();
		WebNetInterface.Destroy();
		super.onDestroy();
	}

	public void onSurfaceCreated()
	{
	}

	public void onDirectorEnded()
	{
	}

	public void onSurfaceDestroyed()
	{
	}

	public void onDirectorPaused()
	{
		// An engine pause opens the game's pause view through pauseAndShow only while
		// Global.needPause is set.
		if(Global.needPause)
			PlayService.getInstance().pauseAndShow();
	}

	public void onDirectorResumed()
	{
	}

	public void onDirectorScreenCaptured(String filename)
	{
	}

	public void onSurfaceChanged(int width, int height)
	{
		// Any requested orientation other than landscape falls under the portrait rule.
		boolean isLandscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// The scene starts only once. With landscape requested, 800x480 starts it but 480x800
		// waits for a later change; otherwise the height must be at least the width.
		if(!mStarted && (isLandscape ? width >= height : height >= width))
		{
			mStarted = true;
			Director.getInstance().runWithScene(new LogoScene(1));
		}
	}
}
