/*
 * Sends trace output to the standard output and doubles as a runnable demonstration of the trace
 * API.
 */
package gardavo.common.log;

public class SystemListener extends OutputStreamListener
{

   /**
    * Create a new instance of SystemListener.
    *
    */
   public SystemListener()
   {
      // All formatting and printing is inherited; only the target stream is fixed here.
      super(System.out);
   }

   /**
    * Test and example of TraceListener use.
    *
    */
   public static void main(String[] p_asArgs)
   {
      // For each level from DEBUG to EMERGENCY the listener is registered at that level, sent one
      // message per level plus one without a level, and then removed again, so each round can be
      // compared with its "Trace On" banner.
      TraceListener listener = new SystemListener();
      // The byte counter runs 0 to 7 and stops at 8, well inside the byte range.
      for (byte byLevel = TraceListener.byDEBUG;
           byLevel <= TraceListener.byEMERGENCY;
           byLevel ++)
      {
         TraceManager.addTraceListener(byLevel, listener);
         System.out.println("### Trace On (mode " + TraceManager.getLevel(byLevel) + ").");
         // Process of verification of all levels.
         TraceManager.log(
            TraceManager.byDEBUG, listener, "debug message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byINFO, listener, "info message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byNOTICE, listener, "notice message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byWARNING, listener, "warning message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byERROR, listener, "error message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byCRITICAL, listener, "critical message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byALERT, listener, "alert message (" + byLevel + ").");
         TraceManager.log(
            TraceManager.byEMERGENCY, listener, "emergency message (" + byLevel + ").");
         // Which of these messages reach the listener is decided by TraceManager, not by this
         // listener.
         TraceManager.log("no level message (" + byLevel + ").");
         
         // Removal before the next round keeps one registration at a time.
         TraceManager.removeTraceListener(listener);
         System.out.println("### Trace Off.");
      }
      
      // Process of verification of all levels.
      TraceManager.log(TraceManager.byDEBUG, null, "debug message.");
      TraceManager.log(TraceManager.byINFO, null, "info message.");
      TraceManager.log(TraceManager.byNOTICE, null, "notice message.");
      TraceManager.log(TraceManager.byWARNING, null, "warning message.");
      TraceManager.log(TraceManager.byERROR, null, "error message.");
      TraceManager.log(TraceManager.byCRITICAL, null, "critical message.");
      TraceManager.log(TraceManager.byALERT, null, "alert message.");
      TraceManager.log(TraceManager.byEMERGENCY, null, "emergency message.");
      TraceManager.log("no level message.");
   }
}
