/*
 * Change notification that carries a DOM document and an integer kind; the source object is kept
 * by EventObject, and receivers read the kind with getEventType to choose how to react.
 */
package dranero.seagull.common.processing.event;

import java.util.EventObject;

import org.w3c.dom.Document;

public class DocumentEvent extends EventObject
{
	public static final int s_iDOCUMENT_CREATED	= 0x00;
	public static final int s_iDOCUMENT_UPDATED	= 0x01;
	public static final int s_iDOCUMENT_DELETED	= 0x02;
	protected Document m_currentDocument;
	/**
	 * Public and not final, so any holder can change the kind after construction; the constructor
	 * accepts any int, not only the three constants above.
	 */
	public int m_iEventTypeId;

	public DocumentEvent(Object p_eventSource, int p_iId, Document p_currentDocument)
	{
		super(p_eventSource);
		m_iEventTypeId = p_iId;
		m_currentDocument = p_currentDocument;
	}

	protected void finalize() throws Throwable
	{
		m_currentDocument = null;
		super.finalize();
	}

	public Document getDocument()
	{
		return (m_currentDocument);
	}

	public int getEventType()
	{
		return (m_iEventTypeId);
	}
}
