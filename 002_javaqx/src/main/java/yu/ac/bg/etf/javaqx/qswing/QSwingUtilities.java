package yu.ac.bg.etf.javaqx.qswing;

import java.lang.reflect.InvocationTargetException;

/**
 * This class implements thread-safe QSwing methods.
 */
public final class QSwingUtilities {
    
    static {
        // Loading this class initializes QSwing, so the native methods below can be called without
        // a prior explicit initialize.
        QSwing.initialize();
    }
    
    /**
     * This class does not need to be instantiated.
     */
    private QSwingUtilities() {
        // EMPTY
    }
    
    /**
     * Executes the <code>run()</code> method of the 
     * runnable object from the QSwing thread and waits for it to exit.
     * 
     * @param runnable The runnable object to execute.
     * @throws InvocationTargetException If an exception is thrown
     *         in method run().
     */
    private static native void _invokeAndWait(Runnable runnable)
            throws InvocationTargetException;
    
    /**
     * Executes the <code>run()</code> method of the 
     * runnable object from the QSwing thread.
     * 
     * @param runnable The runnable object to execute.
     */
    private static native void _invokeLater(Runnable runnable);

    /**
     * Executes safely the <code>run()</code> method of the 
     * runnable object from the QSwing thread and waits for it to exit.
     * 
     * @param runnable The runnable object to execute.
     */
    private static native void _invokeSafeAndWait(Runnable runnable);
    
    /**
     * Returns the position in the internationalized <code>String</code> 
     * where the first occurrence of the mnemonic is found.
     * 
     * @param text  Internationalized text display as a <code>String</code>.
     * @return The index position in the internationalized string
     *         of the first '&amp;' that is followed by a character other
     *         than '&amp;'; <code>-1</code> if there is no such position
     *         or the text is <code>null</code>.
     */
    public static int getMnemonicIndex(String text) {
        // Text of length zero or one also returns -1, since a mnemonic needs a following
        // character.
        if (text == null) {
            return -1;
        }
        // The last character is excluded because an '&' there has nothing after it.
        for (int i = 0, length = text.length() - 1; i < length; i++) {
            // The increment skips the checked character, so "&&" is passed over as a literal
            // ampersand; "a&&b&c" returns 4.
            if (text.charAt(i) == '&' && text.charAt(++i) != '&') {
                // i has already been advanced, so i - 1 is the index of the '&' itself.
                return i - 1;
            }
        }
        return -1;
    }
    
    /**
     * Causes the run method of the specified <code>Runnable</code> to be
     * executed synchronously on the QSwing thread. This call blocks until
     * the specified <code>Runnable</code>'s run method has
     * returned. This method should be used when an application thread needs
     * to update the GUI. In the following example the
     * <code>invokeAndWait</code> call is used to cause code to be added to
     * the text area when the Runnable's run method is called:
     *
     * <pre>
     * QSwingUtilities.invokeAndWait(
     *     new Runnable() {
     *         public void run() {
     *             someTextArea.append("some text");
     *         }
     *     }
     * );
     * someOtherComponent.doStuff();
     * </pre>
     *
     * @param doRun Runnable whose <code>run</code> method should
     *              be executed synchronously on the QSwing thread.
     * @throws IllegalArgumentException If specified target is <code>null</code>.
     * @throws Error If method is invoked from the QSwing thread.
     * @throws InvocationTargetException If an exception is thrown
     *         in method run().
     * @see #invokeSafeAndWait(Runnable)
     * @see #invokeLater(Runnable)
     */
    public static void invokeAndWait(Runnable doRun)
        throws InvocationTargetException
    {
        if (doRun == null) {
            throw new IllegalArgumentException("Null target");
        }
        // Waiting from the QSwing thread would block the very thread that must run the task, so
        // the call is refused.
        if (QSwing.isQSwingThread()) {
            // The message names invokeSafeAndWait although thrown from invokeAndWait.
            throw new Error("Method invokeSafeAndWait() called from the QSwing thread");
        }
        _invokeAndWait(doRun);
    }
    
    /**
     * Causes the <code>run()</code> method of the specified <code>Runnable</code>
     * to be processed asynchronously on the QSwing event loop.
     * 
     * @param doRun The <code>Runnable</code> whose <code>run()</code>
     *              method should be executed asynchronously on the
     *              QSwing event loop.
     * @throws IllegalArgumentException If specified target is <code>null</code>.
     * @see #invokeAndWait(Runnable)
     * @see #invokeSafeAndWait(Runnable)
     */
    public static void invokeLater(Runnable doRun) {
        if (doRun == null) {
            throw new IllegalArgumentException("Null target");
        }
        // Allowed from any thread, including the QSwing thread, because the caller does not wait.
        _invokeLater(doRun);
    }
    
    /**
     * Causes the <code>run()</code> method of the specified 
     * <code>Runnable</code> to be executed synchronously on the QSwing
     * thread.
     * 
     * @param doRun Runnable whose <code>run()</code> method should be
     *              executed synchronously on the QSwing thread.
     * @throws IllegalArgumentException If specified target is <code>null</code>.
     * @throws Error If method is invoked from the QSwing thread.
     * @see #invokeAndWait(Runnable)
     * @see #invokeLater(Runnable)
     */
    public static void invokeSafeAndWait(Runnable doRun) {
        if (doRun == null) {
            throw new IllegalArgumentException("Null target");
        }
        // Same refusal as invokeAndWait, for the same reason.
        if (QSwing.isQSwingThread()) {
            throw new Error("Method invokeSafeAndWait() called from the QSwing thread");
        }
        // Unlike invokeAndWait, declares no InvocationTargetException to the caller.
        _invokeSafeAndWait(doRun);
    }
    
}
