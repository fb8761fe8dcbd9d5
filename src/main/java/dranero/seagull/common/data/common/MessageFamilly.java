package dranero.seagull.common.data.common;

/**
 * Container interface.
 * 
 * Defines all the families of messages from multiplex objects monitored 
 * by the application:
 * <ul>
 * <li> MULTIPLEX: multiplex object such as multiplex rate or transport id.
 * <li> TIMING: contains asynchronous modulation details.
 * <li>	REPETITION: transport rate status.
 * <li> SYNTAX: elementary stream status.
 * </ul>
 * 
 */

public interface MessageFamilly {
	public static final String sMULTIPLEX = "MULTIPLEX";	
	public static final String sTIMING = "TIMING";
	public static final String sSYNTAX = "SYNTAX";
	/**
	 * The REPETITION family is matched by the text RATE, not by its constant name.
	 */
	public static final String sREPETITION = "RATE";
	/**
	 * Values differ in case and spacing, so keep the exact text when matching.
	 */
	public static final String sSCTE  = "Splicing";
	public static final String s8VSB_ANALYSIS  = "8VSB ANALYSIS";
}
