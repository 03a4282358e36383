/*
 * Plays one raw video resource full screen on a SurfaceView. onCreate reads the extras and
 * prepares the MediaPlayer, and the SurfaceHolder callback drives it from there. surfaceCreated
 * gives the player its display and starts it, and surfaceDestroyed takes the display away.
 * onDestroy releases the player. When playback ends, a flag decides between finishing at once and
 * showing a dialog that can only be closed by its button.
 */
package com.elvario.SavingGeneralYang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 全屏播放一个raw视频资源: started by Global.onPlayVideo with EXTRA_IN_VIDEO_RES_ID,
 * EXTRA_IN_END_ON_TOUCH and EXTRA_IN_NO_COMPLETION_DIALOG. It ends on completion, on its
 * button, and on a touch when EXTRA_IN_END_ON_TOUCH is set.
 */
public class VideoPlayingActivity extends Activity implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener
{
	private MediaPlayer mPlayer;
	private boolean mEndOnTouch;
	private boolean mNoCompletionDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, so this call must stay ahead
		// of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.audio);
		mEndOnTouch = getIntent().getBooleanExtra("EXTRA_IN_END_ON_TOUCH", false);
		mNoCompletionDialog = getIntent().getBooleanExtra("EXTRA_IN_NO_COMPLETION_DIALOG", false);
		// The player is created and prepared here but only started in surfaceCreated, once there
		// is a surface to draw on. A missing resource extra gives id 0.
		mPlayer = MediaPlayer.create(this, getIntent().getIntExtra("EXTRA_IN_VIDEO_RES_ID", 0));
		mPlayer.setOnCompletionListener(this);
		((SurfaceView) findViewById(R.id.audio_surfaceview)).getHolder().addCallback(this);
		findViewById(R.id.audio_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * The holder calls this once the callback registered in onCreate sees the surface. A surface
	 * that is created again gets the display back and start is called again.
	 */
	public void surfaceCreated(SurfaceHolder holder)
	{
		mPlayer.setDisplay(holder);
		mPlayer.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	/**
	 * Only the display is detached; playback itself is not stopped here, and the player lives on
	 * until onDestroy.
	 */
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		mPlayer.setDisplay(null);
	}

	public void onCompletion(MediaPlayer mp)
	{
		// Without the completion dialog the video simply ends; otherwise the player is told first.
		if(mNoCompletionDialog)
		{
			finish();
		}
		else
		{
			// setCancelable(false) keeps Back and outside touches from dismissing the dialog, so
			// 确定 is the only way out of it.
			new AlertDialog.Builder(this).setMessage("播放结束")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)
						{
							finish();
						}
					}).setCancelable(false).show();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only ACTION_UP ends playback, so one tap finishes the activity once and not on both its
		// down and its up.
		if(mEndOnTouch && event.getAction() == MotionEvent.ACTION_UP)
		{
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy()
	{
		// Frees the player's native resources; mPlayer must not be used after this.
		mPlayer.release();
		super.onDestroy();
	}
}
