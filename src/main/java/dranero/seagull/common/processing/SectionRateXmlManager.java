package dranero.seagull.common.processing;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import gardavo.common.xml.DocumentFactory;

/**
 * This class is in charge of the management of the Section Rate report update.
 *
 */
public class SectionRateXmlManager extends XmlManager {

	/**
	 * The selected table in the subtable list from which
	 * the current sample point is taken.
	 */
	private Element m_element;

	public String m_sLastDate = "";

	/**
	 * @return the xml request to send to the AWP server.
	 */
	public Document getXmlRequest() {
		Document doc = DocumentFactory.newDocument();
		Element root = doc.createElement("GET");
		doc.appendChild(root);

		root.setAttribute("docname", "MPEG_SUBTABLE_RATE");

		// The SUBTABLE child is always appended; it stays empty when no table is selected.
		Element e = doc.createElement("SUBTABLE");

		if (m_element != null) {
			NamedNodeMap map = m_element.getAttributes();
			int iLength = map.getLength();
			Attr att;
			// Copies every attribute of the selected element onto SUBTABLE, so the request carries
			// the same identifying values the report supplied.
			for (int i = 0; i < iLength; i++) {
				att = (Attr)map.item(i);
				e.setAttribute(att.getName(), att.getValue());
			}

			// The date is only sent when a table is selected and the date is neither null nor
			// empty.
			if (m_sLastDate != null && !m_sLastDate.equals("")) {
				root.setAttribute("date", m_sLastDate);
			}
		}

		root.appendChild(e);

		return doc;
	}

	/**
	 * @param p_subtableSelected the DOM element from which the info to get will be extracted.
	 */
	public void setSelectedTable(Element p_subtableSelected) {
		m_element = p_subtableSelected;
	}

	public void setLastDate(String p_sLastDate) {
		m_sLastDate = p_sLastDate;
	}

}
