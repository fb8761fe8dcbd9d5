/*
 * Resizes its view to the viewport width whenever the pane is resized and never scrolls sideways,
 * so equal-sized children wrap into rows and scroll vertically. componentResized uses the first
 * child's size and the FlowLayout gaps to count columns and rows, then makes the view at least
 * that tall.
 */
package gardavo.common.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

public class DynamicScrollPane
	extends JScrollPane
	implements ComponentListener {

	private static final int iSCROLL_BAR_SIZE = 15;
	private static final int iBOTTOM_INSET = 5;

	private JComponent m_ViewComponent;
	private Dimension m_ComponentSize = new Dimension();

	public DynamicScrollPane(JComponent p_View) {
		super(p_View);
		m_ViewComponent = p_View;
		addComponentListener(this);

		setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentHidden(java.awt.event.ComponentEvent)
	 */
	public void componentHidden(ComponentEvent p_Event) {

	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentMoved(java.awt.event.ComponentEvent)
	 */
	public void componentMoved(ComponentEvent p_Event) {

	}

	/** Recalculate the size of the view component when the scroll panel is
	 * resized.
	 * We assume all lines have the same size
	 * @param p_Event resize event
	 */
	public void componentResized(ComponentEvent p_Event) {
		m_ComponentSize.width = getViewport().getSize().width;
		m_ComponentSize.height = getViewport().getSize().height;

		// calculate the size dynamically
		// Get the element size
		int iElementWidth = 0;
		int iElementHeight = 0;
		int iHgap = 0;
		int iVgap = 0;
		// The first child's size stands for every child. With no children, or with a layout other
		// than FlowLayout, the sizes or gaps stay 0.
		if (m_ViewComponent.getComponentCount() != 0) {
			Component theComp = m_ViewComponent.getComponent(0);
			LayoutManager theLayout = m_ViewComponent.getLayout();
			if (theLayout instanceof FlowLayout) {
				iHgap = ((FlowLayout) theLayout).getHgap();
				iVgap = ((FlowLayout) theLayout).getVgap();
			}
			iElementWidth = theComp.getWidth();
			iElementHeight = theComp.getHeight();
		}

		int nbCol = 0;
		int nbLine = 0;
		if (iElementWidth != 0) {
			// Get the col size
			nbCol = (int) Math.floor((double) m_ComponentSize.width / (double) (iElementWidth + iHgap));
		}
		if (nbCol != 0) {
			nbLine = (int) Math.ceil((double) m_ViewComponent.getComponentCount() / (double) nbCol);
		}
		// In the same example, height 40 and vgap 5 give 4*45+5 = 185. A taller viewport wins
		// instead, and with no rows the view just fills it.
		m_ComponentSize.height = Math.max(m_ComponentSize.height, nbLine * (iElementHeight + iVgap) + iBOTTOM_INSET);

		m_ViewComponent.setSize(new Dimension(m_ComponentSize.width, m_ComponentSize.height));
		// The viewport's layout reads the view's preferred size, so this is what brings up the
		// vertical scroll bar when the rows are taller than the viewport.
		m_ViewComponent.setPreferredSize(new Dimension(m_ComponentSize.width, m_ComponentSize.height));

		m_ViewComponent.revalidate();
		m_ViewComponent.repaint();
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ComponentListener#componentShown(java.awt.event.ComponentEvent)
	 */
	public void componentShown(ComponentEvent p_Event) {

	}

}
