/*
 * Checks the request documents that the report managers build, with no server involved. Each test
 * sets a manager's selection, calls getXmlRequest through root and reads the root element's tag
 * and attributes. Covered are the complete flag of the TR 101 290 report, the docname of each
 * plain GET report, the managers that build no request, and the sid and pmt_pid of service
 * reports. The PCR date and reset request, the global and local message lists, and the RF graph
 * and section rate selections are checked as well.
 */
package dranero.seagull.common.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * The requests that the report managers build.
 */
public class RequestBuildersTest
{
	@Test
	public void tr101290RequestAsksForTheCompleteReportOrNot()
	{
		Tr101290XmlManager l_manager = new Tr101290XmlManager();
		// A new manager asks for the complete report, "1", until setComplete(false).
		assertEquals("1", root(l_manager).getAttribute("complete"));
		l_manager.setComplete(false);
		// root reads the request again on every call, so each assertion sees the current setting.
		assertEquals("MPEG_TR_101_290_REPORT", root(l_manager).getAttribute("docname"));
		assertEquals("0", root(l_manager).getAttribute("complete"));
		l_manager.setComplete(true);
		assertEquals("1", root(l_manager).getAttribute("complete"));
	}

	@Test
	public void plainReportsCarryTheirDocname()
	{
		XmlManager[] l_aManagers = {new AsiXmlManager(), new AwpStatusXmlManager(), new ConfigXmlManager(),
			new LogXmlManager(), new MipDataXmlManager(), new ProgramsXmlManager(), new RFXmlManager(),
			new ServicesXmlManager(), new StructureXmlManager(), new SummaryDataXmlManager(),
			new SummaryServiceXmlManager()};
		// The docnames are in the same order as the managers above, and the loop pairs them by
		// index.
		String[] l_asDocNames = {"PHYSICAL_REPORT", "AWP_MONITOR_STATUS", "CONFIG_REPORT", "LAST_SAMPLE",
			"MIP_DATA_REPORT", "PROGRAMS_REPORT", "RF_8VSB_REPORT", "SERVICES_STAT_REPORT",
			"MPEG_STRUCTURE_REPORT", "SUMMARY_DATA_REPORT", "SUMMARY_SERVICE_REPORT"};
		for (int i = 0; i < l_aManagers.length; i++)
		{
			Element l_root = root(l_aManagers[i]);
			assertEquals("GET", l_root.getTagName());
			assertEquals(l_asDocNames[i], l_root.getAttribute("docname"));
		}
		// These two managers build no request at all, so root cannot be used for them.
		assertNull(new DefaultXmlManager().getXmlRequest());
		assertNull(new BroadcastXmlManager().getXmlRequest());

		Element l_root = root(new Log2UXmlManager());
		assertEquals("2U_REPORT_MSG_LIST", l_root.getAttribute("docname"));
		// A new Log2U request asks for 20 messages.
		assertEquals("20", l_root.getAttribute("nb_msg"));
	}

	@Test
	public void serviceReportsCarryTheSelectedService()
	{
		ComponentsXmlManager l_components = new ComponentsXmlManager();
		l_components.setSid("5");
		l_components.setPmtPid("500");
		EPGXmlManager l_epg = new EPGXmlManager();
		l_epg.setSid("5");
		l_epg.setPmtPid("500");
		ProgramXmlManager l_program = new ProgramXmlManager();
		l_program.setSid("5");
		l_program.setPmtPid("500");
		StreamingXmlManager l_streaming = new StreamingXmlManager();
		l_streaming.setSid("5");
		l_streaming.setPmtPid("500");
		// The four service managers take the same setters and attribute names, so one loop checks
		// them all.
		XmlManager[] l_aManagers = {l_components, l_epg, l_program, l_streaming};
		String[] l_asDocNames = {"COMPONENTS_REPORT", "EPG_REPORT", "PROGRAM_REPORT", "STREAMING"};
		for (int i = 0; i < l_aManagers.length; i++)
		{
			Element l_root = root(l_aManagers[i]);
			assertEquals(l_asDocNames[i], l_root.getAttribute("docname"));
			assertEquals("5", l_root.getAttribute("sid"));
			assertEquals("500", l_root.getAttribute("pmt_pid"));
		}

		PcrReportXmlManager l_pcr = new PcrReportXmlManager();
		l_pcr.setSid("5");
		l_pcr.setPmtPid("500");
		// There is no date until setLastDate; after that the request carries it.
		assertFalse(root(l_pcr).hasAttribute("date"));
		l_pcr.setLastDate("2026/12/17 10:00:00");
		assertEquals("2026/12/17 10:00:00", root(l_pcr).getAttribute("date"));
		// The reset request names the PCR report and the PMT PID, but it has no date even though
		// one is set.
		Element l_reset = l_pcr.getResetRequest().getDocumentElement();
		assertEquals("RESET", l_reset.getTagName());
		assertEquals("PCR_REPORT", l_reset.getAttribute("docname"));
		assertEquals("500", l_reset.getAttribute("pmt_pid"));
		assertFalse(l_reset.hasAttribute("date"));
	}

	@Test
	public void messageRequestIsGlobalOrLocal()
	{
		MessageXmlManager l_manager = new MessageXmlManager();
		l_manager.setPanelName("IO2");
		l_manager.setLedId("3");
		Element l_root = root(l_manager);
		assertEquals("GLOBAL_MSG_LIST", l_root.getAttribute("docname"));
		assertEquals("IO2", l_root.getAttribute("io_name"));
		assertEquals("3", l_root.getAttribute("led"));

		// Switching to the local list changes the docname and also the attribute names: panel_name
		// and led_id instead of io_name and led.
		l_manager.setGlobalMsgLog(false);
		l_root = root(l_manager);
		assertEquals("LOCAL_MSG_LIST", l_root.getAttribute("docname"));
		assertEquals("IO2", l_root.getAttribute("panel_name"));
		assertEquals("3", l_root.getAttribute("led_id"));
	}

	@Test
	public void graphAndRateRequestsFollowTheirSelection()
	{
		RFGraphXmlManager l_graph = new RFGraphXmlManager();
		assertEquals("RF_8VSB_GRAPH", root(l_graph).getAttribute("docname"));
		// The default measurement is LEVEL; setLastSampleDate adds it as from.
		assertEquals("LEVEL", root(l_graph).getAttribute("name"));
		l_graph.setLastSampleDate("10:00:00");
		assertEquals("10:00:00", root(l_graph).getAttribute("from"));
		// Another measurement starts without a date.
		l_graph.setName("SNR");
		assertEquals("SNR", root(l_graph).getAttribute("name"));
		assertFalse(root(l_graph).hasAttribute("from"));

		SectionRateXmlManager l_rate = new SectionRateXmlManager();
		// A date set before any table is selected is not sent, and the SUBTABLE child has no pid.
		l_rate.setLastDate("10:00:00");
		Element l_root = root(l_rate);
		assertEquals("MPEG_SUBTABLE_RATE", l_root.getAttribute("docname"));
		assertFalse(l_root.hasAttribute("date"));
		assertFalse(((Element)l_root.getFirstChild()).hasAttribute("pid"));

		Element l_table = DocumentFactory.newDocument().createElement("TABLE");
		l_table.setAttribute("pid", "16");
		l_table.setAttribute("table_id", "64");
		// Selecting a table copies its pid and table_id into the SUBTABLE child and lets the
		// stored date through.
		l_rate.setSelectedTable(l_table);
		l_root = root(l_rate);
		assertEquals("10:00:00", l_root.getAttribute("date"));
		Element l_subtable = (Element)l_root.getFirstChild();
		assertEquals("SUBTABLE", l_subtable.getTagName());
		assertEquals("16", l_subtable.getAttribute("pid"));
		assertEquals("64", l_subtable.getAttribute("table_id"));
	}

	private static Element root(XmlManager p_manager)
	{
		// A manager that builds no request would make this throw NullPointerException.
		return p_manager.getXmlRequest().getDocumentElement();
	}
}
