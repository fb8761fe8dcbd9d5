package dranero.seagull.common.data.common;

/**
 * Container interface.
 * Defines all the constants that give the state of
 * the streaming and recording.
 * 
 */

public interface StreamingConstants {
  /**
   * START and STOP are labels with spaces, and the others are uppercase tokens. Compare exact
   * text.
   */
  public static final String sSTART = "Start Streaming";
  public static final String sSTOP  = "Stop Streaming";
  public static final String sNOT_USED = "NOT_USED";
  public static final String sNOT_AVAILABLE = "NOT_AVAILABLE";
  public static final String sREAD_ACCESS = "READ_ACCESS";
  public static final String sWRITE_ACCESS = "WRITE_ACCESS";
}
