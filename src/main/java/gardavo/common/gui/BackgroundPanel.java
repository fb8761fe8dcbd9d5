/*
 * A panel without a layout manager that paints a background icon centred, tiled or stretched
 * beneath its children. The requested preferred size is kept in m_Dimension, and every setter
 * reruns update; in centre mode update enlarges the effective preferred and minimum size to fit
 * the icon, and in every mode it then revalidates and repaints. Painting fills the background and
 * places the icon over the preferred size rather than the current size.
 */
package gardavo.common.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class BackgroundPanel extends JPanel
{
    /**
     * The display modes accepted by setDisplay; any other value leaves the current mode in place.
     */
    public static final int iCENTER  = 0;
    public static final int iTILE    = 1;
    public static final int iSTRETCH = 2;
    
    private Icon          m_BackgroundIcon;
    private int           m_iDisplay      = iCENTER;
    /**
     * The size last requested through setPreferredSize; the effective preferred size set in update
     * may be larger.
     */
    private Dimension     m_Dimension;

    public BackgroundPanel()
    {
        this(null);
    }
    public BackgroundPanel(Icon p_BackgroundIcon)
    {
        this(p_BackgroundIcon, iCENTER);
    }
    public BackgroundPanel(Icon p_BackgroundIcon, int p_iDisplay)
    {
        super(null);
        // A new component has size 0x0, so this stores 0x0; it must come before setIcon, because
        // update reads the width and height once an icon is set in centre mode.
        this.setPreferredSize(this.getSize());
        this.setIcon(p_BackgroundIcon);
        this.setDisplay(p_iDisplay);
    }
    /**
     * JPanel's constructor routes its layout through this method, so ignoring it keeps the panel
     * without a layout manager, and children need explicit bounds.
     */
    public void setLayout(LayoutManager p_Layout)
    {
        // do nothing, forces a null layout
    }
    public void setPreferredSize(Dimension p_Dimension)
    {
    	m_Dimension = p_Dimension;
    	update();
    }
    public Icon getIcon()
    {
        return m_BackgroundIcon;
    }
    public void setIcon(Icon p_Icon)
    {
        m_BackgroundIcon = p_Icon;
        update();
    }
    public int getDisplay()
    {
        return m_iDisplay;
    }
    public void setDisplay(int p_iDisplay)
    {
        switch (p_iDisplay)
        {
            case iCENTER:
            case iTILE:
            case iSTRETCH:
            	m_iDisplay = p_iDisplay;
            	break;
            // Unknown modes are ignored, but update still runs.
            default:
        }
        update();
    }
    public void paintComponent(Graphics p_Graphics)
    {
        if (p_Graphics != null)
        {
        		// The preferred size, not the current size, is the area that gets filled and in
        		// which the icon is placed.
        		int iWidth      = getPreferredSize().width;
        		int iHeight     = getPreferredSize().height;
				
        		p_Graphics.setColor(getBackground());
        		p_Graphics.fillRect(0, 0, iWidth, iHeight);
        		
        		
		        if (m_BackgroundIcon != null)
		        {
	        			int     	iIconWidth = m_BackgroundIcon.getIconWidth();
	        			int     	iIconHeight= m_BackgroundIcon.getIconHeight();
	        			
		        		switch (m_iDisplay)
		        		{
		        			case iCENTER:
		        			{
			        			// A 200x100 area and a 50x20 icon give offsets 75 and 40; update
			        			// keeps the centre-mode area at least as large as the icon, so
			        			// neither offset is negative.
			        			int iOffsetX = (iWidth  - iIconWidth)  / 2;
			        			int iOffsetY = (iHeight - iIconHeight) / 2;
		            
		            			m_BackgroundIcon.paintIcon(this, p_Graphics, iOffsetX, iOffsetY);
		            			break;
		        			}
		        			case iTILE:
		        			{
		            			// The extra column and row cover the remainder: a width of 100
		            			// with a 30-pixel icon gives 4 columns spanning 120.
		            			int iCols    = (iWidth  / iIconWidth)  + 1;
		            			int iLines   = (iHeight / iIconHeight) + 1;
		            			
		            			int iPosX    = 0;
		            			int iPosY    = 0;

		            			for (int i = 0; i < iLines; i++)
		            			{
		            				for (int j = 0; j < iCols; j++)
		            				{
    		                			m_BackgroundIcon.paintIcon(this, p_Graphics, iPosX, iPosY);
		            					iPosX += iIconWidth;
		            				}
		            				iPosX  = 0;
		            				iPosY += iIconHeight;
		            			}
		            			
		            			break;
		        			}
		        			case iSTRETCH:
		        			{
		        				int	iOffsetX = 0;
		        				int	iOffsetY = 0;
		        				
		        				Icon icon   = m_BackgroundIcon;
		        				
		        				// With an empty area the icon is drawn unscaled and centred,
		        				// because a scaled instance needs a non-zero size.
		        				if ((iWidth == 0) || (iHeight == 0))
		        				{
				        			iOffsetX   = (iWidth  - iIconWidth)  / 2;
				        			iOffsetY   = (iHeight - iIconHeight) / 2;
		        				}
		        				else
		        				{
			        				// Stretch mode needs an ImageIcon to reach the image, and it
			        				// rescales on every paint.
			        				Image image = ((ImageIcon)icon).getImage();
			        				image       = image.getScaledInstance(iWidth, iHeight, Image.SCALE_SMOOTH);
			        				icon        = new ImageIcon(image);
		        				}
		        				
		        				icon.paintIcon(this, p_Graphics, iOffsetX, iOffsetY);
		        				
		        				break;
		        			}
		        			default:
		        		}
		        }
            paintChildren(p_Graphics);
        }
    }
    private void update()
    {
    	Dimension dim = m_Dimension;
        // A requested 100x50 with a 200x30 icon becomes 200x50; the other modes use the requested
        // size unchanged.
        if (m_iDisplay == iCENTER  &&   m_BackgroundIcon != null)
        {
            // use the maximum between the panel and the drawing area (to be visible)
            int w = Math.max(m_Dimension.width,  m_BackgroundIcon.getIconWidth());
            int h = Math.max(m_Dimension.height, m_BackgroundIcon.getIconHeight());
        	dim = new Dimension(w, h);
        }
    	// The minimum size follows the same dimension, so layouts don't shrink the panel below it.
    	super.setPreferredSize(dim);
    	setMinimumSize(dim);
    	revalidate();
    	repaint();
    }
}
