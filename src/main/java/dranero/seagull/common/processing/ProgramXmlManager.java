package dranero.seagull.common.processing;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of Program report and Service used pid
 * on the programs panel.
 *
 */
public class ProgramXmlManager extends XmlManager {

	private String m_sPid;

	private String m_sSid;
	
	private String m_sAudioPid;
	
	private String m_sVideoPid;

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);

		root.setAttribute("docname", "PROGRAM_REPORT");
		root.setAttribute("sid", m_sSid);

		root.setAttribute("pmt_pid", m_sPid);

		return doc;
	}

	/**
	 * Sends a blocking SET of the pids used by a service and returns the server reply. Returns
	 * null after a protocol failure, which is shown in a dialog and logged rather than thrown.
	 */
	public Document setServiceUsedPid(
		String p_sSid, String p_sPmtPid, String p_sAudioPid, String p_sVideoPid) {
		Document response = null;
		Document doc = null;
		try {
			doc = DocumentFactory.newDocument();
			Element root = doc.createElement("SET");
			doc.appendChild(root);

			root.setAttribute("docname", "SERVICE_USED_PID");
			root.setAttribute("sid", p_sSid);
			root.setAttribute("pmt_pid", p_sPmtPid);
			// A "-" pid is sent as "-1". The audio and video pids must not be null, because
			// equalsIgnoreCase is called on them directly.
			if (p_sAudioPid.equalsIgnoreCase("-")) {
				root.setAttribute("audio_pid", "-1");
			} else {
				root.setAttribute("audio_pid", p_sAudioPid);
			}
			if (p_sVideoPid.equalsIgnoreCase("-")) {
				root.setAttribute("video_pid", "-1");
			} else {
				root.setAttribute("video_pid", p_sVideoPid);
			}
			response = AwpProxy.getInstance().call(doc);
		} catch (AwpProtocolException ae) {
			// The caller only learns of the failure through the null return.
			JOptionPane.showMessageDialog(
				null,
				"Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}
		return response;
	}

	/**
	 * @param p_sSid the Service identifier to get. It is set when a new service is
	 * selected by the user using the dedicated panel.
	 *
	 */
	public void setSid(String p_sSid) {
		m_sSid = p_sSid;
	}

	/**
	 * @param p_sPid the PMT Pid of the Service to get. It is set when a new service
	 * is selected by the user using the dedicated panel.
	 *
	 */
	public void setPmtPid(String p_sPid) {
		m_sPid = p_sPid;
	}
	
	/**
	 * @param p_sAudioPid the Audio Pid of the Service to get. It is set when a new service
	 * is selected by the user using the dedicated panel.
	 *
	 */
	public void setAudioPid(String p_sAudioPid) {
		m_sAudioPid = p_sAudioPid;
	}
	
	/**
	 * @param p_sVideoPid the Video Pid of the Service to get. It is set when a new service
	 * is selected by the user using the dedicated panel.
	 *
	 */
	public void setVideoPid(String p_sVideoPid) {
		m_sVideoPid = p_sVideoPid;
	}


}
