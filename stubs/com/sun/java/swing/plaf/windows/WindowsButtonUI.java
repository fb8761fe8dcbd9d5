/*
 * Stand-in for the Windows look and feel's button UI, which only Windows JDKs hold. It is the
 * basic button UI under the Windows name, so that ButtonUI builds and runs on any JDK.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicButtonUI;

public class WindowsButtonUI extends BasicButtonUI
{
}
