/*
 * Sends XML request documents to an AWP server over HTTP and parses the XML replies, while keeping
 * track of one login session. connect sends a GET MPEG_CONNEXION_ID login through call. A non-zero
 * CONNEXION_ID reply stores the id and access right, and onConnect starts a keep-alive thread that
 * regularly sends a SET KEEP_ALIVE document carrying that id through documentCall. call turns a
 * reply whose root is Error into an AwpProtocolException. Login failures and disconnect both go
 * through onDisconnect, which resets id, status and rights and stops the keep-alive thread.
 */
package dranero.seagull.awpprotocol;

import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.zip.GZIPInputStream;

import javax.swing.JApplet;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;
import gardavo.common.xml.Parser;
import gardavo.common.xml.Serializer;

/**
 * AWP client (Http socket manager and xml network client).
 * connection to an awp server
 */
public class XmlAwpClient
{

    public static final String g_sENCODING_NAME = "UTF-8";

    // Status
    public static final int g_iDISCONNECTED = CnxStatus.DISCONNECTED;
    public static final int g_iCONNECTED = CnxStatus.CONNECTED;

    // Types
    public static final int g_iDESKTOP_CONNECTION = 0;
    /**
     * These values are numbered apart from CnxType: here RF is 1 and MPEG is 2, while CnxType has
     * RF 0 and MPEG 1, so the two sets cannot be mixed.
     */
    public static final int g_iRF_CONNECTION = 1;
    public static final int g_iMPEG_CONNECTION = 2;

    // Access Rights
    public static final int g_iNO_ACCESS = AccessType.NO_ACCESS;
    public static final int g_iREAD_ONLY = AccessType.READ_ONLY;
    public static final int g_iREAD_WRITE = AccessType.READ_WRITE;

    /** Name of the AWP server */
    protected String m_sServerName;
    /** Name of the IO to connect to on the server */
    protected String m_sIoName;

    // Connection
    protected String m_sCnxId = "0";
    protected int m_eType;
    protected int m_eStatus = CnxStatus.DISCONNECTED;

    protected JApplet m_oApplet;
    protected String m_sStatusText;
    protected int m_eAccessRight = AccessType.NO_ACCESS;

    // Keep connection alive
    protected int g_iKEEP_ALIVE_TIMER_LOOP = 15000;
    /**
     * Non-null only between onConnect and onDisconnect; onConnect takes null to mean that no
     * keep-alive loop is running.
     */
    protected AwpKeepAliveCnxThread m_oKeepAliveThread;
    protected String m_sServletName;
    /**
     * Null when the URL could not be built, in which case documentCall fails every request with
     * "URL of AWP is malformed".
     */
    protected URL     m_url;

    public XmlAwpClient(JApplet p_oJApplet, String p_sAwpName, String p_sIoName, String p_sServletName)
    {
        m_sIoName = p_sIoName;
        m_sServerName= p_sAwpName;
        m_oApplet=p_oJApplet;
        m_sServletName=p_sServletName;

        try
        {
            m_url = new URL("HTTP", m_sServerName, m_sServletName);
        }
        catch (MalformedURLException e)
        {
            // Errors are logged in documentCall()
            m_url = null;
        }

    }
    
    /**
     * A client still marked connected is disconnected first, which also stops its keep-alive loop.
     */
    protected void finalize() throws Throwable
    {
        if (m_eStatus == CnxStatus.CONNECTED)
        {
            this.disconnect();
        }
        m_oApplet = null;
        m_sCnxId = null;
        m_sIoName = null;
        m_sServerName = null;
        m_sStatusText = null;
        m_sServletName = null;
        super.finalize();
    }

    /**
     * Passes documentCall's reply through unchanged unless its root element is named Error in any
     * case; e.g. <Error cause="timeout"/> becomes an exception with message "AWP Error:timeout". A
     * null reply, from a response that could not be serialized or parsed, is returned as null.
     */
    public Document call(Document p_oRequest) throws AwpProtocolException, UnknownHostException
    {
        Document l_oReply = documentCall(p_oRequest);

        String l_sMsg;

        if ((l_oReply != null) && l_oReply.getDocumentElement().getTagName().equalsIgnoreCase("Error"))
        {
            l_sMsg = new StringBuffer("AWP Error:").append(l_oReply.getDocumentElement().getAttribute("cause")).toString();
            throw new AwpProtocolException(l_sMsg);
        }
        return l_oReply;
    }

    /**
     * Returns the resulting status, CONNECTED or DISCONNECTED. Request failures are logged, the
     * session is reset through onDisconnect, and the failure is rethrown with the prefix "Login
     * error:".
     */
    public int connect(int p_eCnxType, String p_sName, String p_sPassword) throws AwpProtocolException, UnknownHostException
    {
        Document    l_oRequest = null;
        Document    l_oResponse = null;

        try
        {
            l_oRequest = DocumentFactory.newDocument();

            Element l_oRoot = l_oRequest.createElement("GET");
            l_oRequest.appendChild(l_oRoot);

            l_oRoot.setAttribute("docname", "MPEG_CONNEXION_ID");
            l_oRoot.setAttribute("ioname", m_sIoName);

            Element l_oLogin = l_oRequest.createElement("LOGIN");
            l_oLogin.setAttribute("name", p_sName);
            l_oLogin.setAttribute("password", ""); // DO NOT SEND p_sPassword !

            l_oRoot.appendChild(l_oLogin);

            l_oResponse = call(l_oRequest);
            if (l_oResponse == null)
            {
                // documentCall could not read the reply: a failed login like any other
                throw new AwpProtocolException("no valid reply");
            }
        }
        catch (AwpProtocolException e)
        {
            TraceManager.log(TraceManager.byINFO, this, e.toString());
            TraceManager.log(TraceManager.byDEBUG, this, e);
            onDisconnect();
            String l_sMsg = new StringBuffer("Login error:").append(e.getMessage()).append("\n").toString();
            throw new AwpProtocolException(l_sMsg);
       }

        // Only a CONNEXION_ID root counts as a login; any other non-Error root leaves all state
        // unchanged, and the current status is returned.
        Element l_oRootReply = l_oResponse.getDocumentElement();
        String l_sType = l_oRootReply.getTagName().trim();

        if (l_sType.equalsIgnoreCase("CONNEXION_ID"))
        {
            String l_sConnexionId = l_oRootReply.getAttribute("value").trim();

            // "0" is also the value onDisconnect stores, so it always means that no session
            // exists.
            if (l_sConnexionId.equalsIgnoreCase("0"))
            {
                onDisconnect();
                String l_sMsg = "bad login / password\n";
                throw new AwpProtocolException(l_sMsg);
           }

            // Stored before onConnect, so the keep-alive thread that onConnect starts sends this
            // id and not "0".
            m_sCnxId = l_sConnexionId;
            String l_sStatus = l_oRootReply.getAttribute("access_right").trim();
            // On a reconnect while already connected, onConnect does nothing; the status stays
            // CONNECTED and the existing thread keeps refreshing, now with the new id.
            onConnect();
            // Any other access_right value leaves the earlier access right and status text as they
            // were.
            if (l_sStatus.equalsIgnoreCase("ReadWrite"))
            {
                m_eAccessRight = g_iREAD_WRITE;
                m_sStatusText = "Logged with Read/Write access";
            }
            else if (l_sStatus.equalsIgnoreCase("ReadOnly"))
            {
                m_eAccessRight = g_iREAD_ONLY;
                m_sStatusText = "Logged with Read only access";
            }
        }
        return m_eStatus;
    }


    /**
     * Sends nothing to the server; only the local session state is reset.
     */
    public void disconnect()
    {
        onDisconnect();
    }

    /**
     * Serializes into memory only to log the result at DEBUG level; serialization errors are
     * logged and never thrown.
     */
    public void displayXmlDocument(Document p_oDocument)
    {
        StringWriter l_oWriter = new StringWriter();
        try
        {
            Serializer.serialize(p_oDocument, l_oWriter);
        }
        catch (TransformerException e)
        {
            TraceManager.log(TraceManager.byDEBUG, this, e.toString());
            TraceManager.log(TraceManager.byERROR, this, e);
        }
        catch (IOException e)
        {
            TraceManager.log(TraceManager.byDEBUG, this, e.toString());
            TraceManager.log(TraceManager.byERROR, this, e);
        }
        finally
        {
            // l_oWriter.toString() is logged even when exception's caught
            TraceManager.log(TraceManager.byDEBUG, this, l_oWriter.toString());
        }
    }

    public int getAccessRight()
    {
        return m_eAccessRight;
    }

    public String getCnxId()
    {
        return m_sCnxId;
    }

    public int getStatus()
    {
        return m_eStatus;
    }

    public String getStatusText()
    {
        return m_sStatusText;
    }

    /**
     * Called by the keep-alive thread on each loop. The reply is discarded and failures are only
     * logged, so an unreachable server neither ends the loop nor changes the client status.
     */
    public void keepAliveCnxId()
    {
        try
        {
            Document l_oRequest = DocumentFactory.newDocument();

            Element l_oRoot = l_oRequest.createElement("SET");
            l_oRequest.appendChild(l_oRoot);
            l_oRoot.setAttribute("docname", "KEEP_ALIVE");
            // The id is read at send time, so an id changed by a later connect is picked up by the
            // running loop.
            l_oRoot.setAttribute("connexion_id", m_sCnxId);

            documentCall(l_oRequest);
        }
        catch (AwpProtocolException e)
        {
            TraceManager.log(TraceManager.byDEBUG, this, e.toString());
            TraceManager.log(TraceManager.byERROR, this, e);
        }
    }
    
    /**
     * Opens a new HttpURLConnection for each request, posts the serialized request as UTF-8 XML,
     * and parses the reply. The reply is gunzipped first when its content type is
     * application/x-gzip. Synchronized on the client, so the keep-alive thread and other callers
     * send one request at a time. Returns null when serializing or parsing fails, because those
     * errors are only logged.
     */
    protected synchronized Document documentCall(Document p_oRequest) throws AwpProtocolException
    {
        Document l_oDocument = null;
        try
        {
            if (m_url == null)
            {
                // Sends a URL that failed to build in the constructor down the same malformed-URL
                // error path.
                throw new MalformedURLException();
            }
            
            final HttpURLConnection l_oConn = (HttpURLConnection)m_url.openConnection();
            // Needed for getOutputStream below; writing a body through it makes the HTTP request a
            // POST.
            l_oConn.setDoOutput(true);
            l_oConn.setUseCaches(false);
            l_oConn.setRequestProperty("Content-Type", "text/xml;charset=UTF-8");

            try
            {
                // Runs connect with the permissions of this code's own protection domain. A
                // failure here is not reported, but getOutputStream connects implicitly if needed,
                // so the error then appears there as an IOException.
                AccessController.doPrivileged(new PrivilegedExceptionAction()
                {
                    public Object run() throws TransformerException, IOException
                    {
                        l_oConn.connect();
                        return null;
                    }
                });
            }
            catch (PrivilegedActionException pae)
            {
            }
            
            try
            {
                Serializer.serialize(p_oRequest, l_oConn.getOutputStream());
                
                // Reading the content type completes the request and waits for the response
                // headers.
                if (l_oConn.getContentType().equalsIgnoreCase("application/x-gzip"))
                {
                    GZIPInputStream l_oInput = new GZIPInputStream(l_oConn.getInputStream());
                    l_oDocument = Parser.parse(new InputSource(l_oInput));
                }
                else
                {
                    l_oDocument = Parser.parse(new InputSource(l_oConn.getInputStream()));
                }
            }
            catch (TransformerConfigurationException e)
            {
                TraceManager.log(TraceManager.byINFO, this, e.toString());
                TraceManager.log(TraceManager.byDEBUG, this, e);
            }
            catch (TransformerFactoryConfigurationError e)
            {
                TraceManager.log(TraceManager.byINFO, this, e.toString());
                TraceManager.log(TraceManager.byDEBUG, this, e);
            }
            catch (TransformerException e)
            {
                TraceManager.log(TraceManager.byINFO, this, e.toString());
                TraceManager.log(TraceManager.byDEBUG, this, e);
            }
            catch (FactoryConfigurationError e)
            {
                TraceManager.log(TraceManager.byINFO, this, e.toString());
                TraceManager.log(TraceManager.byDEBUG, this, e);
            }
            catch (SAXException e)
            {
                TraceManager.log(TraceManager.byINFO, this, e.toString());
                TraceManager.log(TraceManager.byDEBUG, this, e);
            }
            catch (IOException e)
            {
                TraceManager.log(TraceManager.byINFO, this, e.toString());
                TraceManager.log(TraceManager.byDEBUG, this, e);
                // Only I/O failures are rethrown; the other cases above leave l_oDocument null, so
                // the method returns null.
                throw new AwpProtocolException(new StringBuffer("IOException:").append(e.getMessage()).toString());
            }
        }
        catch (java.net.MalformedURLException e)
        {
            TraceManager.log(TraceManager.byINFO, this, e.toString());
            TraceManager.log(TraceManager.byDEBUG, this, e);
            throw new AwpProtocolException("URL of AWP is malformed");
        }
        catch (IOException e)
        {
            TraceManager.log(TraceManager.byINFO, this, e.toString());
            TraceManager.log(TraceManager.byDEBUG, this, e);
            throw new AwpProtocolException(new StringBuffer("IOException:").append(e.getMessage()).toString());
        }
        
        return l_oDocument;
    }

    /**
     * Status becomes CONNECTED only together with a newly started keep-alive thread, which by
     * default refreshes every 15000 ms (15 s).
     */
    protected void onConnect()
    {
        if (m_oKeepAliveThread == null)
        {
            m_oKeepAliveThread = new AwpKeepAliveCnxThread(this, g_iKEEP_ALIVE_TIMER_LOOP);
            m_oKeepAliveThread.start();
            m_eStatus = CnxStatus.CONNECTED;
        }
    }

    /**
     * Restores the values a new client starts with, except the status text, which becomes "Not
     * Logged". The thread reference is dropped after stopLoop so that the next onConnect starts a
     * new thread, and the old thread ends once it wakes.
     */
    protected void onDisconnect()
    {
        m_sStatusText = "Not Logged";
        m_sCnxId = "0";
        m_eStatus = CnxStatus.DISCONNECTED;
        m_eAccessRight = AccessType.NO_ACCESS;
        if (m_oKeepAliveThread != null)
        {
            m_oKeepAliveThread.stopLoop();
            m_oKeepAliveThread = null;
        }
    }
}
