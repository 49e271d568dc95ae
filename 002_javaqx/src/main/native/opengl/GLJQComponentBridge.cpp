#include "opengl/GLJQComponentBridge.h"

#include "yu_ac_bg_etf_javaqx_opengl_GLJQComponent.h"

#include <GL/gl.h>
#include <GL/glu.h>
#include <QOpenGLWidget>
#include <QSurfaceFormat>

#include "core/GuiThread.h"

static jmethodID initializeGLMethod, resizeGLMethod, paintGLMethod;
static jfieldID bridgeField;

/** The GL widget, passing its three hooks to the bridge. */
class GLWidget : public QOpenGLWidget {
public:
    explicit GLWidget(GLJQComponentBridge* bridge) : bridge(bridge)
    {
        QSurfaceFormat surfaceFormat = format();
        surfaceFormat.setProfile(QSurfaceFormat::CompatibilityProfile);
        surfaceFormat.setDepthBufferSize(24);
        setFormat(surfaceFormat);
    }

protected:
    void initializeGL() override { bridge->initializeGL(); }
    void resizeGL(int width, int height) override { bridge->resizeGL(width, height); }
    void paintGL() override { bridge->paintGL(); }

private:
    GLJQComponentBridge* bridge;
};

GLJQComponentBridge::GLJQComponentBridge(jobject peer)
    : JQComponentBridge(peer, new GLWidget(this))
{
}

void GLJQComponentBridge::initializeGL()
{
    if(!destroyed) {
        callback(initializeGLMethod);
    }
}

void GLJQComponentBridge::resizeGL(int width, int height)
{
    if(!destroyed) {
        callback(resizeGLMethod, (jint) width, (jint) height);
    }
}

void GLJQComponentBridge::paintGL()
{
    if(!destroyed) {
        callback(paintGLMethod);
    }
}

void GLJQComponentBridge::initialize(JNIEnv* env, jclass componentClass)
{
    initializeGLMethod = env->GetMethodID(componentClass, "initializeGL", "()V");
    resizeGLMethod = env->GetMethodID(componentClass, "resizeGL", "(II)V");
    paintGLMethod = env->GetMethodID(componentClass, "paintGL", "()V");
    bridgeField = env->GetFieldID(componentClass, "_bridge", "J");
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent__1initialize(JNIEnv* env, jclass componentClass)
{
    GLJQComponentBridge::initialize(env, componentClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent__1createGL(JNIEnv* env, jobject self)
{
    jlong handle = Bridge::create(env, self, [](jobject peer) { return new GLJQComponentBridge(peer); });
    env->SetLongField(self, bridgeField, handle);
    return handle;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glShadeModel(JNIEnv*, jclass, jint mode)
{
    glShadeModel(mode);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glClearColor(JNIEnv*, jclass,
    jfloat red, jfloat green, jfloat blue, jfloat alpha)
{
    glClearColor(red, green, blue, alpha);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glClearDepth(JNIEnv*, jclass, jdouble depth)
{
    glClearDepth(depth);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glEnable(JNIEnv*, jclass, jint capability)
{
    glEnable(capability);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glDepthFunc(JNIEnv*, jclass, jint function)
{
    glDepthFunc(function);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glHint(JNIEnv*, jclass, jint target, jint mode)
{
    glHint(target, mode);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glClear(JNIEnv*, jclass, jint mask)
{
    glClear(mask);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glLoadIdentity(JNIEnv*, jclass)
{
    glLoadIdentity();
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glTranslatef(JNIEnv*, jclass,
    jfloat x, jfloat y, jfloat z)
{
    glTranslatef(x, y, z);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glRotatef(JNIEnv*, jclass,
    jfloat angle, jfloat x, jfloat y, jfloat z)
{
    glRotatef(angle, x, y, z);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glBegin(JNIEnv*, jclass, jint mode)
{
    glBegin(mode);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glEnd(JNIEnv*, jclass)
{
    glEnd();
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glColor3f(JNIEnv*, jclass,
    jfloat red, jfloat green, jfloat blue)
{
    glColor3f(red, green, blue);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glVertex3f(JNIEnv*, jclass,
    jfloat x, jfloat y, jfloat z)
{
    glVertex3f(x, y, z);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glViewport(JNIEnv*, jclass,
    jint x, jint y, jint width, jint height)
{
    glViewport(x, y, width, height);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_glMatrixMode(JNIEnv*, jclass, jint mode)
{
    glMatrixMode(mode);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_opengl_GLJQComponent_gluPerspective(JNIEnv*, jclass,
    jdouble fovy, jdouble aspect, jdouble zNear, jdouble zFar)
{
    gluPerspective(fovy, aspect, zNear, zFar);
}
