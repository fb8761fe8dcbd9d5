/*
 * Holds five long values (time, duration, and total, free and freed memory), sets them once in the
 * constructor and returns them unchanged from the getters, so an instance never changes.
 */
package gardavo.common.util.event;

public class CleaningEvent
  {
  private long  m_lTime;
  private long  m_lDuration;
  private long  m_lTotalMemory;
  private long  m_lFreeMemory;
  private long  m_lFreedMemory;
  
  /**
   * Stores each argument as given, with no range or consistency checks.
   */
  public CleaningEvent(long p_lTime, long p_lDuration, long p_lTotalMemory, long p_lFreeMemory, long p_lFreedMemory)
    {
    m_lTime = p_lTime;
    m_lDuration = p_lDuration;
    m_lTotalMemory = p_lTotalMemory;
    m_lFreeMemory = p_lFreeMemory;     
    m_lFreedMemory = p_lFreedMemory;     
    }
  
  public long getTime()
    {
    return m_lTime;
    }
    
  public long getDuration()
    {
    return m_lDuration;
    }

  public long getTotalMemory()
    {
    return m_lTotalMemory;
    }
    
  public long getFreeMemory()
    {
    return m_lFreeMemory;
    }

  public long getFreedMemory()
    {
    return m_lFreedMemory;
    }
  }
