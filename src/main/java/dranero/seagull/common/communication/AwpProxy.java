package dranero.seagull.common.communication;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import dranero.seagull.awpprotocol.AwpProtocolException;
import dranero.seagull.awpprotocol.XmlAwpClient;
import dranero.seagull.common.utilities.Queue;

import gardavo.common.log.TraceManager;
import gardavo.common.xml.DocumentFactory;

/**
 * Communication proxy with AWP applet.
 */
public class AwpProxy extends XmlAwpClient implements Runnable
{
    /** Instance of the singleton object */
    private static AwpProxy s_instance = null;
    /** AWP server name */
	private static String s_sAwpServerName;
	/** IO */
	private static String s_sIOName;
	/** Applet */
	private static JApplet s_Applet;
	/** Servlet name */
	private static String s_sAwpServletName;

    /** FIFO to receive a list of commands */
    private Queue m_fifo;
    /** The communication thread with AWP server */
    private Thread m_CommunicationThread;
    /** Is connected to AWP server */
    private volatile boolean m_bIsConnected = false;
    /** the refresh period in ms*/
    private long m_lRefreshPeriod = 250;
    /** first request flag */
    private boolean m_bFirstRequest = true;
    /** debug flag */
    private boolean m_bDebug = false;

    /** flag to know if thread running */
    private boolean m_bIsThreadRunning = false;

    //---------------------------------------------
    //                 Constructor
    //---------------------------------------------
    /**
     * Build single instance.
     * Creation of a proxy between AWP server and a Thread with requests.
     */
    private AwpProxy()
    {
        // init() must run before the first getInstance(). The static values are copied only when
        // this instance is created.
        super(s_Applet, s_sAwpServerName, s_sIOName, s_sAwpServletName);

        m_fifo = new Queue();
    }

    protected void finalize() throws Throwable
    {
        if (m_fifo != null)
        {
            m_fifo.removeAllElements();
            m_fifo = null;
        }
        if (m_CommunicationThread != null)
        {
            m_bIsThreadRunning = false;
            m_CommunicationThread = null;
        }

        // The statics belong to the current instance, which may be a newer one
        if (s_instance == this)
        {
            s_instance = null;
            s_Applet = null;
            s_sAwpServerName = null;
            s_sIOName = null;
            s_sAwpServletName = null;
        }
        super.finalize();
    }

    //---------------------------------------------
    //                 Public methods
    //---------------------------------------------

    /**
     * destroys the AwpProxy instance.
     */
    public static void deleteInstance()
    {
        // Does not disconnect. Call disconnect() first to stop the communication and keep-alive
        // threads of the old instance.
        s_instance = null;
        s_Applet = null;
        s_sAwpServerName = null;
        s_sIOName = null;
        s_sAwpServletName = null;
    }


    /**
     * Returns instance.
     * @return the instance
     */
    public static AwpProxy getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new AwpProxy();
        }
        return s_instance;
    }

    /**
     * Initialize static members
     * @param p_oJApplet the applet
     * @param p_sAwpName AWP server name
     * @param p_sIoName IO
     * @param p_sAwpServletName servlet name
     */
    public static void init(JApplet p_oJApplet, String p_sAwpName, String p_sIoName, String p_sAwpServletName)
    {
        // Only affects the next instance built by getInstance(). An existing instance keeps its
        // names.
        s_Applet = p_oJApplet;
        s_sAwpServerName = p_sAwpName;
        s_sIOName = p_sIoName;
        s_sAwpServletName = p_sAwpServletName;
    }

    /**
     * Add an XmlCommand in FIFO.
     * @param p_XmlManager XmlCommand object to add 
     */
    public synchronized void addXmlManager(XmlCommand p_XmlManager)
    {
        m_fifo.add(p_XmlManager);
    }

    /**
     * send a XML document (request) to AWP Server and returns the XML document (response)
     * @param p_oRequest
     * @return Document response 
     * @throws AwpProtocolException
     */
    public synchronized Document call(Document p_oRequest) throws AwpProtocolException
    {
        Document reply = null;
        // Modifies the caller's document in place. It adds connexion_id and, for all docnames
        // except LEDS, GLOBAL_MSG_LIST and LABEL_CONFIG, the current io.
        Element l_oRoot = p_oRequest.getDocumentElement();

        // adding cnx id in the Element
        p_oRequest.getDocumentElement().setAttribute("connexion_id", m_sCnxId);

        // System Health electronic docs : no MPEG card on IO1
        if (  (m_sIoName.equals("IO1"))
            &&(   (l_oRoot.getAttribute("docname").equals("RF_8VSB_REPORT"))
                ||(l_oRoot.getAttribute("docname").equals("RF_8VSB_GRAPH"))) )
        {
            // Nothing is sent and the caller receives a null response. connexion_id has already
            // been added to the document.
            return null;
        }

        // Don't add io attribute for Leds document and Global Messages
        if (   (!l_oRoot.getAttribute("docname").equals("LEDS"))
            && (!l_oRoot.getAttribute("docname").equals("GLOBAL_MSG_LIST"))
            && (!l_oRoot.getAttribute("docname").equals("LABEL_CONFIG")) )
        {
            l_oRoot.setAttribute("io", m_sIoName);
        }

        if (m_bDebug)
        {
            // print document in the Console
            displayXmlDocument(p_oRequest);
        }
        try
        {
            // The lock on this object is held for the whole round trip, so run() and other callers
            // send one request at a time.
            reply = super.call(p_oRequest);
            if (m_bDebug)
            {
                // print document in the Console
                displayXmlDocument(reply);
            }
        }
        catch (UnknownHostException e)
        {
            // in case of UnknownHost convert in an exception AwpProtocolException
            throw new AwpProtocolException(e.getMessage());
        }

        return reply;
    }

    /**
     * Change the current IO of socket connection.
     * @param p_sIO IO number (IO1, IO2, ...)
     */
    public void changeIO(String p_sIO)
    {
        m_sIoName = p_sIO;
    }

    /**
     * try to log you to AWP server.
     * NOTE: start the thread to send XML requests
     * @param p_sName user name
     * @param p_sPassword user password
     * @param p_sIOName IO to log
     * @return connection status (0 disco, 1 = co)
     * @throws AwpProtocolException
     */
    public synchronized int connect(String p_sName, String p_sPassword, String p_sIOName) throws AwpProtocolException
    {
        // Change IO
        m_sIoName = p_sIOName;
        int iReturnedValue=0;

        try
        {
            // Try to connects
            iReturnedValue = super.connect(XmlAwpClient.g_iMPEG_CONNECTION,p_sName,p_sPassword);
            // Build connection status (connected / not connected)
            m_bIsConnected = (getStatus() == XmlAwpClient.g_iCONNECTED);
            // Set the first request flag
            m_bFirstRequest=true;

            // if connection OK
            if (m_bIsConnected == true)
            {
                // If no thread is meant to run: a thread stopped by disconnect may still be
                // leaving its wait, and it ends once it sees that it is no longer the current one
                if (m_bIsThreadRunning == false)
                {
                    // Set running variable
                    m_bIsThreadRunning = true;
                    // Start the thread
                    m_CommunicationThread = new Thread(this, "AwpProxy: Communication thread");
                    // m_bIsThreadRunning was set before start(), so run() does not see false on
                    // its first check and exit at once.
                    m_CommunicationThread.start();
                }
            }
        }
        // Connection error
        catch(UnknownHostException e)
        {
            // Build and throw the appropriate exception
            throw new AwpProtocolException("Error during connection");
        }

        return iReturnedValue;
    }

    /**
     * Try to log you to Awp server.
     * @param p_sServerName AWP server name
     * @param p_sName user name
     * @param p_sPassword user password
     * @param p_sIOName IO to log
     */
    public synchronized int connect(String p_sServerName, String p_sName, String p_sPassword, String p_sIOName) throws AwpProtocolException
    {
        // A different server name (case-insensitive) drops the login through the base disconnect
        // and rebuilds the URL with the servlet name from init(). The same name keeps the current
        // URL.
        if(!m_sServerName.equalsIgnoreCase(p_sServerName))
        {
            super.disconnect();
          m_sServerName=p_sServerName;
        m_sServletName =	s_sAwpServletName;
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

        return connect(p_sName,p_sPassword,p_sIOName);
    }

    /**
     * disconnect you from AWP server and stop communication thread.
     */
    public synchronized void disconnect()
    {
        super.disconnect ();
        // Build connection status (connected / not connected)
            m_bIsConnected = getStatus() == XmlAwpClient.g_iCONNECTED;
        // After the notify below, run() sees false and leaves its loop. Pending commands are
        // dropped with the FIFO.
        m_bIsThreadRunning=false;
        synchronized(this)
        {
            notify();
        }
        // With the names blanked, the 4-argument connect always rebuilds the URL on the next
        // login. The 3-argument connect keeps the old URL.
        m_sServerName="";
        m_sIoName="";
        m_sServletName="";
        m_fifo.clear();
    }

    /**
     * Returns IO number.
     * @return IO number as String (IO1, IO2, ...)
     */
    public String getIONumber()
    {
        return m_sIoName;
    }

    /**
     * get the first command in FIFO.
     * @return command at first place, null if FIFO empty
     */
    public synchronized XmlCommand getNextXmlManager()
    {
        return (XmlCommand)m_fifo.getNextObject();
    }

    /**
     * Returns is connected to AWP server.
     * @return the status of the connection
     */
    public boolean isConnected()
    {
        return m_bIsConnected;
    }

    /**
     * remove all elements in FIFO.
     */
    public void removeAllXmlManager()
    {
        if (m_fifo != null)
        {
            synchronized (m_fifo)
            {
                m_fifo.clear();
            }
        }
    }

    /**
     * remove a specific element in FIFO.
     * @param p_XmlManager
     */
    public synchronized void removeXmlManager(XmlCommand p_XmlManager)
    {
        m_fifo.removeObject(p_XmlManager);
    }

    /**
     * Thread's body: It sends XML request when there is one to send.
     */
    public void run()
    {
        // Each pass sends at most one queued command, then waits m_lRefreshPeriod (250 ms by
        // default) unless disconnect() notifies. On a protocol error it disconnects and shows a
        // modal dialog, which blocks this thread until it is dismissed.
        Document response;

        // while the socket connection exists and no later connect has started another thread
        while((m_bIsThreadRunning == true) && (m_CommunicationThread == Thread.currentThread()))
        {
            // Get next XmlCommand sent
            XmlCommand aCommand = getNextXmlManager();

            // If there is one
            if (aCommand != null)
            {
                response=null;

                try
                {
                    // send request and get response
                    response = call(aCommand.getXmlRequest());
                    // Store response in the corresponding XmlCommand object
                    aCommand.setXmlResponse(response);
                }
                catch(AwpProtocolException e)
                {
                	// disconnect() clears m_bIsThreadRunning, so the loop ends after this pass.
                	disconnect();
                	
                	// Reword error message sent by the server
                	String msg=e.getMessage();
                	// documentCall prefixes I/O failures with "IOException:". That case and
                	// "servlet error" both get the same reconnect advice.
                	if (msg.indexOf("servlet error")!=-1)
                	{
                		JOptionPane.showMessageDialog(null, "Disconnection from server.\nPlease, close your browser and try to reconnect.", "Disconnection", JOptionPane.ERROR_MESSAGE);
                	}
                	// Inform the user about disconnection
                	else if (msg.indexOf("IOException")!=-1)
                	{
                		JOptionPane.showMessageDialog(null, "Disconnection from server.\nPlease, close your browser and try to reconnect.", "Disconnection", JOptionPane.ERROR_MESSAGE);
                	}
                	else
                	{
                		JOptionPane.showMessageDialog(null, e.getMessage(), "internal error", JOptionPane.ERROR_MESSAGE);
                	}
                	TraceManager.log(TraceManager.byDEBUG, this, e.getMessage());
                }
            }

            try
            {
            	// If the Thread is still running, wait during the refresh period
                if(m_bIsThreadRunning == true)
                {
                    synchronized(this)
                    {
                        wait(m_lRefreshPeriod);
                    }
                }
            }
            catch(InterruptedException e)
            {
                TraceManager.log(TraceManager.byDEBUG, this, e);
                TraceManager.log(TraceManager.byINFO, this, e.toString());
            }
        }
        // socket connection thread is not running
        synchronized(this)
        {
            if (m_CommunicationThread == Thread.currentThread())
            {
                m_CommunicationThread = null;
            }
        }
    }

    /**
     * Change Debug boolean for AwpProxy (If true, requests and responses are logged)
     * @param p_bDebug Boolean value for debug
     */
    
    public void setDebug(boolean p_bDebug){
    	
    	m_bDebug = p_bDebug;
    }

    /**
     * Changes refresh period for communication thread.
     * @param p_lNewRefreshPeriod new time (in ms) for refresh period
     */
    public synchronized void setRefreshPeriod(long p_lNewRefreshPeriod)
    {
        // The next wait uses the new period. A wait already in progress keeps the old one.
        m_lRefreshPeriod = p_lNewRefreshPeriod;
    }

    /**
     * Returns a representation of FIFO content.
     * @return a string
     */
    public String toString()
    {
        return m_fifo.toString();
    }

    public String getServerName()
    {
        return m_sServerName;
    }
    
    /**
     * Send a reset_leds command to the AWP.
     * 
     * @param p_bIsGeneral 	True if the reset_leds command has to be sent to all the IOs (io=ALL)
     * 						False otherwise (io=current IO)
     */
    public void resetLeds(boolean p_bIsGeneral)
    {
	    Document doc = DocumentFactory.newDocument();
	    Element root = doc.createElement("RESET");
	    doc.appendChild(root);
	    root.setAttribute("docname", "LEDS");
	    // io=ALL targets every IO. call() keeps this io because LEDS is one of the docnames whose
	    // io it does not overwrite.
	    root.setAttribute("io", p_bIsGeneral? "ALL": m_sIoName);
	    
	    try
	    {
	    	call(doc);
	    }
	    catch (AwpProtocolException e)
	    {
	        // Errors are logged
	        TraceManager.log(TraceManager.byDEBUG, this, e);
	        TraceManager.log(TraceManager.byINFO, this, e.toString());
	    }
    }
}
