/*
 * Runnable base whose subclasses' run works on the DOM document passed at construction.
 */
package dranero.seagull.common.utilities;

import org.w3c.dom.Document;

public abstract class Messenger implements Runnable
{
	protected Document m_doc;

	public Messenger(Document p_doc)
	{
		m_doc =p_doc;
	}

	public abstract void run();
}
