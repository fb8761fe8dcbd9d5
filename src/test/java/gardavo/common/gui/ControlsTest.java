/*
 * Tests each control by painting it into an RGB BufferedImage and reading single pixels, whose
 * untouched value is black, 0. icon builds a solid-colour test icon, paint renders an icon or a
 * sized component, and rgb drops the alpha byte so pixels compare with the 24-bit colour
 * constants. IPTextField is driven two ways: octet and key call an octet field's first listener
 * directly, while type posts real key events to the focused field of a shown frame and settle
 * waits for the event thread to work through them.
 */
package gardavo.common.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.junit.Test;

/**
 * The Swing controls, each by its own behaviour (needs a display).
 */
public class ControlsTest
{
	/**
	 * Colours as 24-bit RGB, matching what rgb returns.
	 */
	private static final int s_iRED = 0xFF0000;
	private static final int s_iBLUE = 0x0000FF;
	private static final int s_iGREEN = 0x00FF00;

	@Test
	public void backgroundPanelCentresTilesOrStretchesItsIcon()
	{
		BackgroundPanel l_panel = new BackgroundPanel(icon(30, 20, s_iRED));
		l_panel.setBackground(Color.white);
		assertNull(l_panel.getLayout());
		// Centred, the panel grows to hold the icon.
		assertEquals(new Dimension(30, 20), l_panel.getPreferredSize());
		l_panel.setPreferredSize(new Dimension(100, 50));
		BufferedImage l_image = paint(l_panel, 100, 50);
		assertEquals(0xFFFFFF, rgb(l_image, 5, 5));
		// The 30x20 icon centred in 100x50 covers x 35 to 64 and y 15 to 34, so (50,25) is red
		// while (5,5) shows the white background.
		assertEquals(s_iRED, rgb(l_image, 50, 25));

		l_panel.setDisplay(BackgroundPanel.iTILE);
		// 7 names no display mode, so it is ignored and TILE stays.
		l_panel.setDisplay(7);
		assertEquals(BackgroundPanel.iTILE, l_panel.getDisplay());
		l_image = paint(l_panel, 100, 50);
		// Tiling reaches both far corners.
		assertEquals(s_iRED, rgb(l_image, 5, 5));
		assertEquals(s_iRED, rgb(l_image, 95, 45));

		l_panel.setDisplay(BackgroundPanel.iSTRETCH);
		l_panel.setIcon(icon(10, 10, s_iBLUE));
		// The preferred size stays the 100x50 set above, whatever the new icon's size.
		assertEquals(new Dimension(100, 50), l_panel.getPreferredSize());
		l_image = paint(l_panel, 100, 50);
		// Stretched, the 10x10 icon covers the whole panel, corners included.
		assertEquals(s_iBLUE, rgb(l_image, 2, 2));
		assertEquals(s_iBLUE, rgb(l_image, 97, 47));
	}

	@Test
	public void decoratedIconDrawsItsCornersAndStatedIconItsState()
	{
		DecoratedIcon l_decorated = new DecoratedIcon(icon(32, 32, s_iBLUE), null, icon(8, 8, s_iRED), null, icon(8, 8, s_iGREEN));
		l_decorated.setBorder(new EmptyBorder(2, 2, 2, 2));
		// 32 plus the 2-pixel empty border on each side gives 36.
		assertEquals(36, l_decorated.getIconWidth());
		assertEquals(36, l_decorated.getIconHeight());
		BufferedImage l_image = paint(l_decorated);
		// The third and fifth arguments land at the top-right (30,1) and bottom-left (1,34)
		// corners, and nothing is drawn at the top-left (1,1).
		assertEquals(s_iRED, rgb(l_image, 30, 1));
		assertEquals(s_iGREEN, rgb(l_image, 1, 34));
		assertEquals(s_iBLUE, rgb(l_image, 18, 18));
		assertEquals(0, rgb(l_image, 1, 1));

		StatedIcon l_stated = new StatedIcon(icon(16, 16, s_iBLUE), icon(4, 4, s_iRED));
		// The 4x4 state icon covers pixel (1,1) of the base; stateChanged swaps it, and null
		// leaves only the blue base.
		assertEquals(s_iRED, rgb(paint(l_stated), 1, 1));
		l_stated.stateChanged(icon(4, 4, s_iGREEN));
		assertEquals(s_iGREEN, rgb(paint(l_stated), 1, 1));
		l_stated.stateChanged(null);
		assertEquals(s_iBLUE, rgb(paint(l_stated), 1, 1));
	}

	@Test
	public void decoratedIconPaintsEveryBorder()
	{
		DecoratedIcon l_decorated = new DecoratedIcon(icon(32, 32, s_iBLUE), null, null, null, null);
		// A titled border is not opaque.
		l_decorated.setBorder(new TitledBorder(new LineBorder(Color.red, 3), ""));
		// The 3-pixel red line inside the titled border covers (1,1).
		assertEquals(s_iRED, rgb(paint(l_decorated), 1, 1));

		// An etched border takes its shades from the component that shows the icon.
		l_decorated.setBorder(new EtchedBorder());
		JLabel l_label = new JLabel(l_decorated);
		BufferedImage l_image = new BufferedImage(36, 36, BufferedImage.TYPE_INT_RGB);
		// Painted through paintIcon, the etched shadow at the top-left pixel is the label's
		// background made darker.
		l_decorated.paintIcon(l_label, l_image.getGraphics(), 0, 0);
		assertEquals(l_label.getBackground().darker().getRGB() & 0xFFFFFF, rgb(l_image, 0, 0));
		JPanel l_panel = new JPanel();
		l_panel.setBackground(Color.white);
		// DecoratedIcon is also a component; added to the white panel and painted with paint, it
		// takes its background, and so its shade, from that parent.
		l_panel.add(l_decorated);
		l_decorated.paint(l_image.getGraphics());
		assertEquals(Color.white.darker().getRGB() & 0xFFFFFF, rgb(l_image, 0, 0));
	}

	@Test
	public void multipleIconCentresItsIconsInTheLargestSize()
	{
		MultipleIcon l_multiple = new MultipleIcon();
		Icon l_red = icon(16, 16, s_iRED);
		l_multiple.addIcon(l_red);
		l_multiple.addIcon(icon(32, 8, s_iBLUE));
		l_multiple.addIcon(l_red);
		// The size is the largest width and height, 32x16; the third addIcon adds nothing, since
		// after index 0 is replaced the height drops to 8 with no red left.
		assertEquals(32, l_multiple.getIconWidth());
		assertEquals(16, l_multiple.getIconHeight());
		BufferedImage l_image = paint(l_multiple);
		// The red 16x16 sits at x 8 to 23 and the blue 32x8 at y 4 to 11, so (10,1) is red, (1,1)
		// is covered by neither, and (10,6) is covered by both.
		assertEquals(s_iRED, rgb(l_image, 10, 1));
		assertEquals(0, rgb(l_image, 1, 1));
		// The later icon is drawn over the earlier one.
		assertEquals(s_iBLUE, rgb(l_image, 10, 6));

		l_multiple.setIcon(0, icon(40, 4, s_iGREEN));
		assertEquals(40, l_multiple.getIconWidth());
		assertEquals(8, l_multiple.getIconHeight());
		// An index past the end adds the icon, bringing the height back to 16.
		l_multiple.setIcon(5, l_red);
		assertEquals(16, l_multiple.getIconHeight());
		l_multiple.removeIcon(l_red);
		assertEquals(8, l_multiple.getIconHeight());
	}

	@Test
	public void iconLabelShowsItsSelection()
	{
		IconLabel l_label = new IconLabel(icon(40, 30, s_iRED), "Probe");
		// 60 is the 40-pixel icon plus 20; below, a wider text gives at least its own width plus
		// 20.
		assertEquals(60, l_label.getPreferredSize().width);
		assertEquals(Font.PLAIN, l_label.getFont().getStyle());
		assertEquals(Color.black, l_label.getForeground());

		l_label.setSelected(true);
		assertTrue(l_label.isSelected());
		assertEquals(Font.BOLD, l_label.getFont().getStyle());
		assertEquals(Color.white, l_label.getForeground());
		// Selected means bold white text on navy, (0,0,128).
		assertEquals(new Color(0, 0, 128), l_label.getBackground());

		l_label.setSelected(false);
		// Deselected, the background becomes white.
		assertEquals(Color.white, l_label.getBackground());

		// A text wider than the icon, or no icon at all, sets the width.
		l_label = new IconLabel(icon(16, 16, s_iRED), "A caption far wider than its icon");
		assertTrue(l_label.getPreferredSize().width >= l_label.getFontMetrics(l_label.getFont()).stringWidth(l_label.getText()) + 20);
		l_label = new IconLabel(null, "Probe");
		// With no icon, the text alone still gives a width above 20.
		assertTrue(l_label.getPreferredSize().width > 20);
	}

	@Test
	public void ipTextFieldReadsAndWritesItsOctets()
	{
		IPTextField l_field = new IPTextField();
		l_field.setText("192.168.1.20");
		assertEquals("192.168.1.20", l_field.getText());
		l_field.setText("");
		// An empty text is ignored, and the address stays.
		assertEquals("192.168.1.20", l_field.getText());
		l_field.setDefault();
		l_field.setText("10.4");
		// The missing octets of "10.4" read 0.
		assertEquals("10.4.0.0", l_field.getText());
	}

	@Test
	public void ipTextFieldChecksEachOctet()
	{
		IPTextField l_field = new IPTextField();
		TextField l_octet = l_field.getField(1);

		// A four-digit entry keeps only its last digit, 256 and text with letters are cleared, and
		// values up to 255 stay as typed.
		assertEquals("7", octet(l_octet, "2557"));
		assertEquals("", octet(l_octet, "256"));
		assertEquals("", octet(l_octet, "1a2"));
		assertEquals("255", octet(l_octet, "255"));
		assertEquals("25", octet(l_octet, "25"));

		// Letters are consumed and so dropped, while digits and backspace pass; '*' is consumed,
		// yet the octet then reads "*" and the other octets read 0.
		assertTrue(key(l_octet, KeyEvent.VK_A, 'a').isConsumed());
		assertFalse(key(l_octet, KeyEvent.VK_5, '5').isConsumed());
		assertFalse(key(l_octet, KeyEvent.VK_BACK_SPACE, '\b').isConsumed());
		assertTrue(key(l_octet, KeyEvent.VK_MULTIPLY, '*').isConsumed());
		assertEquals("*", l_octet.getText());
		assertEquals("0.*.0.0", l_field.getText());
	}

	@Test
	public void shownIpTextFieldTakesItsFieldsHeightAndTypedKeys() throws Exception
	{
		final IPTextField l_field = new IPTextField();
		final JFrame l_frame = new JFrame();
		JPanel l_panel = new JPanel();
		l_panel.add(l_field);
		l_frame.getContentPane().add(l_panel);
		try
		{
			// Packing and showing on the event thread, and waiting for it, means the sizes below
			// are read after layout.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					l_frame.pack();
					l_frame.setVisible(true);
				}
			});
			int l_iHeight = l_field.getField(0).getMinimumSize().height;
			assertTrue(l_iHeight > 0);
			// The whole field is exactly as tall as one octet's minimum height.
			assertEquals(l_iHeight, l_field.getPreferredSize().height);
			assertEquals(l_iHeight, l_field.getHeight());

			l_field.getField(0).requestFocus();
			// Typed from the first octet, the dots move entry along to each next octet.
			type("10.20.30.40");
			assertEquals("10.20.30.40", l_field.getText());
			l_field.setDefault();
			l_field.getField(0).requestFocus();
			// The x is refused and the backspace removes the 1, leaving 5.
			type("1x\b5");
			assertEquals("5", l_field.getField(0).getText());
		}
		finally
		{
			l_frame.dispose();
		}
	}

	@Test
	public void dynamicScrollPaneFitsItsViewToTheRows()
	{
		JPanel l_view = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		DynamicScrollPane l_pane = new DynamicScrollPane(l_view);
		l_pane.getViewport().setSize(300, 100);
		for (int i = 0; i < 10; i++)
		{
			JLabel l_element = new JLabel();
			l_element.setSize(90, 60);
			l_view.add(l_element);
		}

		// Three 95-pixel columns fit in 300, so ten elements take four 65-pixel lines.
		l_pane.componentResized(null);
		// The null event is accepted; 5 plus four lines of 60 and a 5-pixel gap each gives 265.
		assertEquals(new Dimension(300, 265), l_view.getPreferredSize());

		while (l_view.getComponentCount() > 2)
		{
			l_view.remove(0);
		}
		// Two elements need one line, 70 pixels with its gaps, under the viewport's 100, so the
		// view takes the viewport's height.
		l_pane.componentResized(null);
		assertEquals(new Dimension(300, 100), l_view.getPreferredSize());
	}

	@Test
	public void linkComponentFollowsItsEnds() throws Exception
	{
		JLabel l_from = new JLabel();
		JLabel l_to = new JLabel();
		l_from.setBounds(10, 10, 20, 20);
		l_to.setBounds(50, 40, 20, 20);
		LinkComponent l_link = new LinkComponent(l_from, l_to);
		// The bounds are the union of both ends, x 10 to 70 and y 10 to 60, one pixel larger each
		// way: 61 by 51.
		assertEquals(new Rectangle(10, 10, 61, 51), l_link.getBounds());

		l_to.setLocation(100, 40);
		// The empty task returns only after the event thread has delivered the move, by which time
		// the link has resized.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
			}
		});
		assertEquals(new Rectangle(10, 10, 111, 51), l_link.getBounds());

		// The line joins the two centres.
		l_link.setForeground(Color.red);
		BufferedImage l_image = new BufferedImage(111, 51, BufferedImage.TYPE_INT_RGB);
		l_link.paintComponent(l_image.getGraphics());
		// The end centres (20,20) and (110,50), less the link's origin (10,10), give (10,10) and
		// (100,40) on the line; (100,10) is off it and stays black.
		assertEquals(s_iRED, rgb(l_image, 10, 10));
		assertEquals(s_iRED, rgb(l_image, 100, 40));
		assertEquals(0, rgb(l_image, 100, 10));
	}

	private static ImageIcon icon(int p_iWidth, int p_iHeight, int p_iRGB)
	{
		BufferedImage l_image = new BufferedImage(p_iWidth, p_iHeight, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < p_iWidth; x++)
		{
			for (int y = 0; y < p_iHeight; y++)
			{
				l_image.setRGB(x, y, p_iRGB);
			}
		}
		return new ImageIcon(l_image);
	}

	private static BufferedImage paint(Icon p_icon)
	{
		BufferedImage l_image = new BufferedImage(p_icon.getIconWidth(), p_icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
		// A null component is passed, so the icons are painted without one.
		p_icon.paintIcon(null, l_image.getGraphics(), 0, 0);
		return l_image;
	}

	private static BufferedImage paint(JComponent p_component, int p_iWidth, int p_iHeight)
	{
		BufferedImage l_image = new BufferedImage(p_iWidth, p_iHeight, BufferedImage.TYPE_INT_RGB);
		// The size is set first so the component paints at the image size; paint, not
		// paintComponent, also draws the border and children.
		p_component.setSize(p_iWidth, p_iHeight);
		p_component.paint(l_image.getGraphics());
		return l_image;
	}

	private static int rgb(BufferedImage p_image, int p_iX, int p_iY)
	{
		// TYPE_INT_RGB pixels come back with alpha set, so the mask leaves only the colour.
		return p_image.getRGB(p_iX, p_iY) & 0xFFFFFF;
	}

	private static String octet(TextField p_octet, String p_sText)
	{
		p_octet.setText(p_sText);
		// Calls the octet's first text listener directly, so the check runs at once without a
		// shown field or event queue.
		p_octet.getTextListeners()[0].textValueChanged(new TextEvent(p_octet, TextEvent.TEXT_VALUE_CHANGED));
		return p_octet.getText();
	}

	/**
	 * Posts each character's pressed, typed and released events as the toolkit does; they reach the
	 * focus owner.
	 */
	private static void type(String p_sKeys) throws Exception
	{
		EventQueue l_queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		JLabel l_source = new JLabel();
		for (int i = 0; i < p_sKeys.length(); i++)
		{
			char l_cChar = p_sKeys.charAt(i);
			int l_iCode = KeyEvent.getExtendedKeyCodeForChar(l_cChar);
			long l_lWhen = System.currentTimeMillis();
			// Each character waits first, so focus moves caused by the previous one are finished
			// before the next character is posted.
			settle();
			l_queue.postEvent(new KeyEvent(l_source, KeyEvent.KEY_PRESSED, l_lWhen, 0, l_iCode, l_cChar));
			l_queue.postEvent(new KeyEvent(l_source, KeyEvent.KEY_TYPED, l_lWhen, 0, KeyEvent.VK_UNDEFINED, l_cChar));
			l_queue.postEvent(new KeyEvent(l_source, KeyEvent.KEY_RELEASED, l_lWhen, 0, l_iCode, l_cChar));
		}
		settle();
	}

	private static void settle() throws Exception
	{
		// Five rounds of a 40 ms sleep and an empty event-thread task, about 200 ms, give
		// follow-on events posted by earlier ones time to run.
		for (int i = 0; i < 5; i++)
		{
			Thread.sleep(40);
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
				}
			});
		}
	}

	private static KeyEvent key(TextField p_octet, int p_iCode, char p_cChar)
	{
		KeyEvent l_event = new KeyEvent(p_octet, KeyEvent.KEY_PRESSED, 0, 0, p_iCode, p_cChar);
		// The pressed event goes straight to the octet's first key listener and is returned so the
		// caller can see whether it was consumed.
		p_octet.getKeyListeners()[0].keyPressed(l_event);
		return l_event;
	}
}
