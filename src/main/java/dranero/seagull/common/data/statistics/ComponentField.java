package dranero.seagull.common.data.statistics;

import dranero.seagull.common.data.common.Component;
import dranero.seagull.common.data.common.Rate;

/**
 * Pairs a component with its rate and two flags, log and setup, which both start false.
 */
public class ComponentField
{
	/**
	 * Leaves component and rate null until setComponent and setRate are called.
	 */
	public ComponentField()
	{
		
	}
	public ComponentField(Component p_Component, Rate p_Rate)
	{
		m_Component = p_Component;
		m_Rate = p_Rate;
	}

	//PROTECTED FINALIZER -------------------------------------------------------------------------
	/**
	 * Finalizer of the class.
	 * @exception Throwable the superclass may throw an exception when the finalizer is called.
	 */
	protected void finalize() throws Throwable
	{
		// Only the component and rate are cleared; the flags keep their values.
		m_Component = null;
		m_Rate = null;

		super.finalize();
	}

	/**
	 * Tests the logging status of this field.
	 * @return <code>true</code> if the logging is active for this field, <code>false</code>
	 * otherwise.
	 */
	public Boolean isLog()
	{
		return m_bLog;
	}

	/**
	 * Sets the logging satatus of this field.
	 * @param log <code>true</code> to enable the logging for this field.
	 */
	public void setLog(Boolean p_bLog)
	{
		m_bLog = p_bLog;
	}

	/**
	 * Tests the setup status of this field.
	 * @return <code>true</code> if this field has been used for at least one setup.
	 * else <code>false</code>
	 */
	public Boolean isSetup()
	{
		return m_bSetup;
	}

	/**
	 * Sets the setup satatus of this field.
	 * @param boolean <code>true</code> if this field has been used for at least one setup.
	 */
	public void setSetup(Boolean p_bSetup)
	{
		m_bSetup = p_bSetup;
	}

	/**
	 * Gets the component of this field.
	 * @return the component of this field.
	 */
	public Component getComponent()
	{
		return m_Component;
	}

	/**
	 * Sets the component of this field.
	 * @param component the component to set.
	 */
	public void setComponent(Component p_Component)
	{
		m_Component = p_Component;
	}

	/**
	 * Gets the rate of this field.
	 * @return the rate of this field.
	 */
	public Rate getRate()
	{
		return m_Rate;
	}

	/**
	 * Sets the rate of this field.
	 * @param rate the rate to set.
	 */
	public void setRate(Rate p_Rate)
	{
		m_Rate = p_Rate;
	}

	private Component m_Component;
	private Rate m_Rate;
	/**
	 * Initialised here, so with either constructor isLog and isSetup return false rather than null
	 * until a setter passes another value.
	 */
	private Boolean m_bLog = new Boolean(false);
	private Boolean m_bSetup = new Boolean(false);
}
