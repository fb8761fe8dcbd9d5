package dranero.seagull.common.utilities;

import java.util.Hashtable;

/**
 * Singleton table of messages keyed by Integer ids. init() fills the two ids declared here.
 */
public class MessageLibrary extends Hashtable
{

	/**
	 * The iIMAGE_NOT_MATCH text starts with a space because ImageLoader appends it right after the
	 * image name.
	 */
	public static final int iIMAGE_NOT_MATCH =                 0, iIMAGE_NOT_INITIALIZED =         1;
	private static MessageLibrary s_Instance;

	private MessageLibrary()
	{
		super();
		init();
	}

	protected void finalize() throws Throwable
	{
		clear();
		s_Instance = null;
		super.finalize();
	}


	//-------------------------------------------------------
	//              Public methods
	//-------------------------------------------------------


	/**
	 * Static method returning the instance of the message library
	 * @return the instance of the message library
	 */
	public static MessageLibrary getInstance()
	{
		if( s_Instance == null )
		{
			s_Instance = new MessageLibrary();
		}
		return s_Instance;
	}

	/**
	 * Allows to get a message from the library
	 * @param p_iIdMessage containing the ID of the message to load.
	 * @return String containing the message associated to the ID.
	 */
	public  String getMessage(int p_iIdMessage)
	{
		// Returns null for an id with no message.
		return (String) get(new Integer(p_iIdMessage));
	}

	/**
	 * Allows to put a error message into the library
	 * @param p_iIdMessage containing the ID of the message.
	 * @param p_sMessage containing the message associated to the ID.
	 */
	public void putMessage(int p_iIdMessage,String p_sMessage)
	{
		put(new Integer(p_iIdMessage),p_sMessage);
	}

	//-------------------------------------------------------
	//              Private methods
	//-------------------------------------------------------

	private void init()
	{
		putMessage(iIMAGE_NOT_MATCH,                    " is not matching with an element in the ImageLoader library");
		putMessage(iIMAGE_NOT_INITIALIZED,                    "Image Icon Library not initialized");
	}

}
