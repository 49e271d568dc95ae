/*
 * Names text field property keys, repeating the text key instead of inheriting it, and requires
 * implementers to provide a horizontal alignment getter and setter.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQTextFieldProperties {

    public static final String PROPERTY_ACTION_COMMAND = "actionCommand",
            PROPERTY_HORIZONTAL_ALIGNMENT = "horizontalAlignment",
            PROPERTY_TEXT = "text";

    public int getHorizontalAlignment();

    public void setHorizontalAlignment(int alignment);
}
