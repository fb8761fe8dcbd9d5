package dranero.seagull.common.data.common;

/** 
 * Container interface.
 *  
 * Defines the Different Types of Services (DVB): the service type tells
 * the format of the environment that the service will deliver.
 *
 */
 
public interface ServiceType {
	
	/** Digital television service */
	public static final String sDIGITAL_TV = "TELEVISION";
	
	/** Digital radio sound service */
	public static final String sDIGITAL_RADIO = "RADIO";

	/** User defined service */
	public static final String sUSER_DEFINED = "USERDEFINED";
	
	/** Undefined service */
	public static final String sUNDEFINED = "UNDEFINED";
	
	/** Data broadcast service */
	public static final String sDATA_BROADCAST = "DATA BROADCAST";
	
	/** The service provide teletext informations */
	public static final String sTELETEXT = "TELETEXT";
	
	/** Reserved service type */
	public static final String sRESERVED = "RESERVED";
};
