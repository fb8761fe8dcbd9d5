package dranero.seagull.common.data.common;

/**
 * Container interface.
 *
 * Defines the different levels used for the analysis
 * of the stream: 
 * <ul>
 * <li> NO_ERROR: no error has been detected on the stream object.
 * <li> ERROR: an error has been detected in the stream object.
 * <li> PAST_ERROR: an error was detected in the stream object earlier.
 * <li> INACTIVE: the analysis is interrupted.
 * </ul>
 */

public interface ErrorLevel {
	/**
	 * The numbers do not follow severity: PAST_ERROR is 0, ERROR 1 and NO_ERROR 2. Compare levels
	 * only by equality.
	 */
	public static final int sNO_ERROR = 2;
	public static final int sPAST_ERROR = 0;
	public static final int sERROR = 1;
	public static final int sINACTIVE = 3;
};
