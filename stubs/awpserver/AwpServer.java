/*
 * Stand-in for the probe's AWP server, which this machine lacks. It answers the XML requests that
 * the library posts, keeps the documents that SET requests send, and serves the files of one folder.
 * It is not the probe's software: it does only what the library's callers need of it.
 *
 * Start: AwpServer [port] [folder]  (port 80 and the current folder by default; 127.0.0.1 only).
 */
package awpserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import gardavo.common.xml.DocumentFactory;
import gardavo.common.xml.Parser;
import gardavo.common.xml.Serializer;

/**
 * An HTTP POST carries an AWP request, an HTTP GET asks for a file of the folder.
 */
public class AwpServer implements HttpHandler
{
    /** Folder holding users.properties, report files and the files served by HTTP GET */
    private File m_folder;
    /** The HTTP server; its single thread handles one request at a time */
    private HttpServer m_server;
    /** Documents stored by SET requests, by docname */
    private Map m_documents = new HashMap();
    /** Access right of each live connection id */
    private Map m_connexions = new HashMap();
    /** Last connection id handed out */
    private int m_iLastId = 0;

    /**
     * Binds the server to this machine's loopback address.
     * @param p_iPort the port
     * @param p_folder the folder to serve
     */
    public AwpServer(int p_iPort, File p_folder) throws IOException
    {
        m_folder = p_folder;
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p_iPort), 0);
        m_server.createContext("/", this);
    }

    /**
     * Starts the stand-in: AwpServer [port] [folder].
     */
    public static void main(String[] p_asArgs) throws IOException
    {
        int l_iPort = (p_asArgs.length > 0) ? Integer.parseInt(p_asArgs[0]) : 80;
        File l_folder = new File((p_asArgs.length > 1) ? p_asArgs[1] : ".");
        new AwpServer(l_iPort, l_folder).start();
        System.out.println("AWP stand-in on 127.0.0.1:" + l_iPort + ", folder " + l_folder.getAbsolutePath());
    }

    /** Starts answering requests. */
    public void start()
    {
        m_server.start();
    }

    /** Stops answering requests and frees the port. */
    public void stop()
    {
        m_server.stop(0);
    }

    /**
     * A POST is an AWP request; a GET asks for a file of the folder, 404 when there is none.
     */
    public void handle(HttpExchange p_exchange) throws IOException
    {
        try
        {
            if (p_exchange.getRequestMethod().equals("POST"))
            {
                answer(p_exchange, Parser.parse(new InputSource(p_exchange.getRequestBody())).getDocumentElement());
            }
            else
            {
                File l_file = new File(m_folder, p_exchange.getRequestURI().getPath());
                if (l_file.isFile())
                {
                    String l_sType = URLConnection.guessContentTypeFromName(l_file.getName());
                    send(p_exchange, (l_sType == null) ? "application/octet-stream" : l_sType, Files.readAllBytes(l_file.toPath()));
                }
                else
                {
                    p_exchange.sendResponseHeaders(404, -1);
                }
            }
        }
        catch (SAXException e)
        {
            send(p_exchange, error("malformed request: " + e.getMessage()));
        }
        finally
        {
            p_exchange.close();
        }
    }

    /**
     * Answers one AWP request: GET, SET or RESET of a docname.
     */
    private void answer(HttpExchange p_exchange, Element p_request) throws IOException, SAXException
    {
        String l_sCommand = p_request.getTagName();
        String l_sDocName = p_request.getAttribute("docname");
        File l_file = new File(m_folder, l_sDocName + ".xml");
        File l_gzipFile = new File(m_folder, l_sDocName + ".xml.gz");

        if (l_sCommand.equals("GET") && l_sDocName.equals("MPEG_CONNEXION_ID"))
        {
            send(p_exchange, login((Element)p_request.getElementsByTagName("LOGIN").item(0)));
        }
        else if (!m_connexions.containsKey(p_request.getAttribute("connexion_id")))
        {
            send(p_exchange, error("unknown connexion_id " + p_request.getAttribute("connexion_id")));
        }
        else if (l_sCommand.equals("SET"))
        {
            m_documents.put(l_sDocName, stored(p_request));
            send(p_exchange, acknowledge(p_request));
        }
        else if (l_sCommand.equals("RESET"))
        {
            m_documents.remove(l_sDocName);
            send(p_exchange, acknowledge(p_request));
        }
        else if (!l_sCommand.equals("GET"))
        {
            send(p_exchange, error("unknown command " + l_sCommand));
        }
        else if (m_documents.containsKey(l_sDocName))
        {
            send(p_exchange, (Document)m_documents.get(l_sDocName));
        }
        else if (l_file.isFile())
        {
            send(p_exchange, "text/xml", Files.readAllBytes(l_file.toPath()));
        }
        else if (l_gzipFile.isFile())
        {
            send(p_exchange, "application/x-gzip", Files.readAllBytes(l_gzipFile.toPath()));
        }
        else
        {
            Document l_reply = DocumentFactory.newDocument();
            l_reply.appendChild(copyAttributes(p_request, l_reply.createElement(l_sDocName)));
            send(p_exchange, l_reply);
        }
    }

    /**
     * A name listed in users.properties gets a new connection id and its right; any other gets "0".
     */
    private Document login(Element p_login) throws IOException
    {
        Properties l_users = new Properties();
        InputStream l_input = new FileInputStream(new File(m_folder, "users.properties"));
        l_users.load(l_input);
        l_input.close();

        Document l_reply = DocumentFactory.newDocument();
        Element l_root = l_reply.createElement("CONNEXION_ID");
        l_reply.appendChild(l_root);
        String l_sRight = (p_login == null) ? null : l_users.getProperty(p_login.getAttribute("name"));
        if (l_sRight == null)
        {
            l_root.setAttribute("value", "0");
        }
        else
        {
            String l_sId = String.valueOf(++m_iLastId);
            m_connexions.put(l_sId, l_sRight);
            l_root.setAttribute("value", l_sId);
            l_root.setAttribute("access_right", l_sRight);
        }
        return l_reply;
    }

    /**
     * What a SET stores: its child element when it has one, else an element named after the
     * docname with the request's attributes.
     */
    private Document stored(Element p_request)
    {
        Document l_document = DocumentFactory.newDocument();
        Node l_child = p_request.getFirstChild();
        while (l_child != null && l_child.getNodeType() != Node.ELEMENT_NODE)
        {
            l_child = l_child.getNextSibling();
        }
        if (l_child != null)
        {
            l_document.appendChild(l_document.importNode(l_child, true));
        }
        else
        {
            l_document.appendChild(copyAttributes(p_request, l_document.createElement(p_request.getAttribute("docname"))));
        }
        return l_document;
    }

    /** The reply to a SET or a RESET. */
    private Document acknowledge(Element p_request)
    {
        Document l_reply = DocumentFactory.newDocument();
        Element l_root = l_reply.createElement("ACK");
        l_root.setAttribute("docname", p_request.getAttribute("docname"));
        l_reply.appendChild(l_root);
        return l_reply;
    }

    /** The reply to a request that cannot be answered. */
    private Document error(String p_sCause)
    {
        Document l_reply = DocumentFactory.newDocument();
        Element l_root = l_reply.createElement("Error");
        l_root.setAttribute("cause", p_sCause);
        l_reply.appendChild(l_root);
        return l_reply;
    }

    /** Copies every attribute of one element onto another, which it returns. */
    private static Element copyAttributes(Element p_from, Element p_to)
    {
        NamedNodeMap l_attributes = p_from.getAttributes();
        for (int i = 0; i < l_attributes.getLength(); i++)
        {
            p_to.setAttribute(l_attributes.item(i).getNodeName(), l_attributes.item(i).getNodeValue());
        }
        return p_to;
    }

    /** Sends a reply document as text/xml. */
    private static void send(HttpExchange p_exchange, Document p_reply) throws IOException
    {
        StringWriter l_writer = new StringWriter();
        try
        {
            Serializer.serialize(p_reply, l_writer);
        }
        catch (TransformerException e)
        {
            throw new IOException(e);
        }
        send(p_exchange, "text/xml", l_writer.toString().getBytes("UTF-8"));
    }

    /** Sends a reply of the given content type. */
    private static void send(HttpExchange p_exchange, String p_sType, byte[] p_abyContent) throws IOException
    {
        p_exchange.getResponseHeaders().set("Content-Type", p_sType);
        p_exchange.sendResponseHeaders(200, p_abyContent.length);
        OutputStream l_output = p_exchange.getResponseBody();
        l_output.write(p_abyContent);
        l_output.close();
    }
}
