package dranero.seagull.common.processing;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The requests that the report managers build.
 */
public class RequestBuildersTest
{
	@Test
	public void tr101290RequestAsksForTheCompleteReportOrNot()
	{
		Tr101290XmlManager l_manager = new Tr101290XmlManager();
		assertEquals("1", root(l_manager).getAttribute("complete"));
		l_manager.setComplete(false);
		assertEquals("MPEG_TR_101_290_REPORT", root(l_manager).getAttribute("docname"));
		assertEquals("0", root(l_manager).getAttribute("complete"));
		l_manager.setComplete(true);
		assertEquals("1", root(l_manager).getAttribute("complete"));
	}

	private static Element root(XmlManager p_manager)
	{
		return p_manager.getXmlRequest().getDocumentElement();
	}
}
