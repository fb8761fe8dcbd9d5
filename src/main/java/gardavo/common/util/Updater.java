/*
 * Calls update() on the given Updatable at a fixed rate, on the timer thread, between start() and
 * stop().
 */
package gardavo.common.util;

public class Updater extends TimerTaskAdapter
{
	private Updatable m_Updatable;

	public Updater(Updatable p_Updatable, long p_lPeriod)
	{
		this(p_Updatable, 0, p_lPeriod);
	}

	public Updater(Updatable p_Updatable, long p_lDelay, long p_lPeriod)
	{
		super(p_lDelay, p_lPeriod);
		m_Updatable = p_Updatable;
	}

	public void run()
	{
		m_Updatable.update();
	}
}
