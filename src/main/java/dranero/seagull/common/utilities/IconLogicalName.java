/*
 * Fixed string names for pictures, one public constant per name, so code refers to an icon through
 * a constant instead of literal text. The values suit ImageLoader.getImage, whose Hashtable lookup
 * matches the exact text, case included; two constants with equal text therefore select the same
 * entry. A class that implements this interface can use the names without qualification.
 */
package dranero.seagull.common.utilities;

public interface IconLogicalName
{
	/**
	 * Mixed-case values; several names come in pairs that differ only by a "_selected" suffix,
	 * such as sBAR_CHART and sBAR_CHART_SELECTED, giving a second picture for the same item.
	 */
	public final static String sAPPLY="Apply";
	public final static String sASI="Asi";
	public final static String sAUDIO="Audio";
	public final static String sAUDIO_DATA_THUMBNAIL="AudioDataThumbnail";
	public final static String sAUDIO_THUMBNAIL="AudioThumbnail";
	public final static String sBAR_CHART="Bar_chart";
	public final static String sBAR_CHART_SELECTED="Bar_chart_selected";
	public final static String sBIG_GRANITE_LOGO="BigGraniteLogo";
	public final static String sBLUE_BUTTON="Blue_button";
	public final static String sBLUE_POINT="Blue_point";
	public final static String sBUTTON_LEFT_PART="ButtonLeftPart";
	public final static String sBUTTON_MIDDLE_PART="ButtonMiddlePart";
	public final static String sBUTTON_RIGHT_PART="ButtonRightPart";
	public final static String sCANCEL="Cancel";
	public final static String sCHANGE="Change";
	public final static String sCHECK="Check";
	public final static String sCLOSE="Close";
	public final static String sCONFIG="Config";
	public final static String sCONFIG_SELECTED="Config_selected";
	public final static String sCROSS="Cross";
	public final static String sDATA_THUMBNAIL="DataThumbnail";
	public final static String sDEFAULT_THUMBNAIL="DefaultThumbnail";
	public final static String sDETAIL="Detail";
	public final static String sDOWN="Down";
	public final static String sERROR_STATE="ErrorState";
	public final static String sEXPORT="Export";
	public final static String sEXPORT_ERROR="ExportError";
	public final static String sFIRST="First";
	public final static String sGHOST="Ghost";
	public final static String sGRANITE_LOGO="GraniteLogo";
	public final static String sGRAPH_CHART="Graph_chart";
	public final static String sGRAPH_CHART_SELECTED="Graph_chart_selected";
	/**
	 * The LED values are upper case with underscores, unlike their neighbours; a lookup must use
	 * "GRAY_LED" exactly, not "Gray_led".
	 */
	public final static String sGRAY_LED="GRAY_LED";
	public final static String sGREEN_LED="GREEN_LED";
	/**
	 * On/off pairs: the state is part of the key text, so each state is its own entry.
	 */
	public final static String sGREEN_ON="Green_on";
	public final static String sGREEN_OFF="Green_off";
	public final static String sINFORMATION_STATE="InformationState";
	/**
	 * Four separate names for the input/output state pictures; sIO_ERROR and sIO_PAST_ERROR follow
	 * the same error/past-error split as the component names further down.
	 */
	public final static String sIO_NORMAL="IONormal";
	public final static String sIO_ERROR="IOError";
	public final static String sIO_PAST_ERROR="IOPastError";
	public final static String sIO_UNSYNCHRO="IOUnsynchro";
	public final static String sLAST="Last";
	public final static String sLOGS="Logs";
	public final static String sLOGS_SELECTED="Logs_selected";
	public final static String sMEDIUM_BLUE_BUTTON="Medium_blue_button";
	public final static String sNETWORK="Network";
	public final static String sPES="Pes";
	public final static String sPIE_CHART="Pie_chart";
	public final static String sPIE_CHART_SELECTED="Pie_chart_selected";
	public final static String sOK="Ok";
	public final static String sORANGE_LED="ORANGE_LED";
	public final static String sPHYSICAL="Physical";
	public final static String sPHYSICAL_SELECTED="Physical_selected";
	public final static String sPLAY="Play";
	public final static String sPREVIOUS="Previous";
	/**
	 * The digit belongs to the key, so the three priorities are three distinct entries.
	 */
	public final static String sPRIORITY1="Priority1";
	public final static String sPRIORITY2="Priority2";
	public final static String sPRIORITY3="Priority3";
	public final static String sPROGRAM="Program";
	public final static String sPROGRAM_SELECTED="Program_selected";
	public final static String sNEXT="Next";
	public final static String sRADIO_ON="Radio_on";
	public final static String sRADIO_OFF="Radio_off";
	public final static String sRED_LED="RED_LED";
	public final static String sRED_ON="Red_on";
	public final static String sRED_OFF="Red_off";
	public final static String sRESET="Reset";
	public final static String sRESET_SUMMARY="ResetSummary";
	public final static String sRF="Rf";
	public final static String sSCRAMBLED_AUDIO_THUMBNAIL="ScrambledAudioThumbnail";
	public final static String sSCRAMBLED_DATA_THUMBNAIL="ScrambledDataThumbnail";
	public final static String sSCRAMBLED_TELETEXT_THUMBNAIL="ScrambledTeletextThumbnail";
	public final static String sSCRAMBLED_VIDEO_THUMBNAIL="ScrambledVideoThumbnail";
	public final static String sSECTION="Section";
	/**
	 * sSERVICE_TYPE_UNDEFINED has the same text, "Undefined", as sUNDEFINED, so both select one
	 * entry; giving either a new value would split them. sSERVICE_TYPE_RADIO ("Radio") is also a
	 * different key from sRADIO_ON ("Radio_on").
	 */
	public final static String sSERVICE_TYPE_RADIO="Radio";
	public final static String sSERVICE_TYPE_TV="Tv";
	public final static String sSERVICE_TYPE_UNDEFINED="Undefined";
	public final static String sSERVICE_TYPE_USER_DEFINED="User_defined";
	public final static String sSETUP="Setup";
	public final static String sSMALL_BLUE_BUTTON="Small_blue_button";
	public final static String sSTATISTICS="Statistics";
	public final static String sSTATISTICS_SELECTED="Statistics_selected";
	public final static String sSTOP="Stop";
	public final static String sSTRUCTURE="Structure";
	public final static String sSTRUCTURE_SELECTED="Structure_selected";
	public final static String sSUMMARY="Summary";
	public final static String sSUMMARY_SELECTED="Summary_selected";
	public final static String sTR101290="Tr101290";
	public final static String sTIME="Time";
	public final static String sTINY_TBM_LOGO="TinyTBMLogo";
	public final static String sTR101290_SELECTED="Tr101290_selected";
	/**
	 * The value "Ts" is much shorter than the constant name, so searching the key file by the
	 * constant name will not find it.
	 */
	public final static String sTRANSPORT_STREAM="Ts";
	public final static String sUNDEFINED="Undefined";
	public final static String sUP="Up";
	public final static String sVIDEO="Video";
	public final static String sVIDEO_THUMBNAIL="VideoThumbnail";
	public final static String sVIEW_DATA="ViewData";
	public final static String sWARNING_STATE="WarningState";
	public final static String sDOCUMENTATION="Documentation";

	public final static String sCHANGE_IO_NAME="ChangeIOName";

	//Ts Component
	public final static String sAUDIO_COMPONENT = "AudioComponent";
	/**
	 * Each component kind has three names: the base picture, an "Error" picture and a "PastError"
	 * picture; sSPLICE_COMPONENT and its two siblings further down use the same pattern.
	 */
	public final static String sAUDIO_COMPONENT_ERROR = "AudioComponentError";
	public final static String sAUDIO_COMPONENT_PAST_ERROR = "AudioComponentPastError";
	public final static String sDATA_COMPONENT = "DataComponent";
	public final static String sDATA_COMPONENT_ERROR = "DataComponentError";
	public final static String sDATA_COMPONENT_PAST_ERROR = "DataComponentPastError";
	public final static String sDVB_SUBTITLE_COMPONENT = "DVBSubtitleComponent";
	public final static String sDVB_SUBTITLE_COMPONENT_ERROR = "DVBSubtitleComponentError";
	public final static String sDVB_SUBTITLE_COMPONENT_PAST_ERROR = "DVBSubtitleComponentPastError";
	public final static String sOPEN_TV_COMPONENT = "OpenTVComponent";
	public final static String sOPEN_TV_COMPONENT_ERROR = "OpentTVComponentError";
	public final static String sOPEN_TV_COMPONENT_PAST_ERROR = "OpenTVComponentPastError";
	public final static String sTELETEXT_COMPONENT = "TeletextComponent";
	public final static String sTELETEXT_COMPONENT_ERROR = "TeletextComponentError";
	public final static String sTELETEXT_COMPONENT_PAST_ERROR = "TeletextComponentPastError";
	public final static String sVIDEO_COMPONENT = "VideoComponent";
	public final static String sVIDEO_COMPONENT_ERROR = "VideoComponentError";
	public final static String sVIDEO_COMPONENT_PAST_ERROR = "VideoComponentPastError";
	public final static String sVIDEO_CC_COMPONENT = "VideoCCComponent";
	public final static String sVIDEO_CC_COMPONENT_ERROR = "VideoCCComponentError";
	public final static String sVIDEO_CC_COMPONENT_PAST_ERROR = "VideoCCComponentPastError";

	//Icons for DVB, ATSC, ARIB
    public final static String sDVB = "Dvb";   
    public final static String sATSC = "Atsc";   
    public final static String sARIB = "Arib";  
	
    public final static String sLEFT_LOUDSPEAKER = "LeftLoudSpeaker";   
    public final static String sRIGHT_LOUDSPEAKER = "RightLoudSpeaker";   
    public final static String sCLEANUP = "CleanUp";  
    public final static String sTINY_RESET = "TinyReset";  
    
    // TCV icons
    public final static String sPCR = "pcr";   
    public final static String sPAT = "pat";  
    public final static String sCAT = "cat";  
    public final static String sPMT = "pmt";  
    public final static String sTSDT = "tsdt";  
    /**
     * sMP4T_SCENE and sMP4T_OBJECT share the text "mpeg4", so both always resolve to the same
     * picture.
     */
    public final static String sMP4T_SCENE = "mpeg4";  
    public final static String sMP4T_OBJECT = "mpeg4";  
    public final static String sNIT = "nit";  
    public final static String sSDT = "sdt";  
    public final static String sBAT = "bat";  
    public final static String sMIP = "mip";  
    public final static String sEIT = "eit";  
    public final static String sTDT = "tdt";  
    public final static String sRST = "rst";  
    /**
     * The value "stuff" does not follow the constant name.
     */
    public final static String sST = "stuff";  
    public final static String sTOT = "tot";  
    public final static String sECM = "ecm";  
    public final static String sEMM = "emm";
    public final static String sAIT = "ait";
    public final static String sSIT = "sit";  
    public final static String sDIT = "dit";  
    public final static String sDCT = "dct";  
    public final static String sDLT = "dlt";  
    public final static String sSDTT = "sdtt";  
    public final static String sBIT = "bit";  
    public final static String sMGT = "mgt";  
    public final static String sTVCT = "tvct";  
    public final static String sCVCT = "cvct";  
    public final static String sRRT = "rrt";  
    public final static String sETT = "ett";      
    public final static String sSTT = "stt";
    public final static String sDATA = "data";  
    public final static String sTABLE = "table";
    public final static String sMETATABLE = "metatable";
    public final static String sPRIVATE_TABLE = "private_table";
    public final static String sEIT_SAB = "eit_sab";
    public final static String sEIT_SAE = "eit_sae"; 
    public final static String sEIT_SOB = "eit_sob"; 
    public final static String sEIT_SOE = "eit_soe";
    public final static String sPRIVATE_SECTION = "private_section";
	/**
	 * "pcr_icon" is a separate key from sPCR's "pcr", so the two can map to different files.
	 */
	public final static String sPCR_ICON = "pcr_icon";
    public final static String sPACKET = "packet";
	/**
	 * One "structure_" name per kind of element, all different keys from the plain sPMT, sECM and
	 * similar names above.
	 */
	public final static String sSTRUCTURE_PMT = "structure_pmt";
	public final static String sSTRUCTURE_PCR = "structure_pcr";
	public final static String sSTRUCTURE_AUDIO = "structure_audio";
	public final static String sSTRUCTURE_VIDEO = "structure_video";
	public final static String sSTRUCTURE_EMM = "structure_emm";
	public final static String sSTRUCTURE_ECM = "structure_ecm";
	public final static String sSTRUCTURE_DATA = "structure_data";

	public final static String sSPLICE_COMPONENT = "SpliceComponent";
	public final static String sSPLICE_COMPONENT_ERROR = "SpliceComponentError";
	public final static String sSPLICE_COMPONENT_PAST_ERROR = "SpliceComponentPastError";
	
	public final static String sSTART_CAPTURE = "StartCapture";
	public final static String sSTOP_CAPTURE = "StopCapture";
	
	/**
	 * Thumbnail names come in plain and "Scrambled" forms: this one pairs with
	 * sSCRAMBLED_TELETEXT_THUMBNAIL, and sUSER_DEFINED_THUMBNAIL pairs with
	 * sSCRAMBLED_USER_DEFINED_THUMBNAIL.
	 */
	public final static String sTELETEXT_THUMBNAIL =  "TeletextThumbnail";

	public final static String sGRANITE_ICON = "GraniteIcon";
	public final static String sTBM_LOGO = "TBMLogo";
	
	/**
	 * A second picture for the same item as sSETUP.
	 */
	public final static String sSETUP_PRESSED = "SetupPressed";

	public final static String sSCRAMBLED_USER_DEFINED_THUMBNAIL = "ScrambledUserDefinedThumbnail";

	public final static String sUSER_DEFINED_THUMBNAIL = "UserDefinedThumbnail";
	/**
	 * Component kinds without the Component/Error suffixes, distinct keys from the
	 * sTELETEXT_COMPONENT family.
	 */
	public final static String sCLOSE_CAPTION = "CloseCaption";
	public final static String sOPEN_TV = "OpenTV";
	public final static String sSUBTITLE = "Subtitle";
	public final static String sTELETEXT = "Teletext";
}
