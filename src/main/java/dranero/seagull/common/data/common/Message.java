package dranero.seagull.common.data.common;

import org.w3c.dom.Element;

/**
 * This classe allows to save the information relative to
 * a logged message.
 */
public class Message {

	/** The LOG_ERROR message type.*/
	public static final int iERROR = 0;
	/** The LOG_WARNING message type.*/
	public static final int iWARNING = 1;
	/** The LOG_INFORMATION message type. */
	public static final int iINFORMATION = 2;
	/** Message type of a disappearance.*/
	public static final int iNO_TYPE = 3;
	/** The message type */
	protected int m_iType;
	/** The probable problem message */
	protected String m_sLabel;
	/** The arrival date */
	protected String m_sDate;
	/** Message Priority */
	protected String m_sTrPriority;
	/** Message's familly */
	protected String m_sFamilly;
	/** Program name logging the message */
	public String m_sProgram;
	/** Message key */
	protected String m_sMsgKey;

	/** Constructor */
	public Message(Element p_xmlRepresentation) {
		// DOM getAttribute yields an empty string for a missing attribute, so absent fields read
		// as empty, not null.
		String sType = p_xmlRepresentation.getAttribute("type");
		String sAppearance = p_xmlRepresentation.getAttribute("appearance");
		// Disappearance takes priority over the type attribute. Any type other than info or error,
		// including an empty one, becomes WARNING.
		if (sAppearance.equalsIgnoreCase("disappearance"))
			m_iType = iNO_TYPE;
		else if (sType.equalsIgnoreCase("info"))
			m_iType = iINFORMATION;
		else if (sType.equalsIgnoreCase("error"))
			m_iType = iERROR;
		else
			m_iType = iWARNING;

		m_sDate = new String(p_xmlRepresentation.getAttribute("date"));
		m_sTrPriority = new String(p_xmlRepresentation.getAttribute("level"));
		m_sLabel = new String(p_xmlRepresentation.getAttribute("message"));
		m_sFamilly = new String(p_xmlRepresentation.getAttribute("family"));
		m_sProgram = new String(p_xmlRepresentation.getAttribute("program"));
		m_sMsgKey = new String(p_xmlRepresentation.getAttribute("msg_key"));
	}

	/** Destructor. */
	protected void finalize() throws Throwable {
		m_sLabel = null;
		m_sDate = null;
		m_sFamilly = null;
		m_sTrPriority = null;
		m_sProgram = null;
		super.finalize();
	}

	/** Returns the message type */
	public String getType() {
		// Disappearance messages report NO_TYPE here.
		String sType = "NO_TYPE";
		switch (m_iType) {
			case iERROR :
				sType = "ERROR";
				break;
			case iWARNING :
				sType = "WARNING";
				break;
			case iINFORMATION :
				sType = "INFORMATION";
				break;
			default :
				sType = "NO_TYPE";
		}
		return sType;
	}

	/** Returns the label of the message */
	public String getLabel() {
		return m_sLabel;
	}

	/** Returns the appearance date of this message */
	public String getAppearanceDate() {
		return m_sDate;
	}

	/** Returns the priority of this message */
	public String getPriority() {
		return m_sTrPriority;
	}

	/** Returns the familly of this message */
	public String getFamilly() {
		return m_sFamilly;
	}

	/** Updates the date of this message */
	public void update(Element p_xmlRepresentation) {
		// Only the date is refreshed. Since the date is part of toString, equals and
		// MessageComparator results change after an update.
		m_sDate = new String(p_xmlRepresentation.getAttribute("date"));
	}

	/** Returns the program name */
	public String getProgram() {
		return m_sProgram;
	}

	/** Returns the key */
	public String getKey() {
		return m_sMsgKey;
	}

	/**
	 * Returns a string representation of this message
	 */
	public String toString() {
		// Key, type label and date together form the identity used by equals and
		// MessageComparator.
		StringBuffer sb = new StringBuffer();
		sb.append(m_sMsgKey);
		sb.append(" ");
		sb.append(getType());
		sb.append(" ");
		sb.append(m_sDate);
		return sb.toString();
	}

	/**
	 * Two messages are equal when their string representations match,
	 * ignoring case.
	 */
	public boolean equals(Object p_value) {
		// p_value must be non-null. Any object whose trimmed text matches, ignoring case, counts
		// as equal, even if it is not a Message.
		boolean bEquals =
			p_value.toString().trim().equalsIgnoreCase(this.toString().trim());
		return bEquals;
	}
}
