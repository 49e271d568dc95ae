#ifndef JAVAQX_GUITHREAD_H
#define JAVAQX_GUITHREAD_H

#include <functional>
#include <utility>

class QObject;

/**
 * Runs a native's work on the QSwing (GUI) thread, the thread that created the QApplication.
 * On that thread the work runs at once. From any other thread, post() queues it in order and
 * returns; call() waits for it and returns its result. Without a QApplication (before it
 * exists, after it is gone) the work is dropped, and call() returns T().
 */
namespace GuiThread {
    bool isGuiThread();
    /** Whether the QApplication exists. */
    bool isRunning();
    void post(std::function<void()> work);
    /** As post(work), but dropped if the context (a GUI-thread object, e.g. a bridge) is deleted first. */
    void post(QObject* context, std::function<void()> work);
    /** Waits on the GUI thread's queue; false if the work did not run there. */
    bool wait(const std::function<void()>& work);

    template<class T> T call(const std::function<T()>& work)
    {
        T result = T();
        wait([&result, &work]() { result = work(); });
        return result;
    }
    /** Creates the invoker on the GUI thread, once the QApplication exists. */
    void initialize();
    void dispose();
}

#endif
