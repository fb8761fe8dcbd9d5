package dranero.seagull.common.communication;

import org.w3c.dom.Document;

/** Interface XmlCommand defined for the
* XmlManager class uses
*/
public interface XmlCommand
{
  /** Gets the XML request.                  
  * @return Document request
  */
  public Document getXmlRequest();

/** Set the XML response in the XmlCommand instance
* @param p_oResponse XmlDocument
*/
  public void setXmlResponse ( Document p_oResponse);
}
