/*
 * Drives the AwpProxy singleton against the local test server that TestServer starts. The tests
 * cover login rights, status texts and connection ids, the stored keep-alive, refused and
 * unreadable logins, a relogin that races the communication thread, replacement of a dropped
 * proxy, error replies, RefreshTimer polling and an immediate LEDS reset. Each test logs in
 * through TestServer or with init and connect directly. The @After hook disconnects and deletes
 * the instance, so the next test builds a fresh proxy. Replies that arrive on other threads are
 * awaited by polling or by a CountDownLatch with a time limit.
 */
package dranero.seagull.common.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.net.InetSocketAddress;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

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
		// This runs even after a failed test, and it disconnects whichever instance is current
		// before deleting it.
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
		// A connected session carries a server-given id. "0" is the id with no session, as the
		// check after the disconnect shows.
		assertFalse(l_sId.equals("0"));

		// The keep-alive thread sends SET KEEP_ALIVE at once; what it stored has no io.
		Element l_keepAlive = TestServer.get("KEEP_ALIVE");
		// Polls up to 50 times at 100 ms, about 5 s, until the stored KEEP_ALIVE has no io and
		// carries this session's id, since an older record may be read first.
		for (int i = 0; i < 50 && (l_keepAlive.hasAttribute("io") || !l_sId.equals(l_keepAlive.getAttribute("connexion_id"))); i++)
		{
			Thread.sleep(100);
			l_keepAlive = TestServer.get("KEEP_ALIVE");
		}
		assertFalse(l_keepAlive.hasAttribute("io"));
		assertEquals(l_sId, l_keepAlive.getAttribute("connexion_id"));

		// Disconnecting resets every status field: not connected, DISCONNECTED, NO_ACCESS, "Not
		// Logged" and id "0".
		l_proxy.disconnect();
		assertFalse(l_proxy.isConnected());
		assertEquals(CnxStatus.DISCONNECTED, l_proxy.getStatus());
		assertEquals(AccessType.NO_ACCESS, l_proxy.getAccessRight());
		assertEquals("Not Logged", l_proxy.getStatusText());
		assertEquals("0", l_proxy.getCnxId());

		// After a disconnect, the server name is blank, so the four-argument form rebuilds the URL.
		l_proxy.connect(TestServer.s_sSERVER, "guest", "", "IO3");
		// guest is ReadOnly in users.properties. The IO3 passed to connect is the io of later
		// requests, as the SERVICES_STAT_REPORT reply shows.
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
			// intruder is absent from users.properties, so connect must throw; fail() catches a
			// login that succeeds.
			TestServer.login("intruder", "IO2");
			fail();
		}
		catch (AwpProtocolException e)
		{
			// The message keeps the server's trailing newline.
			assertEquals("bad login / password\n", e.getMessage());
		}
		// A refused login leaves an instance in place, but a disconnected one.
		assertEquals(CnxStatus.DISCONNECTED, AwpProxy.getInstance().getStatus());
		assertFalse(AwpProxy.getInstance().isConnected());
	}

	@Test
	public void unreadableLoginReplyIsALoginError() throws Exception
	{
		// A web server that is no AWP server, on another loopback address of this machine
		HttpServer l_server = HttpServer.create(new InetSocketAddress("127.0.0.2", 80), 0);
		// Answers every path with 200 and a text/xml body that does not parse as XML.
		l_server.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange p_exchange) throws IOException
			{
				byte[] l_abyReply = "not XML".getBytes();
				p_exchange.getResponseHeaders().set("Content-Type", "text/xml");
				p_exchange.sendResponseHeaders(200, l_abyReply.length);
				p_exchange.getResponseBody().write(l_abyReply);
				p_exchange.close();
			}
		});
		l_server.start();
		try
		{
			AwpProxy.deleteInstance();
			AwpProxy.init(null, "127.0.0.2", "IO2", "/awp");
			AwpProxy.getInstance().connect("admin", "", "IO2");
			fail();
		}
		catch (AwpProtocolException e)
		{
			// An unparsable reply is reported as a login error, not as a parsing exception.
			assertEquals("Login error:no valid reply\n", e.getMessage());
		}
		finally
		{
			l_server.stop(0);
		}
		assertFalse(AwpProxy.getInstance().isConnected());
	}

	@Test
	public void loginRightAfterLogoutStillSendsTheQueue() throws Exception
	{
		AwpProxy l_proxy = TestServer.login("admin", "IO2");
		// Once the communication thread waits for its next pass, holding the proxy keeps it in
		// that wait until the new login is done.
		Thread.sleep(100);
		// While this thread holds the proxy's monitor, the disconnect and the reconnect run back
		// to back.
		synchronized (l_proxy)
		{
			l_proxy.disconnect();
			l_proxy.connect("admin", "", "IO2");
		}
		// Gives the communication thread time to resume after the new login before a manager is
		// added.
		Thread.sleep(1000);
		ServicesXmlManager l_manager = new ServicesXmlManager();
		final CountDownLatch l_latch = new CountDownLatch(1);
		l_manager.addDocumentEventListener(new DocumentEventListener()
		{
			public void documentCreated(DocumentEvent p_event)
			{
			}

			public void documentUpdated(DocumentEvent p_event)
			{
				l_latch.countDown();
			}

			public void documentDeleted(DocumentEvent p_event)
			{
			}
		});
		// The latch proves that the manager's request is still sent and answered within 5 s after
		// the quick relogin.
		l_proxy.addXmlManager(l_manager);
		assertTrue(l_latch.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void droppedProxyLeavesTheNextOneItsNames() throws Exception
	{
		// Starts the server without logging in, so the first proxy built by init below is never
		// connected.
		TestServer.folder();
		AwpProxy.deleteInstance();
		AwpProxy.init(null, TestServer.s_sSERVER, "IO2", "/awp");
		ReferenceQueue l_queue = new ReferenceQueue();
		// The phantom reference tracks the first instance without keeping it reachable.
		PhantomReference l_dropped = new PhantomReference(AwpProxy.getInstance(), l_queue);
		// login deletes the first instance and builds a second one for IO3, which leaves the first
		// unreferenced.
		AwpProxy l_proxy = TestServer.login("admin", "IO3");

		// A phantom reference is queued once the dropped proxy's finalizer has run.
		for (int i = 0; i < 100 && l_queue.poll() == null; i++)
		{
			// Up to 100 rounds of gc, finalization and a 20 ms sleep; the checks run afterwards
			// whether or not the reference was queued.
			System.gc();
			System.runFinalization();
			Thread.sleep(20);
		}
		// After the dropped proxy is finalised, the singleton is still the logged-in one and
		// requests still carry IO3.
		assertSame(l_proxy, AwpProxy.getInstance());
		assertEquals("IO3", TestServer.get("SERVICES_STAT_REPORT").getAttribute("io"));
		l_dropped.clear();
	}

	@Test
	public void errorReplyBecomesAnException() throws Exception
	{
		// Logs in and out at once, so the next request goes out with connexion id 0.
		TestServer.login("admin", "IO2").disconnect();
		try
		{
			TestServer.get("SERVICES_STAT_REPORT");
			fail();
		}
		catch (AwpProtocolException e)
		{
			// The server's error reply becomes an AwpProtocolException whose message quotes it.
			assertEquals("AWP Error:unknown connexion_id 0", e.getMessage());
		}
	}

	@Test
	public void refreshTimerDeliversEachReplyToTheListeners() throws Exception
	{
		AwpProxy l_proxy = TestServer.login("admin", "IO1");
		MessageXmlManager l_messages = new MessageXmlManager();
		// The message manager is set to IO1 and led 3, and the TR 101 290 manager asks for the
		// partial report, so the replies can be checked for those values.
		l_messages.setPanelName("IO1");
		l_messages.setLedId("3");
		Tr101290XmlManager l_tr101290 = new Tr101290XmlManager();
		l_tr101290.setComplete(false);
		// There are five managers but the latch counts four: DefaultXmlManager builds no request
		// and is expected never to report.
		XmlManager[] l_aManagers = {new ServicesXmlManager(), l_messages, l_tr101290, new RFXmlManager(), new DefaultXmlManager()};

		// A Hashtable is used because the listener runs on the timer thread. Hashtable also
		// rejects null values, hence the "nothing" marker for a null document.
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
				// Only a manager's first update counts down, because put returns null just when
				// the key was absent; later polls overwrite the stored reply.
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
			// Stopped in finally, so a timed-out latch does not leave the timer polling into the
			// next test.
			l_timer.stopActivity();
		}

		// Index 0 is the ServicesXmlManager; its reply carries this session's io and connexion id.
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
		// DefaultXmlManager's key is absent rather than "nothing", because it never reported.
		assertNull(l_replies.get(l_aManagers[4]));
	}

	@Test
	public void refreshTimerOutlivesChangesToItsManagers() throws Exception
	{
		TestServer.login("admin", "IO2");
		RefreshTimer l_timer = new RefreshTimer();
		// A period of 1 makes the timer walk its manager list almost constantly while this thread
		// changes it.
		l_timer.setRefreshPeriod(1);
		l_timer.start();
		try
		{
			long l_lEnd = System.currentTimeMillis() + 1000;
			// For one second, adds twenty managers and removes them all, over and over, racing the
			// timer's passes.
			while (System.currentTimeMillis() < l_lEnd)
			{
				for (int i = 0; i < 20; i++)
				{
					l_timer.addXmlManager(new ServicesXmlManager());
				}
				l_timer.removeAllXmlManager();
			}
			// The timer thread is still alive, so none of the list changes ended it.
			assertTrue(l_timer.isAlive());
		}
		finally
		{
			l_timer.stopActivity();
		}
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
		// A plain SET puts state red on the server, so that resetLeds has a value to clear.
		l_proxy.call(l_request);
		assertEquals("red", TestServer.get("LEDS").getAttribute("state"));

		// resetLeds(true) has reached the server when it returns: the very next GET finds no
		// state, without any wait.
		l_proxy.resetLeds(true);
		assertFalse(TestServer.get("LEDS").hasAttribute("state"));
	}
}
