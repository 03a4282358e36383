/*
 * Runs a background loop that calls PlayService.playMain about every 100 ms until destroyed,
 * idling in 300 ms sleeps while paused.
 */
package com.elvario.SavingGeneralYang;

import com.elvario.SavingGeneralYang.service.PlayService;

public class PlayThread extends Thread{

	/**
	 * Volatile so that changes from other threads reach the loop; destroy ends it only after the
	 * current pass.
	 */
	private volatile boolean run = true;
	private volatile boolean paused = false;
	private PlayService playservice = PlayService.getInstance();

	public PlayThread()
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
					
					playservice.playMain();

					long end = System.currentTimeMillis();
					// Pads each pass to 100 ms, so a 30 ms pass sleeps 70 ms and a pass of 100 ms
					// or more does not sleep.
					if(end - start < 100)
					{
						sleep(100 - (end - start));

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
