/*
 * Windows-style button UI, kept as one instance and returned by createUI to every button that
 * asks. It draws the text in the button's foreground colour whatever the enabled state, so
 * translucent colours set on the button appear unchanged.
 */
package gardavo.common.gui;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class ButtonUI extends WindowsButtonUI
{

    private static ButtonUI  UI = new ButtonUI();

    public static ComponentUI createUI(JComponent p_Component)
    {
        return UI;
    }

    protected void paintText(Graphics p_Graphics, AbstractButton p_Button, Rectangle p_TextRect, String p_sText)
    {
        FontMetrics m       = p_Graphics.getFontMetrics();
        int         iIndex  = p_Button.getDisplayedMnemonicIndex();
        // getTextShiftOffset adds the pressed-state shift, and the baseline sits one ascent below
        // the top of the text rectangle.
        int         iPosX   = p_TextRect.x + getTextShiftOffset();
        int         iPosY   = p_TextRect.y + m.getAscent() + getTextShiftOffset();

        p_Graphics.setColor(p_Button.getForeground());
        BasicGraphicsUtils.drawStringUnderlineCharAt(p_Graphics, p_sText, iIndex, iPosX, iPosY);
    }

}
