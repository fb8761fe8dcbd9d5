package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the "Messages" panel update.
 *
 */
public class MessageXmlManager extends XmlManager {
	/**
 	 * to differentiate requests on GLOBAL_MSG_LIST and LOCAL_MSG_LIST
 	 */
 	protected boolean m_bShowGlobalMsgLog = true;

	/**
	 * ServerName of the message panel to be refreshed
	 */
	protected String m_sPanelName = null;

	/**
	 * Sent as "led" for the global request and as "led_id" for the local one.
	 */
	protected String m_sLedId = null;

	/**
	 * @return the xml request to send to the AWP server
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);
		// Both branches send the same two values under different attribute names. The global
		// request uses io_name/led and the local one uses panel_name/led_id, so renaming one pair
		// does not carry over to the other.
		if (m_bShowGlobalMsgLog) {
			root.setAttribute("docname", "GLOBAL_MSG_LIST");
			root.setAttribute("io_name", m_sPanelName);
			root.setAttribute("led", m_sLedId);
   		} else {
    		root.setAttribute("docname", "LOCAL_MSG_LIST");
    		root.setAttribute("panel_name", m_sPanelName);
    		root.setAttribute("led_id", m_sLedId);
   		}

		return doc;
	}

	/**
	 * @param p_bShowGlobalMsgLog indicates that the request is
	 * for the global panel.
	 */
	public void setGlobalMsgLog(boolean p_bShowGlobalMsgLog) {
		m_bShowGlobalMsgLog = p_bShowGlobalMsgLog;
	}

	/**
	 * @param p_sPanelName ServerName of the LED
	 * whose log is to be displayed.
	 */
	public void setPanelName(String p_sPanelName) {
		m_sPanelName = p_sPanelName;
	}

	/**
	 * @param p_sLedId Name of the LED on the GWA
	 */
	public void setLedId(String p_sLedId) {
		m_sLedId = p_sLedId;
	}


}
