/*
 * Checks that AutoResizingJButton installs its own ButtonUI, draws a 24-pixel-high image that
 * widens with its text, and resizes itself to fit. It also checks that DialogPanel.show returns
 * the index of the pressed option and that the demo main opens a frame holding the button. The
 * dialog test presses "No" from a global AWT window listener, because show blocks until the modal
 * dialog closes. The find helper walks a component tree depth first for a button with a given
 * caption.
 */
package gardavo.common.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

/**
 * The button built from its three part images, the dialog panel that uses it, and its demo window
 * (needs a display).
 */
public class AutoResizingJButtonTest
{
	@Test
	public void buttonImageIsBuiltFromItsPartsAndFollowsTheText()
	{
		AutoResizingJButton l_button = new AutoResizingJButton("OK");
		assertTrue(l_button.getUI() instanceof ButtonUI);
		assertEquals(24, l_button.getIcon().getIconHeight());
		int l_iIconWidth = l_button.getIcon().getIconWidth();
		int l_iWidth = l_button.getWidth();

		// The new caption widens both the image and the button, which sets its own size to its
		// preferred size.
		l_button.setText("A much longer caption");
		assertTrue(l_button.getIcon().getIconWidth() > l_iIconWidth);
		assertTrue(l_button.getWidth() > l_iWidth);
		assertEquals(l_button.getPreferredSize(), l_button.getSize());

		// A new part rebuilds the image for the text alone, and the button takes its size.
		l_iIconWidth = l_button.getIcon().getIconWidth();
		// Setting the same middle part still rebuilds the image; with the text unchanged, the
		// width stays the same.
		l_button.setMiddleIcon(l_button.getMiddleIcon());
		assertEquals(l_iIconWidth, l_button.getIcon().getIconWidth());
		assertEquals(l_button.getPreferredSize(), l_button.getSize());
	}

	/**
	 * The timeout ends the test if the dialog is never pressed, since show would otherwise block
	 * forever.
	 */
	@Test(timeout = 20000)
	public void dialogPanelReturnsTheIndexOfThePressedOption()
	{
		DialogPanel l_panel = new DialogPanel()
		{
			public String getTitle()
			{
				return "Question";
			}

			public Object[] getOptions()
			{
				return new Object[] {"Yes", "No", "Cancel"};
			}
		};
		// The dialog is pressed once it has opened: JOptionPane clears its value when the dialog
		// is shown, so an earlier press would be lost.
		AWTEventListener l_listener = new AWTEventListener()
		{
			public void eventDispatched(AWTEvent p_event)
			{
				// Only a dialog opening matters; the click happens only when "No" is an
				// AutoResizingJButton, so a dialog built with other buttons stays open and the
				// test times out.
				if (p_event.getID() == WindowEvent.WINDOW_OPENED && p_event.getSource() instanceof JDialog)
				{
					AbstractButton l_button = find((JDialog)p_event.getSource(), "No");
					if (l_button instanceof AutoResizingJButton)
					{
						l_button.doClick();
					}
				}
			}
		};
		// The listener is global to the toolkit, hence its removal in finally so it cannot press
		// buttons in later tests.
		Toolkit.getDefaultToolkit().addAWTEventListener(l_listener, AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			// "No" is the second of the three options, so show answers 1.
			assertEquals(1, l_panel.show(null));
		}
		finally
		{
			Toolkit.getDefaultToolkit().removeAWTEventListener(l_listener);
		}
	}

	@Test
	public void demoWindowOpens() throws Exception
	{
		try
		{
			AutoResizingJButton.main(new String[0]);
			Frame l_frame = null;
			// If no showing frame has the title, l_frame stays null and the search below fails the
			// test with an exception.
			Frame[] l_aFrames = Frame.getFrames();
			for (int i = 0; i < l_aFrames.length; i++)
			{
				if (l_aFrames[i].isShowing() && "Button".equals(l_aFrames[i].getTitle()))
				{
					l_frame = l_aFrames[i];
				}
			}
			assertTrue(find(l_frame, "Button") instanceof AutoResizingJButton);
			l_frame.dispose();
		}
		finally
		{
			// Restores Metal so later tests do not run under whatever look and feel the demo left.
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}
	}

	/**
	 * Returns the first button in depth-first order whose text equals p_sText, or null; a button
	 * that does not match is still searched, as AbstractButton is itself a Container.
	 */
	private static AbstractButton find(Container p_container, String p_sText)
	{
		AbstractButton l_found = null;
		Component[] l_aComponents = p_container.getComponents();
		for (int i = 0; i < l_aComponents.length && l_found == null; i++)
		{
			if (l_aComponents[i] instanceof AbstractButton && p_sText.equals(((AbstractButton)l_aComponents[i]).getText()))
			{
				l_found = (AbstractButton)l_aComponents[i];
			}
			else if (l_aComponents[i] instanceof Container)
			{
				l_found = find((Container)l_aComponents[i], p_sText);
			}
		}
		return l_found;
	}
}
