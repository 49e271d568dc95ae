package yu.ac.bg.etf.javaqx.logging.adapters;

import java.util.logging.Level;
import java.util.logging.Logger;

import yu.ac.bg.etf.javaqx.logging.LoggingAdapter;

/**
 * Implementation of logging adapter with Sun Java Platform Core Logging API.
 */
public class JavaLoggingAdapter implements LoggingAdapter
{

  /**
   * Index of the level one frame higher than the log() method in the stack
   * trace.
   */
  private static final int LOG_METHOD_INDEX = 2;

  /**
   * Class for loading.
   */
  static Class javaQxClass;

  /**
   * Simply wrapper around Class.forName. Needed to construct the logger.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * All adapter instances share the single java.util.logging logger named after the JavaQx class.
   */
  private final Logger logger;

  /**
   * Constructor.
   */
  public JavaLoggingAdapter()
  {
    // Lazily caches the Class; NoClassDefFoundError propagates if JavaQx is absent.
    Class clz = (javaQxClass == null) ? (javaQxClass = loadClass("yu.ac.bg.etf.javaqx.JavaQx"))
        : (javaQxClass);
    logger = Logger.getLogger(clz.getName());
  }

  /**
   * Convert java.util.logging.Level to integer level representation.
   */
  private int convertLevel(Level level)
  {
    // Collapses the finer java.util.logging scale to three: FINE and CONFIG map to INFO, anything
    // above WARNING to ERROR.
    int intLevel = level.intValue();
    if (intLevel <= Level.INFO.intValue())
      return yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_INFO;
    if (intLevel <= Level.WARNING.intValue())
      return yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_WARN;
    return yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_ERROR;
  }

  /**
   * Convert integer level representation to java.util.logging.Level.
   */
  private Level convertLevel(int level)
  {
    switch (level)
    {
    case yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_ERROR:
    // Unknown levels are treated as errors, so they are logged rather than filtered out.
    default:
      return Level.SEVERE;

    case yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_WARN:
      return Level.WARNING;

    case yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_INFO:
      return Level.INFO;
    }
  }

  /**
   * Returns the current logging level of the adapter.
   */
  public int getLevel()
  {
    // With no explicit level anywhere up the chain the adapter reports INFO.
    Level level = logger.getLevel();
    // An unset level is inherited from the parent loggers
    for (Logger parent = logger.getParent(); level == null && parent != null; parent = parent.getParent())
      level = parent.getLevel();
    return level == null ? yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_INFO : convertLevel(level);
  }

  /**
   * Returns the name of this logging adapter.
   */
  public String getName()
  {
    return "Java Logging Adapter";
  }

  /**
   * Checks if a message of the given level would actually be logged by this
   * logger.
   */
  public boolean isLoggable(int level)
  {
    return logger.isLoggable(convertLevel(level));
  }

  /**
   * Logs the specified information.
   */
  public void log(int level, String className, int methodName,
      String messageText, Throwable throwable)
  {
    // The int is passed as the source method name, so a line number such as 42 appears as method
    // "42".
    logger.logp(convertLevel(level), className, String.valueOf(methodName),
        messageText, throwable);
  }

  /**
   * Logs the information, trying to discover the caller class and method from
   * the stack trace.
   */
  public void log(int level, String messageText, Throwable throwable)
  {
    String sourceClass = null;
    String sourceMethod = null;

    // Index 0 is this method, 1 the Logger facade method, 2 its caller; a different call path
    // shifts the reported source.
    StackTraceElement[] stackTrace = new Throwable().getStackTrace();
    if (stackTrace != null && stackTrace.length > LOG_METHOD_INDEX)
    {
      StackTraceElement caller = stackTrace[LOG_METHOD_INDEX];
      sourceClass = caller.getClassName();
      sourceMethod = caller.getMethodName();
    }

    logger.logp(convertLevel(level), sourceClass, sourceMethod, messageText,
        throwable);

  }

  /**
   * Sets the current logging level.
   */
  public void setLevel(int level)
  {
    logger.setLevel(convertLevel(level));
  }

}
