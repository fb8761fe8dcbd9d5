/*
 * Checks that an Applet given a DefaultStub reads its parameters, document base and code base
 * through that stub, and that the same stub also serves as its applet context. The stub keeps
 * named input streams: setting a key again keeps only the last stream, and keys come back in
 * alphabetical order whatever the insertion order. With no status bar, showStatus text reaches
 * TraceManager's listeners, captured here through a WriterListener over a StringWriter.
 */
package gardavo.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

import gardavo.common.log.TraceManager;
import gardavo.common.log.WriterListener;

/**
 * An applet hosted by DefaultStub (needs a display).
 */
public class DefaultStubTest
{
	@Test
	public void appletReadsItsParametersBasesAndStreamsThroughTheStub() throws Exception
	{
		URL l_documentBase = new URL("http://localhost/monitor/index.html");
		URL l_codeBase = new URL("http://localhost/monitor/");
		Map l_parameters = new HashMap();
		l_parameters.put("io", "IO2");
		DefaultStub l_stub = new DefaultStub(l_documentBase, l_codeBase, l_parameters);

		Applet l_applet = new Applet();
		l_applet.setStub(l_stub);
		assertEquals("IO2", l_applet.getParameter("io"));
		// A name absent from the parameter map gives null, not an empty string.
		assertNull(l_applet.getParameter("server"));
		assertEquals(l_documentBase, l_applet.getDocumentBase());
		assertEquals(l_codeBase, l_applet.getCodeBase());
		assertFalse(l_applet.isActive());
		// The stub is its own context, and it knows no other applets: a lookup by name gives null
		// and the enumeration is empty.
		assertSame(l_stub, l_applet.getAppletContext());
		assertNull(l_stub.getApplet("other"));
		assertFalse(l_stub.getApplets().hasMoreElements());

		InputStream l_first = new ByteArrayInputStream(new byte[1]);
		InputStream l_second = new ByteArrayInputStream(new byte[2]);
		// "zeta" goes in first and "alpha" is set twice, so the stream read back must be the
		// second one, and "alpha" must come first among the keys, listed once.
		l_stub.setStream("zeta", l_first);
		l_stub.setStream("alpha", l_first);
		l_stub.setStream("alpha", l_second);
		assertSame(l_second, l_applet.getAppletContext().getStream("alpha"));
		Iterator l_keys = l_stub.getStreamKeys();
		assertEquals("alpha", l_keys.next());
		assertEquals("zeta", l_keys.next());
		assertFalse(l_keys.hasNext());

		// With no status bar, the status goes to the trace log.
		StringWriter l_writer = new StringWriter();
		WriterListener l_listener = new WriterListener(l_writer);
		// A notice written by showStatus still reaches a listener registered at the debug level.
		TraceManager.addTraceListener(TraceManager.byDEBUG, l_listener);
		try
		{
			l_applet.showStatus("loading");
		}
		finally
		{
			// TraceManager is static, so the listener is removed in finally, even if showStatus
			// throws, to keep it from collecting later tests' traces.
			TraceManager.removeTraceListener(l_listener);
		}
		assertTrue(l_writer.toString().contains("[notice] DefaultStub: loading"));
	}
}
