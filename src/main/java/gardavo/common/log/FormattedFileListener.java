package gardavo.common.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

/**
 * Writes each trace line to a file named by formatting the current date with the given pattern. A
 * new file is started whenever that name changes.
 */
public class FormattedFileListener implements TraceListener
{
   /** Flag indicating if file compression is activated by default. */
   public static boolean bDEFAULT_ENABLE_ZIP = false;

   /**
    * Returns the flag indicating if file compression is activated by default.
    *
    * @return the default compression flag.
    */
   public static boolean getBDEFAULT_ENABLE_ZIP()
   {
      return bDEFAULT_ENABLE_ZIP;
   }

   /** Format of the output. */
   private static SimpleDateFormat s_Formatter = 
      new SimpleDateFormat(TraceListener.sFORMAT);
   
   /** File to display the message. */
   private String m_sCurrentOut;
   
   /** Format of the output. */
   private SimpleDateFormat m_OutFormat;
   
   /** Stream that display the message. By default this is the system output. */
   private PrintStream m_Out = System.out; 
   
   /** Flag indicating if the files must be compressed. */
   private boolean m_bGZipFiles;

   /**
    * Create a new instance of FormattedFileListener.
    *
    * @param p_sFileNameFormat format of the name of the log file.
    */
   public FormattedFileListener(String p_sFileNameFormat)
   {
      this(p_sFileNameFormat, bDEFAULT_ENABLE_ZIP);
   }

   /**
    * Create a new instance of FormattedFileListener.
    *
    * @param p_sFileNameFormat format of the name of the log file.
    * @param p_bGZipFiles indicates if the old log files must be compressed.
    */
   public FormattedFileListener(String p_sFileNameFormat, boolean p_bGZipFiles)
   {
      // A pattern such as 'app'yyyyMMdd'.log' gives one file per day.
      m_OutFormat = new SimpleDateFormat(p_sFileNameFormat);
      m_bGZipFiles = p_bGZipFiles;
   }

   // ================================================================================
   // TraceListener methods
   // ================================================================================
   
   /**
    * @see gardavo.common.log.TraceListener#log(byte, java.lang.String)
    */
   public void log(byte p_byLevel, String p_sMessage)
   {
      // This must run before writing, so the line lands in the file for the current period.
      verifyStreamName();
      String sLevel = TraceManager.getLevel(p_byLevel);
      
      StringBuffer sMessage = new StringBuffer();
      sMessage.append(s_Formatter.format(new Date()));
      sMessage.append(" [").append(sLevel);
      sMessage.append("] ").append(p_sMessage);
      
      m_Out.println(sMessage.toString());
   }
   
   /**
    * @see gardavo.common.log.TraceListener#log(byte, java.lang.String, java.lang.Throwable)
    */
   public void log(byte p_byLevel, String p_sMessage, Throwable p_Error)
   {
      log(p_byLevel, p_sMessage);
      if (p_Error != null)
      {
         p_Error.printStackTrace(m_Out);
      }
   }
   
   /**
    * Verify that the current file to write into is compatible with the conventions.
    * If it's not the case, close the current stream and open a new one compatible with
    * the conventions.
    */
   private synchronized void verifyStreamName()
   {
      // Synchronized so that the check, close, compression and reopen steps do not interleave
      // between threads.
      Date date = new Date(System.currentTimeMillis());
      
      String sOut = m_OutFormat.format(date);
      
      // On the first call the current name is null, so a file is always opened. Until then output
      // is System.out.
      if (!sOut.equals(m_sCurrentOut))
      {
         // Closes the current stream, but never the system output.
         if (m_Out != System.out)
         {
            // Closing flushes buffered lines into the file before it is compressed.
            m_Out.close();
         }

         // Performs the zip only if activated.
         if (m_bGZipFiles)
         {
            // Gzip the file.
            try
            {
               // On the first switch the name is null and nothing is compressed. A compression
               // failure leaves the old file in place.
               zipFile(m_sCurrentOut);
            }
            catch (IOException e)
            { /* ignored */ }
         }

         // Set the new output file name.
         m_sCurrentOut = sOut;
        
         try
         {
            // Append mode continues an existing file for the same period. Autoflush writes out
            // each println.
            m_Out = new PrintStream(new FileOutputStream(sOut, true), true);   
         }
         catch (IOException e)
         {
            // The old stream is closed: the lines of this period go to the system output.
            m_Out = System.out;
         }
     }
   }
   
   /**
    * Compress the old log files.
    * @param  p_sFileName  Name of the file to compress.
    * @throws IOException  File compression failed.
    */
   private static void zipFile(String p_sFileName)
      throws IOException
   {
      // Compress the old log file.
      if (p_sFileName != null)
      {
         // Instantiates the files.
         File file = new File(p_sFileName);
         // Writes name.gz next to the file, replacing any existing one. The original is deleted
         // only if the transfer returns without throwing.
         InputStream  input = new FileInputStream(file);
         OutputStream output = new GZIPOutputStream(new FileOutputStream(p_sFileName + ".gz"));
         
         // Performs the file transfer.
         FormattedFileListener.transfer(input, output);
         
         // Removes the uncompressed version of the file.
         file.delete();
      }
   }

   /**
    * Performs the stream transfer from and input and output streams.
    * This method close both streams.
    * @param  p_Input      Input stream.
    * @param  p_Output     Output stream.
    * @throws IOException  Input or output error.
    */
   private static void transfer(InputStream p_Input, OutputStream p_Output)
      throws IOException
   {
      // Buffer the transfer.
      int iLength = 8192;
      byte[] abyBuffer = new byte[iLength];
      int iRead;

      try
      {
         // Transfer the data from input to output.
         while ((iRead = p_Input.read(abyBuffer, 0, iLength)) != -1)
         {
            p_Output.write(abyBuffer, 0, iRead);
         }
      }
      finally
      {
         // Closes the streams, even when the transfer fails.
         p_Input.close();
         // Closing the GZIP stream writes its trailer; without it the archive would be incomplete.
         p_Output.close();
      }
   }
}
