/*
 * Gives each MPEG, DVB, ATSC and ARIB table type, plus a few packet categories, a code held as a
 * decimal string. Because the codes are strings, matching one needs equals rather than ==, and
 * their numeric order only holds once they are parsed.
 */
package dranero.seagull.common.data.common;

/** 
 * Container interface.
 *  
 * Defines the MPEG, DVB, ATSC and ARIB table types.
 *
 */
public interface TableType {
	/**
	 * The codes run in one sequence from 0 through 58 across the groups below, with each number
	 * used once.
	 */
	public static final String sMPEG_PAT = "0";
	public static final String sMPEG_CAT = "1";
	public static final String sMPEG_PMT = "2";
	public static final String sMPEG_RESERVED = "3";
	public static final String sMPEG_PRIVATE_TABLE = "4";
	public static final String sMPEG_FORBIDDEN = "5";
	public static final String sDVB_RESERVED1 = "6";

	/**
	 * The six DSMCC entries take the consecutive codes 7 to 12, between the first MPEG entries and
	 * the DVB group.
	 */
	public static final String sMPEG_DSMCC3A = "7";
	public static final String sMPEG_DSMCC3B = "8";
	public static final String sMPEG_DSMCC3C = "9";
	public static final String sMPEG_DSMCC3D = "10";
	public static final String sMPEG_DSMCC3E = "11";
	public static final String sMPEG_DSMCC3F = "12";

	public static final String sDVB_NIT_AN = "13";
	public static final String sDVB_NIT_ON = "14";
	public static final String sDVB_SDT_ATS = "15";
	public static final String sDVB_RESERVED2= "16";
	public static final String sDVB_SDT_OTS = "17";
	public static final String sDVB_RESERVED3= "18";
	public static final String sDVB_BAT = "19";
	public static final String sDVB_RESERVED4= "20";
	public static final String sDVB_EIT_ATSPF = "21";
	public static final String sDVB_EIT_OTSPF = "22";
	public static final String sDVB_EIT_ATSS = "23";
	public static final String sDVB_EIT_OTSS = "24";
	public static final String sDVB_TDT = "25";
	public static final String sDVB_RST = "26";
	public static final String sDVB_STUFF = "27";
	public static final String sDVB_TOT = "28";
	public static final String sDVB_RESERVED5 = "29";
	public static final String sDVB_CMT_ECM = "30";
	public static final String sDVB_CMT_CSP = "31";

	/**
	 * The ATSC PSIP group occupies 32 to 38 and splits the DVB codes, which resume at 39 mixed
	 * with MPEG entries.
	 */
	public static final String sATSCPSIP_MGT = "32";
	public static final String sATSCPSIP_TVCT = "33";
	public static final String sATSCPSIP_CVCT = "34";
	public static final String sATSCPSIP_RRT = "35";
	public static final String sATSCPSIP_EIT = "36";
	public static final String sATSCPSIP_ETT = "37";
	public static final String sATSCPSIP_STT = "38";
	
	public static final String sDVB_PRIVATE = "39";
	public static final String sDVB_RESERVED6 = "40";
	public static final String sMPEG_TSDT = "41";
	public static final String sDVB_TESTDATA = "42";
	public static final String sMPEG_MPEG4 = "43";
	public static final String sDVB_DIT = "44";
	public static final String sDVB_SIT = "45";
	/**
	 * This entry leaves the sequence with 194, outside the 0 to 58 run, like the codes after the
	 * ARIB group.
	 */
	public static final String sDVB_MIP = "194";
	
	/**
	 * The ARIB group continues the main sequence at 46 after the entries above stop at 45, and the
	 * DVB entry at 58 closes it.
	 */
	public static final String sARIB_LEIT= "46";
	public static final String sARIB_ERT= "47";
	public static final String sARIB_ITT= "48";
	public static final String sARIB_DCT= "49";
	public static final String sARIB_DT= "50";
	public static final String sARIB_PCAT= "51";
	public static final String sARIB_SDTT= "52";
	public static final String sARIB_BIT= "53";
	public static final String sARIB_EIT_SAB= "54";
	public static final String sARIB_EIT_SAE= "55";
	public static final String sARIB_EIT_SOB= "56";
	public static final String sARIB_ERT_SOE= "57";
	public static final String sDVB_AIT= "58";

	/**
	 * From here the codes leave the sequence: 192, then 197 to 199 for the packet categories, and
	 * 193, 195 and 196 are not used in this interface.
	 */
	public static final String sMPEG_PRIVATE_TABLE_DVB_MAP = "192";
	
	/** Ghost PID */
	public static final String sGHOST = "197";
	
	/** Elementary Stream, e.g. audio, video streams */
	public static final String sELEMENTARY_STREAM = "198";

	/** Null packets */
	public static final String sNULL_PACKET = "199";
}
