package dranero.seagull.common.data.config;

/**
 * Config field.<br>
 * A Config field holds a label with its active and logging status.
 */
public class ConfigField
{
	
	//CONSTRUCTORS --------------------------------------------------------------------------------
	/**
	 * ConfigField constructor.
	 * @param label label of the field.
	 * @param active service activation status.
	 * @param log logging status.
	 */
	public ConfigField(String p_sLabel, Boolean p_bActive, Boolean p_bLog)
	{
		// The Boolean flags are stored as passed, so a null argument makes isActive or isLog
		// return null, which throws NullPointerException if a caller unboxes it to boolean.
		m_sLabel = p_sLabel;
		m_bActive = p_bActive;
		m_bLog = p_bLog;
	}
	
	
	//PROTECTED FINALIZER -------------------------------------------------------------------------
	/**
	 * Finalizer of the class.
	 * @exception Throwable the superclass may throw an exception when the finalizer is called.
	 */
	protected void finalize() throws Throwable
	{
		// Only the label is cleared; the two flags keep their values before Object's finalizer
		// runs.
		m_sLabel = null;
		
		super.finalize();
	}
	
	
	//PUBLIC ACCESSOR -----------------------------------------------------------------------------
	/**
	 * Gets the label of this field.
	 * @return the label of this field.
	 */
	public String getLabel()
	{
		return m_sLabel;
	}

	/**
	 * Sets the label of this field.
	 * @param the label to set.
	 */
	public void setLabel(String p_sLabel)
	{
		m_sLabel = p_sLabel;
	}

	/**
	 * Tests the active status of this field.
	 * @return <code>true</code> if this field is active, <code>false</code> otherwise.
	 */
	public Boolean isActive()
	{
		return m_bActive;
	}

	/**
	 * Sets the active satatus of this field.
	 * @param active <code>true</code> to enable this field, <code>false</code> to disable this
	 * field.
	 */
	public void setActive(Boolean p_bActive)
	{
		m_bActive = p_bActive;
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
	
	
	//PUBLIC METHODS ------------------------------------------------------------------------------
	/**
	 * @see java.lang.Object.toString()
	 */
	public String toString()
	{
		// The "Adress" part prints hashCode(), which this class does not override, so it tells
		// instances apart and two fields with the same content usually print different numbers.
		return new StringBuffer("Adress = ").append(hashCode())
			.append(" Label = ").append(getLabel())
			.append(" Active = ").append(isActive())
			.append(" Log = ").append(this.isLog())
			.toString();
	}


	//ATTRIBUTES ----------------------------------------------------------------------------------
	/** Label of this field. */
	private String m_sLabel;

	/** Active status of this field. */
	private Boolean m_bActive;

	/** Log status of this field. */
	private Boolean m_bLog;
}
