/*
 * Checked exception with only a no-argument and a message constructor; finalize defers to the
 * superclass.
 */
package dranero.seagull.common.utilities.exception;

public class NotInitializedException extends Exception
{
	public NotInitializedException()
	{
		super();
	}

	public NotInitializedException(String p_sMsg)
	{
		super(p_sMsg);
	}

	protected void finalize() throws Throwable
	{
	    super.finalize();
	}
}
