package dranero.seagull.awpprotocol;

/**
* Type for socket connections.
*/
public interface CnxType
{
    /**
     * XmlAwpClient defines its own connection type numbers; do not mix them with these.
     */
    int RF = 0x0000;
    int MPEG = 0x0001;
    int DESKTOP = 0x0002;
}
