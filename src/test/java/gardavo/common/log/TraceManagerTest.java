/*
 * Tests the static TraceManager: a listener registered with a level gets messages at that level or
 * above, removal stops delivery, and messages read "[level] Class: text", with the package shown
 * on request. It also checks that the file listener starts a new file when its date pattern yields
 * a new name, gzipping the old file or falling back to System.out, and that SystemListener.main
 * prints its messages. TraceManager state is static, so each test removes its listener and resets
 * switches in finally, and files go to a TemporaryFolder.
 */
package gardavo.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Trace levels, the listeners and SystemListener's main.
 */
public class TraceManagerTest
{
	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void listenerGetsMessagesFromItsLevelUp()
	{
		StringWriter l_writer = new StringWriter();
		WriterListener l_listener = new WriterListener(l_writer);
		TraceManager.addTraceListener(TraceManager.byWARNING, l_listener);
		// A second registration keeps the first level.
		TraceManager.addTraceListener(TraceManager.byDEBUG, l_listener);
		try
		{
			// Info and the default level fall below warning and are dropped; the exception is
			// logged at error level with its exception text.
			TraceManager.log(TraceManager.byINFO, this, "info text");
			TraceManager.log(TraceManager.byWARNING, this, "warning text");
			TraceManager.log(this, "default level text");
			TraceManager.log(this, new IllegalStateException("broken"));
		}
		finally
		{
			TraceManager.removeTraceListener(l_listener);
		}
		// Once the listener is removed, even an emergency message is not delivered to it.
		TraceManager.log(TraceManager.byEMERGENCY, this, "after removal");

		String l_sOutput = l_writer.toString();
		assertFalse(l_sOutput.contains("info text"));
		assertFalse(l_sOutput.contains("default level text"));
		assertTrue(l_sOutput.contains("[warning] TraceManagerTest: warning text"));
		assertTrue(l_sOutput.contains("[error] TraceManagerTest: "));
		assertTrue(l_sOutput.contains("java.lang.IllegalStateException: broken"));
		assertFalse(l_sOutput.contains("after removal"));

		// getLevel converts both ways and accepts only lower-case names; an unknown name gives -1.
		assertEquals("critical", TraceManager.getLevel(TraceManager.byCRITICAL));
		assertEquals(TraceManager.byALERT, TraceManager.getLevel("alert"));
		assertEquals(-1, TraceManager.getLevel("ALERT"));
	}

	@Test
	public void outputStreamListenerWritesTheStackTrace()
	{
		ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
		OutputStreamListener l_listener = new OutputStreamListener(l_bytes);
		// The static switch adds the package to the class name and is reset in finally.
		TraceManager.setDisplayPackage(true);
		TraceManager.addTraceListener(TraceManager.byDEBUG, l_listener);
		try
		{
			TraceManager.log(TraceManager.byNOTICE, this, "notice text", new RuntimeException("cause"));
		}
		finally
		{
			TraceManager.removeTraceListener(l_listener);
			TraceManager.setDisplayPackage(false);
		}

		String l_sOutput = l_bytes.toString();
		assertTrue(l_sOutput.contains("[notice] gardavo.common.log.TraceManagerTest: notice text"));
		assertTrue(l_sOutput.contains("java.lang.RuntimeException: cause"));
	}

	@Test
	public void formattedFileListenerStartsANewFileAndGzipsTheOldOne() throws Exception
	{
		// The quoted parts are literal text, so only the seconds field 'ss' changes the file name,
		// once a second; with true, the old file is expected to be gzipped.
		String l_sPattern = "'" + m_folder.getRoot().getPath() + "/trace-'ss'.log'";
		FormattedFileListener l_listener = new FormattedFileListener(l_sPattern, true);
		TraceManager.addTraceListener(TraceManager.byDEBUG, l_listener);
		try
		{
			TraceManager.log(TraceManager.byINFO, this, "first line");
			File[] l_aFirst = m_folder.getRoot().listFiles();
			// The first log has created the file.
			assertEquals(1, l_aFirst.length);
			// Wait for the next second, so the name changes.
			long l_lStart = System.currentTimeMillis() / 1000;
			while (System.currentTimeMillis() / 1000 == l_lStart)
			{
				Thread.sleep(20);
			}
			TraceManager.log(TraceManager.byINFO, this, "second line");

			File l_oldFile = l_aFirst[0];
			File l_gzipFile = new File(l_oldFile.getPath() + ".gz");
			// Rolling over replaced the first file with a .gz copy that holds its text.
			assertFalse(l_oldFile.exists());
			assertTrue(l_gzipFile.exists());
			InputStream l_input = new GZIPInputStream(new FileInputStream(l_gzipFile));
			assertTrue(new String(l_input.readAllBytes()).contains("first line"));
			l_input.close();

			File[] l_aSecond = m_folder.getRoot().listFiles();
			assertEquals(2, l_aSecond.length);
			// The folder now holds the archive and the new file, listed in no set order.
			File l_newFile = l_aSecond[0].equals(l_gzipFile) ? l_aSecond[1] : l_aSecond[0];
			String l_sNew = new String(Files.readAllBytes(l_newFile.toPath()));
			assertTrue(l_sNew.contains("[info] TraceManagerTest: second line"));
		}
		finally
		{
			TraceManager.removeTraceListener(l_listener);
		}
	}

	@Test
	public void formattedFileListenerWritesToTheSystemOutputWhenTheNewFileCannotBeOpened() throws Exception
	{
		File l_folder = m_folder.newFolder("gone");
		// The milliseconds field 'SSS' gives a new file name whenever the millisecond changes, and
		// no gzip argument is passed.
		FormattedFileListener l_listener = new FormattedFileListener("'" + l_folder.getPath() + "/trace-'SSS'.log'");
		PrintStream l_out = System.out;
		ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
		TraceManager.addTraceListener(TraceManager.byDEBUG, l_listener);
		try
		{
			TraceManager.log(TraceManager.byINFO, this, "first line");
			// Deleting the file and its folder means the next file cannot be created, and the 5 ms
			// sleep makes the next name differ.
			l_folder.listFiles()[0].delete();
			l_folder.delete();
			Thread.sleep(5);
			// Only the second message is captured, with auto-flush so the bytes are there when
			// read; the real stream is restored in finally.
			System.setOut(new PrintStream(l_bytes, true));
			TraceManager.log(TraceManager.byINFO, this, "second line");
		}
		finally
		{
			System.setOut(l_out);
			TraceManager.removeTraceListener(l_listener);
		}
		assertTrue(l_bytes.toString().contains("[info] TraceManagerTest: second line"));
	}

	@Test
	public void systemListenerMainPrintsFromEachThreshold()
	{
		PrintStream l_out = System.out;
		ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(l_bytes, true));
		try
		{
			// main logs to System.out, which is captured here and restored even if main throws.
			SystemListener.main(new String[0]);
		}
		finally
		{
			System.setOut(l_out);
		}

		String l_sOutput = l_bytes.toString();
		// main sets a warning threshold, so warning messages pass while info messages are dropped.
		assertTrue(l_sOutput.contains("### Trace On (mode warning)."));
		assertTrue(l_sOutput.contains("[warning] SystemListener: warning message (3)."));
		assertFalse(l_sOutput.contains("info message (3)."));
		assertTrue(l_sOutput.contains("[info] no level message (1)."));
		assertFalse(l_sOutput.contains("no level message (2)."));
		// The messages logged after the last removal reach no listener.
		assertFalse(l_sOutput.contains("emergency message."));
	}
}
