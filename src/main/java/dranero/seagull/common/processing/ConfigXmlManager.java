package dranero.seagull.common.processing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.transform.TransformerException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;
import gardavo.common.xml.Parser;
import gardavo.common.xml.Serializer;

/**
 * Config XML manager.
 * This class manages the XML requests and replies of the Config usage.
 */
public class ConfigXmlManager extends XmlManager
{
	//PUBLIC METHODS ------------------------------------------------------------------------------
	/**
	 * Gets a get Xml request document.
	 * @return a Xml request document.
	 */
	public Document getXmlRequest()
	{
		// Builds <GET docname="CONFIG_REPORT"/>; the request is only returned, not sent.
		//build doc
		Document doc = DocumentFactory.newDocument();

		Element root = doc.createElement("GET");
		doc.appendChild(root);
		root.setAttribute("docname", "CONFIG_REPORT");

		return doc;
	}

	/**
	 * Sets a message config XML request document.
	 * @param	name alarm name to set.
	 * @param	active active status of the alarm to set.
	 * @param	log logging status of the alarm to set.
	 * @return a Xml request document.
	 */
	public Document sendMessageConfig(String p_sName, String p_sActive, String p_sLog)
	{
		// Unlike the other setters, the alarm values go on a MESSAGE child of the SET root rather
		// than on the root itself. The request is sent at once and the reply returned, or null
		// after a communication failure.
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "MESSAGE_CONFIG");

			Element msg = doc.createElement("MESSAGE");
			root.appendChild(msg);
			msg.setAttribute("name", p_sName);
			msg.setAttribute("active", p_sActive);
			msg.setAttribute("log", p_sLog);

			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			// Every send method below handles AwpProtocolException the same way: a modal message
			// dialog with no parent, a trace at info level, and a null return to the caller.
			JOptionPane.showMessageDialog(null,
				"Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
		}

		return response;
	}


	/**
	 * Sets a analysis config XML request document.
	 * @param	analysisType analysis type to set.
	 * @return a Xml request document.
	 */
	public Document sendAnalysisConfig( String p_sAnalysisType)
	{
		// Sends ANALYSIS_CONFIG with the analysis type as a single root attribute; the value is
		// passed through unchanged.
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "ANALYSIS_CONFIG");
			root.setAttribute("analysis_type",p_sAnalysisType);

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


	/**
	 * Sets a streaming rate XML request document.
	 * @param	streamingRate streaming rate to set.
	 * @return a Xml request document.
	 */
	public Document sendStreamingRate(String p_sStreamingRate)
	{
		// Sends STREAMING_RATE with one attribute; the rate is text, so no range or format is
		// checked here.
		Document response = null;
		Document doc = null;
		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "STREAMING_RATE");
			root.setAttribute("streaming_rate",p_sStreamingRate);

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

	/**
	 * Sets a log config XML request document.
	 * @param	bitrateCleanupDelay bitrate history cleanup delay.
	 * @param	reportCleanupDelay report cleanup delay.
	 * @param	samplingFreq sampling frequency.
	 * @return a Xml request document.
	 */
	public Document sendLogConfig(String p_sBitrateCleanupDelay, 
		String p_sReportCleanupDelay, String p_sSamplingFreq)
	{
		// Sends LOG_CONFIG; the two cleanup delays and the sampling frequency are passed as text
		// exactly as given.
		Document response = null;
		Document doc = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "LOG_CONFIG");

			// The attribute name is bitrates_cleanup_delay, plural, while the parameter is
			// singular; the server sees the attribute name.
			root.setAttribute("bitrates_cleanup_delay", p_sBitrateCleanupDelay);
			root.setAttribute("report_cleanup_delay", p_sReportCleanupDelay);
			root.setAttribute("sampling_freq", p_sSamplingFreq);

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

	/**
	 * Sets a analysis options XML request document.
	 * @param p_sMotorola type of motorola analysis.
	 * @param p_sAC3 type of AC3 analysis.
	 * @param p_sDvbT type of DVB-T analysis.
	 * @return a Xml request document.
	 */
	public Document sendAnalysisOptions(String p_sMotorola,
		String p_sAC3, String p_sDvbT)
	{
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "ANALYSIS_OPTIONS");
			// Attributes are set in a different order from the parameters; XML attribute order
			// carries no meaning, so only the names matter.
			root.setAttribute("dvbt", p_sDvbT);
			root.setAttribute("ac3", p_sAC3);
			root.setAttribute("motorola", p_sMotorola);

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



	/**
	 * Sets a data broadcast options XML request document.
	 * @param p_sMhp MHP option.
	 * @param p_sMpe MPE option.
	 * @param p_sCarousel data carousel option.
	 * @return a Xml request document.
	 */
	public Document sendDataBroadcastOptions(String p_sMhp,
		String p_sMpe, String p_sCarousel)
	{
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "DATA_BROADCAST_OPTIONS");
			root.setAttribute("mhp", p_sMhp);
			root.setAttribute("mpe", p_sMpe);
			// p_sCarousel is sent under the name data_carousel.
			root.setAttribute("data_carousel", p_sCarousel);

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

	/**
	 * Sends the probe list XML document to the AWP server.
	 * @param p_doc the XML document.
	 */
	public void sendSetProbeListDocument(Document p_doc) throws AwpProtocolException
	{
		// Sends the document as given and discards the reply. AwpProtocolException is not caught
		// here, so the caller must handle it.
		AwpProxy.getInstance().call(p_doc);
	}

	/**
	 * Retrieves the probe list XML document from the AWP server.
	 * @return the XML document of the probe list.
	 */
	public Document sendGetProbeListDocument() throws AwpProtocolException
	{
		// A failed call shows the dialog, then reaches the caller as the declared exception.
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("GET");
			doc.appendChild(root);
			root.setAttribute("docname", "PROBE_LIST");

			response = AwpProxy.getInstance().call(doc);
		}
		catch (AwpProtocolException ae)
		{
			JOptionPane.showMessageDialog(null,
				"Communication failure with AWP Server.");
			TraceManager.log(TraceManager.byINFO, this, ae);
			throw ae;
		}

		return response;
	}

	/**
	 * Saves a config file with the current config.
	 * @param p_configFile new config file.
	 */
	public void saveConfigFile(File p_configFile)
	{
		try
		{
			// The probe list is fetched before the file is opened, so an existing file is only
			// truncated once the server call has returned.
			Document config = sendGetProbeListDocument();

			FileOutputStream out = new FileOutputStream(p_configFile);

			try
			{
				Serializer.serialize(config, out);
			}
			finally
			{
				out.close();
			}

			JOptionPane.showMessageDialog(null,
				new StringBuffer("File ")
					.append(p_configFile.getName())
					.append(" saved.")
					.toString());
		}
		catch (FileNotFoundException e)
		{
			// FileOutputStream raises this when the path cannot be created or opened for writing,
			// for example when it names a directory.
			JOptionPane.showMessageDialog(null,
				new StringBuffer("File ")
					.append(p_configFile.getName())
					.append(" does not exist")
					.toString());
		}
		catch(IOException e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Internal error: ")
					.append(e.getMessage())
					.toString());
		}
		catch (AwpProtocolException e)
		{
			JOptionPane.showMessageDialog(null, "Error when retrieving " +
				"configuration file from server");
		}
		catch (TransformerException e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Internal error: ")
					.append(e.getMessage())
					.toString());
		}
	}

	/**
	 * Loads a config file to the current config.
	 * @param p_configFile new config file.
	 */
	public void loadConfigFile(File p_configFile)
	{
		try
		{
			// The file must parse as XML; any parse or read failure is reported as an incorrect
			// configuration file.
			FileInputStream in = new FileInputStream(p_configFile);
			Document doc = Parser.parse(new InputSource(in));
			Document conf = DocumentFactory.newDocument();

			Element root = conf.createElement("SET");
			conf.appendChild(root);
			root.setAttribute("docname", "PROBE_LIST");
			// importNode with deep set to true copies the whole file tree into the new document; a
			// node from another Document cannot be appended directly.
			root.appendChild(conf.importNode(doc.getDocumentElement(), true));

			sendSetProbeListDocument(conf);

			in.close();

			JOptionPane.showMessageDialog(null,
				new StringBuffer("File ")
					.append(p_configFile.getName())
					.append(" imported.")
					.toString());
		}
		catch (FileNotFoundException e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("File ")
					.append(p_configFile.getName())
					.append(" does not exist")
					.toString());
		}
		catch (DOMException e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Configuration file ")
					.append(p_configFile.getName())
					.append(" is incorrect.")
					.toString());
		}
		catch (FactoryConfigurationError e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Configuration file ")
					.append(p_configFile.getName())
					.append(" is incorrect.")
					.toString());
		}
		catch (SAXException e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Configuration file ")
					.append(p_configFile.getName())
					.append(" is incorrect.")
					.toString());
		}
		catch (IOException e)
		{
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Configuration file ")
					.append(p_configFile.getName())
					.append(" is incorrect.")
					.toString());
		}
		catch (AwpProtocolException e)
		{
			// Failures from sendSetProbeListDocument arrive here, so a server error is also
			// reported as an incorrect file.
			JOptionPane.showMessageDialog(null,
				new StringBuffer("Configuration file ")
					.append(p_configFile.getName())
					.append(" is incorrect.")
					.toString());
		}
	}

	/**
	 * Updates the capture options XML request document.
	 * @param p_sFileSize stream capture file size.
	 * @param p_sEventPosition position of the event within the file.
	 * @param p_sNbMaxCapture maximum number of captures.
	 * @param p_sCaptureCleanupDelay capture cleanup delay.
	 * @return a Xml request document.
	 */
	public Document sendCaptureOptions(String p_sFileSize, String p_sEventPosition,
		String p_sNbMaxCapture, String p_sCaptureCleanupDelay)
	{
		// Sends STREAM_CAPTURE; the file size goes out as total_size and the event position as
		// event_pos, all as the given text.
		Document doc = null, response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "STREAM_CAPTURE");
			root.setAttribute("total_size", p_sFileSize);
			root.setAttribute("event_pos", p_sEventPosition);
			root.setAttribute("nb_max_capture", p_sNbMaxCapture);
			root.setAttribute("capture_cleanup_delay", p_sCaptureCleanupDelay);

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

	/**
	 * Updates the EIT config XML request document.
	 * @param p_sCheckEIT check EIT.
	 * @param p_sNbOfEIT number of EIT.
	 * @return the server response document.
	 */
	public Document sendEITConfig(String p_sCheckEIT, String p_sNbOfEIT)
	{
		// p_sCheckEIT is sent as empty_eit and p_sNbOfEIT as nb_eit, in the reverse of the
		// parameter order.
		Document doc = null;
		Document response = null;

		try
		{
			//build doc
			doc = DocumentFactory.newDocument();

			Element root = doc.createElement("SET");
			doc.appendChild(root);
			root.setAttribute("docname", "EIT_ANALYSIS");
			root.setAttribute("nb_eit", p_sNbOfEIT);
			root.setAttribute("empty_eit", p_sCheckEIT);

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
}
