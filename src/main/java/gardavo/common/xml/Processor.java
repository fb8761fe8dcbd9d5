package gardavo.common.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;

/**
 * Applies an XSLT stylesheet to a document. Every overload ends in process(Source, String, Map,
 * Writer).
 */
public class Processor {

    private static TransformerFactory s_Factory = TransformerFactory.newInstance();

    /** 
     * processes the input document using a stylesheet. 
     * @param p_sDocument the input document. 
     * @param p_sStyleSheet the style sheet document. 
     * @param p_ParameterTable map of parameters valid for xsl t. 
     * @param p_Stream the output stream. 
     */
    public static void process(String p_sDocument, String p_sStyleSheet, 
    						   Map p_ParameterTable, OutputStream p_Stream)
        throws TransformerException, IOException {
        // The string is a system identifier, such as a URI or file path, not XML text.
        Source source = new StreamSource(p_sDocument);
        // Encodes output in UTF-8, the default output encoding of a stylesheet.
        Writer writer = new OutputStreamWriter(p_Stream, "UTF-8");
        process(source, p_sStyleSheet, p_ParameterTable, writer);
    }

    /** 
     * processes the input document using a stylesheet. 
     * @param p_sDocument the input document. 
     * @param p_sStyleSheet the style sheet document. 
     * @param p_ParameterTable map of parameters valid for xsl t. 
     * @param p_Writer the output writer. 		
     */
    public static void process(String p_sDocument, String p_sStyleSheet, 
    						   Map p_ParameterTable, 
    						   Writer p_Writer)
        throws TransformerException, IOException {
        Source source = new StreamSource(p_sDocument);
        process(source, p_sStyleSheet, p_ParameterTable, p_Writer);
    }

    /** 
     * processes the input document using a stylesheet. 
     * @param p_Document the input document. 
     * @param p_sStyleSheet the style sheet document. 
     * @param p_ParameterTable map of parameters valid for xsl t. 
     * @param p_Stream the output stream. 
     */
    public static void process(Document p_Document, String p_sStyleSheet, 
    						   Map p_ParameterTable, OutputStream p_Stream)
        throws TransformerException, IOException {
        Source source = new DOMSource(p_Document);
        Writer writer = new OutputStreamWriter(p_Stream, "UTF-8");
        process(source, p_sStyleSheet, p_ParameterTable, writer);
    }

    /** 
     * processes the input document using a stylesheet. 
     * @param p_Document the input document. 
     * @param p_sStyleSheet the style sheet document. 
     * @param p_ParameterTable map of parameters valid for xsl t. 
     * @param p_Writer the output writer. 
     */
    public static void process(Document p_Document, String p_sStyleSheet, 
    						   Map p_ParameterTable, Writer p_Writer) 
        throws TransformerException, IOException {
        Source source = new DOMSource(p_Document);
        process(source, p_sStyleSheet, p_ParameterTable, p_Writer);
    }


    /** 
     * processes the input document using a stylesheet. 
     * @param p_Source the input source. 
     * @param p_sStyleSheet the style sheet document. 
     * @param p_ParameterTable map of parameters valid for xsl t. 
     * @param p_Stream the output stream. 
     */
    public static void process(Source p_Source, String p_sStyleSheet, 
    						   Map p_ParameterTable, 
    						   OutputStream p_Stream)
        throws TransformerException, IOException {
        Writer writer = new OutputStreamWriter(p_Stream, "UTF-8");
        process(p_Source, p_sStyleSheet, p_ParameterTable, writer);
    }

    /** 
     * processes the input document using a stylesheet. 
     * @param p_Source the input source. 
     * @param p_sStyleSheet the style sheet document. 
     * @param p_ParameterTable map of parameters valid for xsl t. 
     * @param p_Writer the output writer. 
     */
    public static void process(Source p_Source, String p_sStyleSheet, 
    						   Map p_ParameterTable, 
    						   Writer p_Writer) 
        throws TransformerException, IOException {
        // The stylesheet, also a system identifier, is compiled again on every call.
        Templates templates = s_Factory.newTemplates(new StreamSource(p_sStyleSheet));
        Transformer transformer = templates.newTransformer();
        // Copied into finals so the anonymous action can capture them.
        final Source source = p_Source;
        final Result result = new StreamResult(p_Writer);

        // Null means no parameters. Keys and values must be Strings, or the casts throw
        // ClassCastException.
        if (p_ParameterTable != null) {
            Iterator paramIterator = p_ParameterTable.keySet().iterator();
            while (paramIterator.hasNext()) {
                String sName = (String)paramIterator.next();
                String sValue = (String) p_ParameterTable.get(sName);
                transformer.setParameter(sName, sValue);
            }
        }

        // run the transformation with this class's own permissions
        try {
            AccessController
                    .doPrivileged(new PrivilegedExceptionAction() {
                        public Object run() throws TransformerException, IOException {
                            transformer.transform(source, result);
                            return null;
                        }
                    });
        } catch (PrivilegedActionException e) {
            // wraps the exception thrown by the transformation, which reaches the caller
            if (e.getException() instanceof TransformerException) {
                throw (TransformerException) e.getException();
            }
            throw (IOException) e.getException();
        }
    }

    /**
     * args[0] is the input document and args[1] the stylesheet. No parameters are passed and
     * output goes to standard out. Fewer than two arguments throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String [] p_asArgs) throws Exception {
        process(p_asArgs[0], p_asArgs[1], null, System.out);
    }
}
