package gardavo.common.log;

/**
 * Levels rise in severity from 0 to 7. TraceManager uses them as indices into its name list and
 * filters with >=, so they must stay contiguous from 0 and in this order. In sFORMAT the brackets
 * are not pattern letters, so they appear literally.
 */
public interface TraceListener
{
   /** Format of the output. */
   public static final String sFORMAT = "[dd/MM/yyyy HH:mm:ss:SSS z]"; 

   /** Debug trace level constant. */
   public static final byte byDEBUG = 0;
   /** Info trace level constant. */
   public static final byte byINFO  = 1;
   /** Notice trace level constant. */
   public static final byte byNOTICE = 2;
   /** Warning trace level constant. */
   public static final byte byWARNING = 3;
   /** Error trace level constant. */
   public static final byte byERROR = 4;
   
   /** Critical trace level constant. According to SYSLOG definition */
   public static final byte byCRITICAL = 5;
   /** Alert trace level constant. According to SYSLOG definition */
   public static final byte byALERT = 6;
   /** Emergency trace level constant. According to SYSLOG definition */
   public static final byte byEMERGENCY = 7;
   
   /**
    * Log a message into the listener implementation.
    *
    * @param p_byLevel level of trace associated with the message.
    * @param p_sMessage message where encoded current problem.
    */
   void log(byte p_byLevel, String p_sMessage);

   
   /**
    * Log a message into the listener implementation.
    *
    * @param p_byLevel level of trace associated with the message.
    * @param p_sMessage message where encoded current problem.
    * @param p_Error represent the current error.
    */
   void log(byte p_byLevel, String p_sMessage, Throwable p_Error);
}
