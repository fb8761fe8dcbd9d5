/*
 * Builds request documents for the "STREAMING" document and sends START and STOP commands for it
 * through the shared AwpProxy instance. getXmlRequest builds a GET root from the sid and pmt_pid
 * fields, which setSid and setPmtPid set. The two send methods start from that root, then
 * overwrite sid and pmt_pid with their own arguments and add cmd and hostname. A failed call shows
 * a dialog and logs at info level; sendStartCommand then returns null.
 */
package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

public class StreamingXmlManager extends XmlManager
{
	/**
	 * PID written as the pmt_pid attribute by getXmlRequest; it stays null until setPmtPid is
	 * called.
	 */
	private String m_sPid;

	private String m_sSid;

	/**
	 * Reads both fields at call time, so setters called later only affect requests built
	 * afterwards.
	 */
	public Document getXmlRequest()
	{
		// Create '-get' document
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement( "GET" );
		doc.appendChild(root);

		root.setAttribute( "docname", "STREAMING" );
		root.setAttribute( "sid", m_sSid );
		root.setAttribute( "pmt_pid", m_sPid );

		return doc;
	}

	/**
	 * The arguments replace the sid and pmt_pid set by getXmlRequest, so the fields have no effect
	 * on what is sent here; the result is the server reply.
	 */
	public Document sendStartCommand(String p_sPmtPid, String p_sSid, String p_sHostname)
	{
		// Create '-get' document
		Document doc = this.getXmlRequest();

		// Stays null when the call throws, which is how callers can tell a failed start.
		Document response = null;

		Element root = doc.getDocumentElement();
		root.setAttribute("cmd", "START");
		root.setAttribute("sid", p_sSid);
		root.setAttribute("pmt_pid", p_sPmtPid);
		root.setAttribute("hostname", p_sHostname);

		// Send the request and get the response
		try
		{
			response = AwpProxy.getInstance().call(doc);
		}
		catch( AwpProtocolException ae )
		{
			JOptionPane.showMessageDialog( null, "Communication failure with AWP Server." );
			TraceManager.log( TraceManager.byINFO, this, ae );
		}

		return( response );
	}

	/**
	 * Builds the same request as sendStartCommand with cmd STOP; the reply is discarded, so
	 * failure is only visible through the dialog and the log.
	 */
	public void sendStopCommand(String p_sPmtPid, String p_sSid, String p_sHostname)
	{
		// Create '-get' document
		Document doc = this.getXmlRequest();

		Element root = doc.getDocumentElement();
		root.setAttribute("cmd", "STOP");
		root.setAttribute("sid", p_sSid);
		root.setAttribute("pmt_pid", p_sPmtPid);
		root.setAttribute("hostname", p_sHostname);

		// Send the request and get the response
		try
		{
			AwpProxy.getInstance().call(doc);
		}
		catch( AwpProtocolException ae )
		{
			JOptionPane.showMessageDialog( null, "Communication failure with AWP Server." );
			TraceManager.log( TraceManager.byINFO, this, ae );
		}
	}

	public void setSid( String p_sSid )
	{
		m_sSid = p_sSid;
	}

	public void setPmtPid( String p_sPid )
	{
		m_sPid = p_sPid;
	}
}
