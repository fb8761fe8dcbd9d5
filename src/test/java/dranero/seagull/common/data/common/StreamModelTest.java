package dranero.seagull.common.data.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import gardavo.common.xml.DocumentFactory;

/**
 * Error status rules of components and services, messages read from XML and the rate threshold
 * flag.
 */
public class StreamModelTest
{
	@Test
	public void componentKeepsPastErrorUntilReset()
	{
		Component l_component = new Component(new Integer(256), new Integer(100), "VIDEO");

		assertTrue(l_component.setErrorStatus(ErrorLevel.sERROR));
		assertFalse(l_component.setErrorStatus(ErrorLevel.sERROR));
		assertTrue(l_component.setErrorStatus(ErrorLevel.sPAST_ERROR));
		assertEquals(ErrorLevel.sPAST_ERROR, l_component.getErrorStatus());

		// After a reset, the same PAST_ERROR report reads as NO_ERROR and counts as a change.
		l_component.reset();
		assertTrue(l_component.setErrorStatus(ErrorLevel.sPAST_ERROR));
		assertEquals(ErrorLevel.sNO_ERROR, l_component.getErrorStatus());

		// An ERROR ends the reset, so the next PAST_ERROR is kept again.
		l_component.setErrorStatus(ErrorLevel.sERROR);
		l_component.setErrorStatus(ErrorLevel.sPAST_ERROR);
		assertEquals(ErrorLevel.sPAST_ERROR, l_component.getErrorStatus());

		// Any other level is stored as NO_ERROR.
		assertTrue(l_component.setErrorStatus(ErrorLevel.sINACTIVE));
		assertEquals(ErrorLevel.sNO_ERROR, l_component.getErrorStatus());
	}

	@Test
	public void serviceKeepsPastErrorUntilReset()
	{
		Service l_service = new Service(new Integer(1), "News");

		l_service.setErrorStatus(ErrorLevel.sPAST_ERROR);
		assertEquals(ErrorLevel.sPAST_ERROR, l_service.getErrorStatus());
		l_service.reset();
		l_service.setErrorStatus(ErrorLevel.sPAST_ERROR);
		assertEquals(ErrorLevel.sNO_ERROR, l_service.getErrorStatus());
		l_service.setErrorStatus(ErrorLevel.sERROR);
		l_service.setErrorStatus(ErrorLevel.sPAST_ERROR);
		assertEquals(ErrorLevel.sPAST_ERROR, l_service.getErrorStatus());

		// Unlike a component, a service stores INACTIVE as given.
		l_service.setErrorStatus(ErrorLevel.sINACTIVE);
		assertEquals(ErrorLevel.sINACTIVE, l_service.getErrorStatus());
	}

	@Test
	public void messageIsReadFromItsElement()
	{
		Document l_doc = DocumentFactory.newDocument();
		Element l_element = l_doc.createElement("MSG");
		l_element.setAttribute("type", "error");
		l_element.setAttribute("date", "2026/01/02 10:00:00");
		l_element.setAttribute("level", "1");
		l_element.setAttribute("message", "PAT missing");
		l_element.setAttribute("family", MessageFamilly.sSYNTAX);
		l_element.setAttribute("program", "analyser");
		l_element.setAttribute("msg_key", "K1");

		Message l_message = new Message(l_element);
		assertEquals("ERROR", l_message.getType());
		assertEquals("PAT missing", l_message.getLabel());
		assertEquals("2026/01/02 10:00:00", l_message.getAppearanceDate());
		assertEquals("1", l_message.getPriority());
		assertEquals("SYNTAX", l_message.getFamilly());
		assertEquals("analyser", l_message.getProgram());
		assertEquals("K1", l_message.getKey());
		assertEquals("K1 ERROR 2026/01/02 10:00:00", l_message.toString());

		l_element.setAttribute("type", "INFO");
		assertEquals("INFORMATION", new Message(l_element).getType());
		l_element.setAttribute("type", "");
		assertEquals("WARNING", new Message(l_element).getType());
		// A disappearance has no type, whatever its type attribute says.
		l_element.setAttribute("type", "error");
		l_element.setAttribute("appearance", "disappearance");
		assertEquals("NO_TYPE", new Message(l_element).getType());

		// Only the date is updated, and it is part of the message's identity.
		l_element.setAttribute("date", "2026/01/02 11:00:00");
		Message l_copy = new Message(l_element);
		l_copy.update(l_element);
		assertFalse(l_message.equals(l_copy));
		l_message.update(l_element);
		assertEquals("2026/01/02 11:00:00", l_message.getAppearanceDate());
	}

	@Test
	public void rateFlagsAReachedThreshold()
	{
		Rate l_rate = new Rate(new Float(15), new Float(0), new Float(0), new Float(10), new Float(20), new Float(0));
		l_rate.setHasReached();
		assertFalse(l_rate.hasReached());

		l_rate.setCurrentRate(new Float(20));
		l_rate.setHasReached();
		assertTrue(l_rate.hasReached());
		// The flag stays set when the rate comes back between the thresholds.
		l_rate.setCurrentRate(new Float(15));
		l_rate.setHasReached();
		assertTrue(l_rate.hasReached());

		// -1 turns a threshold off; with both off the flag clears.
		l_rate.setMinThreshold(new Float(-1));
		l_rate.setMaxThreshold(new Float(-1));
		l_rate.setHasReached();
		assertFalse(l_rate.hasReached());

		l_rate.setMaxThreshold(new Float(30));
		l_rate.setHasReached();
		assertFalse(l_rate.hasReached());
		l_rate.setMaxThreshold(new Float(-1));
		l_rate.setMinThreshold(new Float(15));
		l_rate.setHasReached();
		assertTrue(l_rate.hasReached());
	}
}
