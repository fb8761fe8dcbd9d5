/*
 * Builds and sends requests for TR 101 290 monitoring: the report GET, a GET and two SET variants
 * for a single config item, and a SET that applies one value to several items. getXmlRequest reads
 * m_bComplete, so setComplete must be called before the request is built for the flag to take
 * effect. Each send method builds a fresh document, sends it through the shared AwpProxy instance
 * and returns the reply. On AwpProtocolException it shows a dialog, logs at info level and returns
 * null.
 */
package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

public class Tr101290XmlManager extends XmlManager
{
	/**
	 * Starts true, so requests carry complete="1" until setComplete(false) is called.
	 */
	protected boolean m_bComplete = true;

	public Document getXmlRequest()
	{
		// Create '-get' document
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement( "GET" );
		doc.appendChild(root);

		root.setAttribute( "docname", "MPEG_TR_101_290_REPORT" );
		// true gives "1" and false gives "0"; no other values are sent.
		root.setAttribute( "complete", (m_bComplete) ? "1" : "0" );

		return doc;
	}

	/**
	 * The request carries only the docname and the item id.
	 */
	public Document sendGetConfigDocument(String p_sVersion, String p_sId)
	{
		// Create '-get' document
		Document doc = null;
		Document response = null;

		try
		{
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("GET");
			doc.appendChild(root);
			
			root.setAttribute("docname", "TR_101_290_CONFIG_ITEM");
			root.setAttribute("id", p_sId );

			// Send the request and get the response
			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}
		return (response);
	}
	
	/**
	 * A SET whose root holds only type and value attributes, with no child elements.
	 */
	public Document sendMultipleItemConfiguration(String p_sType, String p_sValue)
	{
		// Create '-set' document
		Document doc = null;
		Document response = null;

		try
		{
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("SET");
			doc.appendChild(root);
			
			root.setAttribute("docname", "TR_101_290_MULTIPLE_ITEM");
			root.setAttribute("type", p_sType );
			root.setAttribute("value", p_sValue);

			// Send the request and get the response
			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}
		return (response);
	}
	
	/**
	 * Root holds the id; one CONFIG child carries test (from p_sActive), data_storage, log and
	 * relay, plus an INTEGER named "value" only when p_sValue is non-null.
	 */
	public Document sendSetConfigDocument(String p_sId, String p_sActive, String p_sLog, String p_sRelay, String p_sDataStorage, String p_sValue)
	{
		Document doc = null;
		Document response = null;

		try
		{
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("SET");
			doc.appendChild(root);
			
			root.setAttribute("docname", "TR_101_290_CONFIG_ITEM");
			Element config;
			root.setAttribute("id", p_sId);

			config = doc.createElement("CONFIG");
			config.setAttribute("test", p_sActive);
			config.setAttribute("data_storage", p_sDataStorage);
			config.setAttribute("log", p_sLog);
			config.setAttribute("relay", p_sRelay);

			// With a null p_sValue, CONFIG has no child element at all.
			if (p_sValue != null)
			{
				Element value = doc.createElement("INTEGER");
				value.setAttribute("name", "value");
				value.setAttribute("value", p_sValue);
				config.appendChild(value);
			}
			root.appendChild(config);
			// Send the request and get the response
			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}

		return (response);
	}

	/**
	 * The flag decides what the two optional values mean. With flag true, first "5" and second
	 * "7", CONFIG gets INTEGER synchro=5 and INTEGER unsynchro=7. With flag false, first "5" and
	 * second "a", it gets INTEGER value=5 and the attribute pid_list="a".
	 */
	public Document sendSetConfigDocument(boolean p_bIsFirstPriority, String p_sId, String p_sActive, String p_sLog, String p_sRelay, String p_sDataStorage, String p_sFirstValue, String p_sSecondValue)
	{
		Document doc = null;
		Document response = null;

		try
		{
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("SET");
			doc.appendChild(root);
			
			root.setAttribute("docname", "TR_101_290_CONFIG_ITEM");
			Element config;
			root.setAttribute("id", p_sId);

			config = doc.createElement("CONFIG");
			config.setAttribute("test", p_sActive);
			config.setAttribute("data_storage", p_sDataStorage);
			config.setAttribute("log", p_sLog);
			config.setAttribute("relay", p_sRelay);

			// A null first value adds nothing, whatever the flag.
			if (p_sFirstValue != null)
			{
				if (p_bIsFirstPriority)
				{
					Element value = doc.createElement("INTEGER");
					value.setAttribute("name", "synchro");
					value.setAttribute("value", p_sFirstValue);
					config.appendChild(value);
				}
				else
				{
					Element value = doc.createElement("INTEGER");
					value.setAttribute("name", "value");
					value.setAttribute("value", p_sFirstValue);
					config.appendChild(value);
				}
			}

			// A null second value also adds nothing, so both nulls leave CONFIG with only its four
			// attributes.
			if (p_sSecondValue != null)
			{
				if (p_bIsFirstPriority)
				{
					Element value = doc.createElement("INTEGER");
					value.setAttribute("name", "unsynchro");
					value.setAttribute("value", p_sSecondValue);
					config.appendChild(value);
				}
				else
				{
					// Without the flag, the second value becomes an attribute on CONFIG rather
					// than a child element.
					config.setAttribute("pid_list", p_sSecondValue);
				}
			}
			
			root.appendChild(config);
			// Send the request and get the response
			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			JOptionPane.showMessageDialog(null, "Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}

		return (response);
	}

	public void setComplete( boolean p_bComplete )
	{
		m_bComplete = p_bComplete;
	}
}
