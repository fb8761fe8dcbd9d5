package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the RF graph update.
 *
 */
public class RFGraphXmlManager extends XmlManager {
	/**
	 * the name of the measurement to be displayed.
	 */
	private String m_sMeasurementName = "LEVEL";
	
	/**
	 * the last date where a sample of measurement was did.
	 */
	private String m_sLastSampleDate = null;

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);
		
		root.setAttribute("docname", "RF_8VSB_GRAPH");
		root.setAttribute("name", m_sMeasurementName);
		// The "from" attribute is only sent once a sample date has been recorded.
		if (m_sLastSampleDate != null) {
			root.setAttribute("from", m_sLastSampleDate);
		}

		return doc;
	}
	
	/**
	 * @param p_sMeasurementName the new name of the measurement to display.
	 */
	public void setName(String p_sMeasurementName) {
		m_sMeasurementName = p_sMeasurementName;
		// Changing the measurement clears the date, so the next request is not bounded by a date
		// taken from the previous measurement.
		m_sLastSampleDate = null;
	}
	
	/**
	 * @param p_sLastSampleDate the last sample date to set
	 */
	public void setLastSampleDate(String p_sLastSampleDate) {
		m_sLastSampleDate = p_sLastSampleDate;
	}

}
