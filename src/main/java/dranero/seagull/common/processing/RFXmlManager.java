package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the RF Panel information update.
 *
 */
public class RFXmlManager extends XmlManager {

	/**
	 * @return the xml request to send to the AWP server
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);
		
		root.setAttribute("docname", "RF_8VSB_REPORT");

		return doc;
	}
	
	/**
	 * This method sends the threshold settings to the server.
	 *
	 * @param p_sMeasurementName Name of the measurement
	 *
	 * @param p_dMinThreshold Value of the minimum threshold for the named measurement
	 *
	 * @param p_dMaxThreshold Value of the maximum threshold for the named measurement
	 */
	public void sendThresholdConfig(String p_sMeasurementName, double p_dMinThreshold, double p_dMaxThreshold) {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("SET");
		doc.appendChild(root);

		root.setAttribute("docname", "RF_8VSB_THRESHOLD");
		root.setAttribute("name", p_sMeasurementName);
		// String.valueOf on a double always yields a decimal form: 5 is sent as "5.0", and very
		// large or small values use E notation.
		root.setAttribute("min", String.valueOf(p_dMinThreshold));
		root.setAttribute("max", String.valueOf(p_dMaxThreshold));

		sendRequest(doc);
	}

	/**
	 * This method sends a specific request to change the channel used by
	 * the GWA to retrieve the RF levels.
	 *
	 * @param p_iChannel Number of the new channel.
	 */
	public void sendChannelConfig(int p_iChannel) {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("SET");
		doc.appendChild(root);
		root.setAttribute("docname", "RF_8VSB_CHANNEL");
		// The channel number is sent as given; no range check is done here.
		root.setAttribute("value", String.valueOf(p_iChannel));

		sendRequest(doc);
	}

	/**
	 * This method sends a specific request to modify the temporal window
	 * used by the GWA to compute the RF levels mean value.
	 *
	 * @param p_iValue Value of the new temporal window.
	 */
	public void sendTemporalWindowConfig(int p_iValue) {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("SET");
		doc.appendChild(root);
		root.setAttribute("docname", "RF_8VSB_TEMPORAL_WINDOW");
		root.setAttribute("value", String.valueOf(p_iValue));

		sendRequest(doc);
	}

	/**
	 * This method sends a specific request to reset the temporal window
	 * used by the GWA to compute the RF levels mean value.
	 */
	public void resetTemporalWindow() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("RESET");
		doc.appendChild(root);
		// RESET carries only the docname, with no value attribute.
		root.setAttribute("docname", "RF_8VSB_TEMPORAL_WINDOW");

		sendRequest(doc);
	}

	/**
	 * This method sends the <code>p_request</code> XML document command to the
	 * AWP Server through the <code>AwpProxy</code>. The response is ignored.
	 *
	 * @param p_request XML document to send.
	 */
	private void sendRequest(Document p_request) {
		// Blocks until the server answers and discards the reply. A failure is only shown in a
		// dialog and logged; it is never thrown to the caller.
		try {
			AwpProxy.getInstance().call(p_request);
		}
		catch(AwpProtocolException e) {
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byERROR, this, e.toString());
			TraceManager.log(TraceManager.byDEBUG, this, e);
		}
	}
	
}
