package dranero.seagull.common.data.common;

import dranero.seagull.common.utilities.NumberFormatter;

/**
 * A <code>Component</code> defines a stream object contained
 * in a transport stream.
 */
public class Component implements Comparable {

	/* Component's identifier inside the transport stream.  */
	private Integer m_iPid;

	/* PID of the PMT containing this stream object. */
	private Integer m_iPidPmt = null;

	/* Component's type, e.g. VIDEO, AUDIO, DATA. */
	private String m_sType;

	/* Component is present or not in the stream. */
	private boolean m_bPresent = true;

	/* Component is scrambled or not. */
	private boolean m_bScrambled = false;

	/* Component's error level, one of the ErrorLevel values. */
	private int m_iErrorStatus = ErrorLevel.sNO_ERROR;

	/* Language associated to the component. */
	private String m_sLang = "";

	/* Component identifier. */
	private String m_sId;

	/* Flag that indicates whether the component has been reset or not. */
	private boolean m_bReset = false;

	/** Constructor. */
	public Component() {
		super();
	}

	/** 
	 * Constructor. 
	 * Create a component from its PID, PMT PID and type.
	 */
	public Component(Integer p_iPid, Integer p_iPidPmt, String p_sType) {
		super();
		// The id stays null until setId is called, and the language stays an empty string until
		// setLanguage is called.
		m_iPid = p_iPid;
		m_iPidPmt = p_iPidPmt;
		m_sType = p_sType;
	}

	/** Destructor. */
	protected void finalize() throws Throwable {
		m_sType = null;
		m_sId = null;
		m_sLang = null;
		super.finalize();
	}

	/**
	 * Redefines the compare method: components are sorted by type and PID in
	 * the following order:
	 * <ul>
	 * <li> All the video components brought together and sorted by PID.
	 * <li> All the audio components brought together and sorted by PID.
	 * <li> All the data components brought together and sorted by PID.
	 * </ul>
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 *
	 * @param p_anObject an object.
	 * @return the PID comparison if <code>p_anObject</code> has the same
	 * 			type as this component, otherwise a negative or positive value
	 * 			according to the type order above.
	 */
	public int compareTo(Object p_anObject) {
		// The result starts at -1, so a non-Component argument, or a type other than VIDEO, AUDIO
		// or DATA on this side, compares as less.
		int iValue = -1;
		if (p_anObject instanceof Component) {
			String str1 = this.getType();
			String str2 = ((Component) p_anObject).getType();
			// Both types must be non-null because equals is called on them. The order is VIDEO,
			// then AUDIO, then DATA, and within one type components are ordered by PID.
			if (str1.equals("VIDEO")) {
				// Integer.compareTo unboxes both PIDs, so components of the same type must have
				// non-null PIDs.
				if (str2.equals("VIDEO"))
					iValue = m_iPid.compareTo(((Component) p_anObject).getPid());
				else
					iValue = -1;
			} else if (str1.equals("AUDIO")) {
				if (str2.equals("VIDEO"))
					iValue = 1;
				else if (str2.equals("AUDIO"))
					iValue = m_iPid.compareTo(((Component) p_anObject).getPid());
				else iValue = -1;
			} else if (str1.equals("DATA")) {
				if (str2.equals("DATA"))
					iValue = m_iPid.compareTo(((Component) p_anObject).getPid());
				else
					iValue = 1;
			}
		}
		return iValue;
	}

	/**
	 * @return the PID.
	 */
	public Integer getPid() {
		return m_iPid;
	}

	/**
	 * Sets the PID.
	 * @param p_iPid the PID.
	 */
	public void setPid(Integer p_iPid) {
		m_iPid = p_iPid;
	}

	/**
	 * @return the PMT PID.
	 */
	public Integer getPidPmt() {
		return m_iPidPmt;
	}

	/**
	 * Sets the PID of the PMT.
	 * @param p_iPidPmt Pid of PMT.
	 */
	public void setPidPmt(Integer p_iPidPmt) {
		m_iPidPmt = p_iPidPmt;
	}

	/**
	 * @return the type.
	 */
	public String getType() {
		return m_sType;
	}

	/**
	 * Sets the type.
	 * @param p_sType the type.
	 */
	public void setType(String p_sType) {
		m_sType = p_sType;
	}

	/**
	 * @return <code>true</code> if the component is present 
	 * 			<code>false</code> otherwise.
	 */
	public boolean isPresent() {
		return m_bPresent;
	}

	/**
	 * Sets the present flag.
	 * @param p_bPresent the flag.
	 */
	public void setPresent(boolean p_bPresent) {
		m_bPresent = p_bPresent;
	}

	/**
	 * @return <code>true</code> if the component is scrambled
	 * 			<code>false</code> otherwise.
	 */
	public boolean isScrambled() {
		return m_bScrambled;
	}

	/**
	 * Sets the scrambled flag.
	 * @param p_bScrambled the flag.
	 */
	public void setScrambled(boolean p_bScrambled) {
		m_bScrambled = p_bScrambled;
	}

	/**
	 * Sets the error status: one of the defined error levels in the
	 * <code>ErrorLevel</code> interface.
	 * @param p_iErrorStatus the error level.
	 * @return <code>true</code> if the error level has changed with
	 * 			respect to the old level, <code>false</code> otherwise.
	 */
	public boolean setErrorStatus(int p_iErrorStatus) {
		// PAST_ERROR after reset() is stored as NO_ERROR. ERROR clears the reset flag. Any other
		// value, including INACTIVE, is stored as NO_ERROR.
		boolean bHasChanged = false;
		// The return value reports a request that differs, not a stored level that differs. With
		// reset set, PAST_ERROR over NO_ERROR returns true and the level stays NO_ERROR. A
		// repeated PAST_ERROR after reset() counts as a change when it clears the level.
		if (m_iErrorStatus != p_iErrorStatus) {
			bHasChanged = true;
			if (p_iErrorStatus == ErrorLevel.sPAST_ERROR) {
				if (m_bReset)
					m_iErrorStatus = ErrorLevel.sNO_ERROR;
				else
					m_iErrorStatus = ErrorLevel.sPAST_ERROR;
			} else if (p_iErrorStatus == ErrorLevel.sERROR) {
				m_iErrorStatus = ErrorLevel.sERROR;
				// Once an ERROR arrives, a later PAST_ERROR is kept again until the next reset().
				m_bReset = false;
			} else
				m_iErrorStatus = ErrorLevel.sNO_ERROR;
		}
		else
			if (p_iErrorStatus == ErrorLevel.sPAST_ERROR && m_bReset) {
				m_iErrorStatus = ErrorLevel.sNO_ERROR;
				bHasChanged = true;				
			}
		return bHasChanged;
	}

	/** @return the error status. */
	public int getErrorStatus() {
		return m_iErrorStatus;
	}

	/**
	 * Sets the short string representing the language.
	 * @param p_sLang the language code.
	 */
	public void setLanguage(String p_sLang) {
		m_sLang = p_sLang;
	}

	/** @return the short string representing the language. */
	public String getLanguage() {
		return m_sLang;
	}

	/**
	 * Sets the Id of the component.
	 * @param p_sId the Id.
	 */	
	public void setId(String p_sId) {
		m_sId = p_sId;
	}

	/** @return the component Id. */
	public String getId() {
		return m_sId;
	}

	/** Sets the reset flag. */
	public void reset() {
		// The flag lasts until the next ERROR. Meanwhile every PAST_ERROR report reads as
		// NO_ERROR.
		m_bReset = true;
	}

	/** @see java.lang.Object#toString() */
	public String toString() {
		// Only the PID appears in the text. Type, status and language are left out.
		return NumberFormatter.getInstance().format(m_iPid);
	}
}
