package yu.ac.bg.etf.javaqx.logging.adapters;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

import yu.ac.bg.etf.javaqx.logging.LoggingAdapter;

/**
 * Logging adapter implementation for Log4J library.
 */
public class Log4JAdapter implements LoggingAdapter
{

  /**
   * Log4J pattern; %l asks Log4J for the caller location, which relies on FQCN below.
   */
  public static final String DEFAULT_PATTERN = "[%d{yyyy-MM-dd\u00a0HH:mm:ss}][%p][%l] %m%n";

  /**
   * Name of the JavaQx Logger class, used by Log4J to locate the caller.
   */
  private static final String FQCN;

  /**
   * Name of this adapter class, used by Log4J to locate the caller.
   */
  private static final String NATIVE_FQCN;

  /**
   * Class for loading.
   */
  static Class javaQxClass;

  /**
   * Class for loading.
   */
  static Class loggerClass;

  /**
   * Class for loading.
   */
  static Class log4JAdapterClass;

  /**
   * Adds a console appender on System.err only when neither the root nor the JavaQx logger has
   * one, so user configuration is never duplicated.
   */
  static
  {
    // Register default appender if needed
    if (!Logger.getRootLogger().getAllAppenders().hasMoreElements())
    {
      Class clz = javaQxClass == null ? javaQxClass = loadClass("yu.ac.bg.etf.javaqx.JavaQx")
          : javaQxClass;
      Logger log = Logger.getLogger(clz.getName());
      if (!log.getAllAppenders().hasMoreElements())
      {
        PatternLayout layout = new PatternLayout(DEFAULT_PATTERN);
        log.addAppender(new ConsoleAppender(layout, "System.err"));
      }
    }
    // Log4J reports the frame just above the class named here as the caller; the facade name makes
    // application code appear as the source.
    FQCN = (loggerClass == null ? loggerClass = loadClass("yu.ac.bg.etf.javaqx.logging.Logger")
        : loggerClass).getName();
    NATIVE_FQCN = (log4JAdapterClass == null ? log4JAdapterClass = loadClass("yu.ac.bg.etf.javaqx.logging.adapters.Log4JAdapter")
        : log4JAdapterClass).getName();
  }

  /**
   * Simply wrapper around Class.forName, needed to access caller information.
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

  private final Logger logger;

  // Constructors

  /**
   * Constructor.
   */
  public Log4JAdapter()
  {
    Class clz = (javaQxClass == null) ? (javaQxClass = loadClass("yu.ac.bg.etf.javaqx.JavaQx"))
        : (javaQxClass);
    logger = Logger.getLogger(clz.getName());

  }

  /**
   * Turn the level of a Log4J category to integer level.
   */
  private int convertLevel(Level level)
  {
    // Collapses Log4J levels: DEBUG and below become INFO, above WARN becomes ERROR.
    int intLevel = level.toInt();
    if (intLevel <= Level.INFO.toInt())
      return yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_INFO;
    if (intLevel <= Level.WARN.toInt())
      return yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_WARN;
    return yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_ERROR;
  }

  /**
   * Turn the integer level to a Log4J level.
   */
  private Level convertLevel(int level)
  {
    switch (level)
    {
    case yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_ERROR:
    // Unknown levels become ERROR so they are never filtered out.
    default:
      return Level.ERROR;

    case yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_WARN:
      return Level.WARN;

    case yu.ac.bg.etf.javaqx.logging.Logger.LEVEL_INFO:
      return Level.INFO;
    }
  }

  // Public Methods

  /**
   * Returns the current logging level of the adapter.
   */
  public int getLevel()
  {
    return convertLevel(logger.getEffectiveLevel());
  }

  /**
   * Returns the name of this logging adapter.
   */
  public String getName()
  {
    return "Log4J Logging Adapter";
  }

  /**
   * Checks if a message of the given level would actually be logged by this
   * logger.
   */
  public boolean isLoggable(int level)
  {
    return logger.isEnabledFor(convertLevel(level));
  }

  /**
   * Logs the specified information.
   */
  public void log(int level, String className, int lineNumber,
      String messageText, Throwable throwable)
  {
    StringBuffer buff = new StringBuffer();
    buff.append("[").append(className).append(":").append(lineNumber).append(
        "] ").append(messageText);
    // Source is already embedded in the text, so this adapter's own name is given as the boundary
    // class.
    logger.log(NATIVE_FQCN, convertLevel(level), buff.toString(), throwable);

  }

  /**
   * Logs the specified information.
   */
  public void log(int level, String messageText, Throwable throwable)
  {
    logger
        .log(FQCN, convertLevel(level), messageText, throwable);

  }

  /**
   * Sets the current logging level of the Log4J category.
   */
  public void setLevel(int level)
  {
    logger.setLevel(convertLevel(level));
  }

}
