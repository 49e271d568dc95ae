#ifndef JAVAQX_JQTIMERBRIDGE_H
#define JAVAQX_JQTIMERBRIDGE_H

#include <atomic>

#include "core/Bridge.h"

class QTimer;

/**
 * Bridge of JQTimer: a QTimer on the GUI thread that exists only while the Java timer runs. It is
 * made on the calling thread and moved to the GUI thread, and every later call is posted there,
 * because JQTimer calls its natives holding its own monitor, which _timeout (the callback of each
 * timeout) may take too. The first timeout comes after the initial delay, the next ones every
 * delay.
 */
class JQTimerBridge : public Bridge {
    Q_OBJECT
public:
    JQTimerBridge(jobject peer, int delay, int initialDelay, bool singleShot);

    void setInterval(int interval);
    void setSingleShot(bool singleShot);
    /** Marks the timer stopped at once (no timeout reaches Java after this) and deletes it on the GUI thread. */
    void destroy();

    /** Caches JQTimer._timeout (JQTimer._initialize). */
    static void initialize(JNIEnv* env, jclass timerClass);

private:
    void timeout();

    QTimer* timer;
    int delay;
    bool started;
    std::atomic<bool> stopped;
};

#endif
