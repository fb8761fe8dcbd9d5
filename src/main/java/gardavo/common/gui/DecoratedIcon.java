/*
 * Paints a main icon inside an optional Swing border, with up to four smaller icons drawn over its
 * corners, and works both as an Icon and as a component. The box size is the main icon size plus
 * the border insets; calculateSize recomputes it when the border changes, and corner icons never
 * enlarge it. stateChanged fills or empties a map of corner icons keyed by the position constants.
 * paintIcon then draws the border, the optional fill, the main icon and each corner icon in turn.
 */
package gardavo.common.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class decorate an icon with border and small sub_icons
 */
public class DecoratedIcon extends JComponent
							implements Icon {

	public static final int iNORTHWEST = 18 ;
	public static final int iNORTHEAST = 12 ;
	public static final int iSOUTHEAST = 14 ;
	public static final int iSOUTHWEST = 16 ;	

	private Icon m_oMainIcon;
	/**
	 * Keys are Integer positions and the TreeMap iterates in ascending order, so corners paint
	 * northeast (12), southeast (14), southwest (16), then northwest (18), each over the ones
	 * before it.
	 */
	private Map m_oStateIconTable = new TreeMap() ;
	private Dimension m_oDimension = new Dimension() ;

public DecoratedIcon( 	Icon 	p_oMainIcon,
						Icon 	p_oUpperLeftIcon,
						Icon 	p_oUpperRightIcon,
						Icon 	p_oLowerRightIcon,
						Icon 	p_oLowerLeftIcon) {
	// Need to calculate the size of the icon depending on its sub parts
	
	m_oMainIcon = p_oMainIcon ;
	// Runs before any border is set, so the size here covers the main icon alone; setBorder
	// recomputes it.
	calculateSize() ;
	
	stateChanged( iNORTHWEST,   	p_oUpperLeftIcon) ;
	stateChanged( iNORTHEAST,   	p_oUpperRightIcon) ;
	stateChanged( iSOUTHEAST,   	p_oLowerRightIcon) ;
	stateChanged( iSOUTHWEST,   	p_oLowerLeftIcon) ;
}
protected void finalize() throws Throwable {
	m_oMainIcon = null ;
	m_oStateIconTable.clear() ;
	m_oStateIconTable = null ;
	super.finalize() ;
}
	public void paint(Graphics g) {
		paintIcon( this, g, 0, 0);
	}
public void paintIcon(Component p_oComponent, Graphics p_oGraphics, int p_iPosX, int p_iPosY) {
	if( p_oGraphics != null) {
		Border oBorder = getBorder() ;
		Insets oInsets = null ;
		if( oBorder != null) {
			// The border is painted over the full icon box, opaque or not. The fill and the main
			// icon below are then offset by its insets. Its default shades come from the component.
			oBorder.paintBorder( p_oComponent, p_oGraphics, p_iPosX, p_iPosY, m_oDimension.width, m_oDimension.height);
			oInsets = oBorder.getBorderInsets( this) ;
		}
		else {
			oInsets = new Insets( 0, 0, 0, 0) ;
		}

		if( isOpaque()) {
			p_oGraphics.setColor( getBackground()) ;	
			// Fills only the area inside the insets, which equals the main icon size: a 32x32 icon
			// with 2-pixel insets gives a 36x36 box, filled at offset 2,2 with 32x32.
			p_oGraphics.fillRect( 	p_iPosX + oInsets.left,
									p_iPosY + oInsets.top,
									m_oDimension.width - (oInsets.left + oInsets.right),
									m_oDimension.height - (oInsets.top + oInsets.bottom)) ;
		}

		if( m_oMainIcon != null) {
			m_oMainIcon.paintIcon( p_oComponent, p_oGraphics, p_iPosX + oInsets.left, p_iPosY + oInsets.top) ;
		}
		
		// Paint all the surrounded icons
		Iterator oIterator = m_oStateIconTable.keySet().iterator() ;
		int iPosX = 0 ;
		int iPosY = 0 ;
		while( oIterator.hasNext()) {
			Integer oPos = (Integer)oIterator.next() ;
			Icon oIcon = (Icon)m_oStateIconTable.get( oPos) ;			

	         switch( oPos.intValue()) {
	         	case ( iNORTHWEST):
	         		iPosX = 0 ; 
         			iPosY = 0 ;
	                break;
	                
	            case ( iNORTHEAST):
	            	// Remove the corner icon width
	            	iPosX = m_oDimension.width - oIcon.getIconWidth() ;
	            	iPosY = 0 ;
	                break;
	                
	            case ( iSOUTHEAST):
	            	iPosX = m_oDimension.width - oIcon.getIconWidth() ;
	            	iPosY = m_oDimension.height - oIcon.getIconHeight() ;
	                break;
	                
	            case ( iSOUTHWEST):
	        		iPosX = 0 ; 
        			iPosY = m_oDimension.height - oIcon.getIconHeight() ;
	                break;
	         }
	         
	         oIcon.paintIcon( p_oComponent, p_oGraphics, p_iPosX + iPosX, p_iPosY + iPosY) ;
		}
	}
}
public int getIconWidth() {
	return m_oDimension.width ;
}
public int getIconHeight() {
	return m_oDimension.height ;
}
public Dimension getPreferredSize() {
	return m_oDimension ;
}

public Dimension getMinimumSize() {
	return m_oDimension ;
}
public Dimension getMaximumSize() {
	return m_oDimension ;
}
public void setOpaque(boolean p_bIsOpaque) {
	super.setOpaque( p_bIsOpaque) ;
	repaint() ;
}
public void setBorder(Border p_oBorder) {
	super.setBorder( p_oBorder) ;
	calculateSize() ;
	repaint() ;
}
	public void stateChanged(int p_iPosition, Icon p_StateIcon) {

		Integer oPos = new Integer(p_iPosition) ;
		
		// A null icon removes that corner; a non-null one replaces any icon already at the same
		// position.
		if( p_StateIcon != null ) {
			m_oStateIconTable.put( oPos, p_StateIcon) ;
		}
		else {
			m_oStateIconTable.remove( oPos) ;
		}
		
		// Revalidate the icon
		revalidate();
		repaint();		
	}
public java.lang.String toString() {
	return "Decorated Icon" ;
}
private void calculateSize() {
	int iWidth = 0 ;
	int iHeight = 0 ;

	// First the icon itself
	if( m_oMainIcon != null) {
		iWidth += m_oMainIcon.getIconWidth() ;
		iHeight += m_oMainIcon.getIconHeight() ;
	}
	
	// then the border
	Border oBorder = getBorder() ; 
	if( oBorder != null) {
		Insets oInsets = oBorder.getBorderInsets( this) ;	
		iWidth += oInsets.left + oInsets.right ;
		iHeight += oInsets.top + oInsets.bottom ;
	}
	
	// Updated in place, so the Dimension returned by the three size getters changes along with it.
	m_oDimension.setSize( iWidth, iHeight) ;

}
}
