package yu.ac.bg.etf.javaqx.qswing;

import yu.ac.bg.etf.javaqx.qswing.layouts.BorderLayout;

/**
 * Java QSwing alternative of Swing <code>JDialog</code>.
 *
 * Supports most of Swing <code>JDialog</code> operations.
 *
 */
public class JQDialog extends JQWindow {

  /**
   * Result returned when dialog is accepted.
   *
   * @see #getDialogResult
   */
  public final static int ACCEPTED = 1;

  /**
   * Result returned when dialog is rejected.
   *
   * @see #getDialogResult
   */
  public final static int REJECTED = 0;

  /**
   * True when this dialog is modal.
   */
  boolean modal;

  /**
   * Indicates that the dialog is visible for a modal exec.
   *
   * @see #showDialog
   */
  boolean modalVisible;

  /**
   * Dialog result.
   *
   * @see #getDialogResult
   */
  int result;

  /**
   * Creates dialog with given <code>title</code>
   * and lets <code>parent</code> acquire it.
   *
   * @param parent parent window, may be null
   * @param title dialog title
   * @see #setModal(boolean)
   */
  public JQDialog(JQWindow parent, String title) {
    // A dialog always starts with a BorderLayout. A null parent leaves the dialog unowned.
    super(new BorderLayout(), title);

    // If parent not null
    if (parent != null) {
      // Acquire dialog
      parent.acquireWindow(this);
    }
  }

  /**
   * Single argument constructor. Calls the two
   * argument constructor with the parent frame set to null.
   *
   * @param title the title of the window
   */
  public JQDialog(String title) {
    // Same as JQDialog(null, title): a dialog with no parent window.
    this(null, title);
  }

  /**
   * No argument constructor. Calls <code>JQDialog(String)</code>
   * with <code>title</code> set to null.
   */
  public JQDialog() {
    // The null argument selects the String constructor, so the result has no parent and no title.
    this(null);
  }

  /**
   * Native method for creating dialog.
   *
   * @return dialog bridge
   */
  native long _create();

  /**
   * Closes dialog with given result.
   *
   * @param bridge	 bridge of QSwing dialog
   * @param result result dialog exit code
   */
  native void _done(long bridge, int result);

  /**
   * Execute dialog as modal.
   *
   * @param bridge dialog bridge
   * @return dialog result
   */
  native int _exec(long bridge);

  /**
   * Finish dialog.
   *
   * Does nothing unless shown by {@link #showDialog}.
   *
   * @param result result dialog exit code
   * @see #getDialogResult
   */
  public void closeDialog(int result) {
    // If dialog modal
    if (modalVisible) {
      // Check disposed
      disposedCheck();

      // Do native operations
      _done(_bridge, result);
    }
  }

  /**
   * Returns dialog result code.
   *
   * @return dialog result code
   * @see #setAccepted
   * @see #showDialog
   */
  public int getDialogResult() {
    // Holds whatever value was last assigned to result; it starts at 0, which equals REJECTED.
    return result;
  }

  /**
   * Test if the dialog has been accepted.
   *
   * @return <code>true</code> if the dialog was accepted
   * @see #getDialogResult
   * @see #setAccepted
   */
  public boolean isAccepted() {
    // Any code other than ACCEPTED counts as not accepted.
    return result == ACCEPTED;
  }

  /**
   * Test if the dialog has been rejected.
   *
   * @return <code>true</code> if the dialog was rejected
   * @see #getDialogResult
   * @see #setAccepted
   */
  public boolean isRejected() {
    // Also true while result is still 0, before any dialog has been closed.
    return result == REJECTED;
  }

  /**
   * Close dialog as accepted or rejected.
   *
   * @param acceptance acceptance
   * @see #getDialogResult
   * @see #closeDialog
   */
  public void setAccepted(boolean acceptance) {
    // This has an effect only while showDialog is running; otherwise closeDialog does nothing.
    if (acceptance) {
      closeDialog(ACCEPTED);
    }
    else {
      closeDialog(REJECTED);
    }
  }

  /**
   * Sets modality type according to the supplied <code>modal</code>
   * argument.
   * <p>
   * If supplied value is true,
   * sets the type to 1,
   * unless owner is null, in which case type is 2.
   * Otherwise sets the type to 0.
   *
   * @param modal whether this dialog should be modal
   */
  public void setModal(boolean modal) {
    // With no owner, a modal request uses type 2 instead of 1. A non-modal request uses type 0
    // whether or not there is an owner.
    if (modal) {
      if (owner == null) {
        setModalityType(2);
      }
      else {
        setModalityType(1);
      }
    }
    else {
      setModalityType(0);
    }
  }

  /**
   * Shows dialog modally and waits until it is closed.
   *
   * @return dialog result, or REJECTED if already shown
   * @see #closeDialog
   */
  public int showDialog() {
    // If not currently visible in modal exec
    if (!modalVisible) {
      // Check disposed
      disposedCheck();

      // Mark as shown modally
      modalVisible = true;

      // Perform exec at native portion
      int ret = _exec(_bridge);

      // Store dialog result
      result = ret;

      // Clear modal visible
      modalVisible = false;

      // Process default window close operation
      doDefaultCloseOperation();

      // The native exit code is returned directly and is also stored in the result field.
      return ret;
    }
    else {
      // Dialog already visible
      return REJECTED;
    }
  }
}
