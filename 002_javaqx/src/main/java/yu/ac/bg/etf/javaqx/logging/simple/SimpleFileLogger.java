package yu.ac.bg.etf.javaqx.logging.simple;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Simple file logger that saves even information logs in file.
 */
public class SimpleFileLogger extends SimpleLogger
{

  // Constructors

  /**
   * Constructor.
   * 
   * @param filePath path of the log file
   * @param append whether to append to an existing file
   * @throws FileNotFoundException if the file cannot be opened
   */
  public SimpleFileLogger(String filePath, boolean append)
      throws FileNotFoundException
  {
    // Opens the file at construction and never closes it; the stream lives as long as the logger.
    super(new FileOutputStream(filePath, append));
  }

  /**
   * Constructor. Appends to the file.
   * 
   * @param filePath path of the log file
   * @throws FileNotFoundException if the file cannot be opened
   */
  public SimpleFileLogger(String filePath) throws FileNotFoundException
  {
    this(filePath, true);
  }

  /**
   * Constructor.
   */
  public SimpleFileLogger() throws FileNotFoundException
  {
    // The javaqx.logging.file system property overrides the default relative path javaqx.log.
    this(getLogFileName());
  }

  // Private Methods

  private static String getLogFileName()
  {
    return System.getProperty("javaqx.logging.file", "javaqx.log");
  }

  // Public Methods

  /**
   * Returns the name of this logging adapter.
   */
  public String getName()
  {
    return "Simple File Logger";
  }

}
