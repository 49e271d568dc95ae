package yu.ac.bg.etf.javaqx.logging;

/**
 * Logging adapter interface.
 */
public interface LoggingAdapter
{

  /**
   * Returns the current logging level of the adapter.
   */
  int getLevel();

  /**
   * Returns the name of this logging adapter.
   */
  String getName();

  /**
   * Checks if a message of the given level would actually be logged by this
   * logger.
   */
  boolean isLoggable(int level);

  /**
   * Logs the specified information.
   */
  void log(int level, String className, int methodName, String messageText,
      Throwable throwable);

  /**
   * Logs the information. Implementations may try to discover the caller class
   * and method.
   */
  void log(int level, String messageText, Throwable throwable);

  /**
   * Sets the current logging level.
   */
  void setLevel(int level);

}
