package yu.ac.bg.etf.javaqx.logging;

import yu.ac.bg.etf.javaqx.logging.simple.SimpleLogger;

/**
 * Static facade over one process-wide LoggingAdapter; every call is dropped while disabled, so
 * callers need no null or level checks of their own.
 */
public final class Logger
{

  /**
   * Levels rise with severity: adapters compare them numerically, so a new level must keep this
   * ordering.
   */
  public static final int LEVEL_ERROR = 2;

  public static final int LEVEL_INFO = 0;

  public static final int LEVEL_WARN = 1;

  private static boolean enabled;

  private static LoggingAdapter logAdapter;

  // Static initialization

  static
  {

    // Adapter selection: the class named by the javaqx.logging.class property wins; any failure to
    // load, construct or cast it falls back to SimpleLogger.
    LoggingAdapter adapter = null;

    // The user can set the default adapter
    String logAdapterClass = System.getProperty("javaqx.logging.class");
    if (logAdapterClass != null)
    {
      try
      {
        // Needs a public no-argument constructor; an adapter without one is silently replaced by
        // the default.
        Class clz = Class.forName(logAdapterClass);
        adapter = (LoggingAdapter) clz.newInstance();
      }
      catch (Throwable ex)
      {
        // Throwable is caught so a bad adapter class can never abort class initialization of the
        // facade.
        adapter = null;
      }
    }
    if (adapter == null)
      adapter = new SimpleLogger(System.err, System.out);

    // Assigned before enabling, so logAdapter is never null while enabled is true.
    logAdapter = adapter;

    // Enable the Logger
    enabled = true;

  }

  // Constructors

  /**
   * Don't instantiate me.
   */
  private Logger()
  {
  }

  // Public Methods

  /**
   * Get the logging adapter
   */
  public static LoggingAdapter getLoggingAdapter()
  {
    return logAdapter;
  }

  public static boolean isEnabled()
  {
    return enabled;
  }

  /**
   * @return <code>true</code> if error logging enabled
   * @see #setLoggingAdapter(LoggingAdapter)
   */
  public static boolean isErrorEnabled()
  {

    // Short-circuits when disabled, so the adapter is not consulted at all.
    return enabled && logAdapter.isLoggable(LEVEL_ERROR);

  }

  /**
   * @return <code>true</code> if info logging enabled
   * @see #setLoggingAdapter(LoggingAdapter)
   */
  public static boolean isInfoEnabled()
  {

    return enabled && logAdapter.isLoggable(LEVEL_INFO);

  }

  /**
   * Check if a specific logging level is enabled.
   */
  public static boolean isLevelEnabled(int level)
  {
    return enabled && logAdapter.isLoggable(level);
  }

  /**
   * @return <code>true</code> if warning logging enabled
   * @see #setLoggingAdapter(LoggingAdapter)
   */
  public static boolean isWarningEnabled()
  {

    return enabled && logAdapter.isLoggable(LEVEL_WARN);

  }

  /**
   * Logs a specific throwable with a specific level with the basic information
   * about it's source.
   */
  public static void log(int level, String loggerName, int sourceLine,
      Throwable throwable)
  {
    if (enabled)
      logAdapter.log(level, loggerName, sourceLine, null, throwable);
  }

  /**
   * Logs a specific text message with a specific level with the text about it's
   * source presented as loggerName and sourceLine.
   */
  public static void log(int level, String loggerName, int sourceLine,
      String text)
  {
    if (enabled)
      logAdapter.log(level, loggerName, sourceLine, text, null);
  }

  /**
   * Logs a specific text message with a specific level with the text about it's
   * source presented as loggerName and sourceLine and a infomation about the
   * occured throwable.
   */
  public static void log(int level, String loggerName, int sourceLine,
      String text, Throwable throwable)
  {
    if (enabled)
      logAdapter.log(level, loggerName, sourceLine, text, throwable);
  }

  /**
   * Logs a specific throwable with a specific level. The logging adapter may
   * attempt to generate information about the caller.
   */
  public static void log(int level, Throwable throwable)
  {
    // The two-argument adapter form lets the adapter walk the stack; its frame index assumes it is
    // called directly from this method.
    if (enabled)
      logAdapter.log(level, null, throwable);
  }

  /**
   * Logs a specific text message with a specific level. The logging adapter
   * may attempt to generate information about the caller.
   */
  public static void log(int level, String text)
  {
    if (enabled)
      logAdapter.log(level, text, null);
  }

  /**
   * Logs a specific text message with a specific level and a infomation about
   * the occured throwable. The logging adapter may attempt to generate the
   * information about the caller.
   */
  public static void log(int level, String text, Throwable throwable)
  {
    if (enabled)
      logAdapter.log(level, text, throwable);
  }

  /**
   * Logs a specific throwable with a ERROR level. The logging adapter may
   * attempt to generate information about the caller.
   */
  public static void logError(Throwable throwable)
  {
    if (enabled)
      logAdapter.log(LEVEL_ERROR, null, throwable);
  }

  /**
   * Logs a specific text message with a ERROR level. The logging adapter may
   * attempt to generate information about the caller.
   */
  public static void logError(String message)
  {
    if (enabled)
      logAdapter.log(LEVEL_ERROR, message, null);
  }

  /**
   * Logs a specific message and a throwable with a ERROR level. The logging
   * adapter may attempt to generate information about the caller.
   */
  public static void logError(String message, Throwable throwable)
  {
    if (enabled)
      logAdapter.log(LEVEL_ERROR, message, throwable);
  }

  /**
   * Logs a specific text message with a INFO level. The logging adapter may
   * attempt to generate information about the caller.
   */
  public static void logInfo(String message)
  {
    if (enabled)
      logAdapter.log(LEVEL_INFO, message, null);
  }

  /**
   * Logs a specific throwable with a WARNING level. The logging adapter may
   * attempt to generate information about the caller.
   */
  public static void logWarning(Throwable throwable)
  {
    if (enabled)
      logAdapter.log(LEVEL_WARN, null, throwable);
  }

  /**
   * Logs a specific text message with a WARNING level. The logging adapter may
   * attempt to generate information about the caller.
   */
  public static void logWarning(String message)
  {
    if (enabled)
      logAdapter.log(LEVEL_WARN, message, null);
  }

  /**
   * Logs a specific message and a throwable with a WARNING level. The logging
   * adapter may attempt to generate information about the caller.
   */
  public static void logWarning(String message, Throwable throwable)
  {
    if (enabled)
      logAdapter.log(LEVEL_WARN, message, throwable);
  }

  /**
   * Enables/disables the logger.
   */
  public static void setEnabled(boolean enabled)
  {
    Logger.enabled = enabled;
  }

  /**
   * Sets the logging adapter.
   */
  public static void setLoggingAdapter(LoggingAdapter logAdapter)
  {
    // Rejecting null keeps the invariant that logAdapter is never null once initialized.
    if (logAdapter == null)
      throw new IllegalArgumentException("Null logging adapter");
    Logger.logAdapter = logAdapter;
  }

}
