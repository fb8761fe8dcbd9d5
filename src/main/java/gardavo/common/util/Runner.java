/*
 * Start, stop and state contract shared by thread and timer runners.
 */
package gardavo.common.util;

public interface Runner
{
	boolean start();

	boolean stop();

	void run();

	boolean isRunning();
}
