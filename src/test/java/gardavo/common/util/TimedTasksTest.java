/*
 * Checks the background tasks: Updater, a RunnableAdapter subclass, and the MemoryCleaner
 * singleton. start and stop return true only when they change the state, so a second call in a row
 * returns false. Waits use CountDownLatch with a 5-second timeout, so a test that gets no callback
 * fails instead of hanging.
 */
package gardavo.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import gardavo.common.util.event.CleaningEvent;
import gardavo.common.util.event.CleaningListener;

/**
 * Timer tasks, runnables and the memory cleaner.
 */
public class TimedTasksTest
{
	@Test
	public void updaterCallsUpdateEachPeriod() throws Exception
	{
		// With a period of 20 ms, three updates should arrive well within the 5-second wait.
		final CountDownLatch l_latch = new CountDownLatch(3);
		Updater l_updater = new Updater(new Updatable()
		{
			public void update()
			{
				l_latch.countDown();
			}
		}, 20);

		assertTrue(l_updater.start());
		assertFalse(l_updater.start());
		try
		{
			assertTrue(l_latch.await(5, TimeUnit.SECONDS));
			// The period cannot change while the task runs.
			l_updater.setPeriod(50);
			fail();
		}
		catch (IllegalStateException e)
		{
			assertTrue(l_updater.stop());
		}
		assertFalse(l_updater.stop());
		assertFalse(l_updater.isRunning());
	}

	@Test
	public void runnableAdapterEndsItsThreadOnStop() throws Exception
	{
		final CountDownLatch l_started = new CountDownLatch(1);
		final CountDownLatch l_ended = new CountDownLatch(1);
		RunnableAdapter l_runnable = new RunnableAdapter()
		{
			public void run()
			{
				l_started.countDown();
				// The test expects stop to clear isRunning and wake this wait. An interrupt
				// returns early without counting down l_ended, so that await would time out.
				synchronized (this)
				{
					while (isRunning())
					{
						try
						{
							wait();
						}
						catch (InterruptedException e)
						{
							return;
						}
					}
				}
				l_ended.countDown();
			}
		};

		assertTrue(l_runnable.start());
		// Waiting for run to begin makes the second start meet a live thread.
		assertTrue(l_started.await(5, TimeUnit.SECONDS));
		assertFalse(l_runnable.start());
		assertTrue(l_runnable.stop());
		assertTrue(l_ended.await(5, TimeUnit.SECONDS));
		assertFalse(l_runnable.stop());
	}

	@Test
	public void memoryCleanerReportsEachCleaning()
	{
		final CleaningEvent[] l_aEvent = new CleaningEvent[1];
		CleaningListener l_listener = new CleaningListener()
		{
			public void memoryCleaned(CleaningEvent p_event)
			{
				l_aEvent[0] = p_event;
			}
		};
		MemoryCleaner l_cleaner = MemoryCleaner.getInstance();
		try
		{
			assertTrue(l_cleaner.isRunning());
			l_cleaner.addCleaningListener(l_listener);
			// cleanMemory calls its listeners before it returns, since the event is read right
			// after.
			l_cleaner.cleanMemory();
			assertTrue(l_aEvent[0].getTotalMemory() > 0);
			assertTrue(l_aEvent[0].getFreeMemory() > 0);
			assertTrue(l_aEvent[0].getDuration() >= 0);

			// The slot is cleared so that the cleaning after removal proves no call was made.
			l_aEvent[0] = null;
			l_cleaner.removeCleaningListener(l_listener);
			l_cleaner.cleanMemory();
			assertTrue(l_aEvent[0] == null);
		}
		finally
		{
			// The shared cleaner is stopped even when an assertion fails.
			l_cleaner.stop();
		}
	}
}
