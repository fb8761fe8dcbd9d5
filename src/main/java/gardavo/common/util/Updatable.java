/*
 * Callback an Updater calls on every timer tick.
 */
package gardavo.common.util;

public interface Updatable
{
	void update();
}
