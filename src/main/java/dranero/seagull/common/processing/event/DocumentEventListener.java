/*
 * Callbacks for DocumentEvent receivers, one method for each of that class's three type constants.
 */
package dranero.seagull.common.processing.event;

public interface DocumentEventListener extends java.util.EventListener
{
	public void documentCreated(DocumentEvent p_event);
	public void documentUpdated(DocumentEvent p_event);
	public void documentDeleted(DocumentEvent p_event);
}
