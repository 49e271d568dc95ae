/*
 * Names slider property keys for the model, the orientation, and tick painting, position and
 * spacing.
 */
package yu.ac.bg.etf.javaqx.qswing.properties;

public interface JQSliderProperties {

    public static final String PROPERTY_MODEL = "model",
            PROPERTY_ORIENTATION = "orientation",
            PROPERTY_PAINT_TICKS = "paintTicks",
            PROPERTY_TICK_POSITION = "tickPosition",
            PROPERTY_TICK_SPACING = "tickSpacing";
}
