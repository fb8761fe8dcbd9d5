/*
 * Supplies the GET request for the "SUMMARY_SERVICE_REPORT" document; the request carries no
 * parameters besides its docname.
 */
package dranero.seagull.common.processing;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

public class SummaryServiceXmlManager extends XmlManager
{
	public Document getXmlRequest()
	{
		// Create '-get' document
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement( "GET" );
		doc.appendChild(root);

		root.setAttribute( "docname", "SUMMARY_SERVICE_REPORT" );

		return doc;
	}
}
