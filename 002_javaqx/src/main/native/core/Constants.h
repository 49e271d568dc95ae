#ifndef JAVAQX_CONSTANTS_H
#define JAVAQX_CONSTANTS_H

#include <Qt>

/**
 * The Java constants that do not equal Qt's values, mapped both ways (QSwingConstants, Cursor,
 * JQWindowConstants, InputEvent). Constants that equal Qt's are cast directly where used.
 */
namespace Constants {
    /** QSwingConstants.HORIZONTAL 0 / VERTICAL 1. */
    Qt::Orientation toOrientation(int orientation);
    int fromOrientation(Qt::Orientation orientation);
    /** QSwingConstants CENTER 0, LEFT 2, RIGHT 4, LEADING 10, TRAILING 11 (horizontal). */
    Qt::Alignment toHorizontalAlignment(int alignment);
    /** QSwingConstants CENTER 0, TOP 1, BOTTOM 3 (vertical). */
    Qt::Alignment toVerticalAlignment(int alignment);
    /** Cursor type 0..19; -1 (unset) and unknown types are Qt::ArrowCursor. */
    Qt::CursorShape toCursorShape(int type);
    int fromCursorShape(Qt::CursorShape shape);
    /** JQWindowConstants NORMAL 0, ICONIFIED 1, MAXIMIZED 8, FULL_SCREEN 16. */
    Qt::WindowStates toWindowState(int state);
    int fromWindowState(Qt::WindowStates state);
    /** InputEvent masks: SHIFT 1, CTRL 2, META 4, ALT 8, BUTTON1 0x10, BUTTON2 0x20, BUTTON3 0x40. */
    int fromModifiers(Qt::KeyboardModifiers modifiers, Qt::MouseButtons buttons = Qt::NoButton);
    /** The InputEvent button mask of one mouse button (0 for none). */
    int fromButton(Qt::MouseButton button);
}

#endif
