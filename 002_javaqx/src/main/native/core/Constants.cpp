#include "core/Constants.h"

Qt::Orientation Constants::toOrientation(int orientation)
{
    return orientation == 1 ? Qt::Vertical : Qt::Horizontal;
}

int Constants::fromOrientation(Qt::Orientation orientation)
{
    return orientation == Qt::Vertical ? 1 : 0;
}

Qt::Alignment Constants::toHorizontalAlignment(int alignment)
{
    switch(alignment) {
    case 0: return Qt::AlignHCenter;
    case 2: return Qt::AlignLeft | Qt::AlignAbsolute;
    case 4: return Qt::AlignRight | Qt::AlignAbsolute;
    case 11: return Qt::AlignTrailing;
    default: return Qt::AlignLeading;
    }
}

Qt::Alignment Constants::toVerticalAlignment(int alignment)
{
    switch(alignment) {
    case 1: return Qt::AlignTop;
    case 3: return Qt::AlignBottom;
    default: return Qt::AlignVCenter;
    }
}

static const Qt::CursorShape CURSORS[] = {
    Qt::ArrowCursor, Qt::CrossCursor, Qt::IBeamCursor, Qt::WaitCursor, Qt::SizeBDiagCursor,
    Qt::SizeFDiagCursor, Qt::SizeFDiagCursor, Qt::SizeBDiagCursor, Qt::SizeVerCursor, Qt::SizeVerCursor,
    Qt::SizeHorCursor, Qt::SizeHorCursor, Qt::PointingHandCursor, Qt::SizeAllCursor, Qt::UpArrowCursor,
    Qt::ForbiddenCursor, Qt::WhatsThisCursor, Qt::SplitVCursor, Qt::SplitHCursor, Qt::BlankCursor
};

Qt::CursorShape Constants::toCursorShape(int type)
{
    return type >= 0 && type < 20 ? CURSORS[type] : Qt::ArrowCursor;
}

int Constants::fromCursorShape(Qt::CursorShape shape)
{
    for(int type = 0; type < 20; type++) {
        if(CURSORS[type] == shape) {
            return type;
        }
    }
    return 0;
}

Qt::WindowStates Constants::toWindowState(int state)
{
    switch(state) {
    case 1: return Qt::WindowMinimized;
    case 8: return Qt::WindowMaximized;
    case 16: return Qt::WindowFullScreen;
    default: return Qt::WindowNoState;
    }
}

int Constants::fromWindowState(Qt::WindowStates state)
{
    if(state & Qt::WindowMinimized) {
        return 1;
    }
    if(state & Qt::WindowFullScreen) {
        return 16;
    }
    if(state & Qt::WindowMaximized) {
        return 8;
    }
    return 0;
}

int Constants::fromButton(Qt::MouseButton button)
{
    switch(button) {
    case Qt::LeftButton: return 0x10;
    case Qt::MiddleButton: return 0x20;
    case Qt::RightButton: return 0x40;
    default: return 0;
    }
}

int Constants::fromModifiers(Qt::KeyboardModifiers modifiers, Qt::MouseButtons buttons)
{
    int mask = 0;
    mask |= modifiers & Qt::ShiftModifier ? 1 : 0;
    mask |= modifiers & Qt::ControlModifier ? 2 : 0;
    mask |= modifiers & Qt::MetaModifier ? 4 : 0;
    mask |= modifiers & Qt::AltModifier ? 8 : 0;
    for(Qt::MouseButton button : { Qt::LeftButton, Qt::MiddleButton, Qt::RightButton }) {
        if(buttons & button) {
            mask |= fromButton(button);
        }
    }
    return mask;
}
