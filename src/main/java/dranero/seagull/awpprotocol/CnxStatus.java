package dranero.seagull.awpprotocol;

/**
 * Status for socket connection.
 */
public interface CnxStatus
{
    /**
     * A client starts in DISCONNECTED and returns to it after any disconnect or failed login.
     */
    int DISCONNECTED = 0x0000;
    int CONNECTED = 0x0001;

}
