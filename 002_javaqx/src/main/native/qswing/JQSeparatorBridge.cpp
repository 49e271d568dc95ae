#include "qswing/JQSeparatorBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_JQSeparator.h"

#include <QAction>
#include <QFrame>
#include <QPainter>
#include <QStyle>
#include <qdrawutil.h>

#include "core/GuiThread.h"
#include "core/QStringAdapter.h"

static jmethodID orientationChanged;

namespace {

/** A sunken line; a horizontal one shows the separator's text at its start. */
class Line : public QFrame {
public:
    Line()
    {
        setFrameShape(QFrame::HLine);
        setFrameShadow(QFrame::Sunken);
    }

    void setText(const QString& text)
    {
        this->text = text;
        updateGeometry();
        update();
    }

    QSize sizeHint() const override
    {
        QSize size = QFrame::sizeHint();
        if(!hasCaption()) {
            return size;
        }
        return QSize(fontMetrics().horizontalAdvance(text) + 2 * GAP, qMax(size.height(), fontMetrics().height()));
    }

protected:
    void paintEvent(QPaintEvent* event) override
    {
        if(!hasCaption()) {
            QFrame::paintEvent(event);
            return;
        }
        QPainter painter(this);
        style()->drawItemText(&painter, rect(), Qt::AlignLeading | Qt::AlignVCenter, palette(), isEnabled(), text);
        int y = height() / 2;
        qDrawShadeLine(&painter, fontMetrics().horizontalAdvance(text) + GAP, y, width(), y, palette(),
            frameShadow() == QFrame::Sunken, lineWidth(), midLineWidth());
    }

private:
    static const int GAP = 6;

    bool hasCaption() const { return !text.isEmpty() && frameShape() == QFrame::HLine; }

    QString text;
};

}

JQSeparatorBridge::JQSeparatorBridge(jobject peer)
    : JQComponentBridge(peer, new Line()), separatorAction(new QAction(this))
{
    separatorAction->setSeparator(true);
}

void JQSeparatorBridge::setOrientation(int orientation)
{
    if(Line* line = dynamic_cast<Line*>(getWidget())) {
        line->setFrameShape(orientation == 1 ? QFrame::VLine : QFrame::HLine);
    }
    callback(orientationChanged, static_cast<jint>(orientation));
}

void JQSeparatorBridge::setText(const QString& text)
{
    separatorAction->setText(text);
    if(Line* line = dynamic_cast<Line*>(getWidget())) {
        line->setText(text);
    }
}

void JQSeparatorBridge::initialize(JNIEnv* env, jclass separatorClass)
{
    orientationChanged = env->GetMethodID(separatorClass, "_orientationChanged", "(I)V");
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSeparator__1initialize(JNIEnv* env, jclass separatorClass)
{
    JQSeparatorBridge::initialize(env, separatorClass);
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSeparator__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQSeparatorBridge(peer); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSeparator__1setOrientation(JNIEnv*, jobject, jlong handle, jint orientation)
{
    JQSeparatorBridge* bridge = JQSeparatorBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, orientation]() { bridge->setOrientation(orientation); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQSeparator__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    JQSeparatorBridge* bridge = JQSeparatorBridge::from(handle);
    if(bridge != nullptr) {
        QString string = QStringAdapter::toQString(env, text);
        GuiThread::post(bridge, [bridge, string]() { bridge->setText(string); });
    }
}
