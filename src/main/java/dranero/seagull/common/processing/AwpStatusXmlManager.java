package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * Awp status XML manager.
 * This class manages the XML requests and replies of the AWP monitor status usage.
 */
public class AwpStatusXmlManager extends XmlManager
{
	//PUBLIC METHODS ------------------------------------------------------------------------------
	/**
	 * Gets a get Xml request document.
	 * @return a Xml request document.
	 */
	public Document getXmlRequest()
	{
		// Builds <GET docname="AWP_MONITOR_STATUS"/> with no further attributes; the request is
		// returned unsent, so the caller decides when to call the server.
		//build doc
		Document doc = DocumentFactory.newDocument();

		Element root = doc.createElement("GET");
		doc.appendChild(root);
		root.setAttribute("docname", "AWP_MONITOR_STATUS");

		return doc;
	}
}
