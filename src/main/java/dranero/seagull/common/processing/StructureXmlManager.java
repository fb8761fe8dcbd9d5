/*
 * Builds and sends GET requests about MPEG structure: the structure report, the list of subtables
 * for one PID and table type, and the syntax of one subtable exported in a chosen format. The last
 * two build their own documents instead of using getXmlRequest, send them through the shared
 * AwpProxy instance and return the reply. On AwpProtocolException they show a dialog, log the
 * failure and return null. exportData identifies the subtable by copying every attribute of the
 * caller's element onto a new SUBTABLE element.
 */
package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

public class StructureXmlManager extends XmlManager
{
	/**
	 * Bare request carrying only the docname; no parameters are needed.
	 */
	public Document getXmlRequest()
	{
		// Create '-get' document
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement( "GET" );
		doc.appendChild(root);

		root.setAttribute( "docname", "MPEG_STRUCTURE_REPORT" );

		return doc;
	}

	/**
	 * For example, getSubtableList("T", "100") sends a GET with docname MPEG_SUBTABLE_LIST holding
	 * one TABLE child with pid="100" and table_type="T".
	 */
	public Document getSubtableList(String p_sTableType, String p_sPid)
	{
		// Create '-get' document
		Document doc = null;
		Document response = null;

		try
		{
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement( "GET" );
			doc.appendChild(root);

			root.setAttribute( "docname", "MPEG_SUBTABLE_LIST" );
			
			Element table = doc.createElement("TABLE");
			table.setAttribute("pid", p_sPid);
			table.setAttribute("table_type", p_sTableType);
			root.appendChild(table);

			// Send the request and get the response
			response = AwpProxy.getInstance().call( doc );
		}
		catch( AwpProtocolException ae )
		{
			JOptionPane.showMessageDialog( null, "Communication failure with AWP Server." );
			TraceManager.log( TraceManager.byINFO, this, ae );
		}

		return( response );
	}

	/**
	 * p_subtableSelected must not be null; its attributes are copied by name and value, so the new
	 * SUBTABLE belongs to this document and the caller's element is left untouched.
	 */
	public Document exportData(String p_sFileFormat, Element p_subtableSelected )
	{
		// Create '-get' document
		Document doc = null;
		Document response = null;

		try
		{
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement( "GET" );
			doc.appendChild(root);

			root.setAttribute( "docname", "MPEG_SUBTABLE_SYNTAX" );
			root.setAttribute( "format", p_sFileFormat );
			
			Element subtable = doc.createElement( "SUBTABLE" );

			// Copy the attributes of the selected subtable
			NamedNodeMap map = p_subtableSelected.getAttributes();
			int iLength = map.getLength();
			Attr att;
			
			// An element with three attributes gives iLength 3 and copies indices 0 to 2; names in
			// a NamedNodeMap are unique, so no copy overwrites another.
			for( int i = 0; i < iLength; i++ )
			{
				att = (Attr)map.item(i);
				
				subtable.setAttribute( att.getName(), att.getValue() );
			}
			
			root.appendChild(subtable);
			
			// Send the request and get the response
			response = AwpProxy.getInstance().call( doc );
		}
		catch( AwpProtocolException e )
		{
			// Response stays null on this path, so callers get null after the dialog.
			JOptionPane.showMessageDialog( null, "Communication failure with AWP Server." );
			// Logs the message text at info level and the full exception at debug level.
			TraceManager.log( TraceManager.byINFO, this, e.toString() );
			TraceManager.log( TraceManager.byDEBUG, this, e );
		}

		return( response );
	}
}
