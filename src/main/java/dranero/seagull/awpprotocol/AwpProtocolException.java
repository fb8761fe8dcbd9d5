package dranero.seagull.awpprotocol;

/**
 * Exceptions class for AWP errors.
 */
public class AwpProtocolException extends Exception
{

             /**
             * Construct an empty Exception
             */
    public AwpProtocolException()
    {
        super();
    }

            /**
             * Construct with a string message
             * @param p_sDetailMessage the error message
             */
    public AwpProtocolException(String p_sDetailMessage)
    {

            // Callers match on this text. AwpProxy looks for "IOException" and "servlet error" to
            // choose its dialog.
            super(p_sDetailMessage);
    }

    protected void finalize() throws Throwable
    {
        super.finalize();
    }

}
