/*
 * Draws a thick straight line between the centres of two other Swing components and keeps its own
 * bounds covering both of them. The two setters register this object as a ComponentListener on
 * each endpoint. Any move of an endpoint, or a property change event coming from one, goes through
 * calculateBounds, which relocates and resizes the link to the union of the endpoints' rectangles.
 * paintComponent then converts the endpoint centres into this component's coordinates and draws
 * the line in two passes, so both endpoints must be set before it is painted.
 */
package gardavo.common.gui;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.Line2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;

public class LinkComponent extends JComponent implements PropertyChangeListener, ComponentListener
{
   /** Width of the drawn link line. */
   public static final int iLINK_SIZE = 7;
   /** Link size */
   private Dimension m_oDimension = new Dimension();
   /** Start point of the link */
   private JComponent m_oFromComponent;
   // Stop point of the link line
   private JComponent m_oToComponent;

   /**
    * Creates a link.
    * @param p_oFromComponent           Start point component of the link.
    * @param p_oToComponent             Stop point component of the link.
    */
   public LinkComponent(JComponent p_oFromComponent, JComponent p_oToComponent)
   {
      // Bounds are only computed once both endpoints exist, so the call made from setFrom only
      // revalidates and repaints, and the call from setTo sets the real bounds.
      setFrom(p_oFromComponent);
      setTo(p_oToComponent);
   }
   
   // ================================================================================
   // PropertyChangeListener methods
   // ================================================================================
   
   /* (non-Javadoc)
    * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
    */
   public void propertyChange(PropertyChangeEvent p_oEvent)
   {
      Object oSource = p_oEvent.getSource();
      // One listener instance serves both endpoints, so the event source decides whether the
      // change concerns this link.
      if (oSource.equals(m_oFromComponent) ||
          oSource.equals(m_oToComponent))
      {
         calculateBounds();
      }
   }
   
   
   // ================================================================================
   // ComponentListener methods
   // ================================================================================

   /**
    * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
    */
   public void componentHidden(ComponentEvent p_Event)
   {
      // Do nothing
   }

   /**
    * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
    */
   public void componentMoved(ComponentEvent p_Event)
   {
      Object oSource = p_Event.getSource();
      // A move of either endpoint changes the area the line needs; moves of any other component
      // are ignored.
      if (oSource.equals(m_oFromComponent) ||
          oSource.equals(m_oToComponent))
      {
         calculateBounds();
      }
   }

   /**
    * @see java.awt.event.ComponentListener#componentResized(java.awt.event.ComponentEvent)
    */
   public void componentResized(ComponentEvent p_Event)
   {
      // Do nothing
   }

   /**
    * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
    */
   public void componentShown(ComponentEvent p_Event)
   {
      // Do nothing
   }
 
   // ================================================================================
   // JComponent methods
   // ================================================================================

   /**
    * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
    */
   public void paintComponent(Graphics p_oGraphics)
   {
      if (p_oGraphics != null)
      {
         // Endpoint centres are taken in the parent's coordinates and shifted by this link's
         // origin, which is the top-left corner of the endpoints' union.
         Graphics2D oGraphics = (Graphics2D)p_oGraphics;
         
         // Bounds of this link
         Rectangle oBounds = getBounds();
         // Bounds of the linked components
         Rectangle oFromBounds = m_oFromComponent.getBounds();
         // Example: endpoints at (10,20,30,40) and (100,5,20,10) give link bounds starting at
         // (10,5), so the line runs from (25-10, 40-5) = (15,35) to (110-10, 10-5) = (100,5).
         Rectangle oToBounds = m_oToComponent.getBounds();
         
         // Prepare the start and stop positions of the link line.
         int iStartX = oFromBounds.x + oFromBounds.width / 2 - oBounds.x;
         int iEndX   = oToBounds.x + oToBounds.width / 2 - oBounds.x;
         int iStartY = oFromBounds.y + oFromBounds.height / 2 - oBounds.y;
         int iEndY   = oToBounds.y + oToBounds.height / 2 - oBounds.y;
         
         // Save the current stroke.
         Stroke oOldStroke = oGraphics.getStroke();
         
         // First pass: a line iLINK_SIZE pixels wide in a darker shade of the foreground.
         Stroke oStroke = new BasicStroke(iLINK_SIZE);
         oGraphics.setStroke(oStroke);
         oGraphics.setColor(getForeground().darker());
         Shape oShape = new Line2D.Double(iStartX,iStartY,iEndX,iEndY);
         oGraphics.draw(oShape);
         
         // Second pass, two pixels narrower and in the plain foreground, drawn over the first so a
         // darker one-pixel edge shows on each side of the line.
         oStroke = new BasicStroke(iLINK_SIZE - 2);
         oGraphics.setStroke(oStroke);
         oGraphics.setColor(getForeground());
         oShape = new Line2D.Double(iStartX,iStartY,iEndX,iEndY);
         oGraphics.draw(oShape);
                  
         // Restore current stroke.
         oGraphics.setStroke(oOldStroke);
      }
   }

   /**
    * @see javax.swing.JComponent#contains(int, int)
    */
   public boolean contains(int p_iPosX, int p_iPosY)
   {
      // Hit testing is left to the JComponent default rather than to the shape of the drawn line.
      return super.contains(p_iPosX, p_iPosY);
   }
   
   /**
    * Setup the first object linked to this link
    * @param p_oFromComponent
    */
   public void setFrom(JComponent p_oFromComponent)
   {
      // Detach from the previous endpoint first so its later moves no longer reach this link.
      if (m_oFromComponent != null)
      {
         m_oFromComponent.removeComponentListener(this);
      }

      m_oFromComponent = p_oFromComponent;
      // A null endpoint leaves the link detached and skips the bounds update.
      if (m_oFromComponent != null)
      {
         m_oFromComponent.addComponentListener(this);
         // Recalculate the bounds.
         calculateBounds();
      }
   }

   /**
    * Setup the second object linked to this link.
    * @param p_oToComponent
    */
   public void setTo(JComponent p_oToComponent)
   {
      if (m_oToComponent != null)
      {
         m_oToComponent.removeComponentListener(this);
      }

      m_oToComponent = p_oToComponent;
      if (m_oToComponent != null)
      {
         m_oToComponent.addComponentListener(this);
         // Recalculate the bounds.
         calculateBounds();
      }
   }
   
   // ================================================================================
   // private methods
   // ================================================================================
   
   /**
    * Calculate the links bounds.
    */
   private void calculateBounds()
   {
      // With an endpoint missing the bounds stay as they were, but revalidate and repaint still
      // run below.
      if (m_oFromComponent != null && m_oToComponent != null)
      {
         Rectangle oFromBounds = m_oFromComponent.getBounds(null);
         Rectangle oToBounds = m_oToComponent.getBounds();
   
         int iFromMinX = oFromBounds.x;
         int iToMinX = oToBounds.x;
         int iFromMaxX = iFromMinX + oFromBounds.width;
         int iToMaxX = iToMinX + oToBounds.width;
         int iFromMinY = oFromBounds.y;
         int iToMinY = oToBounds.y;
         int iFromMaxY = iFromMinY + oFromBounds.height;
         int iToMaxY = iToMinY + oToBounds.height;
         
         int iMinX = Math.min(iFromMinX, iToMinX);
         int iMaxX = Math.max(iFromMaxX, iToMaxX);
         int iMinY = Math.min(iFromMinY, iToMinY);
         int iMaxY = Math.max(iFromMaxY, iToMaxY);
         
         // The +1 adds one pixel to each extent. Example: from (10,20,30,40) and to (100,5,20,10)
         // give x from 10 to 120 and y from 5 to 60, so width 111, height 56, placed at (10,5).
         int iWidth = iMaxX - iMinX + 1;
         int iHeight = iMaxY - iMinY + 1;
         
         // Size, preferred size and bounds all get the same extent, so a layout manager reading
         // the preferred size keeps the link at the computed area.
         m_oDimension.setSize(iWidth,iHeight);
         setSize(m_oDimension);
         setPreferredSize(m_oDimension);
         setBounds(iMinX, iMinY, iWidth, iHeight);
      }
      // Layout and painting are refreshed on every call, including when the bounds were left
      // unchanged.
      revalidate();
      repaint();
   }
}
