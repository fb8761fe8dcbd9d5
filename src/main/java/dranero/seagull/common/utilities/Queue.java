package dranero.seagull.common.utilities;

import java.util.Vector;

/**
 * This is a class representing a queue
 * Queue to use as a pool
 * Objects can be added to a Queue with the methods
 * of the java.util.Vector class. Objects can be
 * removed from a Queue with the <em>getNextObject</em>
 * method.
 */
public class Queue extends Vector
{
	//-------------------------------------------------------
	//              Constructors/Destructors
	//-------------------------------------------------------

	/**
	 * Default constructor.
	 */
	public Queue()
	{
	}

	/**
	 * Destructor. Empty the vector if necessary
	 * and free any allocated memory
	 * @exception Throwable thrown if destructor fails
	 * @see java.util.Vector
	 */
	protected void finalize() throws Throwable
	{
		removeAllElements();
		super.finalize();
	}

	//-------------------------------------------------------
	//              Public Methods
	//-------------------------------------------------------

	/**
	 * Allows to get the next Object in the Queue.
	 * @return Object corresponding to the next Object in the Queue or null
	 * if there is no Object in the Queue.
	 */
	public Object getNextObject()
	{
		// FIFO: elements are taken from the front. A stored null is returned the same way as an
		// empty queue.
		Object oNext = null;

		if (size() > 0)
		{
			// remove(0) shifts every remaining element down one place.
			oNext = remove(0);
		}
		return oNext;
	}

	/**
	 * Allows to remove every occurrence of an Object in the Queue.
	 * @param p_oObject Object to remove.
	 * @see java.util.Vector.remove
	 */
	public void removeObject(Object p_oObject)
	{
		// Vector.remove(Object) drops only the first equals() match, so it is repeated until none
		// is left.
		boolean bContinue = false;

		do
		{
			bContinue = remove(p_oObject);
		}
		while (bContinue);
	}
}
