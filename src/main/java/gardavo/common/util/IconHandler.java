/*
 * Loads image icons by name and derives scaled and recolored variants from them. Every name-based
 * method goes through getIcon, which reads the bytes from the shared base URL when one is set, or
 * else from the class path, and throws IOException when nothing usable is decoded. Scaling uses
 * the shared algorithm setting, and the color variants run a per-pixel RGB filter through
 * getFilteredIcon. Both settings are static, so changing them affects all later calls from any
 * caller.
 */
package gardavo.common.util;

import java.awt.Color;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

public abstract class IconHandler extends JComponent
{
	// Scaling algorithms defined in java.awt.Image class
	// SCALE_DEFAULT - Use the default image-scaling algorithm.
	// SCALE_FAST - Choose an image-scaling algorithm that gives higher
	// priority to scaling speed than smoothness of the scaled image.
	// SCALE_SMOOTH - Choose an image-scaling algorithm that gives
	// higher priority to image smoothness than scaling speed.
	// SCALE_REPLICATE - Use the Image.ReplicateScaleFilter image scaling
	// algorithm.
	// SCALE_AREA_AVERAGING - Use the Image.AreaAveragingScaleFilter image
	// scaling algorithm.
	public static final int iDEFAULT_SCALING_ALGORITHM = Image.SCALE_SMOOTH;

	/**
	 * Shared by all three getScaledIcon overloads; only valid Image constants passed to
	 * setScalingAlgorithm change it.
	 */
	private static int s_iScalingAlgorithm = iDEFAULT_SCALING_ALGORITHM;

	/**
	 * When null, getIcon reads from the class path instead of over a URL connection.
	 */
	private static URL s_oBaseUrl; // null


	/**
	 * Turns each pixel into the average of its red, green and blue, optionally pushed toward
	 * white.
	 */
	private static class GrayLevelsImageFilter extends RGBImageFilter
	{
		/**
		 * Fraction of the remaining distance to white added to the gray value: 0 keeps the plain
		 * average, 1 makes every pixel white.
		 */
		private double m_dGradient;

		public GrayLevelsImageFilter()
		{
			this(0.0D);
		}

		public GrayLevelsImageFilter(double p_dGradient)
		{
			m_dGradient = p_dGradient;
		}

		public int filterRGB(int p_iX, int p_iY, int p_iRGB)
		{
			int i_R = (p_iRGB >> 16) & 0xFF;
			int i_G = (p_iRGB >> 8) & 0xFF;
			int i_B = (p_iRGB >> 0) & 0xFF;
			// Plain average, e.g. R=30, G=60, B=90 gives gray 60.
			int gray = (i_R + i_G + i_B) / 3;
			// (255-gray) : contrast
			// smaller contrast -> lighter
			gray += m_dGradient * (255 - gray);
			// Alpha bits are kept, and the same gray goes into red, green and blue.
			return (p_iRGB & 0xFF000000 | gray << 16 | gray << 8 | gray << 0);
		}
	}

	private static class DisabledImageFilter extends GrayLevelsImageFilter
	{
		public DisabledImageFilter()
		{
			// Halfway to white: a gray of 100 becomes 100 + 0.5 * 155 = 177.5, stored as 177 by
			// the compound assignment.
			super(0.5D);
		}
	}

	/**
	 * Overrides filterRGB, so hue and saturation stay and only brightness rises.
	 */
	private static class BrighterImageFilter extends GrayLevelsImageFilter
	{
		BrighterImageFilter()
		{
			// No action
		}

		public int filterRGB(int p_iX, int p_iY, int p_iRGB)
		{
			int i_R = (p_iRGB >> 16) & 0xFF;
			int i_G = (p_iRGB >> 8) & 0xFF;
			int i_B = (p_iRGB >> 0) & 0xFF;
			float[] afHSB = Color.RGBtoHSB(i_R, i_G, i_B, null);
			// (1.0f-afHSB[2]) : contrast
			// smaller contrast -> lighter
			afHSB[2] += (1.0D - afHSB[2]) * 0.75D;
			// Brightness moves three quarters of the way to 1, e.g. 0.2 becomes 0.2 + 0.8 * 0.75 =
			// 0.8.
			int iRGB = Color.HSBtoRGB(afHSB[0], afHSB[1], afHSB[2]);
			// HSBtoRGB always sets alpha to 0xFF, so the original alpha is masked back in.
			return (p_iRGB & 0xFF000000 | iRGB & 0xFFFFFF);
		}
	}

	/**
	 * Width and height are used as given, so the aspect ratio can change; per getScaledInstance, a
	 * negative value is replaced to keep the ratio of the other side.
	 */
	public static Icon getScaledIcon(String p_sImageName, int p_iWidth, int p_iHeight) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) getIcon(p_sImageName);
		if (oIcon != null)
		{
			// Scale image
			Image oImage = oIcon.getImage().getScaledInstance(p_iWidth, p_iHeight, s_iScalingAlgorithm);
			// Encapsulate image
			oIcon = new ImageIcon(oImage);
		}
		return oIcon;
	}

	public static Icon getScaledIcon(String p_ImageName, float p_fRatio) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) getIcon(p_ImageName);
		if (oIcon != null)
		{
			// Compute new size
			int iWidth = (int) (oIcon.getIconWidth() * p_fRatio);
			// Truncated toward zero, e.g. a 33x20 icon at ratio 0.5 becomes 16x10.
			int iHeight = (int) (oIcon.getIconHeight() * p_fRatio);
			// Scale image
			Image oImage = oIcon.getImage().getScaledInstance(iWidth, iHeight, s_iScalingAlgorithm);
			// Encapsulate image
			oIcon = new ImageIcon(oImage);
		}
		return oIcon;
	}

	public static Icon getScaledIcon(String p_ImageName, int p_iMaxSize) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) getIcon(p_ImageName);
		if (oIcon != null)
		{
			// Compute new size
			int iWidth = oIcon.getIconWidth();
			int iHeight = oIcon.getIconHeight();
			// The longer side becomes p_iMaxSize, and multiplying before dividing keeps precision:
			// 200x100 with maximum 50 gives 50x25. Square images take the else branch.
			if (iWidth > iHeight)
			{
				iHeight = p_iMaxSize * iHeight / iWidth;
				iWidth = p_iMaxSize;
			}
			else
			{
				iWidth = p_iMaxSize * iWidth / iHeight;
				iHeight = p_iMaxSize;
			}
			// Scale image
			Image oImage = oIcon.getImage().getScaledInstance(iWidth, iHeight, s_iScalingAlgorithm);
			// Encapsulate image
			oIcon = new ImageIcon(oImage);
		}
		return oIcon;
	}

	public static Icon getIcon(String p_sImageName) throws IOException
	{
		// Load the image from the search base URL if one is set,
		// otherwise from the class path
		ImageIcon oIcon = null;
		byte[] abyBuffer;
		int iRead;
		InputStream oInput = null;
		String sName = null;
		if (s_oBaseUrl != null)
		{
			// The name resolves against the base URL by standard URL rules, so a leading slash in
			// it replaces the whole base path.
			URL oUrl = new URL(s_oBaseUrl, p_sImageName);
			HttpURLConnection oConnection = (HttpURLConnection) oUrl.openConnection();
			oInput = oConnection.getInputStream();
			sName = oUrl.toString();
		}
		else
		{
			// Use default class loader
			sName = p_sImageName;
			// Names without a leading slash resolve relative to this class's package, and a
			// missing resource gives null.
			oInput = IconHandler.class.getResourceAsStream(p_sImageName);
		}
		if (oInput != null)
		{
			int iLength = 2048;
			abyBuffer = new byte[iLength];
			ByteArrayOutputStream oOutput = new ByteArrayOutputStream();
			// The whole stream is buffered in memory in 2048-byte chunks so that ImageIcon can
			// decode from a byte array.
			while ((iRead = oInput.read(abyBuffer, 0, iLength)) != -1)
			{
				oOutput.write(abyBuffer, 0, iRead);
			}
			oInput.close();
			oOutput.close();
			// Building an ImageIcon from bytes waits for loading to finish, so the load status is
			// final when checked below.
			oIcon = new ImageIcon(oOutput.toByteArray());
		}
		// A missing resource and bytes that fail to decode both end as IOException naming the URL
		// or resource name.
		if ((oIcon == null) || (oIcon.getImageLoadStatus() == MediaTracker.ERRORED))
		{
			throw new IOException("File not found: " + sName);
		}
		return oIcon;
	}

	public static Icon getGrayLevelsIcon(String p_sImageName) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) getIcon(p_sImageName);
		// Default gradient 0, so pixels become the plain gray average.
		return getFilteredIcon(oIcon, new GrayLevelsImageFilter());
	}

	public static Icon getGrayLevelsIcon(Icon p_Icon) throws IOException
	{
		return getFilteredIcon(p_Icon, new GrayLevelsImageFilter());
	}

	public static Icon getDisabledIcon(String p_sImageName) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) getIcon(p_sImageName);
		return getFilteredIcon(oIcon, new DisabledImageFilter());
	}

	public static Icon getDisabledIcon(Icon p_Icon) throws IOException
	{
		return getFilteredIcon(p_Icon, new DisabledImageFilter());
	}

	public static Icon getBrighterIcon(String p_sImageName) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) getIcon(p_sImageName);
		return getFilteredIcon(oIcon, new BrighterImageFilter());
	}

	public static Icon getBrighterIcon(Icon p_Icon) throws IOException
	{
		return getFilteredIcon(p_Icon, new BrighterImageFilter());
	}

	/**
	 * p_Icon must be an ImageIcon or the cast fails, and null is returned as it came. The result
	 * is a new icon and the source image is left unchanged.
	 */
	public static Icon getFilteredIcon(Icon p_Icon, ImageFilter p_Filter) throws IOException
	{
		ImageIcon oIcon = (ImageIcon) p_Icon;
		if (p_Icon != null)
		{
			// Execute the filter
			Image img = oIcon.getImage();
			ImageProducer prod = new FilteredImageSource(img.getSource(), p_Filter);
			img = Toolkit.getDefaultToolkit().createImage(prod);
			oIcon = new ImageIcon(img);
		}
		return oIcon;
	}

	public static URL getSearchBase()
	{
		return s_oBaseUrl;
	}

	public static void setSearchBase(URL p_oBaseUrl)
	{
		s_oBaseUrl = p_oBaseUrl;
	}

	public static int getScalingAlgorithm()
	{
		return s_iScalingAlgorithm;
	}

	/**
	 * Sets the scaling algorithm.
	 *
	 * @param p_iScalingAlgorithm
	 *            One of the algorithm defined in java.awt.Image.
	 * @see java.awt.Image#SCALE_DEFAULT
	 * @see java.awt.Image#SCALE_FAST
	 * @see java.awt.Image#SCALE_SMOOTH
	 * @see java.awt.Image#SCALE_REPLICATE
	 * @see java.awt.Image#SCALE_AREA_AVERAGING
	 */
	public static void setScalingAlgorithm(int p_iScalingAlgorithm)
	{
		// Values other than these five Image constants are ignored, and the current setting stays.
		switch (p_iScalingAlgorithm)
		{
		case Image.SCALE_DEFAULT:
		case Image.SCALE_FAST:
		case Image.SCALE_SMOOTH:
		case Image.SCALE_REPLICATE:
		case Image.SCALE_AREA_AVERAGING:
			s_iScalingAlgorithm = p_iScalingAlgorithm;
			break;
		}
	}
}
