/*
 * Natives of JQLabel: a QLabel that also draws a QSwingIconSet's icon at the start of its frame,
 * with the text after it. The frame, alignment, text format and wrapping are QLabel's (text next
 * to an icon is drawn as plain text).
 */
#include "yu_ac_bg_etf_javaqx_qswing_JQLabel.h"

#include <QLabel>
#include <QPainter>
#include <QStyle>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"
#include "qswing/QSwingIconSetBridge.h"

namespace {

class IconLabel : public QLabel {
public:
    IconLabel() : iconSize(16, 16) { setAlignment(Qt::AlignLeading | Qt::AlignVCenter); }

    void setIcon(const QIcon& icon) { this->icon = icon; updateIcon(); }
    void setIconSize(const QSize& size) { iconSize = size; updateIcon(); }

    QSize sizeHint() const override { return withIcon(QLabel::sizeHint()); }
    QSize minimumSizeHint() const override { return withIcon(QLabel::minimumSizeHint()); }

protected:
    /** With an icon: the frame, the icon at the start and the text (as plain text) after it. */
    void paintEvent(QPaintEvent* event) override
    {
        if(icon.isNull()) {
            QLabel::paintEvent(event);
            return;
        }
        QPainter painter(this);
        drawFrame(&painter);
        QRect rect = contentsRect();
        QIcon::Mode mode = isEnabled() ? QIcon::Normal : QIcon::Disabled;
        if(text().isEmpty()) {
            icon.paint(&painter, rect, alignment(), mode);
            return;
        }
        icon.paint(&painter, QRect(rect.left(), rect.top(), iconSize.width(), rect.height()), Qt::AlignCenter, mode);
        rect.setLeft(rect.left() + iconSize.width() + SPACING);
        style()->drawItemText(&painter, rect, alignment() | (wordWrap() ? Qt::TextWordWrap : 0), palette(),
            isEnabled(), text(), foregroundRole());
    }

private:
    static const int SPACING = 4;

    QSize withIcon(const QSize& size) const
    {
        if(icon.isNull()) {
            return size;
        }
        return QSize(size.width() + iconSize.width() + (text().isEmpty() ? 0 : SPACING),
            qMax(size.height(), iconSize.height() + 2 * frameWidth()));
    }
    void updateIcon()
    {
        updateGeometry();
        update();
    }

    QIcon icon;
    QSize iconSize;
};

template<class F> void post(jlong handle, F work)
{
    JQComponentBridge* bridge = JQComponentBridge::from(handle);
    if(bridge != nullptr) {
        GuiThread::post(bridge, [bridge, work]() {
            if(IconLabel* label = dynamic_cast<IconLabel*>(bridge->getWidget())) {
                work(label);
            }
        });
    }
}

}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1initialize(JNIEnv*, jclass)
{
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1create(JNIEnv* env, jobject self)
{
    return Bridge::create(env, self, [](jobject peer) { return new JQComponentBridge(peer, new IconLabel()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setAlignment(JNIEnv*, jobject, jlong handle, jint horizontal, jint vertical)
{
    post(handle, [horizontal, vertical](IconLabel* label) {
        label->setAlignment(Constants::toHorizontalAlignment(horizontal) | Constants::toVerticalAlignment(vertical));
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setBorderStyle(JNIEnv*, jobject, jlong handle, jint style)
{
    post(handle, [style](IconLabel* label) { label->setFrameShadow(static_cast<QFrame::Shadow>(style)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setBorderType(JNIEnv*, jobject, jlong handle, jint type)
{
    post(handle, [type](IconLabel* label) { label->setFrameShape(static_cast<QFrame::Shape>(type)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setBorderWidth(JNIEnv*, jobject, jlong handle, jint width)
{
    post(handle, [width](IconLabel* label) { label->setLineWidth(width); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setIcon(JNIEnv* env, jobject, jlong handle, jobject iconSet)
{
    JQComponentBridge* bridge = JQComponentBridge::from(handle);
    if(bridge != nullptr) {
        // Java reads the engine pointer that createIcon writes as soon as this returns
        jobject set = env->NewGlobalRef(iconSet);
        GuiThread::wait([bridge, set]() {
            if(IconLabel* label = dynamic_cast<IconLabel*>(bridge->getWidget())) {
                label->setIcon(QSwingIconSetBridge::createIcon(JVMWrapper::getEnv(), set));
            }
        });
        env->DeleteGlobalRef(set);
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setIconSize(JNIEnv*, jobject, jlong handle, jint width, jint height)
{
    post(handle, [width, height](IconLabel* label) { label->setIconSize(QSize(width, height)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setText(JNIEnv* env, jobject, jlong handle, jstring text)
{
    QString string = QStringAdapter::toQString(env, text);
    post(handle, [string](IconLabel* label) { label->setText(string); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setTextFormat(JNIEnv*, jobject, jlong handle, jint format)
{
    post(handle, [format](IconLabel* label) { label->setTextFormat(static_cast<Qt::TextFormat>(format)); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_JQLabel__1setWordWrap(JNIEnv*, jobject, jlong handle, jboolean wrap)
{
    post(handle, [wrap](IconLabel* label) { label->setWordWrap(wrap); });
}
