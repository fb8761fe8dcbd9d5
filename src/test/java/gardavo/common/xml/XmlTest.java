/*
 * Checks the XML helpers working together: DocumentFactory builds a DOM, Serializer writes it to a
 * Writer or an OutputStream, Parser reads it back as a DOM or feeds a SAX handler, and Processor
 * applies a stylesheet file with a parameter map. Failures reach the caller as checked exceptions:
 * SAXException for malformed input, and TransformerException for a stylesheet that terminates or a
 * writer that fails. Stylesheets and documents are written by write into a TemporaryFolder, which
 * the JUnit rule creates before each test and deletes afterwards.
 */
package gardavo.common.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Documents built, parsed, written out and transformed.
 */
public class XmlTest
{
	/**
	 * Text output: the greeting parameter, "none" by default, then a colon, then the io attribute
	 * of the REPORT root. Given greeting "hello" and io "IO3", it yields "hello:IO3".
	 */
	private static final String s_sSTYLESHEET =
		"<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
		+ "<xsl:output method=\"text\"/><xsl:param name=\"greeting\">none</xsl:param>"
		+ "<xsl:template match=\"/\"><xsl:value-of select=\"$greeting\"/>:<xsl:value-of select=\"/REPORT/@io\"/></xsl:template>"
		+ "</xsl:stylesheet>";

	@Rule
	public TemporaryFolder m_folder = new TemporaryFolder();

	@Test
	public void documentSurvivesSerializingAndParsing() throws Exception
	{
		Document l_doc = DocumentFactory.newDocument();
		Element l_root = l_doc.createElement("REPORT");
		l_root.setAttribute("io", "IO2");
		l_root.appendChild(l_doc.createElement("SERVICE")).appendChild(l_doc.createTextNode("News"));
		l_doc.appendChild(l_root);

		StringWriter l_writer = new StringWriter();
		Serializer.serialize(l_doc, l_writer);
		// The round trip through a string shows that both the attribute and the nested text
		// survive serializing.
		Document l_read = Parser.parse(new InputSource(new StringReader(l_writer.toString())));
		assertEquals("IO2", l_read.getDocumentElement().getAttribute("io"));
		assertEquals("News", l_read.getElementsByTagName("SERVICE").item(0).getTextContent());

		// Written to a stream, the document reaches it whole.
		ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
		Serializer.serialize(l_doc, l_bytes);
		// Here the parser reads raw bytes with no encoding given.
		l_read = Parser.parse(new InputSource(new ByteArrayInputStream(l_bytes.toByteArray())));
		assertEquals("IO2", l_read.getDocumentElement().getAttribute("io"));
	}

	@Test
	public void saxParseCallsTheHandler() throws Exception
	{
		final List l_names = new ArrayList();
		// startElement receives the qualified name as its third argument, and empty elements fire
		// it too, so the names arrive in document order as A, B, C.
		Parser.parse(new InputSource(new StringReader("<A><B/><C/></A>")), new DefaultHandler()
		{
			public void startElement(String p_sUri, String p_sLocal, String p_sName, Attributes p_attributes)
			{
				l_names.add(p_sName);
			}
		});
		assertEquals("[A, B, C]", l_names.toString());
	}

	@Test(expected = SAXException.class)
	public void malformedDocumentIsRefused() throws Exception
	{
		// B is never closed, so the end tag </A> does not match and parsing fails.
		Parser.parse(new InputSource(new StringReader("<A><B></A>")));
	}

	@Test
	public void processorPassesItsParameters() throws Exception
	{
		File l_stylesheet = write("style.xsl", s_sSTYLESHEET);
		Document l_doc = Parser.parse(new InputSource(new StringReader("<REPORT io=\"IO3\"/>")));
		Map l_parameters = new HashMap();
		l_parameters.put("greeting", "hello");

		StringWriter l_writer = new StringWriter();
		Processor.process(l_doc, l_stylesheet.getPath(), l_parameters, l_writer);
		assertEquals("hello:IO3", l_writer.toString());
	}

	@Test
	public void failedTransformationsReachTheCaller() throws Exception
	{
		File l_stylesheet = write("stop.xsl", "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
			+ "<xsl:template match=\"/\"><xsl:message terminate=\"yes\">stop</xsl:message></xsl:template></xsl:stylesheet>");
		Document l_doc = Parser.parse(new InputSource(new StringReader("<REPORT/>")));
		try
		{
			// A null parameter map is accepted, and terminate="yes" stops the transform with a
			// TransformerException whose message names xsl:message.
			Processor.process(l_doc, l_stylesheet.getPath(), null, new StringWriter());
			fail();
		}
		catch (TransformerException e)
		{
			assertTrue(e.getMessage().contains("xsl:message"));
		}

		// Every write and flush fails, and close does nothing, so the only error Serializer meets
		// is the IOException, which it must pass on inside a TransformerException that keeps its
		// message.
		Writer l_full = new Writer()
		{
			public void write(char[] p_acText, int p_iOffset, int p_iLength) throws IOException
			{
				throw new IOException("disk full");
			}

			public void flush() throws IOException
			{
				throw new IOException("disk full");
			}

			public void close()
			{
			}
		};
		try
		{
			Serializer.serialize(l_doc, l_full);
			fail();
		}
		catch (TransformerException e)
		{
			assertTrue(e.getMessage().contains("disk full"));
		}
	}

	@Test
	public void processorMainWritesToStandardOutput() throws Exception
	{
		File l_stylesheet = write("style.xsl", s_sSTYLESHEET);
		File l_document = write("document.xml", "<REPORT io=\"IO1\"/>");

		PrintStream l_out = System.out;
		ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
		// System.out is swapped for an auto-flushing stream over a buffer and restored in finally,
		// so later tests print normally even if main throws.
		System.setOut(new PrintStream(l_bytes, true));
		try
		{
			// The arguments are the document path and then the stylesheet path; no parameters are
			// given, so greeting keeps its default "none".
			Processor.main(new String[] {l_document.getPath(), l_stylesheet.getPath()});
		}
		finally
		{
			System.setOut(l_out);
		}
		assertTrue(l_bytes.toString().contains("none:IO1"));
	}

	/**
	 * Writes UTF-8 text under the rule's root. Two tests can both use style.xsl because each test
	 * gets its own folder.
	 */
	private File write(String p_sName, String p_sContent) throws Exception
	{
		File l_file = new File(m_folder.getRoot(), p_sName);
		Files.write(l_file.toPath(), p_sContent.getBytes("UTF-8"));
		return l_file;
	}
}
