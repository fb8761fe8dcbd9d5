package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the services report update.
 *
 */
public class ServicesXmlManager extends XmlManager {

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);
		
		root.setAttribute("docname", "SERVICES_STAT_REPORT");
		
		return doc;
	}
	
	
	/**
	 * This method creates a specific request to retrieve the URL
	 * of the Service statistics export in CSV or HTML file.
	 * 
	 * @param p_iPid The PMT Pid to use.
	 * 
	 * @param p_iSid The Service identifier to use.
	 *
	 * @param p_sDuration Duration of the recording.
	 *
	 * @param p_sType Kind of export (CSV or HTML).
	 */
	public String getExportUrl(Integer p_iPid, Integer p_iSid, String p_sDuration, String p_sType) {
		// Returns the url attribute of the first FILE element. Returns null if the reply has
		// another root tag, holds no FILE element, or the call failed.
		String sUrlParameters = null;
		try { 
			Document doc = DocumentFactory.newDocument();
			Element root = doc.createElement("GET");
			doc.appendChild(root);

			root.setAttribute("docname", "MPEG_EXPORT_DATA");
			// Pid and sid must not be null, because toString is called on them directly.
			root.setAttribute("pmt_pid", p_iPid.toString());
			root.setAttribute("sid", p_iSid.toString());
			root.setAttribute("duration", p_sDuration);
			
			// Any type other than "HTML", compared ignoring case, falls back to the CSV export.
			if (p_sType.equalsIgnoreCase("HTML")) {
				root.setAttribute("type", "bitrates_html");
			} else {
				root.setAttribute("type", "bitrates_csv");
			}
			
			Document response = AwpProxy.getInstance().call(doc);
			Element documentRoot = response.getDocumentElement();

			if (documentRoot.getTagName().equalsIgnoreCase("MPEG_EXPORT_DATA")) {
				NodeList list = documentRoot.getElementsByTagName("FILE");
				Element urlElt = (Element) list.item(0);
				if (urlElt != null) {
					sUrlParameters = urlElt.getAttribute("url");
				}
			}
		} 
		catch (AwpProtocolException e) {
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byDEBUG, this, e);
			TraceManager.log(TraceManager.byINFO, this, e.toString());
		}
		return sUrlParameters;
	}
	
	
	/**
	 * This method sends the threshold settings to the server.
	 * 
	 * @param p_iPid The PMT Pid to use.
	 * 
	 * @param p_iSid The Service identifier to use.
	 * 
	 * @param p_sLog Log2U URL defined for the component.
	 * 
	 * @param p_iLowLimit New low limit for the threshold.
	 * 
	 * @param p_iHighLimit New high limit for the threshold.
	 */
	public Document sendThresholdSetup(Integer p_iPid, Integer p_iSid, String p_sLog, int p_iLowLimit, int p_iHighLimit) {
		// Returns the server reply, or null after a protocol failure, which is shown in a dialog
		// and logged rather than thrown.
		Document response = null;
		Document doc = null;
		try {
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("SET");
			doc.appendChild(root);

			root.setAttribute("docname", "SET_RATE_THRESHOLD");
			// pid is always "-1" here; only pmt_pid, sid, log and the limits vary between calls.
			root.setAttribute("pid", "-1");
			root.setAttribute("pmt_pid", p_iPid.toString());
			root.setAttribute("sid", p_iSid.toString());
			root.setAttribute("log", p_sLog);
			root.setAttribute("min", String.valueOf(p_iLowLimit));
			root.setAttribute("max", String.valueOf(p_iHighLimit));

			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException e) {
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byDEBUG, this, e);
			TraceManager.log(TraceManager.byINFO, this, e.toString());
		}
		return response;
	}

}
