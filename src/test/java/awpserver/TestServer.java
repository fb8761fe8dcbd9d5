package awpserver;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.xml.DocumentFactory;

/**
 * One AWP stand-in for the tests of a JVM, on port 80 of this machine, serving target/awp where
 * admin has the ReadWrite right and guest the ReadOnly one.
 */
public class TestServer
{
	/** Server name the tests give the library: this machine */
	public static final String s_sSERVER = "localhost";

	/** The folder the stand-in serves */
	private static final File s_FOLDER = new File("target/awp");

	private static boolean s_bStarted = false;

	/**
	 * Starts the stand-in on first use.
	 * @return the folder it serves
	 */
	public static synchronized File folder() throws IOException
	{
		if (!s_bStarted)
		{
			write("users.properties", "admin=ReadWrite\nguest=ReadOnly\n".getBytes());
			new AwpServer(80, s_FOLDER).start();
			s_bStarted = true;
		}
		return s_FOLDER;
	}

	/**
	 * Writes a file into the served folder.
	 */
	public static File write(String p_sPath, byte[] p_abyContent) throws IOException
	{
		File l_file = new File(s_FOLDER, p_sPath);
		l_file.getParentFile().mkdirs();
		Files.write(l_file.toPath(), p_abyContent);
		return l_file;
	}

	/**
	 * Logs in on a new AwpProxy, as a caller does.
	 */
	public static AwpProxy login(String p_sUser, String p_sIo) throws IOException, AwpProtocolException
	{
		folder();
		AwpProxy.deleteInstance();
		AwpProxy.init(null, s_sSERVER, p_sIo, "/awp");
		AwpProxy l_proxy = AwpProxy.getInstance();
		l_proxy.connect(p_sUser, "", p_sIo);
		return l_proxy;
	}

	/**
	 * Logs out and drops the proxy.
	 */
	public static void logout()
	{
		AwpProxy.getInstance().disconnect();
		AwpProxy.deleteInstance();
	}

	/**
	 * Asks the stand-in for a docname through the proxy.
	 * @return the root of the reply
	 */
	public static Element get(String p_sDocName) throws AwpProtocolException
	{
		Document l_request = DocumentFactory.newDocument();
		Element l_root = l_request.createElement("GET");
		l_root.setAttribute("docname", p_sDocName);
		l_request.appendChild(l_root);
		return AwpProxy.getInstance().call(l_request).getDocumentElement();
	}
}
