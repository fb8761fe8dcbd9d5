/*
 * Runs a caller's session against an AWP server, with args[0] as the server name, args[1] as the
 * user and args[2] as the IO. It sets up the shared AwpProxy and logs in, then hangs three report
 * managers on one RefreshTimer. A common listener prints each updated document while the timer
 * polls for 2.5 seconds. After that it stops the timer, sends one analysis config command
 * directly, prints its reply and logs out. The proxy is initialised and connected before polling
 * or the command start.
 */
import java.io.StringWriter;

import org.w3c.dom.Document;

import dranero.seagull.common.communication.AwpProxy;
import dranero.seagull.common.processing.AwpStatusXmlManager;
import dranero.seagull.common.processing.ConfigXmlManager;
import dranero.seagull.common.processing.RefreshTimer;
import dranero.seagull.common.processing.ServicesXmlManager;
import dranero.seagull.common.processing.Tr101290XmlManager;
import dranero.seagull.common.processing.XmlManager;
import dranero.seagull.common.processing.event.DocumentEvent;
import dranero.seagull.common.processing.event.DocumentEventListener;

import gardavo.common.xml.Serializer;

/**
 * The library's example: it does a caller's part against an AWP server. It logs in, polls three
 * reports for a few seconds, sends one command at once and logs out.
 * Start: AwpExample serverName user io
 */
public class AwpExample
{
    public static void main(String[] p_asArgs) throws Exception
    {
        // init must come before getInstance. The IO given here is passed to connect again below,
        // and fewer than three arguments throw ArrayIndexOutOfBoundsException.
        AwpProxy.init(null, p_asArgs[0], p_asArgs[2], "/awp");
        AwpProxy l_proxy = AwpProxy.getInstance();
        l_proxy.connect(p_asArgs[1], "", p_asArgs[2]);
        // Prints the proxy's status, for example "Logged with Read/Write access" once connected.
        System.out.println(l_proxy.getStatusText());

        // Only updates are printed; created and deleted events are ignored.
        DocumentEventListener l_printer = new DocumentEventListener()
        {
            public void documentCreated(DocumentEvent p_event)
            {
            }

            public void documentUpdated(DocumentEvent p_event)
            {
                print("Report: ", p_event.getDocument());
            }

            public void documentDeleted(DocumentEvent p_event)
            {
            }
        };
        RefreshTimer l_timer = new RefreshTimer();
        // All three managers share the one listener, so the printed lines do not say which report
        // they come from.
        XmlManager[] l_aManagers = {new AwpStatusXmlManager(), new ServicesXmlManager(), new Tr101290XmlManager()};
        for (int i = 0; i < l_aManagers.length; i++)
        {
            l_aManagers[i].addDocumentEventListener(l_printer);
            l_timer.addXmlManager(l_aManagers[i]);
        }
        // The main thread sleeps while the timer polls, and polling is stopped before the command
        // and the logout.
        l_timer.start();
        Thread.sleep(2500);
        l_timer.stopActivity();

        // sendAnalysisConfig returns the server's reply document, which is printed as is.
        print("Command: ", new ConfigXmlManager().sendAnalysisConfig("MPEG"));
        l_proxy.disconnect();
        System.out.println(l_proxy.getStatusText());
    }

    /** Prints a document on one line after its label. */
    private static void print(String p_sLabel, Document p_document)
    {
        StringWriter l_writer = new StringWriter();
        try
        {
            Serializer.serialize(p_document, l_writer);
        }
        catch (Exception e)
        {
            // A serialisation failure is printed in place of the document, so one bad reply does
            // not end main.
            l_writer.write(e.toString());
        }
        System.out.println(p_sLabel + l_writer);
    }
}
