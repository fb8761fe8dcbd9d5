/*
 * Runs a background loop that asks its client to refresh its connection id, then waits for the
 * loop time in milliseconds before the next refresh. stopLoop clears the running flag and notifies
 * this object's monitor, so a pending wait ends at once instead of after the full interval. An
 * interrupt during the wait also ends the loop.
 */
package dranero.seagull.awpprotocol;

import gardavo.common.log.TraceManager;

/**
* Class for Keep Alive connection thread
*/

public class AwpKeepAliveCnxThread extends Thread
 {
     private XmlAwpClient m_oClient;
     private int m_iLoopTime;

     private boolean m_bRunning = false;

     /**
      * Creates new AwpKeepAliveCnxThread.
      */
     public AwpKeepAliveCnxThread(XmlAwpClient p_oClient, int p_iLoopTime)
     {
             m_iLoopTime = p_iLoopTime;
             m_oClient = p_oClient;
             // Set here, not in run, so a stopLoop made before the thread runs is kept
             m_bRunning = true;
     }

     protected void finalize() throws Throwable
     {
         m_oClient = null;
         super.finalize();
     }

     public void stopLoop()
     {
             TraceManager.log(TraceManager.byDEBUG, this, "KeepAliveThread Stopping");
             // Cleared before the notify so that the woken loop sees false at its next check and
             // exits.
             m_bRunning = false;
             synchronized(this)
             {
                 notify();
             }
     }

     public void run()
     {
             TraceManager.log(TraceManager.byDEBUG, this, "KeepAliveThread Starting");
             while (m_bRunning)
             {
                     TraceManager.log(TraceManager.byDEBUG, this, "KeepAliveThread RUNNING");
                     m_oClient.keepAliveCnxId();

                 // Rechecked after the keep-alive call, so a stopLoop made during that call skips
                 // the wait and the loop ends without one more interval.
                 if (m_bRunning)
                 {
                         try
                         {
                                 synchronized(this)
                                 {
                                         // Waits on the same monitor that stopLoop notifies; by
                                         // Java rules a loop time of 0 means waiting until
                                         // notified, with no timeout.
                                         wait(m_iLoopTime);
                                 }
                         }
                         catch (InterruptedException l_e)
                         {
                                 m_bRunning = false;
                                 TraceManager.log(TraceManager.byDEBUG, this, "The Keep Alive Thread has been interrupted.");
                         }
                 }
             }
     }
 }
