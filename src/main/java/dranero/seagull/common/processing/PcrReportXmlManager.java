/*
 * Builds PCR_REPORT request documents from the PMT pid and sid held in fields: a GET for regular
 * refresh and a RESET for the same service, so setPmtPid and setSid should be called before either
 * builder.
 */
package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the PCR report panel.
 *
 */
public class PcrReportXmlManager extends XmlManager {

	private String m_sPid;
	
	private String m_sLastDate = "";
	
	private String m_sSid;

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);
		
		root.setAttribute("docname", "PCR_REPORT");
		root.setAttribute("pmt_pid", m_sPid);
		root.setAttribute("sid", m_sSid);

		// The date is sent only once a non-empty value was set; the initial empty string and null
		// both omit it.
		if (m_sLastDate != null && !m_sLastDate.equals("")) {
			root.setAttribute("date", m_sLastDate);
		}
		
		return doc;
	} 
	
	public void setPmtPid(String p_sPid) {
		m_sPid = p_sPid;
	}
	
	public void setLastDate(String p_sLastDate) {
		m_sLastDate = p_sLastDate;
	}
	
	/**
	 * Carries no date, unlike the GET request.
	 */
	public Document getResetRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("RESET");
		doc.appendChild(root);
		
		root.setAttribute("docname", "PCR_REPORT");
		root.setAttribute("pmt_pid", m_sPid);
		root.setAttribute("sid", m_sSid);
		
		return doc;
	}
	
	public void setSid(String p_sSid) {
		m_sSid = p_sSid;
	}

}
