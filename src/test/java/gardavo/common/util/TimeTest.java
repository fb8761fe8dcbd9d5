/*
 * Checks Time's formatting and parsing in both directions; lNA is written as an empty string and
 * is returned for text that cannot be read.
 */
package gardavo.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Durations and times written and read back.
 */
public class TimeTest
{
	@Test
	public void durationsAreWrittenAndRead()
	{
		// 3723000 ms is 1 h 2 min 3 s, and ":02:03", with no hours, reads back as 123 s.
		assertEquals("01:02:03", Time.getDuration(3723000L));
		assertEquals("", Time.getDuration(Time.lNA));
		assertEquals(123000L, Time.getDuration(":02:03"));
		assertEquals(Time.lNA, Time.getDuration("2 minutes"));
	}

	@Test
	public void timesAreWrittenAndRead()
	{
		long l_lTime = Time.getTime("2026/03/07 14:25:36");
		assertEquals("2026/03/07 14:25:36", Time.getTime(l_lTime));
		assertEquals("", Time.getTime(Time.lNA));
		assertEquals(Time.lNA, Time.getTime("yesterday"));
	}
}
