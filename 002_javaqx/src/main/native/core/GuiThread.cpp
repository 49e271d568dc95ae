#include "core/GuiThread.h"

#include <QCoreApplication>
#include <QMetaObject>
#include <QObject>
#include <QPointer>
#include <QThread>

static QPointer<QObject> invoker;

bool GuiThread::isRunning()
{
    return !invoker.isNull() && QCoreApplication::instance() != nullptr;
}

bool GuiThread::isGuiThread()
{
    QCoreApplication* app = QCoreApplication::instance();
    return app != nullptr && QThread::currentThread() == app->thread();
}

void GuiThread::post(std::function<void()> work)
{
    if(isGuiThread()) {
        work();
        return;
    }
    if(!isRunning()) {
        return;
    }
    QMetaObject::invokeMethod(invoker.data(), std::move(work), Qt::QueuedConnection);
}

void GuiThread::post(QObject* context, std::function<void()> work)
{
    if(isGuiThread()) {
        work();
        return;
    }
    if(!isRunning()) {
        return;
    }
    QMetaObject::invokeMethod(context, std::move(work), Qt::QueuedConnection);
}

bool GuiThread::wait(const std::function<void()>& work)
{
    if(isGuiThread()) {
        work();
        return true;
    }
    if(!isRunning()) {
        return false;
    }
    bool done = false;
    // The event is deleted unrun when the application goes away, which releases the waiter too.
    QMetaObject::invokeMethod(invoker.data(), [&work, &done]() { work(); done = true; }, Qt::BlockingQueuedConnection);
    return done;
}

void GuiThread::initialize()
{
    if(invoker.isNull()) {
        invoker = new QObject();
    }
}

void GuiThread::dispose()
{
    delete invoker.data();
}
