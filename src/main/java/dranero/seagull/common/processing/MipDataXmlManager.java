package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the update of the MIP Data Panel
 *
 */
public class MipDataXmlManager extends XmlManager {

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		// A fixed request with no parameters; every refresh sends the same MIP_DATA_REPORT query.
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);
		
		root.setAttribute("docname", "MIP_DATA_REPORT");

		return doc;
	}

}
