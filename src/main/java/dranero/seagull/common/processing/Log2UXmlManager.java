package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the Log2u table on the Log panel
 *
 */
public class Log2UXmlManager extends XmlManager {

	/**
	 * Asks for 20 messages. to_id is always "-1"; nothing in this class changes either value.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);

		root.setAttribute("docname", "2U_REPORT_MSG_LIST");
		root.setAttribute("nb_msg", "20");
		root.setAttribute("to_id", "-1");

		return doc;
	}

}
