package dranero.seagull.common.processing;

import org.w3c.dom.Document;

/**
 * Sometimes it may be necessary to replace the current task executed by a timer,
 * in order to avoid firing more than one task at a time (and thus
 * overloading AWP server).
 * This Xmlmanager is for this particular purpose.
 * It doesn't trigger any notification.
 *
 */
public class DefaultXmlManager extends XmlManager {

	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Sends no request. RefreshTimer never hands this manager to the proxy, so it only occupies
	 * the timer's list.
	 */
	public Document getXmlRequest() {
		return null;
	}

}
