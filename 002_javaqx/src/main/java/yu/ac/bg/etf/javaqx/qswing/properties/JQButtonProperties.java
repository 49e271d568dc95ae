/*
 * Adds the autoDefault and defaultCapable keys to the abstract button property names.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQButtonProperties extends JQAbstractButtonProperties {

    public static final String PROPERTY_AUTO_DEFAULT = "autoDefault",
            PROPERTY_DEFAULT_CAPABLE = "defaultCapable";
}
