/*
 * Shows modal message boxes through one native call. Option constants are single bits that can be
 * OR-ed together for the buttons to show, and the message-type constants are small separate
 * integers. Each public show method fills in defaults and forwards to showMessage, which checks
 * the bits and passes the caller's bridge, or 0 when there is no caller. The class cannot be
 * instantiated and has no instance state.
 */
package yu.ac.bg.etf.javaqx.qswing;

public final class JQOptionPane extends JQDialog {
    public static final int ABORT_OPTION = 0x00040000;
    public static final int ABORT_RETRY_IGNORE_OPTIONS = 0x001C0000;
    public static final int ABOUT_MESSAGE = 4;
    public static final int APPLY_OPTION = 0x02000000;
    public static final int CANCEL_OPTION = 0x00400000;
    public static final int CLOSE_OPTION = 0x00200000;
    public static final int DISCARD_OPTION = 0x00800000;
    public static final int ERROR_MESSAGE = 0;
    public static final int HELP_OPTION = 0x01000000;
    public static final int IGNORE_OPTION = 0x00100000;
    public static final int INFORMATION_MESSAGE = 1;
    public static final int NONE_OPTION = 0x00000000;
    public static final int NO_OPTION = 0x00010000;
    public static final int NO_TO_ALL_OPTION = 0x00020000;
    public static final int OK_OPTION = 0x00000400;
    public static final int OPEN_OPTION = 0x00002000;
    /**
     * Covers the low ten bits and the top four bits, which no option constant uses (OK_OPTION
     * 0x400 is the lowest, RESTORE_DEFAULTS_OPTION 0x08000000 the highest), so a set bit here
     * marks a value that is not a valid option combination.
     */
    static final int OPTIONS_CHECK_MASK = 0xF00003FF;
    public static final int PLAIN_MESSAGE = -1;
    public static final int QUESTION_MESSAGE = 3;
    public static final int RESET_OPTION = 0x04000000;
    public static final int RESTORE_DEFAULTS_OPTION = 0x08000000;
    public static final int RETRY_OPTION = 0x00080000;
    public static final int SAVE_ALL_OPTION = 0x00001000;
    public static final int SAVE_OPTION = 0x00000800;
    public static final int WARNING_MESSAGE = 2;
    /**
     * Combined flags, for example YES 0x4000 | NO 0x10000 | CANCEL 0x400000 = 0x414000.
     */
    public static final int YES_NO_CANCEL_OPTIONS = 0x00414000;
    public static final int YES_NO_OPTIONS = 0x00014000;
    public static final int YES_OPTION = 0x00004000;
    public static final int YES_TO_ALL_OPTION = 0x00008000;
    
    /**
     * The private constructor allows no instances; callers use only the static methods.
     */
    private JQOptionPane() {
    }
    
    static native int _showMessage(int messageType, long callerID, String caption, String text, int options, int defaultOption);

    /**
     * Always shows a single OK button with no default option, and the int result is discarded.
     */
    public static void showAboutMessage(JQComponent caller, String caption, String text) {
        showMessage(ABOUT_MESSAGE, caller, caption, text, OK_OPTION, 0);
    }
    
    public static int showErrorMessage(JQComponent caller, String caption, String text, int options, int defaultOption) {
        return showMessage(ERROR_MESSAGE, caller, caption, text, options, defaultOption);
    }
    
    /**
     * A default option of 0 equals NONE_OPTION and passes the mask check.
     */
    public static int showErrorMessage(JQComponent caller, String caption, String text, int options) {
        return showMessage(ERROR_MESSAGE, caller, caption, text, options, 0);
    }
    
    public static int showErrorMessage(JQComponent caller, String caption, String text) {
        return showMessage(ERROR_MESSAGE, caller, caption, text, OK_OPTION, 0);
    }
    
    public static int showInformationMessage(JQComponent caller, String caption, String text, int options, int defaultOption) {
        return showMessage(INFORMATION_MESSAGE, caller, caption, text, options, defaultOption);
    }
    
    public static int showInformationMessage(JQComponent caller, String caption, String text, int options) {
        return showMessage(INFORMATION_MESSAGE, caller, caption, text, options, 0);
    }
    
    public static int showInformationMessage(JQComponent caller, String caption, String text) {
        return showMessage(INFORMATION_MESSAGE, caller, caption, text, OK_OPTION, 0);
    }

    /**
     * Returns the native result unchanged. Both option checks run after the disposed check, so an
     * invalid value throws before any dialog is created, for example options 0x1 & 0xF00003FF =
     * 0x1.
     */
    public static int showMessage(int messageType, JQComponent caller, String caption, String text, int options, int defaultOption) {
        QSwing.disposedCheck();
        if ((options & OPTIONS_CHECK_MASK) != 0) {
            throw new IllegalArgumentException("Invalid options");
        }
        if ((defaultOption & OPTIONS_CHECK_MASK) != 0) {
            throw new IllegalArgumentException("Invalid default option");
        }
        // A null caller passes 0 in place of a bridge handle.
        if (caller != null) {
            return _showMessage(messageType, caller._bridge, caption, text, options, defaultOption);
        }
        else {
            return _showMessage(messageType, 0, caption, text, options, defaultOption);
        }
    }
    
    public static int showQuestionMessage(JQComponent caller, String caption, String text, int options, int defaultOption) {
        return showMessage(QUESTION_MESSAGE, caller, caption, text, options, defaultOption);
    }
    
    public static int showQuestionMessage(JQComponent caller, String caption, String text, int options) {
        return showMessage(QUESTION_MESSAGE, caller, caption, text, options, 0);
    }
    
    /**
     * The short overloads use OK_OPTION as the only button, even for question messages.
     */
    public static int showQuestionMessage(JQComponent caller, String caption, String text) {
        return showMessage(QUESTION_MESSAGE, caller, caption, text, OK_OPTION, 0);
    }
    
    public static int showWarningMessage(JQComponent caller, String caption, String text, int options, int defaultOption) {
        return showMessage(WARNING_MESSAGE, caller, caption, text, options, defaultOption);
    }

    public static int showWarningMessage(JQComponent caller, String caption, String text, int options) {
        return showMessage(WARNING_MESSAGE, caller, caption, text, options, 0);
    }

    public static int showWarningMessage(JQComponent caller, String caption, String text) {
        return showMessage(WARNING_MESSAGE, caller, caption, text, OK_OPTION, 0);
    }
}
