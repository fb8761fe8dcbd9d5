/*
 * Writes trace messages as timestamped lines to any OutputStream by being a PrintStream itself.
 * Each log call builds one line and prints it through the inherited println.
 */
package gardavo.common.log;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OutputStreamListener extends PrintStream implements TraceListener
{

   /** Format of the ouput */
   private static SimpleDateFormat s_Formatter = 
      new SimpleDateFormat(TraceListener.sFORMAT);
   
   /**
    * Create a new instance of OutputStreamListener.
    *
    * @param p_OutputStream stream that display error message.
    */
   public OutputStreamListener(OutputStream p_OutputStream)
   {
      // Auto-flush is on, so each logged line is flushed as soon as it is printed.
      super(p_OutputStream, true);
   }
   
   // ================================================================================
   // TraceListener methods
   // ================================================================================
   
   /**
    * @see gardavo.common.log.TraceListener#log(byte, java.lang.String)
    */
   public void log(byte p_byLevel, String p_sMessage)
   {
      String sLevel = TraceManager.getLevel(p_byLevel);
      
      StringBuffer sMessage = new StringBuffer();
      sMessage.append(s_Formatter.format(new Date()));
      sMessage.append(" [").append(sLevel);
      sMessage.append("] ").append(p_sMessage);
      
      // Line layout: the timestamp in TraceListener.sFORMAT, then " [", the level name from
      // TraceManager, "] " and the message.
      super.println(sMessage.toString());
   }

   /**
    * @see gardavo.common.log.TraceListener#log(byte, java.lang.String, java.lang.Throwable)
    */
   public void log(byte p_byLevel, String p_sMessage, Throwable p_Error)
   {
      log(p_byLevel, p_sMessage);
      if (p_Error != null)
      {
         // The stack trace goes through this same stream, so it follows its message line directly.
         p_Error.printStackTrace(this);
      }
   }
}
