package dranero.seagull.common.processing;

import org.w3c.dom.Document;

/**
 * This class is used to notify the GUI from a thread other than the
 * swing event dispatching one. It is necessary because of the swing single threaded
 * behaviour.
 *
 */
public class Notifier implements Runnable {
	private Document m_xmlDocument = null;
	public XmlManager m_manager = null;

	public Notifier (Document p_doc, XmlManager p_source) {
		m_xmlDocument = p_doc;
		m_manager = p_source;
	}

	/**
	 * Releases the references held by this notifier.
	 * Called by the Garbage Collector
	 */
	protected void finalize() throws Throwable {
		m_xmlDocument = null;
		m_manager = null;
	}

	public Document getDocument() {
		return m_xmlDocument;
	}

	/**
	 * Intended to be run on the Swing event thread. It does nothing if either reference is null,
	 * including after finalize has cleared them.
	 */
	public void run() {
		if (m_manager != null && m_xmlDocument != null) {
			m_manager.notifyDocumentUpdated(m_xmlDocument);
		}
	}
}
