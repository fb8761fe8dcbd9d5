/*
 * Abstract base for the XML request builders: each subclass supplies getXmlRequest, and a reply
 * delivered through setXmlResponse is broadcast to registered DocumentEventListeners as a
 * DOCUMENT_UPDATED event. Listeners live in a synchronized list. Notification walks a copy of that
 * list, so listeners added or removed during a callback only take effect on the next broadcast. A
 * version string, "0" by default, can be set for subclasses to read.
 */
package dranero.seagull.common.processing;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;

import dranero.seagull.common.communication.XmlCommand;
import dranero.seagull.common.processing.event.DocumentEvent;
import dranero.seagull.common.processing.event.DocumentEventListener;

public abstract class XmlManager implements XmlCommand
{
	/**
	 * Listeners in registration order; add and remove check and change it while holding this
	 * object's lock, so two concurrent adds of one listener cannot both succeed.
	 */
	private List m_documentEventListenerList = Collections.synchronizedList(new LinkedList());

	protected String m_sVersion = "0";

	// **********************************************************************************************
	// Public interface
	// **********************************************************************************************

	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws java.lang.Throwable
	{
		if( m_documentEventListenerList != null )
		{
			m_documentEventListenerList.clear();
			m_documentEventListenerList = null;
		}

		m_sVersion = null;

		super.finalize();
	}

	/**
	 * One event object is built and passed to every listener in the snapshot.
	 */
	public void notifyDocumentUpdated( Document p_XmlDocument )
	{
		// Make the event
		DocumentEvent evt = new DocumentEvent(this, DocumentEvent.s_iDOCUMENT_UPDATED, p_XmlDocument );

		// Notify the event to the listeners
		List currentList;

		synchronized( m_documentEventListenerList )
		{
			// Copied under the list's own lock; the loop then runs without holding it. A listener
			// that throws stops the loop, and later listeners are not called.
			currentList = new LinkedList(m_documentEventListenerList);
		}

		int iSize = currentList.size();
		DocumentEventListener client;

		for( int i = 0; i < iSize; i++ )
		{
			client = (DocumentEventListener)currentList.get(i);

			client.documentUpdated( evt );
		}

		// Remove references
		evt = null;
		currentList.clear();
		currentList = null;
	}

	// **********************************************************************************************
	// DocumentEvent listeners
	// **********************************************************************************************
	/**
	 * Adds a DocumentEvent listener
	 */
	public synchronized void addDocumentEventListener( DocumentEventListener listener )
	{
		// Duplicates, by equals, are ignored, so each listener is notified at most once per event.
		if( !m_documentEventListenerList.contains( listener ) )
		{
			m_documentEventListenerList.add( listener );
		}
	}

	/**
	 * Removes a DocumentEvent listener
	 */
	public synchronized void removeDocumentEventListener( DocumentEventListener listener )
	{
		// Removing a listener that was never added does nothing.
		if( m_documentEventListenerList.contains( listener ) )
		{
			m_documentEventListenerList.remove( listener );
		}
	}

	// **********************************************************************************************
	// XmlCommand implementation
	// **********************************************************************************************
	public abstract Document getXmlRequest();

	/**
	 * Delivering a reply only triggers the listener broadcast; nothing is stored here.
	 */
	public void setXmlResponse( Document p_XmlDocument )
	{
		this.notifyDocumentUpdated( p_XmlDocument );
	}

	public void setVersion( String p_sVersion )
	{
		m_sVersion = p_sVersion;
	}
}
