// Stand-in for the SMS billing service's price query answer, which cannot be had here (see README).
package com.tencent.webnet;

/**
 * The answer to WebNetInterface.PreSMSBillingPoint: m_bSuccess tells whether m_contents holds the
 * price text of the billing point.
 */
public class PreSMSReturn
{
	public boolean m_bSuccess;
	public String m_contents;
}
