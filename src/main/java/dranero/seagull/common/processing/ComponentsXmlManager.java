package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

/**
 * Components XML manager.
 * This class manages the XML requests and replies of the Components usage.
 */
public class ComponentsXmlManager extends XmlManager
{
	//PUBLIC METHODS ------------------------------------------------------------------------------
	/**
	 * Gets a get Xml request document.
	 * @return a Xml request document.
	 */
	public Document getXmlRequest()
	{
		//build doc
		Document doc = DocumentFactory.newDocument();

		Element root = doc.createElement("GET");
		doc.appendChild(root);
		root.setAttribute("docname", "COMPONENTS_REPORT");
		// pmt_pid and sid come from setPmtPid and setSid; both fields start null, so set them
		// before building the request.
		root.setAttribute("pmt_pid", m_sPid);
		root.setAttribute("sid", m_sSid);

		return doc;
	}

	/**
	 * Builds and sends SET_RATE_THRESHOLD at once and returns the server reply. The limits go out
	 * as decimal text, so 500 becomes "500". On AwpProtocolException a dialog is shown, the error
	 * is logged and null is returned.
	 */
	public Document sendThresholdSetup(Integer p_iPid, Integer p_iPidPmt, String p_sLog, 
		int p_iLowLimit, int p_iHighLimit)
	{
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "SET_RATE_THRESHOLD");
			// toString is called on both Integer arguments, so neither may be null.
			root.setAttribute("pid", p_iPid.toString());
			root.setAttribute("pmt_pid", p_iPidPmt.toString());
			root.setAttribute("sid", m_sSid);
			root.setAttribute("log", p_sLog);
			root.setAttribute("min", String.valueOf(p_iLowLimit));
			root.setAttribute("max", String.valueOf(p_iHighLimit));

			//call AWP
			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			JOptionPane.showMessageDialog(null,
				"Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}

		return response;
	}


	public void setSid(String p_sSid)
	{
		m_sSid = p_sSid;
	}

	public void setPmtPid(String p_sPid)
	{
		m_sPid = p_sPid;
	}

	/** PID of the Program Map Table. */
	private String m_sPid;
	/** SID of the service. */
	private String m_sSid;
}
