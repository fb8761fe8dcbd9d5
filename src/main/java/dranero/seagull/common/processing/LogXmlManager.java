package dranero.seagull.common.processing;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;
import gardavo.common.xml.Parser;

/**
 * This class is in charge of the "Logmsg" panel update.
 * Here, the method "sendLogGraphRequest()" sends the request itself
 * and set the xml response received. That's why it notifies directly
 * the observer.
 *
 */
public class LogXmlManager extends XmlManager {

	/**
	 * The periodic request only asks for LAST_SAMPLE. The file-based data arrives through the send
	 * methods below, which publish their result with setXmlResponse themselves.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);

		root.setAttribute("docname", "LAST_SAMPLE");

		return doc;
	}

	/**
	 * This method sends a specific request to retrieve the content of the
	 * "logp" file corresponding to the date and time chosen by the user.
	 *
	 * @param p_sURL URL of the "logp" file.
	 *
	 * @param p_sDate Date of the "logp" sample.
	 *
	 * @param p_sHour Time of the sample.
	 */
	public void sendLogFileListRequest (String p_sURL, String p_sDate, String p_sHour) {
		Document response = null;
		try {
			response = loadXmlFile(p_sURL);
			// Every "/" becomes "-" and every "h" becomes ":", then seconds are appended. For
			// example, hour "14h30" turns into "14:30:00" after the converted date and a space.
			String sNewDate = p_sDate.replaceAll("/", "-") + " " + p_sHour.replaceAll("h", ":") + ":00";
			// The root of the loaded file is stamped with the rebuilt date before observers
			// receive it.
			response.getDocumentElement().setAttribute("date", sNewDate);
			setXmlResponse(response);
		}
		catch(IOException e) {
			// A failure to open, read or parse the file lands here, and nothing is published to
			// observers in that case.
			TraceManager.log(TraceManager.byINFO, this, e.toString());
			TraceManager.log(TraceManager.byDEBUG, this, e);
		}
	}

	/**
	 * Load the xml file given as parameter by creating and opening automatically the right stream.
	 * @param p_sUrlOfFile the url of the file
	 * @return the Document representing the file
	 * @throws IOException if the file cannot be opened, read or parsed
	 */
	public Document loadXmlFile(String p_sUrlOfFile) throws IOException {
	    InputStream is = null;
	    URL url = new URL(p_sUrlOfFile);
	    // Any URL containing ".gz" anywhere, not only at the end, is read through a GZIP stream.
	    if (p_sUrlOfFile.indexOf(".gz") != -1) 	    	    {
	    	is = new GZIPInputStream(url.openStream());
	    } else {
	    	is = url.openStream();
	    }
		return loadXmlFile(is);
	}

	/**
	 * This method sends a specific request to retrieve the content of the
	 * "log.gz" file corresponding to the date chosen by the user.
	 *
	 * @param p_sDay URL of the file of the sample to get.
	 *
	 */
	public void sendLogGraphRequest (String p_sDay) {
		Document response = null;
		try {
			response = loadXmlFile(p_sDay);
		}
		catch(IOException e) {
			TraceManager.log(TraceManager.byINFO, this, e.toString());
			TraceManager.log(TraceManager.byDEBUG, this, e);
			// After an I/O failure, observers still receive a document: a bare ERROR root element.
			response = DocumentFactory.newDocument();
			Element root = response.createElement("ERROR");
			response.appendChild(root);
		}
		setXmlResponse(response);
	}

	/**
	 * Parse and read errors are logged, then thrown as IOException, so callers see every failure
	 * the same way.
	 */
	private Document loadXmlFile(InputStream p_stream) throws IOException {
		Document response = null;
		try {
			response = Parser.parse(new InputSource(p_stream));
		}
		catch(SAXException e) {
			TraceManager.log(TraceManager.byINFO, this, e.toString());
			TraceManager.log(TraceManager.byDEBUG, this, e);
			throw new IOException(e);
		}
		catch(IOException e) {
			TraceManager.log(TraceManager.byINFO, this, e.toString());
			TraceManager.log(TraceManager.byDEBUG, this, e);
			throw e;
		}
		return response;
	}
}
