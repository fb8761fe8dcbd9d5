package gardavo.common.gui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;

/**
 * | 000 . 000 . 000 . 000 | 
 *
 * o contains a textfield with validation.
 */
public class IPTextField extends JPanel implements FocusListener {
    /**
     * Four octet fields, index 0 to 3 from left to right.
     */
    private TextField[] m_ajtfFields = null;
    private Dimension   m_tfDimension;

    /**
     * Extension algebraique limitant les donnees a des entiers et acceptant
     * l'entree de caracteres (*; ., ;  <tabulation>	).
     */

    public static class IntegerListener extends KeyAdapter {
        final IPTextField ipTextField;


        public IntegerListener( IPTextField ipTextField) {
            super();
            
            this.ipTextField = ipTextField;
        }


        /**
         * Contraintes associees a l'entree d'un caractere particulier.
         * @param p_Event
         */
        public void keyPressed(KeyEvent p_Event) {
	        // Special keys
    	    if (p_Event.getKeyCode() == KeyEvent.VK_DELETE
        	    || p_Event.getKeyCode() == KeyEvent.VK_BACK_SPACE
            	|| p_Event.getKeyCode() == KeyEvent.VK_UP
	            || p_Event.getKeyCode() == KeyEvent.VK_DOWN
    	        || p_Event.getKeyCode() == KeyEvent.VK_LEFT
        	    || p_Event.getKeyCode() == KeyEvent.VK_RIGHT) { // make default behaviour
				// Deletion and arrow keys pass through unconsumed.
				return ;
            }

			final TextField target = (TextField) p_Event.getComponent();
            // Caracteres speciaux
            if (p_Event.getKeyChar() == '*') {
                // '*' replaces the octet with a wildcard. Its length of 1 is under the 3-character
                // threshold, so IPListener leaves it alone.
                p_Event.consume();
				target.setText("*");
                ipTextField.requestFocusOnNextField( target);
			}
            else if ((p_Event.getKeyCode() == KeyEvent.VK_SPACE)) {
                p_Event.consume();
                ipTextField.requestFocusOnNextField( target);
            }
            else if (p_Event.getKeyChar() == '.') {
                // '.' is never inserted. It only moves on from a non-empty field, so it cannot
                // skip an empty octet.
                p_Event.consume();
                if (!target.getText().equals("")) {
                    ipTextField.requestFocusOnNextField( target);
                }
            }
            else if (p_Event.getKeyCode() == KeyEvent.VK_TAB) {
                // Tab is not consumed, unlike the keys above.
                ipTextField.requestFocusOnNextField( target);
			}
            else if (p_Event.getKeyCode() == KeyEvent.VK_ENTER) {
                // Enter advances through fields 0 to 2. On the last field it ends editing, but
                // only when this panel sits directly inside a JTable.
                if( !target.equals(ipTextField.getField(3))) {
                    ipTextField.requestFocusOnNextField( target);
                }
				else {
					// Check the parent
					if( ipTextField.getParent() instanceof JTable) {
						JTable theTable = (JTable)ipTextField.getParent() ;
						theTable.editingStopped( new ChangeEvent( this)) ;
					}
				}
            }
            // Caracteres numeriques
            else {
				// Any other key whose character is outside '0'..'9' is dropped.
				if ((p_Event.getKeyChar() < '0') || (p_Event.getKeyChar() > '9')) {
					// On ingnore ces caracteres
					// Clear event
                    p_Event.consume();
				}
			}
		}


        /**
         * Drops the typed character of every key outside '0'..'9', which keyPressed handles alone.
         * Control characters such as Backspace pass through, so the field can still delete.
         * @param p_Event
         */
        public void keyTyped(KeyEvent p_Event) {
            if (!Character.isISOControl(p_Event.getKeyChar())
                    && ((p_Event.getKeyChar() < '0') || (p_Event.getKeyChar() > '9'))) {
                p_Event.consume();
            }
        }
	}

    /**
     * Non-static so it can move focus within the enclosing field set.
     */
    public class IPListener implements TextListener {

        public void textValueChanged(TextEvent p_Event) {
            TextField target = (TextField) p_Event.getSource();

            String sIP = target.getText();
            // Under 3 characters the octet is still being typed and is not checked.
            if (sIP.length() < 3) {
                // Nothing to do
                return;
            }

            // A fourth character typed into a full field restarts the octet with it: "1921"
            // becomes "1".
            if (sIP.length() == 4) {
                // keep only the last character
                target.setText(sIP.substring(3));
                return;
            }

            try {
                // Three or more characters are parsed. Values over 255, and text that is not a
                // short such as "99999", clear the field.
                short shIp = Short.parseShort(sIP);
                if (shIp > 255) {
                    // wrong. clear the field
                    target.setText("");

                    return;
                }
            } catch (NumberFormatException p_Exception) {
                // Invalid value. Reset the field
                target.setText("");
                return;
            }

            // Everything seems to be right so jump to the next field
            requestFocusOnNextField(target);
        }
    }

    /**
     * Constructeur par defaut.
     */
    public IPTextField() {
		super();

		IntegerListener intListener = new IntegerListener( this);
        IPListener jtfListener = new IPListener();

        // Ajout des listeners
        m_ajtfFields = new TextField[4];
        for (int iIndex = 0; iIndex < m_ajtfFields .length; iIndex++) {
            // Each field is sized for 3 columns.
            m_ajtfFields[iIndex] = new TextField( 3);
            m_ajtfFields[iIndex].addTextListener(jtfListener);
            m_ajtfFields[iIndex].addKeyListener(intListener);
            m_ajtfFields[iIndex].addFocusListener( this);
        }

		setLayout( new GridLayout( 1, 4));

		add( getField(0));
		add( getField(1));
		add( getField(2));
        add( getField(3));

        // Store minimum size
        m_tfDimension = new Dimension( 120, getField(0).getMinimumSize().height);
	}

	/** Retourne l'adresse IP saisie, les champs vides valant 0.
	 * @return la valeur en entree
	 */
	public String getText() {
        String sReturn = getFieldValue(getField(0));
		sReturn += ".";

        sReturn += getFieldValue(getField(1));
		sReturn += ".";

        sReturn += getFieldValue(getField(2));
		sReturn += ".";

        sReturn += getFieldValue(getField(3));

        return sReturn;
	}

	/**
	 * Null is ignored. Only as many fields as there are tokens are set (at most 4), and the others
	 * keep their text.
	 */
	public void setText( String p_sIpAddress) {
        if( p_sIpAddress != null) {
            if( p_sIpAddress.equals( "")) {
                // StringTokenizer skips empty tokens, so "..." yields none and no field changes.
                p_sIpAddress = "...";
            }

            StringTokenizer stTokenizer = new StringTokenizer( p_sIpAddress, ".");
            int iIndex = 0;
            while( (iIndex < 4) && stTokenizer.hasMoreTokens()) {
                getField( iIndex++).setText( stTokenizer.nextToken());
            }
        }
    }

    public void setDefault() {
        getField(0).setText( "");
        getField(1).setText( "");
        getField(2).setText( "");
        getField(3).setText( "");
	}

    public Dimension getMinimumSize() {
        m_tfDimension.height = getField(0).getMinimumSize().height;
        return m_tfDimension;
    }

    public Dimension getPreferredSize() {
        return getMinimumSize();
    }

    public TextField getField( int p_iIndex) {
        // Valid indexes are 0 to 3.
        return m_ajtfFields[p_iIndex];
	}

	public void focusGained( FocusEvent p_Event) {
		// No special action on focus gained
	}
	public void focusLost( FocusEvent p_Event) {

		if( p_Event.getComponent() instanceof TextField) {
			TextField fTarget = (TextField)p_Event.getComponent() ;

			if( fTarget.hasFocus()) {
				// In some cases, it can lost the focus and get it back
				// => keep the focus because it will do it anyway !
				fTarget.setCaretPosition( 0) ;
			}
		}	
	}
    /**
     * Focus cycles 0→1→2→3→0. A field not in this panel sends focus to field 0.
     */
    protected void requestFocusOnNextField( TextField p_Target) {
        int iIndex = 0;
        if( p_Target == getField( 0)) {
            iIndex = 1;
        }
        else if( p_Target == getField( 1)) {
            iIndex = 2;
        }
        else if( p_Target == getField( 2)) {
            iIndex = 3;
        }
        else if( p_Target == getField( 3)) {
            iIndex = 0;
        }

        // move caret in current field and update next one
        p_Target.setCaretPosition( 0);

        TextField tfNext = getField( iIndex);
        // Select also
        tfNext.requestFocus() ;
        // Selecting the next field's text lets the next digits replace the old octet.
        tfNext.selectAll() ;
	}

    private String getFieldValue( TextField p_Field) {
        String sValue = "0";
        if( (p_Field.getText() != null) && (p_Field.getText().length() != 0)) {
            sValue = p_Field.getText();
        }

        return sValue;
    }
}
