package yu.ac.bg.etf.javaqx.qswing;

/**
 * An exception that indicates that Style could not be loaded. If the
 * cause is non-<code>null</code>, it represents a primary exception 
 * that occurred while creating this exception instance.
 */
public class UnsupportedStyleException extends Exception {

    /**
     * Fixed so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 4584885188281166930L;

    /**
     * Creates a new exception instance with the specified detail 
     * message and cause.
     * 
     * @param msg   The detail message.
     * @param cause The primary exception that occurred.
     */
    public UnsupportedStyleException(
        String msg, Throwable cause) 
    {
        super(msg, cause);
    }
    
    /**
     * Creates a new exception instance with the specified detail 
     * message.
     * 
     * @param msg   The detail message.
     */
    public UnsupportedStyleException(String msg) {
        super(msg);
    }
     
    /**
     * Creates a new exception instance.
     */
    public UnsupportedStyleException() {
        super();
    }
    
}
