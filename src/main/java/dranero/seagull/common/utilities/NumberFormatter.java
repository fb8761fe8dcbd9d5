package dranero.seagull.common.utilities;

import java.util.Observable;

/**
 * This singleton is a number formatter: only one instance is used to
 * process all number formatting, in decimal or hexadecimal format.
 */
public final class NumberFormatter extends Observable
{

    //-------------------------------------------------------
	//              Internal Variables
	//-------------------------------------------------------

	private static boolean s_bIsHexadecimalFormat = false;
    /**
     * The format flag is static, so it survives deleteInstance(). A new instance still uses the
     * last chosen format.
     */
    private static NumberFormatter s_instance = null;

	//-------------------------------------------------------
	//              Constructors/Destructors
	//-------------------------------------------------------

	/**
	 * Constructor.
	 */
	private NumberFormatter()
	{
	}


	//-------------------------------------------------------
	//              Public Methods
	//-------------------------------------------------------

    /**
	 * Get the only instance of this class
	 * @return a NumberFormatter
	 */
    public static NumberFormatter getInstance()
    {
        if (s_instance == null)
        {
            s_instance = new NumberFormatter();
        }
        return s_instance;
    }

    /**
	 * Delete the only instance of this class
	 */
    public static void deleteInstance()
    {
        if (s_instance != null)
        {
            // Observers of the old instance are dropped, not carried over to the next instance.
            s_instance.deleteObservers();
            s_instance = null;
        }
    }

    /**
	 * Format the number {@link int} given as a paramater 
	 * @param p_iNumber - the number to format
		 * @return a String representing the formatted number
     * @see NumberFormatter.format(long)
	 */
    public String format(int p_iNumber)
    {
		StringBuffer sbNumberFormatted = new StringBuffer();

		if (s_bIsHexadecimalFormat)
		{
			sbNumberFormatted.append("0x");
			// Negative values come out in two's complement: -1 gives "0xFFFFFFFF", while 255 gives
			// "0xFF".
			sbNumberFormatted.append(Integer.toHexString (p_iNumber).toUpperCase());
		}
		else
		{
			sbNumberFormatted.append(String.valueOf(p_iNumber));
		}
		return (sbNumberFormatted.toString());
    }

    /**
	 * Format the number {@link long} given as a paramater 
	 * @param p_iNumber - the number to format
		 * @return a String representing the formatted number
     * @see NumberFormatter.format(int)
	 */
    public String format(long p_iNumber)
    {
		StringBuffer sbNumberFormatted = new StringBuffer();

		if (s_bIsHexadecimalFormat)
		{
			sbNumberFormatted.append("0x");
			// With a long, -1 gives "0xFFFFFFFFFFFFFFFF".
			sbNumberFormatted.append(Long.toHexString (p_iNumber).toUpperCase());
		}
		else
		{
			sbNumberFormatted.append(String.valueOf(p_iNumber));
		}
		return (sbNumberFormatted.toString());
    }

    /**
	 * Format the number {@link Integer} given as a paramater 
	 * @param p_iNumber - the number to format
		 * @return a String representing the formatted number
     * @see NumberFormatter.format(int)
	 */
    public String format(Integer p_iNumber)
    {
		// A null Integer throws NullPointerException here. The same holds for the Long version
		// below.
		return (format(p_iNumber.intValue()));
    }

    /**
	 * Format the number {@link Long} given as a paramater 
	 * @param p_iNumber - the number to format
		 * @return a String representing the formatted number
     * @see NumberFormatter.format(long)
	 */
    public String format(Long p_iNumber)
    {
		return (format(p_iNumber.longValue()));
    }



    /**
	 * Format the number {@link String} given as a paramater 
	 * @param p_sNumber - the number to format
		 * @return a String representing the formatted number
     * @see NumberFormatter.format(int)
	 */
    public String format(String p_sNumber)
    {
		StringBuffer sbNumberFormatted = new StringBuffer();
		try
		{
		    // Only decimal text parses. "0x1F" or "12.5" is returned unchanged, and null gives
		    // "null".
		    int iNumber = Integer.parseInt(p_sNumber);
			sbNumberFormatted.append(format(iNumber));
		}
		catch(Exception e)
		{
			// If the given parameter cannot be parsed as an integer, it is returned unchanged
			sbNumberFormatted.append(p_sNumber);
		}
		return (sbNumberFormatted.toString());
    }

    /**
	 * Set the decimal format used to format numbers.
	 * The observers are notified
	 */
    public void setDecimalFormat()
    {
    	s_bIsHexadecimalFormat = false;
		// notifyObservers() does nothing unless the changed flag is set first. Observers are
		// notified even if the format was already decimal.
		setChanged();
		notifyObservers();
    }

    /**
	 * Set the hexadecimal format used to format numbers
	 * The observers are notified
	 */
    public void setHexadecimalFormat()
    {
		s_bIsHexadecimalFormat = true;
		setChanged();
		notifyObservers();
    }

    /**
	 * Allows to retrieve if the NumberFormatter is using hexadecimal format
	 * or decimal format.
		 * @return boolean
	 * true if the NumberFormatter is using hexadecimal format,
	 *    false if the NumberFormatter is using decimal format
     * @see NumberFormatter.setDecimalFormat
     * @see NumberFormatter.setHexadecimalFormat
	 */
    public boolean isHexadecimalFormatter()
    {
        return(s_bIsHexadecimalFormat);
    }

    /**
	 * Allows to retrieve the decimal equivalent of a formatted number
	 * @param p_sNumber - a {@link String} representing the formatted number
		 * @return a {@link String} representing the equivalent decimal number
     * @see NumberFormatter.setDecimalFormat
     * @see NumberFormatter.setHexadecimalFormat
	 */
    public String getDecimalNumber(String p_sNumber)
    {
        String sFormattedNumber = "";
        // "0x" is searched anywhere but removed as the first two characters, so "0xFF" gives
        // "255". A null argument throws NullPointerException.
        if (p_sNumber.indexOf("0x") == -1)
        {
            // Normal hexadecimal format has always a prefix '0x'.
            // When there is no such prefix, it means that the p_sNumber is
            // not a string hexadecimal formatted number.
            sFormattedNumber = p_sNumber;
        }
        else
        {
            // On a parse failure, e.g. "0xZZ" or a value above 0x7FFFFFFF, the empty string is
            // returned.
            try
            {
                // Remove prefix '0x' from hexadecimal number
                sFormattedNumber = String.valueOf(Integer.parseInt(p_sNumber.substring(2), 16));
            }
            catch(Exception e)
            {
            }
        }
        return(sFormattedNumber);
    }
}
