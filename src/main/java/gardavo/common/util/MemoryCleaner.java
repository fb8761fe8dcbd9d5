package gardavo.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import gardavo.common.util.event.CleaningEvent;
import gardavo.common.util.event.CleaningListener;

/**
 * Timer-driven cleaner: each tick runs finalization and garbage collection and reports the result
 * to listeners.
 */
public class MemoryCleaner extends TimerTaskAdapter
{
	private static final long lDEFAULT_INTERVAL = 300000L;
	// 5 minutes

	private static MemoryCleaner s_Singleton;

	private long m_lLastSave;

	private boolean m_bIsCleaning;

	private List m_Listeners = new ArrayList();

	protected MemoryCleaner(long p_lPeriod)
	{
		super(p_lPeriod);
	}

	protected void finalize() throws Throwable
	{
		stop();
		m_Listeners.clear();
		m_Listeners = null;
		super.finalize();
	}

	public synchronized void cleanMemory()
	{
		// The flag stops a listener from re-entering cleanMemory on the same thread while events
		// are fired, since the monitor is reentrant.
		if (!m_bIsCleaning)
		{
			m_bIsCleaning = true;
			// Get the current size of available memory
			long lBefore = Runtime.getRuntime().freeMemory();
			long lBegin = System.currentTimeMillis();
			if (lBegin < m_lLastSave + getPeriod())
			{
				// Clean has been requested by user, restart timer
				stop();
				start();
			}
			// Ask the system to finalize objects
			System.runFinalization();
			// Request a Garbage collection only after finalization (no more
			// pending finalization)
			System.gc();
			long lEnd = System.currentTimeMillis();
			// To compute memory going to/from OS following GC operation
			long lTotal = Runtime.getRuntime().totalMemory();
			// Get the available memory _after_ finalization
			long lAfter = Runtime.getRuntime().freeMemory();
			// lAfter - lBefore can be negative when free memory shrank during the run.
			CleaningEvent oEvent = new CleaningEvent(lBegin, lEnd - lBegin, lTotal, lAfter, lAfter - lBefore);
			try
			{
				fireMemoryCleaned(oEvent);
			}
			finally
			{
				// Cleared even when a listener throws, so later calls still clean.
				m_bIsCleaning = false;
			}
		}
	}

	/**
	 * Creates and starts the shared cleaner on first use, with a 5 minute period.
	 */
	public static MemoryCleaner getInstance()
	{
		if (s_Singleton == null)
		{
			s_Singleton = new MemoryCleaner(lDEFAULT_INTERVAL);
			s_Singleton.start();
		}
		return s_Singleton;
	}

	public void addCleaningListener(CleaningListener p_Listener)
	{
		synchronized (m_Listeners)
		{
			// Duplicate registrations are ignored.
			if (!m_Listeners.contains(p_Listener))
			{
				m_Listeners.add(p_Listener);
			}
		}
	}

	public void removeCleaningListener(CleaningListener p_Listener)
	{
		synchronized (m_Listeners)
		{
			m_Listeners.remove(p_Listener);
		}
	}

	public void run()
	{
		cleanMemory();
	}

	/**
	 * The list lock is held while listeners run, so a listener that adds or removes listeners can
	 * break the iteration with ConcurrentModificationException.
	 */
	private void fireMemoryCleaned(CleaningEvent p_Event)
	{
		synchronized (m_Listeners)
		{
			CleaningListener oListener;
			Iterator oIterator = m_Listeners.iterator();
			while (oIterator.hasNext())
			{
				oListener = (CleaningListener) (oIterator.next());
				oListener.memoryCleaned(p_Event);
			}
		}
	}
}
