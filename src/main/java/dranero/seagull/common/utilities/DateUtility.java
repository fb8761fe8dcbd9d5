/*
 * Extracts the calendar fields of a java.util.Date by formatting it with a one-field pattern and
 * parsing the digits back to an int, then uses those fields to count whole days between two dates.
 * All methods share the static formatters and the single static Calendar, so every call reads and
 * overwrites the same objects. getNbDays relies on getMonth returning Calendar's zero-based month,
 * because it passes the six field getters straight into Calendar.set.
 */
package dranero.seagull.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class DateUtility
{
	/**
	 * These formatters and s_calendar all use the default time zone, so the local fields extracted
	 * here describe the same instant when getNbDays sets them back into the calendar.
	 */
	protected static SimpleDateFormat s_dayFormatter = new SimpleDateFormat("dd");
	protected static SimpleDateFormat s_monthFormatter = new SimpleDateFormat("MM");
	protected static SimpleDateFormat s_yearFormatter = new SimpleDateFormat("yyyy");
	protected static SimpleDateFormat s_secondFormatter = new SimpleDateFormat("ss");
	protected static SimpleDateFormat s_hourFormatter = new SimpleDateFormat("HH");
	protected static SimpleDateFormat s_minuteFormatter = new SimpleDateFormat("mm");
	protected static Calendar s_calendar = Calendar.getInstance();
	protected static TimeZone s_currentTimeZone = new SimpleTimeZone(0,"TS");
    /**
     * Translates a parsed month 1..12 into Calendar's 0..11, e.g. "07" gives 7 and then 6
     * (Calendar.JULY); slot 0 is reached only when parsing failed, and it also yields 0.
     */
    private static int[] s_aiMonth = {0,0,1,2,3,4,5,6,7,8,9,10, 11};
    /**
     * 1000*60*60*24 = 86,400,000 milliseconds.
     */
    private static final long MILLISECOND_IN_DAY = 1000l*60*60*24;

	public DateUtility()
	{
		super();
	}

	protected void finalize() throws Throwable
	{
		super.finalize();
	}

	/**
	 * The "HH" pattern gives 0..23; any failure, for instance a null date, leaves the result at 0,
	 * as in every getter below.
	 */
	public static int getHours(java.util.Date p_date)
	{
		int iHour = 0;
		try
		{
			String sDate = s_hourFormatter.format(p_date);
			iHour = Integer.parseInt(sDate);
		}
		catch(Exception e)
		{
		}
		return (iHour);
	}

	public static int getMinutes(java.util.Date p_date)
	{
		int iMinutes = 0;
		try
		{
			String sDate = s_minuteFormatter.format(p_date);
			iMinutes = Integer.parseInt(sDate);
		}
		catch(Exception e)
		{
		}
		return (iMinutes);
	}

	public static int getSeconds(java.util.Date p_date)
	{
		int iSeconds = 0;
		try
		{
			String sDate = s_secondFormatter.format(p_date);
			iSeconds = Integer.parseInt(sDate);
		}
		catch(Exception e)
		{
		}
		return (iSeconds);
	}

	public static int getDay(java.util.Date p_date)
	{
		int iDay = 0;
		try
		{
			String sDate = s_dayFormatter.format(p_date);
			iDay = Integer.parseInt(sDate);
		}
		catch(Exception e)
		{
		}
		return (iDay);
	}

	/**
	 * Returns the full year digits, not an offset; 0 when formatting or parsing fails.
	 */
	public static int getYear(java.util.Date p_date)
	{
		int iYear = 0;
		try
		{
			String sDate = s_yearFormatter.format(p_date);
			iYear = Integer.parseInt(sDate);
		}
		catch(Exception e)
		{
		}
		return (iYear);
	}

	/**
	 * The parsed month 1..12 is returned through s_aiMonth, so callers get 0..11 and must not
	 * treat the result as a calendar month number.
	 */
	public static int getMonth(java.util.Date p_date)
	{
		int iMonth = 0;
		try
		{
			String sDate = s_monthFormatter.format(p_date);
			iMonth = Integer.parseInt(sDate);
		}
		catch(Exception e)
		{
		}
		return (s_aiMonth[iMonth]);
	}

	/**
	 * Only whole seconds are copied into the calendar; its millisecond field is left untouched by
	 * set, so it holds the same value for both times and cancels out. Example: dates 36 hours
	 * apart give 129,600,000 ms / 86,400,000 = 1, because the division truncates.
	 */
	public static int getNbDays(java.util.Date p_date,java.util.Date p_otherDate)
	{
		s_calendar.set(getYear(p_date),getMonth(p_date),getDay(p_date),getHours(p_date),getMinutes(p_date),getSeconds(p_date));
		long lTime1 = s_calendar.getTime().getTime();
		s_calendar.set(getYear(p_otherDate),getMonth(p_otherDate),getDay(p_otherDate),getHours(p_otherDate),getMinutes(p_otherDate),getSeconds(p_otherDate));
		long lTime2 = s_calendar.getTime().getTime();
		// The absolute value makes the argument order irrelevant.
		long lDiff = Math.abs(lTime2 - lTime1);
		return( (int) (lDiff / MILLISECOND_IN_DAY) );
	}
}
