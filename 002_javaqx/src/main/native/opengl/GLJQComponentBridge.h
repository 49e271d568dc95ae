#ifndef JAVAQX_GLJQCOMPONENTBRIDGE_H
#define JAVAQX_GLJQCOMPONENTBRIDGE_H

#include "qswing/JQComponentBridge.h"

/**
 * Bridge of opengl.GLJQComponent: its widget is a QOpenGLWidget with a compatibility-profile
 * context, whose initializeGL, resizeGL and paintGL call the Java methods of the same names on
 * the GUI thread with the context current. The gl* natives of GLJQComponent are plain GL and GLU
 * calls on that current context.
 */
class GLJQComponentBridge : public JQComponentBridge {
    Q_OBJECT
public:
    explicit GLJQComponentBridge(jobject peer);

    void initializeGL();
    void resizeGL(int width, int height);
    void paintGL();

    /** Caches GLJQComponent's hooks and JQComponent._bridge (GLJQComponent._initialize). */
    static void initialize(JNIEnv* env, jclass componentClass);
};

#endif
