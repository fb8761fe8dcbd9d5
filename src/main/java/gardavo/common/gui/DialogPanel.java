package gardavo.common.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.AncestorListener;

/**
 * Dialog Panel a friendly panel that can be used to show modal dialog
 */

public abstract class DialogPanel extends JPanel {

	public abstract String getTitle();

	public abstract Object[] getOptions();

	public int getOptionType() {
		return JOptionPane.DEFAULT_OPTION;
	}

	public int getMessageType() {
		return JOptionPane.PLAIN_MESSAGE;
	}

	public Icon getIcon() {
		return null;
	}

	/** Show a dialog box of this panel witht the specifed component as
	 * parent
	 * @param p_Component parent component
	 * @return the index of the option the user has selected
	 */
	public int show(Component p_Component) {
		return DialogPanel.show( p_Component, this) ;
	}

	/** Show a dialog box of this panel witht the specifed component as
	 * parent
	 * @param p_Component parent component
	 * @param p_Dialog dialog to show
	 * @return the index of the option the user has selected
	 */
	public static int show(Component p_Component, DialogPanel p_Dialog) {
		// JOptionPane returns CLOSED_OPTION when the dialog is closed without choosing a button.
		int iResult = JOptionPane.CLOSED_OPTION;
		Object oaOptions[] = p_Dialog.getOptions();
		// Pressing a button walks up to the enclosing JOptionPane and sets its value to that
		// button. That closes the dialog, and the dialog call returns the button's index in the
		// options array.
		final ActionListener theListener = new ActionListener() {
			public void actionPerformed(ActionEvent p_Event) {
				Object oSource = p_Event.getSource();
				Container theParent = (Container) oSource;
				while (theParent != null) {
					if (theParent instanceof JOptionPane) {
						// Got it
						((JOptionPane) theParent).setValue(oSource);
						theParent = null;
					}
					else {
						// Something else so check the parent
						theParent = theParent.getParent();
					}
				}
			}
		};
		JButton theButtons[] = null;

		if (oaOptions != null) {
			// Every option becomes a JButton so the shared listener can be attached. Null items
			// get an empty label, and other objects use toString().
			theButtons = new JButton[oaOptions.length];
			for (int iIndex = 0; iIndex < oaOptions.length; iIndex++) {
				Object theItem = oaOptions[iIndex];
				if (theItem instanceof JButton) {
					theButtons[iIndex] = (JButton) theItem;
				}
				else {
					if (theItem instanceof String) {
						theButtons[iIndex] = createButton((String) theItem);
					}
					else {
						String theName;
						if (theItem != null) {
							theName = theItem.toString();
						}
						else {
							theName = "";
						}
						theButtons[iIndex] = createButton(theName);
					}
				}
				theButtons[iIndex].addActionListener(theListener);
			}
		}
		// The first option gets the initial focus. With no options, the look-and-feel default
		// buttons are used.
		JButton theInitialButton = (theButtons != null && theButtons.length > 0) ? theButtons[0] : null;
		// A desktop pane parent shows the dialog as an internal frame instead of a separate
		// window.
		if (p_Component instanceof JDesktopPane) {
			iResult =
				JOptionPane.showInternalOptionDialog(
					p_Component,
					p_Dialog,
					p_Dialog.getTitle(),
					p_Dialog.getOptionType(),
					p_Dialog.getMessageType(),
					p_Dialog.getIcon(),
					theButtons,
					theInitialButton);
		}
		else {
			iResult =
				JOptionPane.showOptionDialog(
					p_Component,
					p_Dialog,
					p_Dialog.getTitle(),
					p_Dialog.getOptionType(),
					p_Dialog.getMessageType(),
					p_Dialog.getIcon(),
					theButtons,
					theInitialButton);
		}
		// Detach everything after the dialog closes so caller-supplied buttons can be reused. This
		// removes all ancestor listeners, including any the caller added.
		if (theButtons != null) {
			for (int iIndex = 0; iIndex < theButtons.length; iIndex++) {
				// Remove all ancestor listeners of the button
				AncestorListener listeners[] = theButtons[iIndex].getAncestorListeners();
				for (int iListenerIndex = 0; iListenerIndex < listeners.length; iListenerIndex++) {
					theButtons[iIndex].removeAncestorListener(listeners[iListenerIndex]);
				}
				theButtons[iIndex].removeActionListener(theListener);
			}
		}
		return iResult;
	}

	protected static JButton createButton(String p_szName) {
		JButton theButton = null;

		theButton = new AutoResizingJButton(p_szName);

		// Initialize the button content
        theButton.setEnabled( true) ;

		return theButton;
	}
}
