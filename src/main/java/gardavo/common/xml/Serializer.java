package gardavo.common.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Writes a DOM document out unchanged, using the identity transformer from newTransformer() with
 * no stylesheet.
 */
public class Serializer {

    private static TransformerFactory s_Factory = TransformerFactory.newInstance();

    /** 
     * serializes the document. 
     * @param p_Document the dom document. 
     * @param p_Stream the output stream. 
     */
    public static void serialize(Document p_Document, OutputStream p_Stream)
        throws TransformerException, IOException {
    	// Encodes output in UTF-8, the encoding that the XML declaration names.
    	Writer writer = new OutputStreamWriter(p_Stream, "UTF-8");
        serialize(p_Document, writer);
    }

    /** 
     * serializes the document. 
     * @param p_Document the dom document. 
     * @param p_Writer the writer. 
     */
    public static void serialize(Document p_Document, Writer p_Writer) 
        throws TransformerException, IOException {
    	// A new Transformer is made on every call; only the factory is shared, one call at a time.
    	Transformer transformer;
    	synchronized (s_Factory) {
    		transformer = s_Factory.newTransformer();
    	}
        // Finals let the anonymous action capture the source and result.
        final Source source = new DOMSource(p_Document);
        final Result result = new StreamResult(p_Writer);

        try {
        	AccessController.doPrivileged(new PrivilegedExceptionAction() {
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
}
