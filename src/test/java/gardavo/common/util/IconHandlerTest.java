/*
 * Loads a 10 x 24 one-colour GIF through IconHandler's static methods, then checks its size, three
 * ways of scaling it and three colour filters. One test sets a search base URL on a test HTTP
 * server; that base is static state shared by every test, so it is reset to null in finally. pixel
 * paints an icon into an RGB image and reads back one pixel, which is enough because the image has
 * one colour.
 */
package gardavo.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.Icon;

import org.junit.Test;

import awpserver.TestServer;

/**
 * Icons loaded from the class path or a search base, scaled and filtered.
 */
public class IconHandlerTest
{
	/** A 10 x 24 image of one colour, 0x1F3A5C. */
	private static final String s_sICON = "/gardavo/common/gui/left.gif";

	@Test
	public void iconIsLoadedFromTheClassPath() throws Exception
	{
		Icon l_icon = IconHandler.getIcon(s_sICON);
		assertEquals(10, l_icon.getIconWidth());
		assertEquals(24, l_icon.getIconHeight());
		try
		{
			// With no search base set, a name that is not on the class path fails with an
			// IOException whose message names the file.
			IconHandler.getIcon("missing.gif");
			fail();
		}
		catch (IOException e)
		{
			assertEquals("File not found: missing.gif", e.getMessage());
		}
	}

	@Test
	public void iconIsLoadedFromTheSearchBase() throws Exception
	{
		TestServer.folder();
		InputStream l_image = getClass().getResourceAsStream(s_sICON);
		// The class-path icon's bytes are written as icons/part.gif, which the search base below
		// reaches as /icons/part.gif.
		TestServer.write("icons/part.gif", l_image.readAllBytes());
		l_image.close();
		IconHandler.setSearchBase(new URL("http://" + TestServer.s_sSERVER + "/icons/"));
		try
		{
			// With a search base, names are resolved against that URL, and an absent name ends in
			// FileNotFoundException.
			assertEquals(24, IconHandler.getIcon("part.gif").getIconHeight());
			IconHandler.getIcon("missing.gif");
			fail();
		}
		catch (FileNotFoundException e)
		{
			// The server does not hold that name.
		}
		finally
		{
			IconHandler.setSearchBase(null);
		}
	}

	@Test
	public void iconsAreScaled() throws Exception
	{
		// A float is a factor for both sides: 10 x 24 times 0.5 gives 5 x 12.
		Icon l_icon = IconHandler.getScaledIcon(s_sICON, 0.5f);
		assertEquals(5, l_icon.getIconWidth());
		assertEquals(12, l_icon.getIconHeight());
		// A single int sets the height and keeps the proportions: a width of 10 * 12 / 24 = 5.
		l_icon = IconHandler.getScaledIcon(s_sICON, 12);
		assertEquals(5, l_icon.getIconWidth());
		assertEquals(12, l_icon.getIconHeight());
		// Two ints set the width and the height separately, so the ratio is not kept.
		l_icon = IconHandler.getScaledIcon(s_sICON, 30, 20);
		assertEquals(30, l_icon.getIconWidth());
		assertEquals(20, l_icon.getIconHeight());
	}

	@Test
	public void filtersChangeThePixels() throws Exception
	{
		// The gray level of 0x1F3A5C is (31 + 58 + 92) / 3 = 60.
		assertEquals(new Color(60, 60, 60), pixel(IconHandler.getGrayLevelsIcon(s_sICON)));
		// Disabled goes halfway to white: 60 + 0.5 * 195 = 157.
		assertEquals(new Color(157, 157, 157), pixel(IconHandler.getDisabledIcon(IconHandler.getIcon(s_sICON))));
		// Brighter keeps the hue and moves the brightness, 0.36, three quarters of the way up.
		Color l_brighter = pixel(IconHandler.getBrighterIcon(s_sICON));
		// Brightness 0.36 moved three quarters of the way to 1 gives 0.36 + 0.75 * 0.64 = 0.84.
		// The tolerance of 0.01 absorbs rounding to whole RGB values, as it does for the hue
		// compared below.
		float[] l_afHSB = Color.RGBtoHSB(l_brighter.getRed(), l_brighter.getGreen(), l_brighter.getBlue(), null);
		assertEquals(0.84f, l_afHSB[2], 0.01f);
		assertEquals(Color.RGBtoHSB(0x1F, 0x3A, 0x5C, null)[0], l_afHSB[0], 0.01f);
	}

	private static Color pixel(Icon p_icon)
	{
		BufferedImage l_image = new BufferedImage(p_icon.getIconWidth(), p_icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
		p_icon.paintIcon(null, l_image.getGraphics(), 0, 0);
		// Pixel (1, 1) lies inside both the full-size icon and the scaled ones.
		return new Color(l_image.getRGB(1, 1));
	}
}
