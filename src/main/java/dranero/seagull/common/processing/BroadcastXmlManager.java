package dranero.seagull.common.processing;

import org.w3c.dom.Document;

/**
 * Broadcast XML manager.
 * This class manages the XML requests and replies of the Broadcast usage.
 */
public class BroadcastXmlManager extends XmlManager
{
	//PUBLIC METHODS ------------------------------------------------------------------------------
	/**
    * Gets a Xml request document.
	 * @see dranero.seagull.common.processing.XmlManager#getXmlRequest()
	 */
	public Document getXmlRequest()
	{
		// No document is built: this method always returns null, so callers get no request to
		// send.
		return null;
	}
}
