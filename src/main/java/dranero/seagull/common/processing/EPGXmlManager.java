package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the EPG sections on the EPG panel.
 *
 */
public class EPGXmlManager extends XmlManager {
	private String m_sPid;

	private String m_sSid;

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		// Builds a GET for EPG_REPORT with the pmt_pid and sid last given to the setters. Those
		// values persist between refreshes until a new service is selected.
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);

		root.setAttribute("docname", "EPG_REPORT");
		root.setAttribute("pmt_pid", m_sPid);
		root.setAttribute("sid", m_sSid);

		return doc;
	}

	/**
	 * @param p_sSid the Service identifier to get. It is set when a new service is
	 * selected by the user using the dedicated panel.
	 *
	 */
	public void setSid(String p_sSid) {
		m_sSid = p_sSid;
	}

	/**
	 * @param p_sPid the PMT Pid of the Service to get. It is set when a new service
	 * is selected by the user using the dedicated panel.
	 *
	 */
	public void setPmtPid(String p_sPid) {
		m_sPid = p_sPid;
	}

}
