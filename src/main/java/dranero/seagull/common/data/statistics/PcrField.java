package dranero.seagull.common.data.statistics;

/**
 * This class represents a fiel associated to a PCR.
 */
public class PcrField
{
	//CONSTRUCTORS --------------------------------------------------------------------------------
	/**
	 * Creates a new field.
	 */
	public PcrField(String p_sLabel)
	{
		// Leaves both limits as empty strings rather than null, so getMin and getMax need no null
		// check unless a setter later passes null.
		this(p_sLabel, "", "");
	}

	/**
	 * Creates a new field.
	 * @param	label label of the service associated to the PCR.
	 * @param	min minimum PCR value.
	 * @param	max maximum PCR value.
	 */
	public PcrField(String p_sLabel, String p_sMin, String p_sMax)
	{
		// Limits are kept as strings exactly as passed; nothing parses them or checks that min
		// does not exceed max.
		m_sLabel = p_sLabel;
		m_sMin = p_sMin;
		m_sMax = p_sMax;
	}

	//PROTECTED FINALIZER -------------------------------------------------------------------------
	/**
	 * Finalizer of the class.
	 * @exception Throwable the superclass may throw an exception when the finalizer is called.
	 */
	protected void finalize() throws Throwable
	{
		// Clears the three string references before Object's finalizer runs.
		m_sLabel = null;
		m_sMin = null;
		m_sMax = null;

		super.finalize();
	}

	//PUBLIC ACCESSORS ----------------------------------------------------------------------------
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
	 * Gets the minimum of this field.
	 * @return the minimum of this field.
	 */
	public String getMin()
	{
		return m_sMin;
	}

	/**
	 * Sets the minimum of this field.
	 * @param min the minimum to set.
	 */
	public void setMin(String p_sMin)
	{
		m_sMin = p_sMin;
	}

	/**
	 * Gets the maximum of this field.
	 * @return the maximum of this field.
	 */
	public String getMax()
	{
		return m_sMax;
	}

	/**
	 * Sets the maximum of this field.
	 * @param max the maximum to set.
	 */
	public void setMax(String p_sMax)
	{
		m_sMax = p_sMax;
	}

	//ATTRIBUTES ----------------------------------------------------------------------------------
	/** Label of this field. */
	private String m_sLabel;

	/** Minimum value of this field. */
	private String m_sMin;

	/** Maximum value of this field. */
	private String m_sMax;
}
