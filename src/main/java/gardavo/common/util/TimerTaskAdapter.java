/*
 * Runs the subclass's run() repeatedly on a java.util.Timer thread at a fixed rate, after an
 * initial delay, between start() and stop(). Delay and period are held in fields until start()
 * schedules them, and each start builds a new Timer and Task because cancelled ones cannot be
 * scheduled again.
 */
package gardavo.common.util;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TimerTaskAdapter implements Runner
{
	/**
	 * Forwards each timer tick to the Runner, so subclasses need not extend TimerTask.
	 */
	private static class Task extends TimerTask
	{
		private Runner m_Runner;

		public Task(Runner p_Runner)
		{
			m_Runner = p_Runner;
		}

		public void run()
		{
			m_Runner.run();
		}
	}

	private long m_lDelay;
	private long m_lPeriod;

	private boolean m_bIsRunning;
	private Timer m_Timer;

	public TimerTaskAdapter(long p_lPeriod)
	{
		this(0, p_lPeriod);
	}

	public TimerTaskAdapter(long p_lDelay, long p_lPeriod)
	{
		super();
		setDelay(p_lDelay);
		setPeriod(p_lPeriod);
	}

	// PUBLIC METHODS

	public final boolean start()
	{
		boolean bResult = false;
		if (!m_bIsRunning)
		{
			m_bIsRunning = true;
			m_Timer = new Timer();
			// Timer rejects a period of zero or less here with IllegalArgumentException.
			m_Timer.scheduleAtFixedRate(new Task(this), m_lDelay, m_lPeriod);
			bResult = true;
		}
		return bResult;
	}

	public final boolean stop()
	{
		boolean bResult = false;
		if (m_bIsRunning)
		{
			m_bIsRunning = false;
			// Cancelling ends the timer thread once any tick in progress finishes.
			m_Timer.cancel();
			m_Timer = null;
			bResult = true;
		}
		return bResult;
	}

	// ABSTRACT METHODS

	public abstract void run();

	// PUBLIC METHODS

	public final boolean isRunning()
	{
		return m_bIsRunning;
	}

	public final long getPeriod()
	{
		return m_lPeriod;
	}

	public final void setPeriod(long p_lPeriod) throws IllegalStateException
	{
		// A running schedule keeps its old period, so changes are refused until stop().
		if (isRunning())
		{
			throw new IllegalStateException();
		}
		m_lPeriod = p_lPeriod;
	}

	public final void setDelay(long p_lDelay)
	{
		m_lDelay = p_lDelay;
	}
}
