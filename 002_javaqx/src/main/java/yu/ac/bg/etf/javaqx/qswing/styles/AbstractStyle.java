package yu.ac.bg.etf.javaqx.qswing.styles;

import yu.ac.bg.etf.javaqx.qswing.Style;

/**
 * Represents a simple implementation of {@link Style}.
 */
public abstract class AbstractStyle extends Style {
    private final String description;
    private int hashCode;
    private final String name;
    private final Theme theme;

    /**
     * Called only from subclass to pass along key settings.
     *
     * @throws java.lang.IllegalArgumentException
     * 		If the name is {@code null}.
     */
    protected AbstractStyle(String name, String description, Theme theme) {
        // The name is the only argument that is checked. The description and theme may be null and
        // are stored as given.
        if (name == null) {
            throw new IllegalArgumentException("Null name");
        }

        this.name = name;
        this.description = description;
        this.theme = theme;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been cached yet. If the inherited hash itself is zero, it is
        // recomputed on every call, which still gives the same value.
        if (hashCode == 0) {
            hashCode = super.hashCode();
        }
        return hashCode;
    }
}
