package gardavo.common.gui;

import javax.swing.Icon;

/**
 * Icon decored by a state icon. Adds a state icon to an icon to notify the current
 * instance state of the icon.
 *
 */
public class StatedIcon extends DecoratedIcon
{
   /**
    * Create a new instance of StatedIcon.
    *
    * @param p_MainIcon main icon to decorate.
    * @param p_StateIcon state icon to display.
    */
   public StatedIcon(Icon p_MainIcon, Icon p_StateIcon)
   {
      // Only the main and state icons are given; the three remaining constructor arguments are
      // null.
      super(p_MainIcon, p_StateIcon, null, null, null);
   }

   /**
    * Changes the current state icon to notify a state change in the main icon.
    *
    * @param p_StateIcon new state icon to use within displayed icon.
    */
   public void stateChanged(Icon p_StateIcon)
   {
      // The state icon sits in the north-west corner.
      super.stateChanged(iNORTHWEST, p_StateIcon);
   }
}
