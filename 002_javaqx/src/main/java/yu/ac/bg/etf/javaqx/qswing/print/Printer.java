/*
 * Holds a native printer handle: the static block initializes QSwing and the native side first,
 * the constructor obtains the handle, and each dialog method checks disposal before passing the
 * handle to native code.
 */
package yu.ac.bg.etf.javaqx.qswing.print;

import yu.ac.bg.etf.javaqx.core.AbstractDisposable;
import yu.ac.bg.etf.javaqx.qswing.QSwing;

public class Printer extends AbstractDisposable {

    long _bridge;

    static {
        QSwing.initialize();
        _initialize();
    }

    public Printer() {
        _bridge = _create();
        if (_bridge == 0) {
            throw new OutOfMemoryError("Printer creation failed");
        }
    }

    native long _create();

    native void _destroy(long bridge);

    private static native void _initialize();

    native void _pageDialog(long bridge);

    native boolean _printerDialog(long bridge);

    @Override
    protected final void disposeObject() {
        if (_bridge != 0) {
            _destroy(_bridge);
            // Zeroing the handle stops a second disposal from destroying it again.
            _bridge = 0;
        }
    }

    public void pageDialog() {
        disposedCheck();
        _pageDialog(_bridge);
    }

    public boolean printerDialog() {
        disposedCheck();
        return _printerDialog(_bridge);
    }
}
