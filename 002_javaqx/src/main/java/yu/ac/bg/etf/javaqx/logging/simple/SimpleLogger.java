package yu.ac.bg.etf.javaqx.logging.simple;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import yu.ac.bg.etf.javaqx.logging.Logger;
import yu.ac.bg.etf.javaqx.logging.LoggingAdapter;

/**
 * Very basic logger which can output to different output streams for error and
 * information data.
 */
public class SimpleLogger implements LoggingAdapter
{

  /**
   * Date format for logging output.
   */
  private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

  /**
   * Index of the level one frame higher than the log() method in the stack
   * trace.
   */
  private static final int LOG_METHOD_INDEX = 2;

  // Instance Variables

  /**
   * Stream for output of error logs.
   */
  private final PrintStream errorStream;

  /**
   * Stream for output of information logs.
   */
  private final PrintStream infoStream;

  /**
   * Current logging level
   */
  private int level;

  /**
   * Date format for logging output.
   */
  private final SimpleDateFormat dateFormater;

  // Constructors

  /**
   * Constructor.
   */
  public SimpleLogger(PrintStream errorStream, PrintStream infoStream)
  {
    // A null infoStream is allowed and falls back to errorStream; a null errorStream is not.
    if (errorStream == null)
      throw new IllegalArgumentException("Null errorStream");
    this.errorStream = errorStream;
    if (infoStream == null)
      this.infoStream = errorStream;
    else
      this.infoStream = infoStream;
    // SimpleDateFormat is not thread-safe; concurrent log calls share this instance.
    dateFormater = new SimpleDateFormat(DATE_FORMAT);
  }

  /**
   * Constructor. Same <code>PrintStream</code> used for error and information
   * logs.
   * 
   * @param errorStream <code>PrintStream</code> to print error logs.
   */
  public SimpleLogger(PrintStream errorStream)
  {
    this(errorStream, errorStream);
  }

  /**
   * Constructor. The first stream receives information logs, the second one
   * error logs.
   */
  public SimpleLogger(OutputStream infoOutput, OutputStream errorOutput)
  {
    // Argument order is swapped on purpose: the info output is the first parameter here but the
    // second below.
    this(new PrintStream(errorOutput), new PrintStream(infoOutput));
  }

  /**
   * Constructor. Same <code>OutputStream</code> used for error and information
   * logs.
   * 
   * @param errorOutput <code>OutputStream</code> to print error logs.
   */
  public SimpleLogger(OutputStream errorOutput)
  {
    this(new PrintStream(errorOutput));
  }

  /**
   * Constructor. Uses system error print stream.
   */
  public SimpleLogger()
  {
    this(System.err);
  }

  // Public Methods

  /**
   * Returns the current logging level of the adapter.
   */
  public int getLevel()
  {
    return level;
  }

  /**
   * Returns the name of this logging adapter.
   */
  public String getName()
  {
    return "Simple Logger";
  }

  /**
   * Checks if a message of the given level would actually be logged by this
   * logger.
   */
  public boolean isLoggable(int level)
  {
    // Level starts at 0 (INFO), so everything is loggable until setLevel raises it.
    return this.level <= level;
  }

  /**
   * Performs logging of specified data.
   */
  private void log(int level, String source, String msg, Throwable throwable)
  {
    // Only INFO goes to infoStream; WARN, ERROR and unknown levels go to errorStream.
    PrintStream out = level == Logger.LEVEL_INFO ? infoStream : errorStream;
    out.print("[");
    out.print(dateFormater.format(new Date()));
    out.print("]");
    // Example line: "[2000-01-31 12:00:00][WARN][Foo:12] text".
    switch (level)
    {
    case Logger.LEVEL_ERROR:
    default:
      out.print("[ERROR]");
      break;

    case Logger.LEVEL_WARN:
      out.print("[WARN]");
      break;

    case Logger.LEVEL_INFO:
      out.print("[INFO]");
      break;
    }
    if (source != null && source.length() > 0)
    {
      out.print("[");
      out.print(source);
      out.print("]");
    }
    if (msg == null)
    {
      out.println();
    }
    else
    {
      out.print(' ');
      out.println(msg);
    }
    if (throwable != null)
      throwable.printStackTrace(out);
  }

  /**
   * Logs the specified information. If the level is lower than specified level
   * for this logger, the log record is simply ignored.
   */
  public void log(int level, String className, int lineNumber, String messageText, Throwable throwable)
  {
    if (level >= this.level)
    {
      StringBuffer buff = new StringBuffer();
      if (className != null)
      {
        buff.append(className);
        // A negative line number omits the ":n" suffix; a null class name leaves the source empty
        // and the brackets are skipped.
        if (lineNumber >= 0)
        {
          buff.append(':');
          buff.append(lineNumber);
        }
      }
      log(level, buff.toString(), messageText, throwable);
    }
  }

  /**
   * Logs the information, using the caller's stack trace element as the
   * source.
   */
  public void log(int level, String messageText, Throwable throwable)
  {
    if (level >= this.level)
    {
      StringBuffer buff = new StringBuffer();

      // Frame 2 is the caller of the facade only when this is reached through Logger; direct calls
      // report the wrong frame.
      StackTraceElement[] stackTrace = new Throwable().getStackTrace();
      if (stackTrace != null && stackTrace.length > LOG_METHOD_INDEX)
      {
        StackTraceElement caller = stackTrace[LOG_METHOD_INDEX];
        buff.append(caller);
      }
      log(level, buff.toString(), messageText, throwable);
    }
  }

  /**
   * Sets the current logging level.
   */
  public void setLevel(int level)
  {
    // Only 0..2 are accepted, keeping level within the defined constants.
    if (level < 0 || level > Logger.LEVEL_ERROR)
    {
      throw new IllegalArgumentException("Invalid level");
    }
    this.level = level;
  }

}
