/*
 * Checks the sort orders of the stream model classes on fixed data. Three services are chosen so
 * that SID, PID, name and type each give a different order. Through the helper sorted, they are
 * sorted under every ServiceComparator criterion, in normal and reverse order, and by natural
 * order. Components, messages, EPG events and TR 101 290 fields are sorted or compared directly.
 * The helper message builds each Message from a MSG element.
 */
package dranero.seagull.common.data.common;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import dranero.seagull.common.data.tr101290.Tr101290Field;
import gardavo.common.xml.DocumentFactory;

/**
 * The orderings of the stream model: services by criterion, components, messages, EPG events and
 * TR 101 290 fields.
 */
public class OrderingTest
{
	/**
	 * SIDs 1, 2, 3; PIDs 300, 100, 200; names News, Sport, Arts. Each criterion gives a different
	 * order of the three.
	 */
	private static final Service s_A = new Service(new Integer(1), "News", ServiceType.sDATA_BROADCAST, new Integer(300));
	private static final Service s_B = new Service(new Integer(2), "Sport", ServiceType.sDIGITAL_TV, new Integer(100));
	private static final Service s_C = new Service(new Integer(3), "Arts", ServiceType.sDIGITAL_RADIO, new Integer(200));

	@Test
	public void servicesAreSortedByEachCriterionInNormalOrder()
	{
		// By SID the order is A, B, C. By PID it is B(100), C(200), A(300). By name it is Arts,
		// News, Sport, that is C, A, B.
		assertEquals(Arrays.asList(new Service[] {s_A, s_B, s_C}), sorted(new ServiceComparator(ServiceComparator.SID)));
		assertEquals(Arrays.asList(new Service[] {s_B, s_C, s_A}), sorted(new ServiceComparator(ServiceComparator.PID)));
		assertEquals(Arrays.asList(new Service[] {s_C, s_A, s_B}), sorted(new ServiceComparator(ServiceComparator.NAME)));
		// The default criterion is the type.
		assertEquals(Arrays.asList(new Service[] {s_A, s_C, s_B}), sorted(new ServiceComparator()));

		ServiceComparator l_comparator = new ServiceComparator(ServiceComparator.PID);
		// setCriteria replaces the criterion given to the constructor, so this comparator sorts by
		// type as the default one does: A, C, B.
		l_comparator.setCriteria(ServiceComparator.TYPE);
		l_comparator.setNormalOrder();
		assertEquals(Arrays.asList(new Service[] {s_A, s_C, s_B}), sorted(l_comparator));

		List l_services = new ArrayList(Arrays.asList(new Service[] {s_C, s_A, s_B}));
		// The natural order is the SID order.
		Collections.sort(l_services);
		assertEquals(Arrays.asList(new Service[] {s_A, s_B, s_C}), l_services);
	}

	@Test
	public void servicesAreSortedInReverseOrder()
	{
		ServiceComparator l_comparator = new ServiceComparator(ServiceComparator.NAME);
		l_comparator.setReverseOrder();
		// Reversed by name the order is Sport, News, Arts; setNormalOrder brings back Arts, News,
		// Sport.
		assertEquals(Arrays.asList(new Service[] {s_B, s_A, s_C}), sorted(l_comparator));
		l_comparator.setNormalOrder();
		assertEquals(Arrays.asList(new Service[] {s_C, s_A, s_B}), sorted(l_comparator));
	}

	@Test
	public void componentsAreSortedByTypeThenPid()
	{
		List l_components = new ArrayList();
		l_components.add(new Component(new Integer(300), null, "VIDEO"));
		l_components.add(new Component(new Integer(100), null, "AUDIO"));
		l_components.add(new Component(new Integer(50), null, "DATA"));
		l_components.add(new Component(new Integer(200), null, "VIDEO"));
		l_components.add(new Component(new Integer(90), null, "AUDIO"));
		// Components sort by type first, VIDEO before AUDIO before DATA, and then by rising PID
		// within a type.
		Collections.sort(l_components);

		StringBuffer l_sbOrder = new StringBuffer();
		for (int i = 0; i < l_components.size(); i++)
		{
			Component l_component = (Component)l_components.get(i);
			l_sbOrder.append(l_component.getType()).append(l_component.getPid()).append(' ');
		}
		assertEquals("VIDEO200 VIDEO300 AUDIO90 AUDIO100 DATA50 ", l_sbOrder.toString());
	}

	@Test
	public void messagesAreSortedByDate()
	{
		Message l_early = message("K1", "2026/01/02 10:00:00");
		Message l_late = message("K2", "2026/01/02 11:00:00");
		Message l_sameDate = message("K3", "2026/01/02 11:00:00");

		MessageComparator l_ascending = new MessageComparator();
		// Only the sign is checked for an earlier-later pair, but the distinct same-date case
		// below expects exactly 1.
		assertEquals(-1, Integer.signum(l_ascending.compare(l_early, l_late)));
		// With the same date, keys that differ only in case compare as equal.
		assertEquals(0, l_ascending.compare(l_late, message("k2", "2026/01/02 11:00:00")));
		// Distinct messages of one date never compare as equal.
		assertEquals(1, l_ascending.compare(l_late, l_sameDate));
		// The false argument flips the order, so the early message sorts after the late one.
		assertEquals(1, Integer.signum(new MessageComparator(false).compare(l_early, l_late)));
	}

	@Test
	public void epgEventsAndTr101290FieldsAreSorted()
	{
		// Begin dates are 1000 and 2000 ms after the epoch, and the natural order follows them.
		EpgEvent l_first = new EpgEvent("Morning", "", EpgEvent.iPRESENT, 60, new Date(1000L));
		EpgEvent l_second = new EpgEvent("Evening", "", EpgEvent.iFOLLOWING, 60, new Date(2000L));
		List l_events = new ArrayList(Arrays.asList(new EpgEvent[] {l_second, l_first}));
		Collections.sort(l_events);
		assertEquals(Arrays.asList(new EpgEvent[] {l_first, l_second}), l_events);
		// An event with no begin date sorts after one that has a date.
		l_second.setBeginDate(null);
		assertEquals(-1, l_first.compareTo(l_second));

		List l_fields = new ArrayList();
		// The fields are added in falling id order, so sorting has to move them into 1.1, 1.3,
		// 2.1.
		l_fields.add(new Tr101290Field("2.1", "CRC error", ""));
		l_fields.add(new Tr101290Field("1.3", "PAT error", ""));
		l_fields.add(new Tr101290Field("1.1", "TS sync loss", ""));
		Collections.sort(l_fields);
		assertEquals("1.1", ((Tr101290Field)l_fields.get(0)).getId());
		assertEquals("1.3", ((Tr101290Field)l_fields.get(1)).getId());
		assertEquals("2.1", ((Tr101290Field)l_fields.get(2)).getId());
	}

	/**
	 * Each call sorts a new list, so one comparator's result never feeds the next.
	 */
	private static List sorted(ServiceComparator p_comparator)
	{
		List l_services = new ArrayList(Arrays.asList(new Service[] {s_B, s_C, s_A}));
		Collections.sort(l_services, p_comparator);
		return l_services;
	}

	private static Message message(String p_sKey, String p_sDate)
	{
		// Builds the Message from a MSG element of type error with the given key and date.
		Element l_element = DocumentFactory.newDocument().createElement("MSG");
		l_element.setAttribute("type", "error");
		l_element.setAttribute("msg_key", p_sKey);
		l_element.setAttribute("date", p_sDate);
		return new Message(l_element);
	}
}
