package gardavo.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class Time
{
	public static final long lNA = -1;

	private static final String sTIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
	private static final String sDURATION_FORMAT = ":mm:ss";

	private static SimpleDateFormat s_TimeFormat = new SimpleDateFormat(sTIME_FORMAT);
	private static SimpleDateFormat s_DurationFormat = new SimpleDateFormat(sDURATION_FORMAT);
	static
	{
		// Force duration to be computed in GMT else time zone is awful
		s_DurationFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	// One hour in milliseconds
	private static int s_iOneHour = 1000 * 60 * 60;

	/**
	 * Hours are counted separately and padded to two digits; minutes and seconds come from the GMT
	 * format. Example: 3723000 ms gives "01" + ":02:03" = "01:02:03". lNA gives "".
	 */
	public static final String getDuration(long p_lDuration)
	{
		String sDuration = "";
		if (p_lDuration != lNA)
		{
			long lHours = p_lDuration / s_iOneHour;
			try
			{
				// conform to format
				sDuration = new StringBuffer().append(lHours).toString();
				if (sDuration.length() == 1)
				{
					sDuration = new StringBuffer("0").append(sDuration).toString();
				}
				sDuration += s_DurationFormat.format(new Date(p_lDuration));
			}
			catch (Exception x)
			{
				x.printStackTrace();
				// Swallow any error in case of wrong time in metadata
				sDuration = "";
			}
		}
		return sDuration;
	}

	/**
	 * Returns lNA when the text does not match ":mm:ss".
	 */
	public static final long getDuration(String p_sDuration)
	{
		long lDuration = lNA;
		try
		{
			Date oDate = s_DurationFormat.parse(p_sDuration);
			lDuration = oDate.getTime();
		}
		catch (ParseException x)
		{
			x.printStackTrace();
		}
		return lDuration;
	}

	public static final String getTime(long p_lTime)
	{
		String sTime = "";
		if (p_lTime != lNA)
		{
			try
			{
				sTime = s_TimeFormat.format(new Date(p_lTime));
			}
			catch (Exception x)
			{
				x.printStackTrace();
				// Swallow any error in case of wrong time in metadata
			}
		}
		return sTime;
	}

	/**
	 * Returns lNA when parsing fails; this format uses the default time zone.
	 */
	public static final long getTime(String p_sTime)
	{
		long lTime = lNA;
		try
		{
			Date oDate = s_TimeFormat.parse(p_sTime);
			lTime = oDate.getTime();
		}
		catch (ParseException x)
		{
			x.printStackTrace();
		}
		return lTime;
	}
}
