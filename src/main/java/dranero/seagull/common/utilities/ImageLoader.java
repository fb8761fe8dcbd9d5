package dranero.seagull.common.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.PropertyResourceBundle;

import javax.swing.ImageIcon;

import dranero.seagull.common.utilities.exception.ElementNotFoundException;
import dranero.seagull.common.utilities.exception.NotInitializedException;

import gardavo.common.log.TraceManager;

public class ImageLoader
{
	private static ImageLoader  s_instance ;
	private String          m_sPropertyFileName ;
	/**
	 * Keys are image names; values are a String file name or a cached ImageIcon.
	 */
	private Hashtable       m_imageDictionary ;
	private String          m_sImagePath = "images";
	/**
	 * Set only after the whole property file was read and never reset, so a later failing init
	 * leaves earlier entries usable.
	 */
	private boolean         m_bInit = false;
	private String          m_sServerName;

	/**
	 * The file name set here is the one init(URL) uses unless the three-argument init has replaced
	 * it.
	 */
	private ImageLoader()
	{
		m_imageDictionary = new Hashtable();
		m_sPropertyFileName = "granite_web_monitor.dat";
	}

	protected void finalize() throws Throwable
	{
		m_imageDictionary.clear();
		m_imageDictionary = null;
		m_sPropertyFileName = null;
		m_sImagePath = null;
		m_sServerName = null;
		s_instance = null;
		super.finalize();
	}

	public void init(String p_sServerName,String p_sImagePath,String p_sPropertyFileName)
	{
		m_sServerName = p_sServerName;
		m_sImagePath = p_sImagePath;
		m_sPropertyFileName = p_sPropertyFileName;
		InputStream stream = null;

		try
		{
			URL url = new URL(new StringBuffer("http://").append(p_sServerName).append(m_sImagePath).append(m_sPropertyFileName).toString());
			stream = url.openStream();
			PropertyResourceBundle ressource = new PropertyResourceBundle(stream);
			Enumeration e = ressource.getKeys();

			// Keys are added or overwritten without clearing the table first: old names stay, and
			// a cached ImageIcon under a reloaded name reverts to its String. If reading fails
			// midway, the entries already copied remain while m_bInit stays false.
			while( e.hasMoreElements() )
			{
				String key = e.nextElement().toString();
				m_imageDictionary.put(key,ressource.getString(key));
			}
			stream.close();
			m_bInit = true;

		}// try
		catch(MalformedURLException e)
		{
			TraceManager.log(TraceManager.byINFO,this,e.toString());
			TraceManager.log(TraceManager.byDEBUG,this,e);

		}// catch MalformedURLException
		catch(java.io.IOException e)
		{
			TraceManager.log(TraceManager.byINFO,this,e.toString());
			TraceManager.log(TraceManager.byDEBUG,this,e);

		}// catch IOException
	}

	public static ImageLoader getInstance()
	{
		if( s_instance ==null )
		{
			s_instance = new ImageLoader();
		}// if
		return s_instance;
	}

	/**
	 * Example of the not-found message: the name followed by the MessageLibrary text, e.g. "Foo is
	 * not matching with an element in the ImageLoader library".
	 */
	public ImageIcon getImage(String p_sImageName)throws NotInitializedException, ElementNotFoundException
	{
		ImageIcon   image = null;
		if( m_bInit )
		{
			Object  value = m_imageDictionary.get(p_sImageName);
			if( value != null )
			{
				if( value instanceof String )
				{
					try
					{
						// On MalformedURLException the method returns null and the String entry
						// stays, so the next call tries again.
						image =new ImageIcon(new URL(new StringBuffer("http://").append(m_sServerName).append(m_sImagePath).append(value).toString()));
						//The next line permits to store the image itself and not the name of this image
						m_imageDictionary.put(p_sImageName,image);
					}// try
					catch (MalformedURLException e)
					{
						TraceManager.log(TraceManager.byINFO,this,e.toString());
						TraceManager.log(TraceManager.byDEBUG,this,e);
					}// catch MalformedURLException
				}// if
				else if( value instanceof ImageIcon )
				{
					image = (ImageIcon) value;
				}// else if
			}// if
			else
			{
				StringBuffer sbError =  new StringBuffer();
				sbError.append(p_sImageName);
				sbError.append(MessageLibrary.getInstance().getMessage(MessageLibrary.iIMAGE_NOT_MATCH));
				throw new ElementNotFoundException(sbError.toString());
			}// else
		}// if
		else
		{
			throw new NotInitializedException(MessageLibrary.getInstance().getMessage(MessageLibrary.iIMAGE_NOT_INITIALIZED));
		}// else
		return image;
	}

	public String getImagePath()
	{
		return m_sImagePath;
	}

	public String getPropertyFileName()
	{
		return m_sPropertyFileName;
	}

	/**
	 * Returns the live table, so changes made through it affect getImage directly.
	 */
	public Map getImageDictionary()
	{
		return m_imageDictionary;
	}

	public String getServerName()
	{
		return m_sServerName;
	}

	public void init(URL p_URL)
	{
		// The authority keeps a port other than the default one
		String  sServerName = p_URL.getAuthority();
		String  sPath = p_URL.getPath();
		init(sServerName,sPath,m_sPropertyFileName);
	}

	/**
	 * Re-reads the property file and resets one name to its file-name String, dropping any cached
	 * icon; it does not check m_bInit. Only MalformedURLException and IOException are caught, so a
	 * MissingResourceException for an unknown name reaches the caller.
	 */
	public void releaseImage(String p_sImageName)
	{
		InputStream stream = null;

		try
		{
			URL url = new URL(new StringBuffer("http://").append(m_sServerName).append(m_sImagePath).append(m_sPropertyFileName).toString());
			stream = url.openStream();
			PropertyResourceBundle ressource = new PropertyResourceBundle(stream);
			// The bundle has read the whole file, so the stream is closed before a missing name
			// throws.
			stream.close();
			m_imageDictionary.put(p_sImageName,ressource.getString(p_sImageName));

		}// try
		catch(MalformedURLException e)
		{
			TraceManager.log(TraceManager.byINFO,this,e.toString());
			TraceManager.log(TraceManager.byDEBUG,this,e);

		}// catch MalformedURLException
		catch(java.io.IOException e)
		{
			TraceManager.log(TraceManager.byINFO,this,e.toString());
			TraceManager.log(TraceManager.byDEBUG,this,e);

		}// catch IOException
	}
}
