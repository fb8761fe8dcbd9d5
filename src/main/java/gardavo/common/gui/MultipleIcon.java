package gardavo.common.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Icon that aggregate several other icons. Aggregates all these icons in on icon.
 */
public class MultipleIcon extends JComponent implements Icon
{
   /** List of the icons that must be aggregated. */
   private List m_Icons = new ArrayList();
   /** Avoid the Icon height and weight getter to ask this dimension several times */
   private Dimension m_Dimension = new Dimension();

   // ================================================================================
   // Object methods
   // ================================================================================
   
   /** Release the icons aggregated in this icon. */
   protected void finalize()
      throws Throwable
   {
      m_Icons.clear();
      m_Icons = null;
      super.finalize();
   }

   // ================================================================================
   // JComponent methods
   // ================================================================================
   
   /**
    * @see javax.swing.JComponent#paint(java.awt.Graphics)
    */
   public void paint(Graphics p_Graphics)
   {
      // Icons are drawn at this component's origin, and no component is passed to them.
      paintIcon(null, p_Graphics, 0, 0);
   }
   
   // ================================================================================
   // Icon methods
   // ================================================================================
   /**
    * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
    */
   public void paintIcon(Component p_Component, Graphics p_Graphics,
                         int p_iPosX, int p_iPosY)
   {
      if (p_Graphics != null)
      {
         // The list object is the single lock for every read and change of the icons.
         synchronized (m_Icons)
         {
            int iPosX;
            int iPosY;
            Icon icon;
            // Paints each aggregated icons.
            for (Iterator iconIterator = m_Icons.iterator(); iconIterator.hasNext();)
            {
               icon = (Icon)iconIterator.next();
               // Centers the current icon.
               iPosX = (m_Dimension.width - icon.getIconWidth()) / 2;
               // The cached size is the largest width and height, so each icon is centered in it.
               // A 16x16 icon in 32x32 is offset by 8. An odd gap rounds down: 32 - 17 = 15 gives
               // 7.
               iPosY = (m_Dimension.height - icon.getIconHeight()) / 2;
               // Paints the icon centered to the requested position.
               icon.paintIcon(p_Component, p_Graphics, p_iPosX + iPosX, p_iPosY + iPosY);
            }
         }
      }
   }

   /**
    * @see javax.swing.Icon#getIconWidth()
    */
   public int getIconWidth()
   {
      // The size is only recalculated on add, remove or set. An icon whose size changes later is
      // not reflected until then.
      return m_Dimension.width;
   }

   /**
    * @see javax.swing.Icon#getIconHeight()
    */
   public int getIconHeight()
   {
      return m_Dimension.height;
   }

   /**
    * @see javax.swing.JComponent#getPreferredSize()
    */
   public Dimension getPreferredSize()
   {
      // This returns the internal Dimension itself, so callers must not modify it.
      return m_Dimension;
   }

   /**
    * @see javax.swing.JComponent#getMinimumSize()
    */
   public Dimension getMinimumSize()
   {
      return m_Dimension;
   }

   /**
    * @see javax.swing.JComponent#getMaximumSize()
    */
   public Dimension getMaximumSize()
   {
      return m_Dimension;
   }

   /**
    * @see javax.swing.JComponent#toString()
    */
   public String toString()
   {
      return "Decorated Icon";
   }

   /**
    * Adds the specified icon within the list of the displayed icons.
    *
    * @param p_Icon icon to add in the list of displayed icons.
    */
   public void addIcon(Icon p_Icon)
   {
      // Add the icon.
      if (p_Icon != null)
      {
         synchronized (m_Icons)
         {
            // Duplicates, tested with equals, are ignored.
            if (!m_Icons.contains(p_Icon))
            {
               // Adds the icon.
               m_Icons.add(p_Icon);
            }
         }
      }
      // Recalculates the size.
      calculateSize();
   }

   /**
    * Removes the specified icon from the list of the displayed icons.
    *
    * @param p_Icon icon to remove from the list of displayed icons.
    */
   public void removeIcon(Icon p_Icon)
   {
      // Removes the icon.
      synchronized (m_Icons)
      {
         // Removing an absent or null icon changes nothing, but the size is still recalculated.
         m_Icons.remove(p_Icon);
      }
      // Recalculate the size.
      calculateSize();
   }

   /**
    * Replaces the icon with the specified one at the specified position. If the requested
    * position is out of the internal icon list, then adds it at the end.
    *
    * @param p_iIndex position where to insert or replace an icon.
    * @param p_Icon icon to replace in the list of displayed icon.
    */
   public void setIcon(int p_iIndex, Icon p_Icon)
   {
      // Adds the icon.
      if (p_Icon != null)
      {
         // Unlike addIcon, this does not check for duplicates. A negative index makes List.set
         // throw.
         synchronized (m_Icons)
         {
            // Is the position before the end of the list?
            if (p_iIndex < m_Icons.size())
            {
               // Yes. Replaces the icon with the new one.
               m_Icons.set(p_iIndex, p_Icon);
            }
            else
            {
               // No. Adds it at the end.
               m_Icons.add(p_Icon);
            }
         }
      }
      // Recalculates the size.
      calculateSize();
   }

   /**
    * Calculates the size of this aggregation of icon: the largest width and height of
    * the aggregated icons.
    */
   private void calculateSize()
   {
      // An empty list gives a 0 x 0 size.
      int iWidth = 0;
      int iHeight = 0;

      synchronized (m_Icons)
      {
         // Calculates the icon size.
         for (Iterator iconIterator = m_Icons.iterator(); iconIterator.hasNext();)
         {
            Icon icon = (Icon)iconIterator.next();
            // Save the max icon size
            iWidth  = Math.max(iWidth,  icon.getIconWidth());
            iHeight = Math.max(iHeight, icon.getIconHeight());
         }
      }
      // Save the dimension
      m_Dimension.setSize(iWidth, iHeight);
   }
}
