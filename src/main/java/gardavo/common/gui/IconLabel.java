package gardavo.common.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 *
 * A label showing an icon and a text below it, that can be selected
 */
public class IconLabel extends JLabel {

	/**
	 * Space in pixels added on each side of the icon.
	 */
	private static final int BORDER = 10 ;
	private static final Color BACKGROUND = Color.white ;
	private static final Color FOREGROUND = Color.black ;
	private static final Color SELECTION_BACKGROUND = new Color( 0, 0, 128) ;
	private static final Color SELECTION_FOREGROUND = Color.white ;
	private static final Font   FONT = new Font( "Arial", Font.PLAIN, 12) ;
	private static final Font   SELECTION_FONT = new Font( "Arial", Font.BOLD, 12) ;
	/**
	 * 50% alpha, used to fill the selection background translucently.
	 */
	private static final Composite COMPOSITE = AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.5f) ;

	// To manage selection
	private Color m_oBackground ;
	private Color m_oForeground ;
	private Color m_oSelectionBackground ;
	private Color m_oSelectionForeground ;
	private Font  m_oFont ;
	private Font  m_oSelectionFont ;
	private boolean m_bIsSelected = false ;

	// Border size around the icon
	private int m_iBorder = BORDER ;

public IconLabel( Icon p_oIcon, String p_sText) {
	super() ;
	
	// Set the images and the name
	m_oFont = FONT ;
	m_oSelectionFont = SELECTION_FONT ;
	
	m_oBackground = BACKGROUND ;
	m_oForeground = FOREGROUND ;
	m_oSelectionBackground = SELECTION_BACKGROUND ;
	m_oSelectionForeground = SELECTION_FOREGROUND ;
	
	setText( p_sText) ;
	setIcon( p_oIcon) ;
	// Must come after the colour and font fields are set, since it applies them.
	setSelected( false) ;

	// Non-opaque, so a selected label gets the translucent fill in paintComponent instead of a
	// solid background.
	setOpaque( 	false) ;
	setVerticalAlignment( 	SwingConstants.CENTER) ;
	setHorizontalAlignment( 	SwingConstants.CENTER) ;
	setVerticalTextPosition( 	SwingConstants.BOTTOM) ;
	setHorizontalTextPosition( SwingConstants.CENTER) ;
}
/**
 * 
 * @return boolean
 */
public boolean isSelected() {
	return m_bIsSelected ;
}

public void setSelected( boolean p_bIsSelected) {
	m_bIsSelected = p_bIsSelected ;
	
	// Update the font and the colors
	if( m_bIsSelected) {
		setFont( 		m_oSelectionFont) ;
		setBackground( 	m_oSelectionBackground) ;
		setForeground( 	m_oSelectionForeground) ;
	}
	else {
		setFont( 		m_oFont) ;
		setBackground( 	m_oBackground) ;
		setForeground( 	m_oForeground) ;
	}
	
	// Need revalidation
	revalidate() ;
	repaint() ;
}
	/**
	 * @return non selection font
	 */
	public Font getNonSelectionFont() {
		return m_oFont ;
	}
	/**
	 * @param p_oFont new non selection font
	 */
	public void setNonSelectionFont( Font p_oFont) {
		// Setters only store the value. It is applied at the next setSelected call.
		m_oFont = p_oFont ;
	}
	/**
	 * 
	 * @return AWT Font
	 */
	public Font getSelectionFont() {
		return m_oSelectionFont ;
	}

	public void setSelectionFont( Font p_oFont) {
		m_oSelectionFont = p_oFont ;
	}
	/**
	 * @return non selection background
	 */
	public Color getNonSelectionBackground() {
		return m_oBackground ;
	}
	/**
	 * @param p_oColor new non selection background
	 */
	public void setNonSelectionBackground( Color p_oColor) {
		m_oBackground = p_oColor ;
	}
	/**
	 * @return non selection foreground
	 */
	public Color getNonSelectionForeground() {
		return m_oForeground ;
	}
	/**
	 * @param p_oColor new non selection foreground
	 */
	public void setNonSelectionForeground( Color p_oColor) {
		m_oForeground = p_oColor ;
	}
	/**
	 * @return Selection background
	 */
	public Color getSelectionBackground() {
		return m_oSelectionBackground ;
	}
	/**
	 * @param p_oColor new selection background
	 */
	public void setSelectionBackground( Color p_oColor) {
		m_oSelectionBackground = p_oColor ;
	}
	/**
	 * @return Selection foreground
	 */
	public Color getSelectionForeground() {
		return m_oSelectionForeground ;
	}
	/**
	 * @param p_oColor new selection foreground
	 */
	public void setSelectionForeground( Color p_oColor) {
		m_oSelectionForeground = p_oColor ;
	}
	public Dimension getPreferredSize() {
		// Add border size 
		Dimension oDimension = super.getPreferredSize() ;
		
		// the view port view is a component. need to add the right size here ! The label's own
		// width covers both the icon and the text, and needs no icon.
		int iWidth = oDimension.width ;
		return 	new Dimension( iWidth + (2 *m_iBorder), oDimension.height + (2 *m_iBorder)) ;
	}
	/**
	 * Size, width and height all report the preferred size, not the bounds assigned by a layout.
	 */
	public Dimension getSize() {
		 return getPreferredSize() ;
	}

	/**
	 * @return int
	 */
	public int getWidth() {
		return getSize().width ;
	}

	/**
	 * @return int
	 */
	public int getHeight() {
		return getSize().height ;
	}

	public void paintComponent( Graphics p_oGraphics) {

        if( p_oGraphics != null) {
			// An opaque label already gets a solid background from JLabel's own painting, so the
			// translucent fill is only for selected non-opaque labels.
			if( isSelected() && !isOpaque()) {
					// Support flat transparency
					Graphics2D g2d = (Graphics2D)p_oGraphics ;
					// Restore the composite so the icon and text painted by super are not
					// translucent.
					Composite theComposite = g2d.getComposite() ;
					g2d.setComposite( COMPOSITE) ;
					g2d.setColor( getBackground()) ;
					g2d.fillRect( 0, 0, getWidth(), getHeight()) ;
					g2d.setComposite( theComposite) ;
            }
			super.paintComponent( p_oGraphics) ;
        }
    }
}
