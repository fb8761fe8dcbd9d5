package dranero.seagull.common.data.common;

import java.util.Comparator;

/**
 * This comparator allows to compare two services:
 * <ul>
 * <li> [PID]: the packet identifier of the pmt.
 * <li> [SID]: the service id.
 * <li> [NAME]: the service name.
 * <li> [TYPE]: the service type.
 * </ul>
 */
public class ServiceComparator implements Comparator {

	/* Compare services according to its PID in PMT */	
	public static final int PID = 0;
	
	/* Compare service according to its SID */
	public static final int SID = 1;
	
	/* Compare service according to its name */
	public static final int NAME = 2;
	
	/* Compare service according to its type */
	public static final int TYPE = 3;
	
	/* The compare criteria : PID, NAME, SID, TYPE */
	protected int m_iComp;
	
	/** True keeps the natural comparison result, false reverses it */
	protected boolean m_bAscending = true;

	/**
	 * Constructor.
	 * @param p_iComp the criteria code among the possible values:
	 * 			<code>PID</code>, <code>SID</code>, <code>NAME</code>,
	 * 			<code>TYPE</code>.
	 */
	public ServiceComparator(int p_iComp) {
		super();
		m_iComp = p_iComp;
	}

	/** 
	 * Constructor.
	 * The criteria is set by default to TYPE.
	 */
	public ServiceComparator() {
		this(TYPE);
	}

	/**
	 * Returns <code>true</code> if the two comparators are the same,
	 * <code>false</code> otherwise.
	 */
	public boolean equals(Object p_obj) {
		// super.equals is identity, so this returns true only for the same instance.
		boolean bEquals = super.equals(p_obj);
		if ((p_obj instanceof ServiceComparator) && bEquals)
			bEquals = bEquals && (((ServiceComparator)p_obj).getCriteria() == m_iComp);
		return bEquals;
	}

	/**
	 * Compares the input service according to the criteria: PID, SID, NAME, TYPE.
	 *
	 * @param p_obj1 the first service to be compared.
	 * @param p_obj2 the second service to be compared.
	 * @return a negative, zero or positive value according to the criteria.
	 */
	public int compare(Object p_obj1, Object p_obj2) {
		// The result is -1 for non-Service arguments or an unknown criterion, before any order
		// flip.
		int iComp = -1;

		if ((p_obj1 instanceof Service) && (p_obj2 instanceof Service)) {
			Service srvc1 = (Service) p_obj1;
			Service srvc2 = (Service) p_obj2;

			// The chosen field must be non-null on both services. NAME and TYPE compare as
			// case-sensitive text.
			if (m_iComp == SID)
				iComp = srvc1.getSid().compareTo(srvc2.getSid());
			else
				if (m_iComp == PID)
					iComp = srvc1.getPidPmt().compareTo(srvc2.getPidPmt());
				else												
					if (m_iComp == NAME)
						iComp = srvc1.getName().compareTo(srvc2.getName());
					else
						if (m_iComp == TYPE)
							iComp = srvc1.getServiceType().compareTo(srvc2.getServiceType());
		}

		// A false flag negates the result. setReverseOrder clears it. setNormalOrder and the default
		// leave it true, which keeps the natural result.
		if (!m_bAscending)
			iComp = -iComp;

		return iComp;
	}

	/**
	 * @return an integer representing the criteria.
	 * The criteria can be <code>PID</code>, <code>SID</code>,
	 * <code>NAME</code>, <code>TYPE</code>.
	 */
	public int getCriteria() {
		return m_iComp;
	}

	/**
	 * Sets the order to reverse.
	 */
	public void setReverseOrder() {
		m_bAscending = false;
	}

	/**
	 * Sets the order to normal.
	 */
	public void setNormalOrder() {
		m_bAscending = true;
	}
	/**
	 * Sets the criteria.
	 * @param p_iComp the criteria to be used for the comparison.
	 */
	public void setCriteria(int p_iComp) {
		// Values outside PID to TYPE are ignored here, while the constructor stores any value.
		if (p_iComp >= PID && p_iComp <= TYPE)
			m_iComp = p_iComp;
	}
}
