package dranero.seagull.common.data.common;

/**
 * Container interface.
 * Defines the analysis types: errors can be set by type of
 * analysis.
 */
public interface AnalysisType {
	/**
	 * Analysis types are plain strings, so errors are matched by their exact text.
	 */
	public static final String sMPEG = "MPEG";
	public static final String sDVB = "DVB";
	public static final String sATSC = "ATSC";
	public static final String sISDB = "ISDB";
	public static final String sSIDAT360 = "SIDAT360";
	public static final String sMHP = "MHP";
}
