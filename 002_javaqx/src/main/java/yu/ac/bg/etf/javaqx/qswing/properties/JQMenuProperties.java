package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys for menus; the text and mnemonic keys come from JQTextProperty.
 */
public interface JQMenuProperties extends JQTextProperty {
}
