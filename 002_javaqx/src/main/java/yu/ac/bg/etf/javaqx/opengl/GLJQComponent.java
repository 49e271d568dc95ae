package yu.ac.bg.etf.javaqx.opengl;

import yu.ac.bg.etf.javaqx.qswing.JQComponent;

/**
 * Component drawn with OpenGL. Subclasses override initializeGL, resizeGL and paintGL, which the
 * peer calls on the QSwing thread with its GL context current; the gl* methods are thin wrappers
 * of the OpenGL 1.x and GLU calls of the same names and work only inside those hooks.
 */
public class GLJQComponent extends JQComponent {

	/**
	 * Passed unchanged to the native gl wrappers, so each must keep the value OpenGL gives that
	 * name.
	 */
	public static final int GL_SMOOTH = 0x1D01;
	public static final int GL_DEPTH_TEST = 0x0B71;
	public static final int GL_LEQUAL = 0x0203;
	public static final int GL_PERSPECTIVE_CORRECTION_HINT = 0x0C50;
	public static final int GL_NICEST = 0x1102;
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_DEPTH_BUFFER_BIT = 0x0100;
	public static final int GL_TRIANGLES = 0x0004;
	public static final int GL_QUADS = 0x0007;
	public static final int GL_MODELVIEW = 0x1700;
	public static final int GL_PROJECTION = 0x1701;

	static {
		// Runs once, on class load, before any constructor. Without the javaqx library loaded this
		// throws UnsatisfiedLinkError, and the class stays unusable afterwards.
		_initialize();
	}

	/**
	 * JQComponent's _create and _bridge are package-private in qswing, so no peer is made there;
	 * _createGL makes the GL peer and writes its handle into _bridge.
	 */
	public GLJQComponent() {
		// false leaves the peer to _createGL below.
		super(false);
		// A zero handle means the native peer was not made.
		if (_createGL() == 0)
			throw new OutOfMemoryError("Component creation failed");
	}

	private static native void _initialize();

	private native long _createGL();

	/**
	 * Called once the GL context exists, before the first resizeGL and paintGL.
	 */
	protected void initializeGL() {
	}

	/**
	 * Called whenever the component is resized, with its new size.
	 */
	protected void resizeGL(int width, int height) {
	}

	/**
	 * Called on every repaint; update() from here schedules the next frame.
	 */
	protected void paintGL() {
	}

	protected static native void glShadeModel(int mode);

	protected static native void glClearColor(float red, float green, float blue, float alpha);

	protected static native void glClearDepth(double depth);

	protected static native void glEnable(int capability);

	protected static native void glDepthFunc(int function);

	protected static native void glHint(int target, int mode);

	protected static native void glClear(int mask);

	protected static native void glLoadIdentity();

	protected static native void glTranslatef(float x, float y, float z);

	protected static native void glRotatef(float angle, float x, float y, float z);

	protected static native void glBegin(int mode);

	protected static native void glEnd();

	protected static native void glColor3f(float red, float green, float blue);

	protected static native void glVertex3f(float x, float y, float z);

	protected static native void glViewport(int x, int y, int width, int height);

	protected static native void glMatrixMode(int mode);

	protected static native void gluPerspective(double fovy, double aspect, double zNear, double zFar);
}
