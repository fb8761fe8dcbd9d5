/*
 * Callback that receives each CleaningEvent through its single method.
 */
package gardavo.common.util.event;

public interface CleaningListener
  {
  public void memoryCleaned(CleaningEvent p_Event);
  }
