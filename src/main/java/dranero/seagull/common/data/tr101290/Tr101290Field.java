package dranero.seagull.common.data.tr101290;

import dranero.seagull.common.data.common.ErrorLevel;

/**
 * This class represents a field of the TR 101 290 selection.
 */
public class Tr101290Field implements Comparable
{
	//CONSTRUCTORS --------------------------------------------------------------------------------
	/**
	 * Creates a new filed.
	 */
	public Tr101290Field(String p_sId, String p_sLabel, int p_iNbError, boolean p_bActive, boolean p_bLog,
		boolean p_bRelay, boolean p_bDataStorage, String p_sInterpretation, String p_sConfigValue)
	{
		// Full constructor: the primitive flags are boxed, so isActive, isLog, isRelay and
		// isDataStorage never return null on this path. Error level stays NO_ERROR, version "0" and
		// setup false, as set on the fields.
		m_sId = p_sId;
		m_sLabel = p_sLabel;
		m_iNbError = p_iNbError;

		// new Boolean gives a fresh instance, so compare flags with equals() or booleanValue(),
		// not ==.
		m_bActive = new Boolean(p_bActive);
		m_bLog = new Boolean(p_bLog);
		m_bRelay = new Boolean(p_bRelay);
		m_bDataStorage = new Boolean(p_bDataStorage);
		m_sInterpretation = p_sInterpretation;
		m_sConfigValue = p_sConfigValue;
	}

	/**
	 * Creates a new filed.
	 */
	public Tr101290Field(String p_sId, String p_sLabel, String p_sInterpretation)
	{
		// Short constructor: active and log start true, relay and data storage false; the error
		// count stays 0 and the config value null.
		m_sId = p_sId;
		m_sLabel = p_sLabel;
		m_sInterpretation = p_sInterpretation;
		m_bActive = new Boolean(true);
		m_bLog = new Boolean(true);
		m_bRelay = new Boolean(false);
		m_bDataStorage = new Boolean(false);
	}

	//PROTECTED FINALIZER -------------------------------------------------------------------------
	/**
	 * Finalizer of the class.
	 * @exception Throwable the superclass may throw an exception when the finalizer is called.
	 */
	protected void finalize() throws Throwable
	{
		// Clears the string fields; the flags and int counters keep their values.
		m_sConfigValue = null;
		m_sId = null;
		m_sInterpretation = null;
		m_sLabel = null;
		m_sVersion = null;

		super.finalize();
	}

	//PUBLIC ACCESSORS ----------------------------------------------------------------------------
	/**
	 * Gets the id of this field.
	 * @return the id of this field.
	 */
	public String getId()
	{
		return m_sId;
	}

	/**
	 * Sets the ID of this field.
	 * @param id the ID to set.
	 */
	public void setId(String p_sId)
	{
		m_sId = p_sId;
	}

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
	 * Gets the number of error of this field.
	 * @return the number of error of this field.
	 */
	public int getNbError()
	{
		return m_iNbError;
	}

	/**
	 * Sets the number of error of this field.
	 * @param the number of error to set.
	 */
	public void setNbError(int p_iNbError)
	{
		m_iNbError = p_iNbError;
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

	/**
	 * Sets the relay satatus of this field.
	 * @param relay <code>true</code> to enable the relay for this field.
	 */
	public void setRelay(Boolean p_bRelay)
	{
		m_bRelay = p_bRelay;
	}

	/**
	 * Tests the relay status of this field.
	 * @return <code>true</code> if the relay is active for this field, <code>false</code>
	 * otherwise.
	 */
	public Boolean isRelay()
	{
		return m_bRelay;
	}

	/**
	 * Sets the data storage satatus of this field.
	 * @param data storage <code>true</code> to enable the data storage for this field.
	 */
	public void setDataStorage(Boolean p_bDataStorage)
	{
		m_bDataStorage = p_bDataStorage;
	}

	/**
	 * Tests the data storage status of this field.
	 * @return <code>true</code> if the data storage is active for this field, <code>false</code>
	 * otherwise.
	 */
	public Boolean isDataStorage()
	{
		return m_bDataStorage;
	}
	
	/**
	 * Gets the interpretation associated to this field.
	 * @return the interpretation of this field.
	 */
	public String getInterpretation()
	{
		return m_sInterpretation;
	}

	/**
	 * Sets the interpretation associated to this field.
	 * @param p_sInterpretation the interpretation to set.
	 */
	public void setInterpretation(String p_sInterpretation)
	{
		m_sInterpretation = p_sInterpretation;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Relay, data storage, error level, config value and setup status are not included in this
		// text.
		return new StringBuffer("Id = ").append(m_sId)
			.append(" Label = ").append(m_sLabel)
			.append(" Interpretation = ").append(m_sInterpretation) 
			.append(" Nb Error = ").append(m_iNbError)
			.append(" Active = ").append(m_bActive)
			.append(" Log = ").append(m_bLog)
			.append(" Version = ").append(m_sVersion)
			.toString();
	}
	
	/**
    * Compares two Tr101290Field objects with the value of their id.
	* @see java.lang.Comparable#compareTo(java.lang.Object)
	*/
	public int compareTo(Object p_oObject)
	{
		// Orders fields by id. Any argument that is not a Tr101290Field, null included, gives -1,
		// so this field sorts before it. The id of this field must not be null.
		int iReturn = 0;

		if (p_oObject instanceof Tr101290Field)
			{
				// String.compareTo is lexicographic: id "10" sorts before "9" because '1' comes
				// before '9'.
				iReturn = m_sId.compareTo(((Tr101290Field)p_oObject).getId());
			}
		else
		{
			iReturn = -1;
		}

		return iReturn;
	}

	/**
	 * Gets the error level of this field.
	 * @return the error level of this field.
	 */
	public int getErrorLevel()
	{
		return m_iErrorLevel;
	}

	/**
	 * Sets the error level of this field.
	 * @param p_iErrorLevel the error level to set.
	 */
	public void setErrorLevel(int p_iErrorLevel)
	{
		m_iErrorLevel = p_iErrorLevel;
	}

	/**
	 * Gets the version of this field.
	 * @return the version of this field.
	 */
	public String getVersion()
	{
		return m_sVersion;
	}

	/**
	 * Sets the version of this field.
	 * @param p_sVersion the version to set.
	 */
	public void setVersion(String p_sVersion)
	{
		m_sVersion = p_sVersion;
	}

	/**
	 * Gets the config value of this field.
	 * @return the config value of this field.
	 */
	public String getConfigValue()
	{
		return m_sConfigValue;
	}

	/**
	 * Sets the config value of this field.
	 * @param p_sConfigValue the config value to set.
	 */
	public void setConfigValue(String p_sConfigValue)
	{
		m_sConfigValue = p_sConfigValue;
	}

	/**
	 * Gets the setup status of this field.
	 * @return the setup status of this field.
	 */
	public boolean hasSetup()
	{
		// Unlike the other flags this one is a primitive boolean, so it is never null and defaults
		// to false.
		return m_bSetup;
	}

	/**
	 * Sets the setup of this field.
	 * @param p_bSetup setup status to set.
	 */
	public void setSetup(boolean p_bSetup)
	{
		m_bSetup = p_bSetup;
	}

	//ATTRIBUTES ----------------------------------------------------------------------------------
	/** Id of this field. */
	private String m_sId;

	/** Label of this field. */
	private String m_sLabel;

	/** Nb Error of this field. */
	private int m_iNbError = 0;

	/** Active status of this field. */
	private Boolean m_bActive;

	/** Log status of this field. */
	private Boolean m_bLog;

	/** Relay status of this field. */
	private Boolean m_bRelay;

	/** DataStorage status of this field. */
	private Boolean m_bDataStorage;

	/** Interpretation of this field. */
	private String m_sInterpretation;

	/** Error level of this field. */
	private int m_iErrorLevel = ErrorLevel.sNO_ERROR;

	/** Version of this field. */
	public String m_sVersion = "0";

	/**
	 * Only the full constructor or setConfigValue fills this; after the short constructor it stays
	 * null.
	 */
	private String m_sConfigValue = null;

	/** Setup status of this field. */
	public boolean m_bSetup = false;
}
