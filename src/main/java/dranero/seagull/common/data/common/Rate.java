package dranero.seagull.common.data.common;

/**
 * Parent class of a class that contains the stream's rates.
 * 
 */

public class Rate {
	
	
	/** Current rate */
	protected Float m_fCurrentRate;
	
	/** Minimal verified rate*/
	protected Float m_fMinReached;
	
	/** Maximum verified rate */
	protected Float m_fMaxReached;
	
	/** Low alarm threshold */
	protected Float m_fMinThreshold;
	
	/** High alarm threshold */
	protected Float m_fMaxThreshold;
	
	/** Percentage */
	protected Float m_fPercentage;

	/** true if a threshold has been reached */
	private boolean m_bHasReached = false;
	
	/** true if this rate has been reset */
	protected boolean m_bReset = false;
	
	
	
	/** Default constructor */
	public Rate() {
		// With every field at 0, setHasReached always sets the flag, since any rate is either >= 0
		// or <= 0.
		super();
		m_fCurrentRate = new Float(0.0F);
		m_fMinReached = new Float (0.0F);
		m_fMaxReached = new Float(0.0F);
		m_fMinThreshold = new Float(0.0F);
		m_fMaxThreshold = new Float(0.0F);
		m_fPercentage = new Float(0.0F);
	}
	
	/** Constructor */
	public Rate(Float p_fCurrentRate, Float p_fMinReached,
				Float p_fMaxReached, Float p_fMinThreshold,
				Float p_fMaxThreshold, Float p_fPercentage) {
		super();		
		m_fCurrentRate = p_fCurrentRate;
		m_fMinReached = p_fMinReached;
		m_fMaxReached = p_fMaxReached;
		m_fMinThreshold = p_fMinThreshold;
		m_fMaxThreshold = p_fMaxThreshold;
		m_fPercentage = p_fPercentage;
	}

	/** Destructor */
	protected void finalize() throws Throwable {		
		m_fCurrentRate = null;
		m_fMinReached = null;
		m_fMaxReached = null;
		m_fMinThreshold = null;
		m_fMaxThreshold = null;
		m_fPercentage = null;
		super.finalize();
	}	


	/** Returns the current rate */
	public Float getCurrentRate() {
		return m_fCurrentRate;
	}

	/** Sets the current rate */
	public void setCurrentRate(Float p_fCurrentRate) {
		m_fCurrentRate = p_fCurrentRate;
	}

	/** Returns the minimum reached rate */
	public Float getMinReached() {
		return m_fMinReached;
	}

	/** Sets the minimum reached rate */
	public void setMinReached(Float p_fMinReached) {
		m_fMinReached = p_fMinReached;
	}

	/** Returns the maximum reached rate */
	public Float getMaxReached() {
		return m_fMaxReached;
	}

	/** Sets the maximum reached rate */
	public void setMaxReached(Float p_fMaxReached) {
		m_fMaxReached = p_fMaxReached;
	}

	/** Returns the minimum threshold rate */
	public Float getMinThreshold() {
		return m_fMinThreshold;
	}

	/** Sets the minimum threshold rate */
	public void setMinThreshold(Float p_fMinThreshold) {
		m_fMinThreshold = p_fMinThreshold;
	}

	/** Returns the maximum threshold rate */
	public Float getMaxThreshold() {
		return m_fMaxThreshold;
	}

	/** Sets the maximum threshold rate */
	public void setMaxThreshold(Float p_fMaxThreshold) {
		m_fMaxThreshold = p_fMaxThreshold;
	}

	/** Returns the current allocated percentage */
	public Float getPercentage() {
		return m_fPercentage;
	}

	/** Sets the current allocated percentage */
	public void setPercentage(Float p_fPercentage) {
		m_fPercentage = p_fPercentage;
	}

	/**
	 * Updates the hasReached flag from the current rate and the thresholds;
	 * a threshold of -1 is not checked.
	 */
	public void setHasReached() {
		// All three Floats are unboxed and must be non-null. The flag is only ever set here and is
		// cleared only when both thresholds are -1. With min 10 and max 20, a rate of 25 sets it
		// and a later 15 leaves it true.
		float fMinThreshold = m_fMinThreshold.floatValue();
		float fMaxThreshold = m_fMaxThreshold.floatValue();
		float fCurrentValue = m_fCurrentRate.floatValue();

		// -1 disables a threshold. With both thresholds disabled the flag clears.
		if (fMinThreshold == -1 && fMaxThreshold == -1)
			m_bHasReached = false;
		else if (fMinThreshold == -1) {
			if (fCurrentValue >= fMaxThreshold) 
				m_bHasReached = true;
		}
		else if (fMaxThreshold == -1) {
			// Only the low limit is active. With min 10, a rate of 10 or less sets the flag.
			if (fCurrentValue <= fMinThreshold) 
				m_bHasReached = true;
		}
			else if (fCurrentValue >= fMaxThreshold || fCurrentValue <= fMinThreshold)
				m_bHasReached = true;
	}

	/** Returns true if a threshold has been reached */
	public boolean hasReached() {
		return m_bHasReached;
	}

	/** Returns a string representation of the rate object */
	public String toString() {
		// Percentage and the reset flag are not included in this text.
		StringBuffer sb = new StringBuffer("Rate: current = ");
		sb.append(m_fCurrentRate.toString());
		sb.append(", min value = ");
		sb.append(m_fMinReached.toString());
		sb.append(", max value = ");
		sb.append(m_fMaxReached.toString());
		sb.append(", min threshold = ");
		sb.append(m_fMinThreshold.toString());
		sb.append(", max threshold = ");
		sb.append(m_fMaxThreshold.toString());
		sb.append(", has reached = ");
		sb.append(String.valueOf(m_bHasReached));
		return sb.toString();
	}
	
	/**
	 * Sets the reset flag of this rate.
	 * 
	 * @param p_bReset the reset flag
	 */
	public void reset(boolean p_bReset) {
		// The flag is only stored here; setHasReached does not read it.
		m_bReset = p_bReset;
	}
	
	/** Returns the reset flag of this rate */
	public boolean getReset() {
		return m_bReset;
	}
}
