// Stand-in for the SMS billing service, which cannot be had here (see README). It sends no SMS
// and asks no network: every billing point is answered unpaid.
package com.tencent.webnet;

import android.app.Activity;
import android.util.Log;

/**
 * Init keeps the callback; PreSMSBillingPoint has no price text to give; SMSBillingPoint answers
 * through the callback from another thread a second later, as a network reply would, with the failure code 1041.
 * Only a test's own call of answerPaid(true) makes it answer 1040.
 */
public class WebNetInterface
{
	private static final String TAG = "WebNetInterface";
	private static Activity sActivity;
	private static WebNetEvent sEvent;
	private static boolean sAnswerPaid;

	public static void Init(Activity activity, WebNetEvent event)
	{
		sActivity = activity;
		sEvent = event;
	}

	public static void SetCurActivity(Activity activity)
	{
		sActivity = activity;
	}

	public static void Destroy()
	{
		sActivity = null;
		sEvent = null;
	}

	public static void StartWeb(Activity activity, int type)
	{
		// No web service exists here to open.
		Log.i(TAG, "StartWeb " + type + ": no web service here");
	}

	public static PreSMSReturn PreSMSBillingPoint(int point)
	{
		PreSMSReturn ret = new PreSMSReturn();
		ret.m_bSuccess = false;
		return ret;
	}

	public static void SMSBillingPoint(final int point, final String name)
	{
		final WebNetEvent event = sEvent;
		if(event == null)
			return;
		final int code = sAnswerPaid ? 1040 : 1041;
		new Thread(new Runnable() {
			public void run()
			{
				// A network reply takes a moment to come back.
				try
				{
					Thread.sleep(1000);
				}
				catch(InterruptedException e)
				{
					return;
				}
				Log.i(TAG, "billing point " + point + " (" + name + ") answered " + code);
				event.SendSMSCB(code, name);
			}
		}, "WebNetReply").start();
	}

	/**
	 * For tests only: makes the following billing points answer paid (1040) or unpaid again.
	 */
	public static void answerPaid(boolean paid)
	{
		sAnswerPaid = paid;
	}
}
