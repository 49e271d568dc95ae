/*
 * Holds the mnemonic and text keys that the label, menu item and button key sets inherit.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQTextProperty {

    public static final String PROPERTY_MNEMONIC = "mnemonic",
            PROPERTY_TEXT = "text";
}
