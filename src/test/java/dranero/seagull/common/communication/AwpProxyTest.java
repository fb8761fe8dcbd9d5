package dranero.seagull.common.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import awpserver.TestServer;
import dranero.seagull.awpprotocol.AccessType;
import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.awpprotocol.CnxStatus;
import dranero.seagull.common.processing.DefaultXmlManager;
import dranero.seagull.common.processing.MessageXmlManager;
import dranero.seagull.common.processing.RFXmlManager;
import dranero.seagull.common.processing.RefreshTimer;
import dranero.seagull.common.processing.ServicesXmlManager;
import dranero.seagull.common.processing.Tr101290XmlManager;
import dranero.seagull.common.processing.XmlManager;
import dranero.seagull.common.processing.event.DocumentEvent;
import dranero.seagull.common.processing.event.DocumentEventListener;

import gardavo.common.xml.DocumentFactory;

/**
 * Login, session and report polling against the AWP stand-in.
 */
public class AwpProxyTest
{
	@After
	public void logout()
	{
		TestServer.logout();
	}

	@Test
	public void loginGivesEachUserItsRightAndKeepsTheSessionAlive() throws Exception
	{
		AwpProxy l_proxy = TestServer.login("admin", "IO2");
		assertTrue(l_proxy.isConnected());
		assertEquals(CnxStatus.CONNECTED, l_proxy.getStatus());
		assertEquals(AccessType.READ_WRITE, l_proxy.getAccessRight());
		assertEquals("Logged with Read/Write access", l_proxy.getStatusText());
		assertEquals("IO2", l_proxy.getIONumber());
		String l_sId = l_proxy.getCnxId();
		assertFalse(l_sId.equals("0"));

		// The keep-alive thread sends SET KEEP_ALIVE at once; what it stored has no io.
		Element l_keepAlive = TestServer.get("KEEP_ALIVE");
		for (int i = 0; i < 50 && (l_keepAlive.hasAttribute("io") || !l_sId.equals(l_keepAlive.getAttribute("connexion_id"))); i++)
		{
			Thread.sleep(100);
			l_keepAlive = TestServer.get("KEEP_ALIVE");
		}
		assertFalse(l_keepAlive.hasAttribute("io"));
		assertEquals(l_sId, l_keepAlive.getAttribute("connexion_id"));

		l_proxy.disconnect();
		assertFalse(l_proxy.isConnected());
		assertEquals(CnxStatus.DISCONNECTED, l_proxy.getStatus());
		assertEquals(AccessType.NO_ACCESS, l_proxy.getAccessRight());
		assertEquals("Not Logged", l_proxy.getStatusText());
		assertEquals("0", l_proxy.getCnxId());

		// After a disconnect, the server name is blank, so the four-argument form rebuilds the URL.
		l_proxy.connect(TestServer.s_sSERVER, "guest", "", "IO3");
		assertEquals(AccessType.READ_ONLY, l_proxy.getAccessRight());
		assertEquals("Logged with Read only access", l_proxy.getStatusText());
		assertEquals(TestServer.s_sSERVER, l_proxy.getServerName());
		assertEquals("IO3", TestServer.get("SERVICES_STAT_REPORT").getAttribute("io"));
	}

	@Test
	public void unlistedUserIsRefused() throws Exception
	{
		try
		{
			TestServer.login("intruder", "IO2");
			fail();
		}
		catch (AwpProtocolException e)
		{
			assertEquals("bad login / password\n", e.getMessage());
		}
		assertEquals(CnxStatus.DISCONNECTED, AwpProxy.getInstance().getStatus());
		assertFalse(AwpProxy.getInstance().isConnected());
	}

	@Test
	public void errorReplyBecomesAnException() throws Exception
	{
		TestServer.login("admin", "IO2").disconnect();
		try
		{
			TestServer.get("SERVICES_STAT_REPORT");
			fail();
		}
		catch (AwpProtocolException e)
		{
			assertEquals("AWP Error:unknown connexion_id 0", e.getMessage());
		}
	}

	@Test
	public void refreshTimerDeliversEachReplyToTheListeners() throws Exception
	{
		AwpProxy l_proxy = TestServer.login("admin", "IO1");
		MessageXmlManager l_messages = new MessageXmlManager();
		l_messages.setPanelName("IO1");
		l_messages.setLedId("3");
		Tr101290XmlManager l_tr101290 = new Tr101290XmlManager();
		l_tr101290.setComplete(false);
		XmlManager[] l_aManagers = {new ServicesXmlManager(), l_messages, l_tr101290, new RFXmlManager(), new DefaultXmlManager()};

		final Map l_replies = new Hashtable();
		final CountDownLatch l_latch = new CountDownLatch(4);
		DocumentEventListener l_listener = new DocumentEventListener()
		{
			public void documentCreated(DocumentEvent p_event)
			{
			}

			public void documentUpdated(DocumentEvent p_event)
			{
				Document l_document = p_event.getDocument();
				if (l_replies.put(p_event.getSource(), (l_document == null) ? (Object)"nothing" : l_document) == null)
				{
					l_latch.countDown();
				}
			}

			public void documentDeleted(DocumentEvent p_event)
			{
			}
		};

		RefreshTimer l_timer = new RefreshTimer();
		l_timer.setRefreshPeriod(200);
		for (int i = 0; i < l_aManagers.length; i++)
		{
			l_aManagers[i].addDocumentEventListener(l_listener);
			l_timer.addXmlManager(l_aManagers[i]);
		}
		l_timer.start();
		try
		{
			assertTrue(l_latch.await(10, TimeUnit.SECONDS));
		}
		finally
		{
			l_timer.stopActivity();
		}

		Element l_services = ((Document)l_replies.get(l_aManagers[0])).getDocumentElement();
		assertEquals("SERVICES_STAT_REPORT", l_services.getTagName());
		assertEquals("IO1", l_services.getAttribute("io"));
		assertEquals(l_proxy.getCnxId(), l_services.getAttribute("connexion_id"));
		// The global message list goes to every IO, so it carries none.
		Element l_global = ((Document)l_replies.get(l_messages)).getDocumentElement();
		assertEquals("GLOBAL_MSG_LIST", l_global.getTagName());
		assertFalse(l_global.hasAttribute("io"));
		assertEquals("3", l_global.getAttribute("led"));
		assertEquals("0", ((Document)l_replies.get(l_tr101290)).getDocumentElement().getAttribute("complete"));
		// IO1 has no RF card: nothing is sent, and the listener gets no document.
		assertEquals("nothing", l_replies.get(l_aManagers[3]));
		assertNull(l_replies.get(l_aManagers[4]));
	}

	@Test
	public void resetLedsIsSentAtOnce() throws Exception
	{
		AwpProxy l_proxy = TestServer.login("admin", "IO2");
		Document l_request = DocumentFactory.newDocument();
		Element l_root = l_request.createElement("SET");
		l_root.setAttribute("docname", "LEDS");
		l_root.setAttribute("state", "red");
		l_request.appendChild(l_root);
		l_proxy.call(l_request);
		assertEquals("red", TestServer.get("LEDS").getAttribute("state"));

		l_proxy.resetLeds(true);
		assertFalse(TestServer.get("LEDS").hasAttribute("state"));
	}
}
