/*
 * Names scroll bar property keys for block and unit increments, model and orientation.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQScrollBarProperties {

    public static final String PROPERTY_BLOCK_INCREMENT = "blockIncrement",
            PROPERTY_MODEL = "model",
            PROPERTY_ORIENTATION = "orientation",
            PROPERTY_UNIT_INCREMENT = "unitIncrement";
}
