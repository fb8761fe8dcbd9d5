/*
 * Checks four utilities by their results: NumberFormatter switching between decimal and
 * hexadecimal output and notifying its observers, DateUtility reading calendar fields and counting
 * days, MessageLibrary storing text by id, and Queue handing out objects in order. The formatter
 * and message library are reached through getInstance, so their state outlives a single test, and
 * each test that changes it puts it back.
 */
package dranero.seagull.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import org.junit.After;
import org.junit.Test;

/**
 * Number formatting, date fields, the message library and the queue.
 */
public class FormattingTest
{
	@After
	public void restoreDecimalFormat()
	{
		// Runs after every test, so a test that fails while in hexadecimal mode does not leave a
		// later test with a switched formatter; deleteInstance follows so a later test does not
		// start from the instance this test configured.
		NumberFormatter.getInstance().setDecimalFormat();
		NumberFormatter.deleteInstance();
	}

	@Test
	public void numberFormatterSwitchesFormatAndTellsItsObservers()
	{
		// A one-element array lets the anonymous observer count its calls, since a captured local
		// cannot itself be reassigned.
		final int[] l_aiNotified = new int[1];
		NumberFormatter l_formatter = NumberFormatter.getInstance();
		l_formatter.addObserver(new Observer()
		{
			public void update(Observable p_source, Object p_arg)
			{
				l_aiNotified[0]++;
			}
		});

		assertEquals("255", l_formatter.format(255));
		l_formatter.setHexadecimalFormat();
		// Each format switch notifies once: one call here, two after setDecimalFormat below.
		assertEquals(1, l_aiNotified[0]);
		assertTrue(l_formatter.isHexadecimalFormatter());
		assertEquals("0xFF", l_formatter.format(255));
		assertEquals("0xFF", l_formatter.format("255"));
		// 0x100000000 is 2^32, so long values above the int range keep their top bits.
		assertEquals("0x100000000", l_formatter.format(0x100000000L));
		// Text that is not a decimal integer is returned unchanged.
		assertEquals("12.5", l_formatter.format("12.5"));

		l_formatter.setDecimalFormat();
		assertEquals(2, l_aiNotified[0]);
		assertEquals("255", l_formatter.format(new Integer(255)));
	}

	@Test
	public void decimalNumberIsReadBackFromHexadecimal()
	{
		NumberFormatter l_formatter = NumberFormatter.getInstance();
		// getDecimalNumber undoes the hexadecimal form, passes decimal text through, and answers
		// an empty string, not an exception, for digits it cannot read.
		assertEquals("255", l_formatter.getDecimalNumber("0xFF"));
		assertEquals("42", l_formatter.getDecimalNumber("42"));
		assertEquals("", l_formatter.getDecimalNumber("0xZZ"));
	}

	@Test
	public void dateUtilityReadsFieldsAndCountsWholeDays()
	{
		Calendar l_calendar = Calendar.getInstance();
		l_calendar.set(2026, Calendar.MARCH, 7, 14, 25, 36);
		java.util.Date l_date = l_calendar.getTime();

		assertEquals(7, DateUtility.getDay(l_date));
		// The month comes back 0-based, as Calendar counts it.
		assertEquals(Calendar.MARCH, DateUtility.getMonth(l_date));
		assertEquals(2026, DateUtility.getYear(l_date));
		assertEquals(14, DateUtility.getHours(l_date));
		assertEquals(25, DateUtility.getMinutes(l_date));
		assertEquals(36, DateUtility.getSeconds(l_date));

		// Thirty-six hours is a day and a half; getNbDays counts whole elapsed days, so it gives
		// 1, and swapping its arguments does not change the answer.
		l_calendar.add(Calendar.HOUR_OF_DAY, 36);
		assertEquals(1, DateUtility.getNbDays(l_date, l_calendar.getTime()));
		assertEquals(1, DateUtility.getNbDays(l_calendar.getTime(), l_date));
	}

	@Test
	public void messageLibraryHoldsMessagesById()
	{
		MessageLibrary l_library = MessageLibrary.getInstance();
		// The image-not-initialised text is present without any putMessage call.
		assertEquals("Image Icon Library not initialized", l_library.getMessage(MessageLibrary.iIMAGE_NOT_INITIALIZED));
		assertNull(l_library.getMessage(99));
		l_library.putMessage(99, "test message");
		assertEquals("test message", l_library.getMessage(99));
		// Removes id 99 again, keyed by Integer, so the shared library is left as the test found
		// it.
		l_library.remove(new Integer(99));
	}

	@Test
	public void queueGivesItsObjectsInOrder()
	{
		Queue l_queue = new Queue();
		l_queue.add("a");
		l_queue.add("b");
		l_queue.add("a");
		l_queue.add("c");

		// removeObject takes out every copy of "a", not only the first, leaving b then c in
		// insertion order and null once empty.
		l_queue.removeObject("a");
		assertEquals("b", l_queue.getNextObject());
		assertEquals("c", l_queue.getNextObject());
		assertNull(l_queue.getNextObject());
		assertFalse(l_queue.contains("a"));
	}
}
