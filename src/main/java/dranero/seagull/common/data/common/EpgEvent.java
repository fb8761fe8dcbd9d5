package dranero.seagull.common.data.common;

import java.util.Calendar;
import java.util.Date;

/**
 * Contains event information and is the basic element of the EPG manager.
 */

public class EpgEvent implements Comparable {

	/** Event's type value: NONE. */
	public static final int iNONE = 0;
	/** Event's type value: PRESENT. */
	public static final int iPRESENT = 1;
	/** Event's type value: FOLLOWING. */
	public static final int iFOLLOWING = 2;

	/** Event's type: available values are NONE, PRESENT and FOLLOWING. */	
	private int m_iType = iNONE;
	/** Event's name. */
	private String m_sName;
	/** Event's detailed description. */
	private String m_sDescription;
	/** Event's start date. */
	private Date m_beginDate;
	/** Event's duration. */	
	private int m_iDuration;

	/**
	 * Constructor.
	 */
	public EpgEvent() {
		// The default event is a PRESENT placeholder lasting 0 that starts now.
		this("No Event", "No Event", iPRESENT, 0, Calendar.getInstance().getTime());
	}

	/**
	 * Constructor.
	 * @param p_iType the type.
	 */
	public EpgEvent(int p_iType) {
		// Same placeholder with the given type, a duration of 0 and the current time.
		this("No Event", "No Event", p_iType, 0, Calendar.getInstance().getTime());
	}

	/**
	 * Constructor.
	 * @param p_sName the name.
	 * @param p_sDescription the description.
	 * @param p_iType the type.
	 * @param p_iDuration the duration.
	 * @param p_beginDate the start date.
	 */
	public EpgEvent(String p_sName, String p_sDescription, int p_iType, int p_iDuration, Date p_beginDate) {
		super();
		m_sName = p_sName;
		m_sDescription = p_sDescription;
		m_iType = p_iType;
		m_iDuration = p_iDuration;
		// The Date is kept by reference, so later changes to the caller's Date show here.
		m_beginDate = p_beginDate;
	}

	/**
	 * Destructor.
	 */
	protected void finalize() throws Throwable {
		m_beginDate = null;
		m_sDescription = null;
		m_sName = null;
		super.finalize();
	}

	/**
	 * @return the duration.
	 */
	public int getDuration() {
		return m_iDuration;
	}

	/**
	 * Sets the duration.
	 * @param p_iDuration the duration.
	 */
	public void setDuration(int p_iDuration) {
		m_iDuration = p_iDuration;
	}

	/** 
	 * @return the name.
	 */
	public String getName() {
		return m_sName;
	}

	/**
	 * Sets the name.
	 * @param p_sName the name.
	 */
	public void setName(String p_sName) {
		m_sName = p_sName;
	}

	/**
	 * @return the description.
	 */
	public String getDescription() {
		return m_sDescription;
	}

	/**
	 * Sets the description.
	 * @param p_sDescription the description.
	 */
	public void setDescription(String p_sDescription) {
		m_sDescription = p_sDescription;
	}

	/**
	 * @return the type.
	 */
	public int getType() {
		return m_iType;
	}

	/**
	 * Sets the type of the event, one of the following types:
	 * <ul>
	 * <li> NONE
	 * <li> PRESENT: used for the event currently running.
	 * <li> FOLLOWING: used for the event in queue.
	 * </ul>
	 * @param p_iType the type.
	 */
	public void setType(int p_iType) {
		m_iType = p_iType;
	}

	/** @return the begin date. */
	public Date getBeginDate() {
		return m_beginDate;
	}

	/** Sets the begin date. */
	public void setBeginDate(Date p_beginDate) {
		m_beginDate = p_beginDate;
	}

	/** @see java.lang.Comparable#compareTo(java.lang.Object) */
	public int compareTo(Object object) {
		// Events are ordered by begin date. If either date is null, or the argument is not an
		// EpgEvent, the result is -1 whichever side is which.
		int iCompare = 0;
		if (object instanceof EpgEvent) {
			if (getBeginDate() != null && ((EpgEvent)object).getBeginDate() != null)
				iCompare = (getBeginDate().compareTo(((EpgEvent)object).getBeginDate()));
			else
				iCompare = -1;
		}
		else
			iCompare = -1;
		return iCompare;
	}
}
