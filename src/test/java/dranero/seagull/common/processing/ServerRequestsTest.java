/*
 * Sends commands and file requests through the logged-in proxy to the local test server, then
 * reads back what the server stored or returned. Each test runs as admin on IO2, between a @Before
 * login and an @After logout. Files the server hands out are first written into its folder with
 * TestServer.write, and gzip builds the compressed ones. closeDialogs disposes the message boxes
 * opened by the probe configuration methods, so the test does not block on them.
 */
package dranero.seagull.common.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import awpserver.TestServer;
import dranero.seagull.common.communication.AwpProxy;
import dranero.seagull.common.processing.event.DocumentEvent;
import dranero.seagull.common.processing.event.DocumentEventListener;

/**
 * Commands sent at once, the probe configuration file and the log files, against the AWP
 * stand-in.
 */
public class ServerRequestsTest
{
	@Before
	public void login() throws Exception
	{
		TestServer.login("admin", "IO2");
	}

	@After
	public void logout()
	{
		TestServer.logout();
	}

	@Test
	public void commandsAreSentAtOnce() throws Exception
	{
		ConfigXmlManager l_config = new ConfigXmlManager();
		// The command returns the server's ACK at once. The stored ANALYSIS_CONFIG also records
		// the session's IO.
		assertEquals("ACK", l_config.sendAnalysisConfig("DVB").getDocumentElement().getTagName());
		Element l_stored = TestServer.get("ANALYSIS_CONFIG");
		assertEquals("DVB", l_stored.getAttribute("analysis_type"));
		assertEquals("IO2", l_stored.getAttribute("io"));

		l_config.sendMessageConfig("PAT_ERROR", "1", "0");
		l_stored = TestServer.get("MESSAGE_CONFIG");
		// The message config is stored under a MESSAGE root that names the message.
		assertEquals("MESSAGE", l_stored.getTagName());
		assertEquals("PAT_ERROR", l_stored.getAttribute("name"));

		Tr101290XmlManager l_tr101290 = new Tr101290XmlManager();
		// Sets the config of field 1.1 and reads it back. The reply lists INTEGER entries; the
		// first is named synchro and the second holds the last argument, 7.
		l_tr101290.sendSetConfigDocument(true, "1.1", "1", "0", "0", "1", "5", "7");
		l_stored = l_tr101290.sendGetConfigDocument("0", "1.1").getDocumentElement();
		assertEquals("CONFIG", l_stored.getTagName());
		assertEquals("synchro", ((Element)l_stored.getElementsByTagName("INTEGER").item(0)).getAttribute("name"));
		assertEquals("7", ((Element)l_stored.getElementsByTagName("INTEGER").item(1)).getAttribute("value"));

		// The channel is sent as the int 12 and read back as the string "12".
		new RFXmlManager().sendChannelConfig(12);
		assertEquals("12", TestServer.get("RF_8VSB_CHANNEL").getAttribute("value"));

		// The reply to the start command echoes cmd START and the given hostname.
		Element l_reply = new StreamingXmlManager().sendStartCommand("500", "5", "viewer").getDocumentElement();
		assertEquals("START", l_reply.getAttribute("cmd"));
		assertEquals("viewer", l_reply.getAttribute("hostname"));
		l_reply = new ProgramsXmlManager().sendGetEpgDocument("5", "500").getDocumentElement();
		assertEquals("EPG_REPORT", l_reply.getTagName());
		assertEquals("500", l_reply.getAttribute("pmt_pid"));
	}

	@Test
	public void exportUrlIsReadFromTheReply() throws Exception
	{
		TestServer.write("MPEG_EXPORT_DATA.xml", "<MPEG_EXPORT_DATA><FILE url=\"/export/services.csv\"/></MPEG_EXPORT_DATA>".getBytes());
		// The url of the reply's FILE element is what getExportUrl returns.
		assertEquals("/export/services.csv", new ServicesXmlManager().getExportUrl(new Integer(500), new Integer(5), "60", "CSV"));
	}

	@Test
	public void gzippedReplyIsUnpacked() throws Exception
	{
		// The report exists only compressed, and the call must return it unpacked, with bitrate
		// 38.
		TestServer.write("SUMMARY_DATA_REPORT.xml.gz", gzip("<SUMMARY_DATA_REPORT bitrate=\"38\"/>"));
		Document l_reply = AwpProxy.getInstance().call(new SummaryDataXmlManager().getXmlRequest());
		assertEquals("38", l_reply.getDocumentElement().getAttribute("bitrate"));
	}

	/**
	 * The time limit ends the test if a message box stays open.
	 */
	@Test(timeout = 20000)
	public void probeConfigurationIsSavedAndLoaded() throws Exception
	{
		TestServer.write("PROBE_LIST.xml", "<PROBE_LIST><PROBE name=\"first\"/></PROBE_LIST>".getBytes());
		File l_file = new File(TestServer.folder(), "saved.xml");
		ConfigXmlManager l_config = new ConfigXmlManager();
		// Both methods tell the user with a message box; the timer closes it.
		Timer l_closer = closeDialogs();
		try
		{
			// Saves the server's probe list into the file.
			l_config.saveConfigFile(l_file);
			assertTrue(new String(Files.readAllBytes(l_file.toPath())).contains("<PROBE name=\"first\"/>"));

			Files.write(l_file.toPath(), "<PROBE_LIST><PROBE name=\"second\"/></PROBE_LIST>".getBytes());
			// Loading sends the file's list to the server, which then answers the next probe list
			// request with it.
			l_config.loadConfigFile(l_file);
			Element l_probe = (Element)l_config.sendGetProbeListDocument().getElementsByTagName("PROBE").item(0);
			assertEquals("second", l_probe.getAttribute("name"));

			// Logged out, the server refuses the list, and the file keeps what it held.
			AwpProxy.getInstance().disconnect();
			l_config.saveConfigFile(l_file);
			assertTrue(new String(Files.readAllBytes(l_file.toPath())).contains("<PROBE name=\"second\"/>"));
		}
		finally
		{
			// Stopped in finally, so the Swing timer does not go on closing dialogs after the
			// test.
			l_closer.stop();
		}
	}

	@Test
	public void logFilesAreLoadedByUrl() throws Exception
	{
		TestServer.write("logs/logp.xml", "<LOG><SAMPLE/></LOG>".getBytes());
		TestServer.write("logs/day.log.gz", gzip("<LOG><SAMPLE/><SAMPLE/></LOG>"));
		final Document[] l_aReply = new Document[1];
		LogXmlManager l_manager = new LogXmlManager();
		l_manager.addDocumentEventListener(new DocumentEventListener()
		{
			public void documentCreated(DocumentEvent p_event)
			{
			}

			public void documentUpdated(DocumentEvent p_event)
			{
				l_aReply[0] = p_event.getDocument();
			}

			public void documentDeleted(DocumentEvent p_event)
			{
			}
		});
		String l_sBase = "http://" + TestServer.s_sSERVER + "/logs/";

		// The date and the hour in the form 14h30 come back reformatted, with seconds, in the
		// published root's date attribute.
		l_manager.sendLogFileListRequest(l_sBase + "logp.xml", "2026/12/17", "14h30");
		assertEquals("2026-12-17 14:30:00", l_aReply[0].getDocumentElement().getAttribute("date"));
		// A .gz log is unpacked, so both SAMPLE elements arrive.
		l_manager.sendLogGraphRequest(l_sBase + "day.log.gz");
		assertEquals(2, l_aReply[0].getElementsByTagName("SAMPLE").getLength());
		// A missing file gives the listener an ERROR document rather than throwing.
		l_manager.sendLogGraphRequest(l_sBase + "missing.xml");
		assertEquals("ERROR", l_aReply[0].getDocumentElement().getTagName());

		// A file that is no XML is an error too, and the sample of the list is not published.
		TestServer.write("logs/broken.xml", "<LOG><SAMPLE>".getBytes());
		l_manager.sendLogFileListRequest(l_sBase + "broken.xml", "2026/12/17", "14h30");
		assertEquals("ERROR", l_aReply[0].getDocumentElement().getTagName());
		// Cleared so that the next assertion proves a new ERROR document was published.
		l_aReply[0] = null;
		l_manager.sendLogGraphRequest(l_sBase + "broken.xml");
		assertEquals("ERROR", l_aReply[0].getDocumentElement().getTagName());
	}

	private static byte[] gzip(String p_sContent) throws Exception
	{
		ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
		GZIPOutputStream l_output = new GZIPOutputStream(l_bytes);
		l_output.write(p_sContent.getBytes());
		// Closing the stream writes the gzip trailer before the bytes are taken.
		l_output.close();
		return l_bytes.toByteArray();
	}

	private static Timer closeDialogs()
	{
		// A Swing timer checks every 100 ms and disposes each JDialog that is showing.
		Timer l_timer = new Timer(100, new ActionListener()
		{
			public void actionPerformed(ActionEvent p_event)
			{
				Window[] l_aWindows = Window.getWindows();
				for (int i = 0; i < l_aWindows.length; i++)
				{
					if (l_aWindows[i] instanceof JDialog && l_aWindows[i].isShowing())
					{
						l_aWindows[i].dispose();
					}
				}
			}
		});
		l_timer.start();
		return l_timer;
	}
}
