/*
 * Natives of QSwingUtilities: Runnables run on the GUI thread. invokeLater always queues, also on
 * the GUI thread and before the loop runs (the loop's startup Runnable is posted that way), and
 * clears what run() throws; the waiting calls block the caller until run() returned, and
 * invokeAndWait rethrows what it threw there as an InvocationTargetException.
 */
#include "yu_ac_bg_etf_javaqx_qswing_QSwingUtilities.h"

#include <QCoreApplication>
#include <QMetaObject>

#include "core/GuiThread.h"
#include "core/JNIObject.h"
#include "core/JVMWrapper.h"
#include "core/JavaClasses.h"

/**
 * Runs the runnable on the GUI thread and waits. What run() threw is returned as a global ref when
 * keep is set, else described and cleared there; null if nothing was thrown.
 */
static jthrowable runAndWait(JNIEnv* env, jobject runnable, bool keep)
{
    jobject global = env->NewGlobalRef(runnable);
    jthrowable thrown = nullptr;
    GuiThread::wait([global, keep, &thrown]() {
        JNIEnv* env = JVMWrapper::getEnv();
        env->CallVoidMethod(global, JavaClasses::runnableRun);
        jthrowable exception = keep ? env->ExceptionOccurred() : nullptr;
        if(exception != nullptr) {
            env->ExceptionClear();
            thrown = static_cast<jthrowable>(env->NewGlobalRef(exception));
            env->DeleteLocalRef(exception);
        }
        JNIObject::checkException(env);
    });
    env->DeleteGlobalRef(global);
    return thrown;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingUtilities__1invokeLater(JNIEnv* env, jclass, jobject runnable)
{
    QCoreApplication* app = QCoreApplication::instance();
    if(app == nullptr) {
        return;
    }
    jobject global = env->NewGlobalRef(runnable);
    QMetaObject::invokeMethod(app, [global]() {
        JNIEnv* env = JVMWrapper::getEnv();
        env->CallVoidMethod(global, JavaClasses::runnableRun);
        JNIObject::checkException(env);
        env->DeleteGlobalRef(global);
    }, Qt::QueuedConnection);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingUtilities__1invokeAndWait(JNIEnv* env, jclass, jobject runnable)
{
    jthrowable thrown = runAndWait(env, runnable, true);
    if(thrown != nullptr) {
        jobject exception = env->NewObject(JavaClasses::invocationTargetExceptionClass,
            JavaClasses::invocationTargetExceptionInit, thrown);
        env->DeleteGlobalRef(thrown);
        if(exception != nullptr) {
            env->Throw(static_cast<jthrowable>(exception));
        }
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingUtilities__1invokeSafeAndWait(JNIEnv* env, jclass, jobject runnable)
{
    runAndWait(env, runnable, false);
}
