// Stand-in for the SMS billing service's callback type, which cannot be had here (see README).
package com.tencent.webnet;

/**
 * What the billing service calls back: SendSMSCB with a result code once a billing point is
 * answered (1040 paid, 1041 to 1045 failed).
 */
public interface WebNetEvent
{
	boolean SendSMSCB(int action, String msg);

	boolean SyncMicBlogCB(int action, String msg);
}
