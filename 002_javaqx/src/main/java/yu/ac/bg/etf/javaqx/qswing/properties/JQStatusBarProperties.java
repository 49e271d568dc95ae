/*
 * Names the status bar keys for the size grip and status message.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQStatusBarProperties {

    public static final String PROPERTY_SIZEGRIP_ENABLED = "sizeGripEnabled",
            PROPERTY_STATUS_MESSAGE = "statusMessage";
}
