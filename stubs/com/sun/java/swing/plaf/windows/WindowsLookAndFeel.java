/*
 * Stand-in for the Windows look and feel, which only Windows JDKs hold. It is the Metal look and
 * feel under the Windows name, so that AutoResizingJButton's demo window opens on any JDK.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
