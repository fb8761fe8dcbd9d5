package dranero.seagull.awpprotocol;

/**
 * Access type for socket connections.
 */
public interface AccessType
{
    int NO_ACCESS = 0x0000;
    /**
     * A client holds exactly one of these at a time. It is NO_ACCESS whenever it is disconnected.
     */
    int READ_ONLY = 0x0001;
    int READ_WRITE = 0x0002;
}
