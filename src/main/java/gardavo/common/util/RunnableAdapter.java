/*
 * Runs the subclass's run() on a thread of its own between start() and stop(); both return false
 * when the flag is already in the requested state.
 */
package gardavo.common.util;

public abstract class RunnableAdapter implements Runnable, Runner
{
	private boolean m_bIsRunning;
	private Thread m_Thread;

	// PUBLIC METHODS

	public final boolean start()
	{
		boolean bResult = false;
		if (!m_bIsRunning)
		{
			m_bIsRunning = true;
			m_Thread = new Thread(this, this.toString());
			m_Thread.start();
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
			synchronized (this)
			{
				// stop() does not end the thread: it clears the flag and wakes a run() waiting on
				// this, and the thread ends only when run() returns.
				notify();
			}
			m_Thread = null;
			bResult = true;
		}
		return bResult;
	}

// ABSTRACT METHODS

	public abstract void run();

	public final boolean isRunning()
	{
		return m_bIsRunning;
	}

	// PROTECTED METHODS

	protected Thread getThread()
	{
		return m_Thread;
	}
}
