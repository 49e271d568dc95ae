package yu.ac.bg.etf.javaqx.qswing.properties;

/**
 * Property name keys and the editable and modified state of text components.
 */
public interface JQTextComponentProperties {

    /**
     * Keys for the document and editable state; modified has none here.
     */
    public static final String PROPERTY_DOCUMENT = "document",
            PROPERTY_EDITABLE = "editable";

    public boolean isEditable();

    public boolean isModified();

    public void setEditable(boolean editable);

    public void setModified(boolean modified);
}
