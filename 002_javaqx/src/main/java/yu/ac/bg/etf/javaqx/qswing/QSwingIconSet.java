/*
 * Keeps the seven icons a component can show for its states and mirrors each change into a native
 * icon engine addressed by _iconEnginePointer. The state-keyed methods resolve a numeric state to
 * one icon, falling back to the default icon, and report its size or paint it through a temporary
 * QSwingGraphics. Each setter compares with the stored icon, updates the field, sends the new
 * image pointer or a remove call to the engine, releases the old icon's pointer and then notifies
 * the component. Native image pointers come only from an ImageIcon wrapping a QSwingImage, and
 * acquireIcon and releaseIcon apply the same exact-class test.
 */
package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.graphics.Image;

final class QSwingIconSet {
    
    /**
     * Handle to the native icon engine; each setter that changes a value calls
     * checkIconEnginePointer before its native call, so the handle must be nonzero by then.
     */
    long _iconEnginePointer;
    
    /**
     * Class objects for ImageIcon and QSwingImage, loaded by name on first use and shared by all
     * instances; they are compared by identity, so subclasses never match.
     */
    static Class imageIconClass;
    static Class qSwingImageClass;

    /**
     * Component that receives the property-change event, invalidate and repaint, and that is
     * handed to paintIcon as the target.
     */
    private final JQComponent component;
    private Icon disabledIcon;
    private Icon disabledSelectedIcon;
    private Icon icon;//default/enabled
    private Icon pressedIcon;
    private Icon rolloverIcon;
    private Icon rolloverSelectedIcon;
    private Icon selectedIcon;
    
    QSwingIconSet(JQComponent component) {
        this.component = component;
    }
    
    //data getters
    
    int _getIconHeight(int state) {
        // Returns 0 when neither the state's own icon nor the default icon is set.
        Icon value = getIcon(state);
        if (value != null) {
            return value.getIconHeight();
        }
        return 0;
    }

    int _getIconWidth(int state) {
        Icon value = getIcon(state);
        if (value != null) {
            return value.getIconWidth();
        }
        return 0;
    }
    
    /**
     * Only the disabled icon counts; a disabled-selected icon on its own gives false.
     */
    boolean _isDisableIconSet() {
        return (disabledIcon != null);
    }
    
    /**
     * Wraps the given native graphics handle for this call only and paints the resolved icon at
     * the origin; when no icon resolves, no wrapper is made and nothing is painted.
     */
    void _paintIcon(long _graphicsPointer, int state) {
        Icon value = getIcon(state);
        if (value != null) {
            QSwingGraphics graphics = new QSwingGraphics(_graphicsPointer);
            value.paintIcon(component, graphics, 0, 0);
            // The wrapper is disposed as soon as the icon is painted, so it does not outlive this
            // call.
            graphics.dispose();
        }
    }
    
    //native icon setters/removers
    
    native void _removeDisabledIcon(long _iconEnginePointer);
    
    native void _removeDisabledSelectedIcon(long _iconEnginePointer);

    native void _removePressedIcon(long _iconEnginePointer);
    
    native void _removeRolloverIcon(long _iconEnginePointer);

    native void _removeRolloverSelectedIcon(long _iconEnginePointer);

    native void _removeSelectedIcon(long _iconEnginePointer);

    native void _setDisabledIcon(long _iconEnginePointer, long _imagePointer);

    native void _setDisabledSelectedIcon(long _iconEnginePointer,
            long _imagePointer);

    native void _setIcon(long _iconEnginePointer, long _imagePointer);

    native void _setPressedIcon(long _iconEnginePointer, long _imagePointer);

    native void _setRolloverIcon(long _iconEnginePointer, long _imagePointer);

    native void _setRolloverSelectedIcon(long _iconEnginePointer,
            long _imagePointer);

    native void _setSelectedIcon(long _iconEnginePointer, long _imagePointer);

    /*
     * ImageIcon compatibility check
     */
    private long acquireIcon(Icon icon) {
        // Requires a non-null icon, and for an ImageIcon a non-null image, since getClass is
        // called on both.
        Class iconClass = icon.getClass();
        Class compatibleClass = imageIconClass;
        if (compatibleClass == null) {
            compatibleClass = loadClass("yu.ac.bg.etf.javaqx.qswing.ImageIcon");
            imageIconClass = compatibleClass;
        }
        // Exact class match: only an ImageIcon whose image is exactly a QSwingImage yields a
        // native pointer; any other icon returns 0, and the engine is given 0 for it.
        if (iconClass == compatibleClass) {
            ImageIcon imageIcon = (ImageIcon) icon;
            Image image = imageIcon.getImage();
            Class imageClass = image.getClass();
            compatibleClass = qSwingImageClass;
            if (compatibleClass == null) {
                compatibleClass = loadClass(
                        "yu.ac.bg.etf.javaqx.qswing.QSwingImage");
                qSwingImageClass = compatibleClass;
            }
            if (imageClass == compatibleClass) {
                QSwingImage qSwingImage = (QSwingImage) image;
                // Each acquire here is matched by releaseIcon when that icon is replaced or cleared.
                return qSwingImage.acquireImagePointer();
            }
        }
        return 0;
    }

    /**
     * Throws OutOfMemoryError, an unchecked Error, when the engine handle is 0, stopping the
     * setter before its native call.
     */
    private void checkIconEnginePointer() {
        if (_iconEnginePointer == 0) {
            throw new OutOfMemoryError("Null _iconEnginePointer pointer");
        }
    }
    
    /**
     * Same conversion as in QSwingGraphics: the checked ClassNotFoundException becomes
     * NoClassDefFoundError with the same message.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cause) {
            throw new NoClassDefFoundError(cause.getMessage());
        }
    }
    
    //state-specific getters
    
    Icon getDisabledIcon() {
        return this.disabledIcon;
    }

    Icon getDisabledSelectedIcon() {
        return this.disabledSelectedIcon;
    }
    
    /**
     * Maps state codes 1 to 6 to their own icons; a null state icon or any other code, such as 0,
     * falls back to the default icon. For example, state 4 with no disabled-selected icon returns
     * the default icon, not the disabled one.
     */
    private Icon getIcon(int state) {
        switch (state) {
            case 1: //S_PRESSED
                if (pressedIcon != null) {
                    return pressedIcon;
                }
                break;
            case 2: //S_SELECTED
                if (selectedIcon != null) {
                    return selectedIcon;
                }
                break;
            case 3: //S_DISABLED
                if (disabledIcon != null) {
                    return disabledIcon;
                }
                break;
            case 4: //S_DISABLED_SELECTED
                if (disabledSelectedIcon != null) {
                    return disabledSelectedIcon;
                }
                break;
            case 5: //S_ROLLOVER
                if (rolloverIcon != null) {
                    return rolloverIcon;
                }
                break;
            case 6: //S_ROLLOVER_SELECTED
                if (rolloverSelectedIcon != null) {
                    return rolloverSelectedIcon;
                }
                break;
        }
        return this.icon;
    }
    
    Icon getIcon() {
        return this.icon;
    }

    Icon getPressedIcon() {
        return this.pressedIcon;
    }

    Icon getRolloverIcon() {
        return this.rolloverIcon;
    }

    Icon getRolloverSelectedIcon() {
        return this.rolloverSelectedIcon;
    }

    Icon getSelectedIcon() {
        return this.selectedIcon;
    }
    
    /**
     * True only when all seven icons are null.
     */
    boolean isEmpty() {
        return (icon == null && pressedIcon == null && selectedIcon == null
                && disabledIcon == null && disabledSelectedIcon == null
                && rolloverIcon == null && rolloverSelectedIcon == null);
    }
    
    /**
     * A null property name skips everything, including invalidate and repaint, although the native
     * engine has already been updated by the caller.
     */
    private void notifyComponent(String propertyName, Icon oldValue,
            Icon newValue) {
        if (propertyName != null) {
            component.firePropertyChange(propertyName, oldValue, newValue);
            component.invalidate();
            component.repaint();
        }
    }
    
    /**
     * Repeats acquireIcon's exact-class checks so that a release happens only for an icon that
     * could have acquired a pointer; any other icon is ignored.
     */
    private void releaseIcon(Icon icon) {
        Class iconClass = icon.getClass();
        Class compatibleClass = imageIconClass;
        if (compatibleClass == null) {
            compatibleClass = loadClass("yu.ac.bg.etf.javaqx.qswing.ImageIcon");
            imageIconClass = compatibleClass;
        }
        if (iconClass == compatibleClass) {
            ImageIcon imageIcon = (ImageIcon) icon;
            Image image = imageIcon.getImage();
            Class imageClass = image.getClass();
            compatibleClass = qSwingImageClass;
            if (compatibleClass == null) {
                compatibleClass = loadClass(
                        "yu.ac.bg.etf.javaqx.qswing.QSwingImage");
                qSwingImageClass = compatibleClass;
            }
            if (imageClass == compatibleClass) {
                QSwingImage qSwingImage = (QSwingImage) image;
                qSwingImage.releaseImagePointer();
            }
        }
    }
    
    //state-specific setters/removers
    
    /**
     * @param disabledIcon new disabledIcon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setDisabledIcon(Icon disabledIcon, String propertyName) {
        // Returns false with no native call when clearing an already empty slot, or when the new
        // icon equals the stored one by equals.
        Icon oldValue = this.disabledIcon;
        if (disabledIcon == null) {
            if (oldValue != null) {
                // The field is cleared first, then the engine drops its slot, and only after that
                // is the old icon's pointer released.
                this.disabledIcon = null;
                checkIconEnginePointer();
                _removeDisabledIcon(_iconEnginePointer);
                releaseIcon(oldValue);
                // Observers receive the old icon and null as the new value.
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!disabledIcon.equals(oldValue)) {
            // When replacing a non-null icon with another, the old one is released after the
            // new one is set.
            this.disabledIcon = disabledIcon;
            checkIconEnginePointer();
            // For an icon that is not a QSwingImage-backed ImageIcon the pointer is 0 and is still
            // sent to the engine.
            long _imagePointer = acquireIcon(disabledIcon);
            _setDisabledIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, disabledIcon);
            return true;
        }
        return false;
    }
    
    /**
     * @param disabledSelectedIcon new disabledSelectedIcon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setDisabledSelectedIcon(Icon disabledSelectedIcon,
            String propertyName) {
        // Same contract as setDisabledIcon, for the slot that state 4 resolves to.
        Icon oldValue = this.disabledSelectedIcon;
        if (disabledSelectedIcon == null) {
            if (oldValue != null) {
                this.disabledSelectedIcon = null;
                checkIconEnginePointer();
                _removeDisabledSelectedIcon(_iconEnginePointer);
                releaseIcon(oldValue);
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!disabledSelectedIcon.equals(oldValue)) {
            this.disabledSelectedIcon = disabledSelectedIcon;
            checkIconEnginePointer();
            // The new icon's pointer is acquired before the old icon's is released.
            long _imagePointer = acquireIcon(disabledSelectedIcon);
            _setDisabledSelectedIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, disabledSelectedIcon);
            return true;
        }
        return false;
    }
    
    /**
     * @param icon new icon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setIcon(Icon icon, String propertyName) {
        // The default icon has no remove call: clearing it sends a 0 image pointer through
        // _setIcon instead.
        Icon oldValue = this.icon;
        if (icon == null) {
            if (oldValue != null) {
                this.icon = null;
                checkIconEnginePointer();
                _setIcon(_iconEnginePointer, 0);
                releaseIcon(oldValue);
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!icon.equals(oldValue)) {
            // Because getIcon(state) falls back to this icon, changing it also changes what every
            // state without its own icon shows.
            this.icon = icon;
            checkIconEnginePointer();
            long _imagePointer = acquireIcon(icon);
            _setIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, icon);
            return true;
        }
        return false;
    }
    
    /**
     * @param pressedIcon new pressedIcon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setPressedIcon(Icon pressedIcon, String propertyName) {
        // Controls state 1; clearing it makes that state show the default icon again.
        Icon oldValue = this.pressedIcon;
        if (pressedIcon == null) {
            if (oldValue != null) {
                this.pressedIcon = null;
                checkIconEnginePointer();
                // The remove call takes the slot off the engine rather than setting it to 0,
                // unlike clearing the default icon.
                _removePressedIcon(_iconEnginePointer);
                releaseIcon(oldValue);
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!pressedIcon.equals(oldValue)) {
            this.pressedIcon = pressedIcon;
            checkIconEnginePointer();
            long _imagePointer = acquireIcon(pressedIcon);
            _setPressedIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, pressedIcon);
            return true;
        }
        return false;
    }
    
    /**
     * @param rolloverIcon new rolloverIcon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setRolloverIcon(Icon rolloverIcon, String propertyName) {
        // Controls state 5; the engine is updated whether or not a property name is given, only
        // the notification depends on it.
        Icon oldValue = this.rolloverIcon;
        if (rolloverIcon == null) {
            if (oldValue != null) {
                this.rolloverIcon = null;
                checkIconEnginePointer();
                _removeRolloverIcon(_iconEnginePointer);
                releaseIcon(oldValue);
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!rolloverIcon.equals(oldValue)) {
            this.rolloverIcon = rolloverIcon;
            checkIconEnginePointer();
            // A pointer of 0 here means the icon is painted only through the Java side, not from a
            // native image.
            long _imagePointer = acquireIcon(rolloverIcon);
            _setRolloverIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, rolloverIcon);
            return true;
        }
        return false;
    }
    
    /**
     * @param rolloverSelectedIcon new rolloverSelectedIcon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setRolloverSelectedIcon(Icon rolloverSelectedIcon,
            String propertyName) {
        // Controls state 6; with no icon here that state falls back to the default icon, not to
        // the rollover icon.
        Icon oldValue = this.rolloverSelectedIcon;
        if (rolloverSelectedIcon == null) {
            if (oldValue != null) {
                this.rolloverSelectedIcon = null;
                checkIconEnginePointer();
                _removeRolloverSelectedIcon(_iconEnginePointer);
                releaseIcon(oldValue);
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!rolloverSelectedIcon.equals(oldValue)) {
            this.rolloverSelectedIcon = rolloverSelectedIcon;
            checkIconEnginePointer();
            // Acquired after the field is set and the engine handle checked, so a 0 handle stops
            // the call before any pointer is taken.
            long _imagePointer = acquireIcon(rolloverSelectedIcon);
            _setRolloverSelectedIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, rolloverSelectedIcon);
            return true;
        }
        return false;
    }
    
    /**
     * @param selectedIcon new selectedIcon value
     * @param propertyName JComponent propertyName (null if none)
     * @return true if value set, false otherwise
     */
    boolean setSelectedIcon(Icon selectedIcon, String propertyName) {
        // Controls state 2; the return value tells the caller whether anything changed, for
        // example false when the same icon is set twice.
        Icon oldValue = this.selectedIcon;
        if (selectedIcon == null) {
            if (oldValue != null) {
                this.selectedIcon = null;
                checkIconEnginePointer();
                _removeSelectedIcon(_iconEnginePointer);
                releaseIcon(oldValue);
                notifyComponent(propertyName, oldValue, null);
                return true;
            }
        } else if (!selectedIcon.equals(oldValue)) {
            this.selectedIcon = selectedIcon;
            checkIconEnginePointer();
            long _imagePointer = acquireIcon(selectedIcon);
            _setSelectedIcon(_iconEnginePointer, _imagePointer);
            if (oldValue != null) {
                // The old icon is released only when there was one; setting into an empty slot
                // releases nothing.
                releaseIcon(oldValue);
            }
            notifyComponent(propertyName, oldValue, selectedIcon);
            return true;
        }
        return false;
    }
    
}
