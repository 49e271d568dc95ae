package yu.ac.bg.etf.javaqx.logging.simple;

import java.io.OutputStream;
import java.io.PrintStream;

import yu.ac.bg.etf.javaqx.logging.Logger;
import yu.ac.bg.etf.javaqx.logging.LoggingAdapter;

/**
 * Very basic logger. Only prints stack trace of a specified throwable with
 * message if specified.
 */
public class BasicLogger implements LoggingAdapter
{

  /**
   * Stream for output.
   */
  private final PrintStream out;

  /**
   * Constructor
   */
  public BasicLogger(OutputStream out)
  {
    if (out == null)
      throw new IllegalArgumentException("Null output stream");
    // Wraps the stream without autoflush; output may stay buffered until the stream is flushed.
    this.out = new PrintStream(out);
  }

  /**
   * Constructor.
   * 
   * @param out <code>PrintStream</code> to print to.
   */
  public BasicLogger(PrintStream out)
  {
    if (out == null)
      throw new IllegalArgumentException("Null print stream");
    this.out = out;
  }

  /**
   * Constructor. Uses system error print stream.
   */
  public BasicLogger()
  {
    this(System.err);
  }

  /**
   * Returns the current logging level of the adapter.
   */
  public int getLevel()
  {
    return Logger.LEVEL_INFO;
  }

  /**
   * Returns the name of this logging adapter.
   */
  public String getName()
  {
    return "Basic Logger";
  }

  /**
   * Checks if a message of the given level would actually be logged by this
   * logger.
   */
  public boolean isLoggable(int level)
  {
    // No filtering: every level is always loggable and setLevel has no effect.
    return true;
  }

  /**
   * Logs the information. The source class and line number are ignored.
   */
  public void log(int level, String className, int lineNumber,
      String messageText, Throwable throwable)
  {
    // The level is ignored; messages are printed without any level or source prefix.
    log(level, messageText, throwable);
  }

  /**
   * Prints the message and the stack trace of the throwable, if specified.
   */
  public void log(int level, String messageText, Throwable throwable)
  {
    if (messageText != null)
      out.println(messageText);
    if (throwable != null)
      throwable.printStackTrace(out);
  }

  /**
   * Sets the current logging level. Ignored by this logger.
   */
  public void setLevel(int level)
  {

  }

}
