/*
 * Lets an applet run outside a browser by acting as both its stub and its context. Base URLs and
 * parameters come from the constructor, images and audio clips load straight from their URLs, and
 * resizing and document navigation do nothing. Named streams are kept in a map inside this object.
 */
package gardavo.common.util;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ImageIcon;

import gardavo.common.log.TraceManager;

public class DefaultStub implements AppletStub, AppletContext
{
	private boolean m_bActive;

	private URL m_DocumentBase;

	private URL m_CodeBase;

	private Map m_Parameters;

	private Map m_Streams = new TreeMap();

	public DefaultStub(URL p_DocumentBase, URL p_CodeBase, Map p_Parameters)
	{
		m_DocumentBase = p_DocumentBase;
		m_CodeBase = p_CodeBase;
		m_Parameters = p_Parameters;
	}

	public void appletResize(int p_iWidth, int p_iHeight)
	{
		// No action
	}

	public AppletContext getAppletContext()
	{
		// Stub and context are the same object, so every context call the applet makes lands in
		// this class.
		return this;
	}

	public URL getDocumentBase()
	{
		return m_DocumentBase;
	}

	public URL getCodeBase()
	{
		return m_CodeBase;
	}

	public String getParameter(String p_sName)
	{
		// Names missing from the parameter map give null.
		return (String) m_Parameters.get(p_sName);
	}

	public boolean isActive()
	{
		return m_bActive;
	}

	public Applet getApplet(String p_sName)
	{
		return null;
	}

	public Enumeration getApplets()
	{
		return new Vector().elements();
	}

	public AudioClip getAudioClip(URL p_Url)
	{
		return Applet.newAudioClip(p_Url);
	}

	public Image getImage(URL p_Url)
	{
		return new ImageIcon(p_Url).getImage();
	}

	public InputStream getStream(String p_sKey)
	{
		return (InputStream) m_Streams.get(p_sKey);
	}

	public Iterator getStreamKeys()
	{
		// Streams live only in this object's TreeMap, so keys come back in sorted order and a null
		// key is rejected by the map.
		return m_Streams.keySet().iterator();
	}

	public void setStream(String p_sKey, InputStream p_Input)
	{
		m_Streams.put(p_sKey, p_Input);
	}

	public void showDocument(URL p_Url)
	{
		// No action
	}

	public void showDocument(URL p_Url, String p_sTarget)
	{
		// No action
	}

	public void showStatus(String p_sStatus)
	{
		// Status text goes to the trace log at notice level instead of to a status bar.
		TraceManager.log(TraceManager.byNOTICE, this, p_sStatus);
	}
}
