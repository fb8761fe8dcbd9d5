package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the programs report update.
 *
 */
public class ProgramsXmlManager extends XmlManager {

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);

		root.setAttribute("docname", "PROGRAMS_REPORT");

		return doc;
	}
	
	
	/**
	 * Send a request to the AWP to retrieve the document containing the
	 * events services.
	 * @param p_sSid the service to use.
	 * @param p_sPmtPid the Pmtpid to use.
	 * @return the result of the request, null if errors.
	 */
	public Document sendGetEpgDocument(String p_sSid, String p_sPmtPid) {
		// A one-off blocking request outside the refresh cycle. Its reply is returned to the
		// caller and is not passed to this manager's observers.
		Document response = null;
		Document doc = null;
		try {
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("GET");
			doc.appendChild(root);

			// The same EPG_REPORT query that EPGXmlManager builds, but with sid and pmt_pid passed
			// in instead of stored.
			root.setAttribute("docname", "EPG_REPORT");
			root.setAttribute("sid", p_sSid);
			root.setAttribute("pmt_pid", p_sPmtPid);

			response = AwpProxy.getInstance().call(doc);
		} catch (AwpProtocolException ae) {
			JOptionPane.showMessageDialog(
				null,
				"Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}
		return response;
	}
}
