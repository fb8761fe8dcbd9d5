package gardavo.common.xml;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class DocumentFactory {

    /**
     * Shared factory; each call makes its own DocumentBuilder.
     */
    private static DocumentBuilderFactory s_Factory = DocumentBuilderFactory.newInstance();

    /** 
      * creates a new document. 
      * @returns the new document or null if the configuration of the document builder
      * factory failed. 
      */
    public static Document newDocument() {
    	// Stays null when no builder can be created, so callers must handle a null result.
    	Document document = null;
    	try {
    		DocumentBuilder builder = s_Factory.newDocumentBuilder();
            document = builder.newDocument();
    	} catch(ParserConfigurationException e) {
    		// ignore
    		// is thrown if the configuration of the document builder is wrong
    	}
    	return document;    	
    }

}
