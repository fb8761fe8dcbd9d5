package dranero.seagull.common.data.statistics;

import dranero.seagull.common.data.common.Rate;
import dranero.seagull.common.data.common.Service;

/**
 * Service field.<br>
 * A Service field holds a service, its rate and its status flags.
 */
public class ServiceField
{

	//CONSTRUCTORS --------------------------------------------------------------------------------
	/**
	 * ServiceField constructor.
	 * @param p_Service service associated with this field.
	 * @param p_Rate rate associated with this field.
	 */
	public ServiceField(Service p_Service, Rate p_Rate)
	{
		// All five flags start false, so every flag getter returns a non-null Boolean until a
		// setter passes null.
		m_Service = p_Service;
		m_Rate = p_Rate;
		// new Boolean makes a separate instance each time, so flags must be compared with equals()
		// or booleanValue(); == between two false flags gives false.
		m_bDetail = new Boolean(false);
		m_bPcr = new Boolean(false);
		m_bLog = new Boolean(false);
		m_bExport = new Boolean(false);
		m_bSetup = new Boolean(false);
	}
	
	/**
	 * ServiceField constructor.
	 * @param p_Service service associated with this field.
	 * @param p_Rate rate associated with this field.
	 * @param p_bDetail detail status of this Service.
	 * @param p_bPcr PCR status of this Service.
	 * @param p_bLog logging status of this Service.
	 * @param p_bExport exporting status of this Service.
	 * @param p_bSetup setup status of this Service.
	 */
	public ServiceField(Service p_Service, Rate p_Rate, Boolean p_bDetail,
		Boolean p_bPcr, Boolean p_bLog, Boolean p_bExport, Boolean p_bSetup)
	{
		// Flags are stored as passed; a null argument makes the matching getter return null.
		m_Service = p_Service;
		m_Rate = p_Rate;
		m_bDetail = p_bDetail;
		m_bPcr = p_bPcr;
		m_bLog = p_bLog;
		m_bExport = p_bExport;
		m_bSetup = p_bSetup;
	}


	//PROTECTED FINALIZER -------------------------------------------------------------------------
	/**
	 * Finalizer of the class.
	 * @exception Throwable the superclass may throw an exception when the finalizer is called.
	 */
	protected void finalize() throws Throwable
	{
		// Only the service and rate are cleared; the five flags keep their values.
		m_Service = null;
		m_Rate = null;

		super.finalize();
	}

	/**
	 * Tests the detail status of this field.
	 * @return <code>true</code> if the service associated to this field is detail, <code>false</code>
	 * otherwise.
	 */
	public Boolean isDetail()
	{
		return m_bDetail;
	}

	/**
	 * Sets the detail satatus of this field.
	 * @param detail <code>true</code> if the service associated to this field is detail.
	 */
	public void setDetail(Boolean p_bDetail)
	{
		m_bDetail = p_bDetail;
	}

	/**
	 * Tests the PCR status of this field.
	 * @return <code>true</code> if this field is associated with a PCR, <code>false</code>
	 * otherwise.
	 */
	public Boolean isPcr()
	{
		return m_bPcr;
	}

	/**
	 * Sets the PCR satatus of this field.
	 * @param pcr <code>true</code> if this field is associated with a PCR.
	 */
	public void setPcr(Boolean p_bPcr)
	{
		m_bPcr = p_bPcr;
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
	 * Tests the exporting status of this field.
	 * @return <code>true</code> if exporting is active for this field, <code>false</code>
	 * otherwise.
	 */
	public Boolean isExport()
	{
		return m_bExport;
	}

	/**
	 * Sets the exporting satatus of this field.
	 * @param export <code>true</code> to enable exporting for this field.
	 */
	public void setExport(Boolean p_bExport)
	{
		// m_bExport is public, so it can also be changed directly without going through this
		// setter.
		m_bExport = p_bExport;
	}

	/**
	 * Tests the setup status of this field.
	 * @return <code>true</code> if this field has been used for at least one setup.
	 */
	public Boolean isSetup()
	{
		return m_bSetup;
	}

	/**
	 * Sets the setup satatus of this field.
	 * boolean <code>true</code> if this field has been used for at least one setup.
	 */
	public void setSetup(Boolean p_bSetup)
	{
		m_bSetup = p_bSetup;
	}

	/**
	 * Gets the service of this field.
	 * @return the service of this field.
	 */
	public Service getService()
	{
		return m_Service;
	}

	/**
	 * Sets the service of this field.
	 * @param service the service to set.
	 */
	public void setService(Service p_Service)
	{
		m_Service = p_Service;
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


	//ATTRIBUTS --------------------------------------------------------------------------------------
	/** Service associated with this field. */
	protected Service m_Service;

	/** Rate associated with this field. */
	protected Rate m_Rate;

	/** Detail status of this field. */
	protected Boolean m_bDetail;

	/** PCR status of this field. */
	protected Boolean m_bPcr;

	/** Log status of this field. */
	protected Boolean m_bLog;

	/** Export status of this field. */
	public Boolean m_bExport;

	/** Setup status of this field. */
	protected Boolean m_bSetup;
}
