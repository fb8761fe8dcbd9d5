/*
 * Holds a service's SID, name, type, PMT PID and error status, plus a reset flag that decides
 * whether a past error is still shown. Every constructor chains into the four-argument one, which
 * starts the status at NO_ERROR. Calling reset() and then setErrorStatus(PAST_ERROR) turns a past
 * error back into NO_ERROR.
 */
package dranero.seagull.common.data.common;

/**
 * A <code>Service</code> is a set of components broadcasted together.
 */
public class Service implements ServiceType, Comparable {

	/** service's Id */
	private Integer m_iSid;

	/** service's name */
	public String m_sName;

	/** Pmt's PID */
	protected Integer m_iPidPmt;

	/** service's type, one of the ServiceType values: 
	 * DIGITAL_TV, DIGITAL_RADIO, USER_DEFINED, 
	 * RESERVED, UNDEFINED, DATA_BROADCAST, TELETEXT 
	 */
	protected String m_sServiceType;
	
	/** One of the values defined in the "ErrorLevel" container */
	private int m_iStatus;
	
	/** Indicates whether the service has been reset or not */
	public boolean m_bReset = false;	

	public Service() {
		// An unknown SID and PMT PID default to -1, the name to an empty string and the type to
		// UNDEFINED.
		this(new Integer(-1));
	}

	public Service(Integer p_iSid) {
		this(p_iSid, "", ServiceType.sUNDEFINED, new Integer(-1));
	}

	public Service(Integer p_iSid, String p_sName) {
		this(p_iSid, p_sName, ServiceType.sUNDEFINED, new Integer(-1));
	}

	public Service(Integer p_iSid, String p_sName, String p_sServiceType) {
		this(p_iSid, p_sName, p_sServiceType, new Integer(-1));
	}

	public Service(Integer p_iSid, String p_sName, String p_sServiceType, Integer p_iPidPmt) {
		super();
		m_iSid = p_iSid;
		m_sName = p_sName;
		m_sServiceType = p_sServiceType;
		m_iPidPmt = p_iPidPmt;
		m_iStatus = ErrorLevel.sNO_ERROR;
	}

	protected void finalize() throws Throwable {
		m_iPidPmt = null;
		m_iSid = null;
		m_sName = null;
		m_sServiceType = null;
		super.finalize();
	}

	/** @see java.lang.Comparable#compareTo(java.lang.Object) */
	public int compareTo(Object p_anObject) {
		// Services order by SID, and anything that is not a Service sorts as smaller by returning
		// -1.
		int iValue = -1;
		if (p_anObject instanceof Service) {
			iValue = m_iSid.compareTo(((Service) p_anObject).getSid());
		}
		return iValue;
	}

	public Integer getPidPmt() {
		return m_iPidPmt;
	}

	public void setPidPmt(Integer p_iPidPmt) {
		// A null argument or a PID equal to the current one leaves the field unchanged.
		if (p_iPidPmt != null && m_iPidPmt.intValue() != p_iPidPmt.intValue())
			m_iPidPmt = p_iPidPmt;
	}

	public String getServiceType() {
		return m_sServiceType;
	}

	public void setServiceType(String p_sServiceType) {
		m_sServiceType = p_sServiceType;
	}

	public Integer getSid() {
		return m_iSid;
	}

	public void setSid(Integer p_iSid) {
		// As with the PMT PID, a null or equal SID is ignored.
		if (p_iSid != null && m_iSid.intValue() != p_iSid.intValue())
			m_iSid = p_iSid;
	}

	public String getName() {
		return m_sName;
	}

	public void setName(String p_sName) {
		// A name that differs only in case is not stored, so the first spelling is kept.
		if (! m_sName.equalsIgnoreCase(p_sName))
			m_sName = p_sName;
	}

	/** @see java.lang.Object#toString() */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(m_iSid.toString());
		sb.append(" - ");
		sb.append(m_sName);
		return sb.toString();
	}
	
	public int getErrorStatus() {
		return m_iStatus;
	}
	
	public void setErrorStatus(int p_iStatus) {
		// The status is stored as given first, so a value outside the three levels handled below,
		// such as INACTIVE, stays as passed.
		m_iStatus = p_iStatus;
		if (p_iStatus == ErrorLevel.sPAST_ERROR) {
			// Example: after reset(), passing PAST_ERROR (0) stores NO_ERROR (2). A later ERROR
			// clears the flag, so past errors show again.
			if (m_bReset)
				m_iStatus = ErrorLevel.sNO_ERROR;
			else
				m_iStatus = ErrorLevel.sPAST_ERROR;
		}
		else if (p_iStatus == ErrorLevel.sERROR) {
				m_bReset = false;
				m_iStatus = ErrorLevel.sERROR;
		}
		else if (p_iStatus == ErrorLevel.sNO_ERROR) {
			m_iStatus = ErrorLevel.sNO_ERROR;
		}
	}
	
	public void reset() {
		m_bReset = true;
	}
}
