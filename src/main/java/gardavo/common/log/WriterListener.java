/*
 * Writes trace messages as timestamped lines to any Writer by being a PrintWriter itself. Each log
 * call builds one line and prints it through the inherited println.
 */
package gardavo.common.log;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WriterListener extends PrintWriter implements TraceListener
{

   /** Format of the ouput */
   private static SimpleDateFormat s_Formatter = 
      new SimpleDateFormat(TraceListener.sFORMAT);
   
   /**
    * Create a new instance of WriterListener.
    *
    * @param p_Writer writer that display error message.
    */
   public WriterListener(Writer p_Writer)
   {
      // Auto-flush is on, so each println flushes the logged line at once.
      super(p_Writer, true);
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
         // The stack trace is written through this same writer, right after its message line.
         p_Error.printStackTrace(this);
      }
   }
}
