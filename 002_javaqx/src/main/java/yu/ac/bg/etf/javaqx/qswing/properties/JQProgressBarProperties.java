/*
 * Names progress bar property keys: indeterminate, model, orientation, string and stringPainted.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQProgressBarProperties {

    public static final String PROPERTY_INDETERMINATE = "indeterminate",
            PROPERTY_MODEL = "model",
            PROPERTY_ORIENTATION = "orientation",
            PROPERTY_STRING = "string",
            PROPERTY_STRING_PAINTED = "stringPainted";
}
