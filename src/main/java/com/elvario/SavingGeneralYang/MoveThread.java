/*
 * Runs a background loop that calls PlayService.moveSprite about every 50 ms until destroyed,
 * idling in 300 ms sleeps while paused.
 */
package com.elvario.SavingGeneralYang;

import com.elvario.SavingGeneralYang.service.PlayService;

public class MoveThread  extends Thread{
	/**
	 * Volatile so that changes from other threads reach the loop; destroy ends it only after the
	 * current pass.
	 */
	private volatile boolean run = true;
	private volatile boolean paused = false;
	private PlayService playservice = PlayService.getInstance();

	public MoveThread()
	{
	}

	public void run() 
	{
		while(run)
		{
			try
			{

				if(paused)
				{
					sleep(300);
				}
				else
				{
					long start = System.currentTimeMillis();
					
					playservice.moveSprite();

					long end = System.currentTimeMillis();
					// Pads each pass to 50 ms, so a 20 ms move sleeps 30 ms and a pass of 50 ms or
					// more does not sleep.
					if(end - start < 50)
					{
						sleep(50 - (end - start));

					}
				}

			}
			catch(Exception e)
			{
				// The loop survives any exception, so one failed pass does not end the thread.
				e.printStackTrace();
			}
		}
	}

	public synchronized void restart() 
	{   
		paused = false;
		
	}
	public  void pauseJob()
	{
		paused = true;
	}
	
	public void destroy() 
	{
		run = false;
	}
}
