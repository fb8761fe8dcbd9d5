package dranero.seagull.common.processing;

import java.util.Vector;

import dranero.seagull.common.communication.AwpProxy;

import gardavo.common.log.TraceManager;

/**
 * Background thread that, every refresh period, hands each registered manager except the default
 * one to the AWP proxy.
 */
public class RefreshTimer extends Thread {

	private AwpProxy m_AwpProxy;

	private long m_lRefreshPeriod = 1000;

	protected Vector m_vCurrentXmlManagers = new Vector();

	private static DefaultXmlManager s_defaultXmlManager;

	private boolean m_bRunning = true;

	public RefreshTimer() {
		m_AwpProxy = AwpProxy.getInstance();
		// Each new timer replaces the static default manager shared by all instances.
		s_defaultXmlManager = new DefaultXmlManager();
	}

	/**
	 * Releases the references held by this timer.
	 * Called by the Garbage Collector
	 */
	protected void finalize() throws Throwable {
		m_vCurrentXmlManagers.clear();
		m_vCurrentXmlManagers = null;
		m_AwpProxy = null;
		s_defaultXmlManager = null;
		super.finalize();
	}

	public void addXmlManager(XmlManager p_XmlManager) {
		// Duplicates, by equals, are ignored, so a manager is handed to the proxy at most once per
		// cycle.
		if (!m_vCurrentXmlManagers.contains(p_XmlManager)) {
			m_vCurrentXmlManagers.add(p_XmlManager);
		}
	}

	/**
	 * Change the refresh period.
	 *
	 * @param p_lNewRefreshPeriod value in milliseconds
	 */
	public void setRefreshPeriod(long p_lNewRefreshPeriod) {
		TraceManager.log(
			TraceManager.byDEBUG,
			this,
			"setting the refresh period to " + p_lNewRefreshPeriod + " seconds");
		m_lRefreshPeriod = p_lNewRefreshPeriod;
	}

	public long getRefreshPeriod() {
		return m_lRefreshPeriod;
	}

	public void run() {
		while (m_bRunning) {
			try {
				//For each request, the Awp proxy plays the
				//communication between the sever and all xmlManagers.
				XmlManager xmlManager;
				// A copy taken in one step, so other threads may add or remove managers meanwhile.
				Object[] managers = m_vCurrentXmlManagers.toArray();
				for (int i = 0; i < managers.length; i++) {
					xmlManager = (XmlManager)managers[i];
					// The default manager only holds a place in the list; its null request is
					// never queued.
					if (!(xmlManager instanceof DefaultXmlManager)) {
						m_AwpProxy.addXmlManager(xmlManager);
					}
				}

				//make this thread sleep during the refresh period.
				if (m_bRunning) {
					synchronized (this) {
						// Uses wait rather than sleep, so the notify in stopActivity ends the
						// pause at once instead of after the full period.
						this.wait(m_lRefreshPeriod);
					}
				}
			} catch (InterruptedException e) {
				TraceManager.log(TraceManager.byDEBUG, this, e);
				TraceManager.log(
					TraceManager.byINFO,
					this,
					e.toString());
			}
		}
	}

	public void setDefaultXmlManager() {
		// Clearing first leaves the default manager as the only entry.
		removeAllXmlManager();
		addXmlManager(s_defaultXmlManager);
	}

	public void stopActivity() {
		m_bRunning = false;
		synchronized (this) {
			this.notify();
		}
	}

	public void removeXmlManager(XmlManager p_XmlManager) {
		if (m_vCurrentXmlManagers.contains(p_XmlManager)) {
			m_vCurrentXmlManagers.remove(p_XmlManager);
			m_AwpProxy.removeXmlManager(p_XmlManager);
		}
	}

	public void removeAllXmlManager() {
		synchronized (m_vCurrentXmlManagers) {
			m_vCurrentXmlManagers.clear();
		}
		m_AwpProxy.removeAllXmlManager();
	}

}
