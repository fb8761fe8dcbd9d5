package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * Asi XML manager.
 * This class manages the XML requests and replies of the Asi usage.
 */
public class AsiXmlManager extends XmlManager
{
	//PUBLIC METHODS ------------------------------------------------------------------------------
	/**
	 * Gets a get Xml request document.
	 * @return a Xml request document.
	 */
	public Document getXmlRequest()
	{
		// Builds <GET docname="PHYSICAL_REPORT"/> with no further attributes; this method only
		// returns the request and does not contact the server.
		//build doc
		Document doc = DocumentFactory.newDocument();

		Element root = doc.createElement("GET");
		doc.appendChild(root);
		root.setAttribute("docname", "PHYSICAL_REPORT");

		return doc;
	}
}
