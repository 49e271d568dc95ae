/*
 * Timer that notifies ActionListeners from a native timer created on start and destroyed on stop.
 * start passes delay, initialDelay and the inverse of repeats to _create and keeps the handle in
 * _bridge; stop and finalize release it through dispose, which zeroes the handle. _timeout
 * delivers one ActionEvent to the listeners and then stops the timer when repeats is off. The
 * running flag is read and changed under the instance lock, and the delay and repeat setters push
 * new values to the native timer only while it runs.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.core.events.EventListenerList;
import yu.ac.bg.etf.javaqx.qswing.events.ActionEvent;
import yu.ac.bg.etf.javaqx.qswing.events.ActionListener;

public class JQTimer
{

  static
  {
	  QSwing.initialize();
    _initialize();
  }

  /**
   * Handle of the native timer; zero whenever no timer exists, which dispose checks so a handle is
   * never destroyed twice.
   */
  private long _bridge;
  protected final EventListenerList listenerList;
  private int delay, initialDelay;
  private boolean repeats, running;
  /**
   * Cached Class object for ActionListener, resolved by class$ on first use and then reused as the
   * key into listenerList.
   */
  static Class actionListenerClass;

  public JQTimer(int delay)
  {
    this(delay, null);
  }

  public JQTimer(int delay, ActionListener listener)
  {
    // With one delay given, the same value is used for the first tick and for every later tick.
    this(delay, delay, listener);
  }

  public JQTimer(int delay, int initialDelay, ActionListener listener)
  {
    this.delay = delay;
    this.initialDelay = initialDelay;
    repeats = true;
    listenerList = new EventListenerList();
    if(listener != null)
      addActionListener(listener);
  }

  native long _create(int delay, int initialDelay, boolean singleShot);

  native void _destroy(long timerPointer);

  private static native void _initialize();

  native void _setInterval(long timerPointer, int interval);

  native void _setSingleShot(long timerPointer, boolean singleShot);

  void _timeout()
	throws
		CloneNotSupportedException
  {
    fireActionPerformed(new ActionEvent(this));
    if(!repeats)
      stop();
  }

  public void addActionListener(ActionListener listener)
  {
    listenerList.add(actionListenerClass == null? (actionListenerClass = class$("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass, listener);
  }

  static Class class$(String className)
  {
    Class clazz;
    try
    {
      clazz = Class.forName(className);
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
    return clazz;
  }

  private void dispose()
  {
    if(_bridge != 0L)
    {
      _destroy(_bridge);
      _bridge = 0L;
    }
  }

  protected void finalize()
  {
    dispose();
  }

  protected void fireActionPerformed(ActionEvent event) throws CloneNotSupportedException
  {
    // Listeners run from the last array index down to the first; with none registered, no array is
    // fetched at all.
    int listenerCount = listenerList.getListenerCount(actionListenerClass == null? (actionListenerClass = class$("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass);
    if(listenerCount > 0)
    {
      ActionListener listeners[] = (ActionListener[])listenerList.getListenersArray(actionListenerClass == null? (actionListenerClass = class$("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass);
      for(int i = listenerCount - 1; i >= 0; i--)
        listeners[i].actionPerformed(event);

    }
  }

  public ActionListener[] getActionListeners()
  {
    int listenerCount = listenerList.getListenerCount(actionListenerClass == null? (actionListenerClass = class$("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass);
    ActionListener listeners[] = new ActionListener[listenerCount];
    // The caller gets a fresh array, so changing it does not alter listenerList; with no listeners
    // the result is empty, not null.
    if(listenerCount > 0)
      System.arraycopy(listenerList.getListenersArray(actionListenerClass == null? (actionListenerClass = class$("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass), 0, listeners, 0, listenerCount);
    return listeners;
  }

  public int getDelay()
  {
    return delay;
  }

  public int getInitialDelay()
  {
    return initialDelay;
  }

  public boolean isRepeats()
  {
    return repeats;
  }

  public boolean isRunning()
  {
    synchronized(this)
    {
      return running;
    }
  }

  public void removeActionListener(ActionListener listener)
  {
    listenerList.remove(actionListenerClass == null? (actionListenerClass = class$("yu.ac.bg.etf.javaqx.qswing.events.ActionListener")) : actionListenerClass, listener);
  }

  public void restart()
  {
    stop();
    start();
  }

  public void setDelay(int delay)
  {
    if(delay < 0)
      throw new IllegalArgumentException((new StringBuffer("Invalid delay: ")).append(delay).toString());
    // A running timer gets the new interval at once; a stopped one picks it up from the field at
    // the next start.
    if(this.delay != delay)
    {
      this.delay = delay;
      synchronized(this)
      {
        if(running)
          _setInterval(_bridge, delay);
      }
    }
  }

  public void setInitialDelay(int initialDelay)
  {
    if(initialDelay < 0)
      throw new IllegalArgumentException((new StringBuffer("Invalid initial delay: ")).append(initialDelay).toString());
    // Only stored; a running timer is not changed, and the value takes effect at the next start().
    this.initialDelay = initialDelay;
  }

  public void setRepeats(boolean repeats)
  {
    if(this.repeats != repeats)
    {
      this.repeats = repeats;
      synchronized(this)
      {
        // The native flag means single-shot, which is the inverse of repeats.
        if(running)
          _setSingleShot(_bridge, !repeats);
      }
    }
  }

  public void start()
  {
    start(initialDelay);
  }

  public void start(int initialDelay)
  {
    synchronized(this)
    {
      // Calling start on a running timer does nothing and keeps its old initial delay; restart
      // stops it first so a new timer is created.
      if(!running)
      {
        running = true;
        // The argument replaces the stored initial delay, so later start() calls reuse it.
        this.initialDelay = initialDelay;
        _bridge = _create(delay, initialDelay, !repeats);
      }
    }
  }

  public void stop()
  {
    synchronized(this)
    {
      if(running)
      {
        dispose();
        running = false;
      }
    }
  }
}
