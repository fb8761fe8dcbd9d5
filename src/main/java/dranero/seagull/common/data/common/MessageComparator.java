package dranero.seagull.common.data.common;

import java.util.Comparator;

/**
 * This comparator allows to compare two messages:
 * <ul>
 * <li> [date]: the message's date.
 * </ul>
 */
 
public class MessageComparator implements Comparator {
	
	private boolean m_bAscending = true;

	/** Constructor.*/
	public MessageComparator () {
		this(true);
	}


	/** Constructor.
	 * @param p_bAscending true if ascending order, false if descending order
	 */
	public MessageComparator (boolean p_bAscending) {
		m_bAscending = p_bAscending;
	}
	
	/**
	 * Compares two messages.
	 * @param p_obj1 the first message
	 * @param p_obj2 the second message
	 * @return 0 if they are equal, otherwise the comparison of their dates
	 * 			(never 0 for different messages)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object p_obj1, Object p_obj2) {
		// Non-Message arguments give -1, or 1 when descending.
		int iRet = -1;
		
		if ((p_obj1 instanceof Message) && (p_obj2 instanceof Message)) {
			Message msg1 = (Message) p_obj1;
			Message msg2 = (Message) p_obj2;
			if (msg1.equals(msg2))
				iRet = 0;
			else {
				iRet = msg1.getAppearanceDate().compareTo(msg2.getAppearanceDate());
				// Distinct messages with the same date never compare as 0, so sorted collections
				// keep both. Dates compare as text.
				if (iRet == 0) {
					iRet = 1;
				}
			}		
		} 
		if (!m_bAscending)
			iRet *= -1;
		return iRet;
	}
}
