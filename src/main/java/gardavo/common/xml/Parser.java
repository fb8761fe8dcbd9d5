package gardavo.common.xml;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Parser {

    /**
     * Factories are shared; each parse call makes a new builder or parser from them.
     */
    private static DocumentBuilderFactory s_DomFactory = DocumentBuilderFactory.newInstance();
    private static SAXParserFactory s_SaxFactory = SAXParserFactory.newInstance();

    // do not resolve external entities
    static {
        // Each factory has its own try block so a parser lacking these features on one side still
        // configures the other. If the first setFeature throws, the second is skipped.
        try {
            s_DomFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            s_DomFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
        try {
            s_SaxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            s_SaxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException | SAXException e) {
            // feature not supported by this parser
        }
    }

    /** 
      * parse an input source to dom. 
      * @param p_Source the input source. 
      * @returns the created document. 
      * @exception SAXException if the parsing of the source fails. 
      * @exception IOException if the reading of the source fails. 
      */
    public static Document parse(InputSource p_Source) throws SAXException, IOException {
    	// Stays null only when no builder could be created; parse failures propagate as
    	// SAXException or IOException.
    	Document document = null;
    	try {
    		DocumentBuilder builder = s_DomFactory.newDocumentBuilder();
            document = builder.parse(p_Source);
    	} catch (ParserConfigurationException e) {
    		// ignore
    		// is thrown if the configuration of the document builder is wrong
    	}
    	return document;
    }

    /** 
      * parse an input source using sax. 
      * @param p_Source the input source. 
      * @param p_Handler the sax callback handler. 
      * @exception SAXException if the parsing of the source fails. 
      * @exception IOException if the reading of the source fails. 
      */
    public static void parse(InputSource p_Source, DefaultHandler p_Handler) throws SAXException, IOException {
    	// When no SAX parser can be created, the handler gets no callbacks and this returns
    	// normally.
    	try {
    		SAXParser parser = s_SaxFactory.newSAXParser();
            parser.parse(p_Source, p_Handler);
    	} catch (ParserConfigurationException e) {
    		// ignore
    		// is thrown if the configuration of the sax parser is wrong
    	}
    }

}
