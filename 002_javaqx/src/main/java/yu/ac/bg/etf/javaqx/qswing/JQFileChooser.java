package yu.ac.bg.etf.javaqx.qswing;

import java.io.File;

/**
 * Java QSwing file chooser dialog.
 *
 * Can return <code>File</code>s and <code>String</code>s
 * from <b>Open</b>, <b>Save</b> and <b>Directory</b> dialogs.
 * <br>User can specify title, initial folder and filters.
 *
 */
public final class JQFileChooser extends JQDialog {

  /**
   * Not instantiable.
   */
  private JQFileChooser() {
  }

  /**
   * Native directory dialog.
   *
   * @param bridge parent bridge
   * @param title dialog title
   * @param directory initial folder
   * @return directory name
   * @see #getExistingDirectory
   */
  static native String _getExistingDirectoryName(long bridge, String title, String directory);

  /**
   * Native open file dialog.
   *
   * @param bridge parent bridge
   * @param title dialog title
   * @param directory initial folder
   * @param fileFilter types of file available to choose
   * @param defaultFileFilter default file filter
   * @return file name
   * @see #getOpenFileName
   */
  static native String _getOpenFileName(long bridge, String title, String directory, String fileFilter, String defaultFileFilter);

  /**
   * Native save file dialog.
   *
   * @param bridge parent bridge
   * @param title dialog title
   * @param directory initial folder
   * @param fileFilter types of file available to choose
   * @param defaultFileFilter default file filter
   * @return file name
   * @see #getSaveFileName
   */
  static native String _getSaveFileName(long bridge, String title, String directory, String fileFilter, String defaultFileFilter);

  /**
   * Display dialog for choosing an existing directory.
   * The name is represented by <code>File</code>.
   *
   * @param parent component to parent dialog from
   * @param title dialog title
   * @param directory initial folder
   * @return existing <code>File</code> or <code>null</code> if canceled
   * @see #getExistingDirectoryName
   */
  public static File getExistingDirectory(JQComponent parent, String title, String directory) {
    // Call name version
    String dirName = getExistingDirectoryName(parent, title, directory);

    // If directory selected
    if (dirName != null) {
      // Return File
      return new File(dirName);
    }
    // If canceled
    else {
      // Return null
      return null;
    }
  }

  /**
   * Call {@link #getExistingDirectory(JQComponent parent, String title, String directory)} for dialog with no title,
   * and initial folder set by system.
   *
   * @see #getExistingDirectory
   */
  public static File getExistingDirectory(JQComponent parent) {
    // Call more general version
    return getExistingDirectory(parent, null, null);
  }

  /**
   * Display dialog for choosing an existing directory.
   * The name is represented by <code>String</code>.
   *
   * @param parent component to parent dialog from
   * @param title dialog title
   * @param directory initial folder
   * @return existing <code>String</code> or <code>null</code> if canceled
   * @see #getExistingDirectory
   */
  public static String getExistingDirectoryName(JQComponent parent, String title, String directory) {
    // If parent not null
    if (parent != null) {
      // Return dialog created and executed at native side
      return _getExistingDirectoryName(parent._bridge, title, directory);
    }
    else {
      // Return null parent dialog
      return _getExistingDirectoryName(0, title, directory);
    }
  }

  /**
   * Call {@link #getExistingDirectoryName(JQComponent parent, String title, String directory)} for dialog with no title,
   * and initial folder set by system.
   *
   * @see #getExistingDirectoryName
   */
  public static String getExistingDirectoryName(JQComponent parent) {
    // Call more general version
    return getExistingDirectoryName(parent, null, null);
  }

  /**
   * Display an <b>Open File</b> dialog,
   * name is stored in a <code>File</code>.
   *
   * @param parent parent component
   * @param title dialog title
   * @param directory initial folder
   * @param fileFilter filter to select more than one extension
   * @param defaultFileFilter	default extension
   * @return selected file or <code>null</code> if canceled
   * @see #getOpenFileName
   */
  public static File getOpenFile(JQComponent parent, String title, String directory, String fileFilter, String defaultFileFilter) {
    // Call name version
    String fileName = getOpenFileName(parent, title, directory, fileFilter, defaultFileFilter);

    // If file selected
    if (fileName != null) {
      // Return File
      return new File(fileName);
    }
    // If canceled
    else {
      // Return null
      return null;
    }
  }

  /**
   * Call {@link #getOpenFile(JQComponent parent, String title, String directory, String fileFilter, String defaultFileFilter)} for dialog with no title,
   * and initial folder set by system.
   *
   * @see #getOpenFile
   */
  public static File getOpenFile(JQComponent parent) {
    // Call more general version
    return getOpenFile(parent, null, null, null, null);
  }

  /**
   * Display an <b>Open File</b> dialog,
   * selecting one <b>existing</b> file.
   *
   * @param parent parent component
   * @param title dialog title
   * @param directory initial folder
   * @param fileFilter filter to select more than one extension
   * @param defaultFileFilter	default extension
   * @return selected file path name
   * @see #getOpenFile
   */
  public static String getOpenFileName(JQComponent parent, String title, String directory, String fileFilter, String defaultFileFilter) {
    // If parent not null
    if (parent != null) {
      // Return dialog created and executed at native side with given filters
      return _getOpenFileName(parent._bridge, title, directory, fileFilter, defaultFileFilter);
    }
    else {
      // Return null parent dialog
      return _getOpenFileName(0, title, directory, fileFilter, defaultFileFilter);
    }
  }

  /**
   * Call {@link #getOpenFileName(JQComponent parent, String title, String directory, String fileFilter, String defaultFileFilter)} for dialog with no title,
   * and initial folder set by system.
   *
   * @see #getOpenFileName
   */
  public static String getOpenFileName(JQComponent parent) {
    // Call more general version
    return getOpenFileName(parent, null, null, null, null);
  }

  /**
   * Display a <b>Save File</b> dialog,
   * name is stored in a <code>File</code>.
   *
   * @param parent parent component
   * @param caption dialog caption
   * @param dir default directory
   * @param filter filter to select more than one extension
   * @param selectedFilter	default extension
   * @return selected file or <code>null</code> if canceled
   * @see #getSaveFileName
   */
  public static File getSaveFile(JQComponent parent, String caption, String dir, String filter, String selectedFilter) {
    // Call name version
    String fileName = getSaveFileName(parent, caption, dir, filter, selectedFilter);

    // If file selected
    if (fileName != null) {
      // Return File
      return new File(fileName);
    }
    // If canceled
    else {
      // Return null
      return null;
    }
  }

  /**
   * Call {@link #getSaveFile(JQComponent parent, String caption, String dir, String filter, String selectedFilter)} for dialog with no title,
   * and initial folder set by system.
   *
   * @see #getSaveFile
   */
  public static File getSaveFile(JQComponent parent) {
    // Call more general version
    return getSaveFile(parent, null, null, null, null);
  }

  /**
   * Display a <b>Save File</b> dialog,
   * selecting a file name to save to.
   *
   * @param parent parent component
   * @param title dialog title
   * @param directory initial folder
   * @param fileFilter filter to select more than one extension
   * @param defaultFileFilter	default extension
   * @return selected file path name
   * @see #getSaveFile
   */
  public static String getSaveFileName(JQComponent parent, String title, String directory, String fileFilter, String defaultFileFilter) {
    // If parent not null
    if (parent != null) {
      // Return dialog created and executed at native side with given filters
      return _getSaveFileName(parent._bridge, title, directory, fileFilter, defaultFileFilter);
    }
    else {
      // Return null parent dialog
      return _getSaveFileName(0, title, directory, fileFilter, defaultFileFilter);
    }
  }

  /**
   * Call {@link #getSaveFileName(JQComponent parent, String title, String directory, String fileFilter, String defaultFileFilter)} for dialog with no title,
   * and initial folder set by system.
   *
   * @see #getSaveFileName
   */
  public static String getSaveFileName(JQComponent parent) {
    // Call more general version
    return getSaveFileName(parent, null, null, null, null);
  }
}
