package dranero.seagull.common.data.common;

/**
 * Container interface.
 * 
 * Defines the different ways of sorting services and programs.
 * 
 */

public interface SortingMode {

	/** Sort services and programs by SID */
	public static final int sSID_MODE = 0;
	
	/** Sort services and programs by name */
	public static final int sSERVICENAME_MODE = 1;

	/** Sort services and programs by type */
	public static final int sSERVICETYPE_MODE = 2;
}
