#include "qswing/QSwingIconSetBridge.h"

#include <QAbstractButton>
#include <QApplication>
#include <QIconEngine>
#include <QImage>
#include <QMutex>
#include <QPainter>
#include <QPixmap>
#include <QPointer>
#include <QSet>
#include <QStyle>
#include <QStyleOption>

#include "core/GuiThread.h"
#include "core/JNIObject.h"
#include "core/JVMWrapper.h"
#include "qswing/QSwingGraphicsBridge.h"
#include "yu_ac_bg_etf_javaqx_qswing_QSwingIconSet.h"

static jmethodID paintIconMethod, getIconWidthMethod, getIconHeightMethod;
static jfieldID iconEnginePointerField;

/**
 * The engine of a QSwingIconSet's icon. It keeps, per state code (0 default, 1 pressed, 2 selected,
 * 3 disabled, 4 disabled+selected, 5 rollover, 6 rollover+selected), whether the set has an icon and
 * its image when that icon is an image; a state without its own icon shows the default one, as in
 * Java. Icons without an image are painted by the set's _paintIcon. Without a disabled icon, Qt's
 * style generates the disabled look. A button's icon shows the pressed one while it is held down.
 * Java's engine pointers are checked against the live engines.
 */
class QSwingIconEngine : public QIconEngine {
public:
    QSwingIconEngine(JNIEnv* env, jobject iconSet, QAbstractButton* button)
        : iconSet(env->NewGlobalRef(iconSet)), button(button)
    {
        present[0] = true;
        for(int code = 1; code < 7; code++) {
            present[code] = false;
        }
        add(this);
    }

    QSwingIconEngine(const QSwingIconEngine& other)
        : QIconEngine(other), iconSet(JVMWrapper::getEnv()->NewGlobalRef(other.iconSet)), button(other.button)
    {
        for(int code = 0; code < 7; code++) {
            present[code] = other.present[code];
            images[code] = other.images[code];
        }
        add(this);
    }

    ~QSwingIconEngine() override
    {
        QMutexLocker locker(&mutex);
        engines.remove(this);
        JNIEnv* env = JVMWrapper::getEnv();
        if(env != nullptr) {
            env->DeleteGlobalRef(iconSet);
        }
    }

    /** The engine of a Java engine pointer, if it is still alive. */
    static QSwingIconEngine* live(jlong pointer)
    {
        QMutexLocker locker(&mutex);
        QSwingIconEngine* engine = reinterpret_cast<QSwingIconEngine*>(pointer);
        return engines.contains(engine) ? engine : nullptr;
    }

    void setIcon(int code, bool present, const QImage& image)
    {
        this->present[code] = present || code == 0;
        images[code] = image;
    }

    QIconEngine* clone() const override
    {
        return new QSwingIconEngine(*this);
    }

    QSize actualSize(const QSize& size, QIcon::Mode mode, QIcon::State state) override
    {
        return fit(naturalSize(code(mode, state)), size);
    }

    void paint(QPainter* painter, const QRect& rect, QIcon::Mode mode, QIcon::State state) override
    {
        painter->drawPixmap(rect, pixmap(rect.size(), mode, state));
    }

    QPixmap pixmap(const QSize& size, QIcon::Mode mode, QIcon::State state) override
    {
        int requested = code(mode, state);
        bool generated = mode == QIcon::Disabled && !present[requested];
        int painted = generated ? code(QIcon::Normal, state) : requested;
        QPixmap result(size);
        result.fill(Qt::transparent);
        QSize natural = naturalSize(painted);
        if(size.isEmpty() || natural.isEmpty()) {
            return result;
        }
        QSize scaled = fit(natural, size);
        QRect target((size.width() - scaled.width()) / 2, (size.height() - scaled.height()) / 2,
            scaled.width(), scaled.height());
        QPainter painter(&result);
        const QImage& image = images[present[painted] ? painted : 0];
        if(!image.isNull()) {
            painter.setRenderHint(QPainter::SmoothPixmapTransform);
            painter.drawImage(target, image);
        } else {
            painter.translate(target.topLeft());
            painter.scale(qreal(scaled.width()) / natural.width(), qreal(scaled.height()) / natural.height());
            QSwingGraphicsBridge graphics(&painter);
            JNIEnv* env = JVMWrapper::getEnv();
            JNIObject(env, iconSet).callMethod<void>(paintIconMethod, reinterpret_cast<jlong>(&graphics), (jint) painted);
            JNIObject::checkException(env);
        }
        painter.end();
        if(generated) {
            QStyleOption option;
            return QApplication::style()->generatedIconPixmap(QIcon::Disabled, result, &option);
        }
        return result;
    }

private:
    static void add(QSwingIconEngine* engine)
    {
        QMutexLocker locker(&mutex);
        engines.insert(engine);
    }

    /** The natural size, scaled down to fit size if larger. */
    static QSize fit(const QSize& natural, const QSize& size)
    {
        return natural.width() > size.width() || natural.height() > size.height()
            ? natural.scaled(size, Qt::KeepAspectRatio) : natural;
    }

    /** The Java state code of a Qt mode and state. */
    int code(QIcon::Mode mode, QIcon::State state) const
    {
        bool on = state == QIcon::On;
        if(mode != QIcon::Disabled && button != nullptr && button->isDown()) {
            return 1;
        }
        switch(mode) {
        case QIcon::Disabled: return on ? 4 : 3;
        case QIcon::Active: return on ? 6 : 5;
        case QIcon::Selected: return 2;
        default: return on ? 2 : 0;
        }
    }

    /** The size of the icon a state shows: its image's, else the Java icon's. */
    QSize naturalSize(int code)
    {
        const QImage& image = images[present[code] ? code : 0];
        if(!image.isNull()) {
            return image.size();
        }
        JNIEnv* env = JVMWrapper::getEnv();
        JNIObject set(env, iconSet);
        QSize size(set.callMethod<jint>(getIconWidthMethod, (jint) code), set.callMethod<jint>(getIconHeightMethod, (jint) code));
        return JNIObject::checkException(env) ? QSize() : size;
    }

    static QSet<QSwingIconEngine*> engines;
    static QMutex mutex;

    jobject iconSet;
    QPointer<QAbstractButton> button;
    bool present[7];
    QImage images[7];
};

QSet<QSwingIconEngine*> QSwingIconEngine::engines;
QMutex QSwingIconEngine::mutex;

QIcon QSwingIconSetBridge::createIcon(JNIEnv* env, jobject iconSet, QAbstractButton* button)
{
    if(iconSet == nullptr) {
        return QIcon();
    }
    if(iconEnginePointerField == nullptr) {
        jclass type = env->GetObjectClass(iconSet);
        paintIconMethod = env->GetMethodID(type, "_paintIcon", "(JI)V");
        getIconWidthMethod = env->GetMethodID(type, "_getIconWidth", "(I)I");
        getIconHeightMethod = env->GetMethodID(type, "_getIconHeight", "(I)I");
        iconEnginePointerField = env->GetFieldID(type, "_iconEnginePointer", "J");
        env->DeleteLocalRef(type);
    }
    QSwingIconEngine* engine = new QSwingIconEngine(env, iconSet, button);
    env->SetLongField(iconSet, iconEnginePointerField, reinterpret_cast<jlong>(engine));
    return QIcon(engine);
}

/** Sets (present) or removes the icon of a state, on the GUI thread, if the engine still lives. */
static void setIcon(jlong engine, int code, bool present, jlong image)
{
    if(engine == 0) {
        return;
    }
    QImage copy = image != 0 ? *reinterpret_cast<QImage*>(image) : QImage();
    GuiThread::post([engine, code, present, copy]() {
        if(QSwingIconEngine* live = QSwingIconEngine::live(engine)) {
            live->setIcon(code, present, copy);
        }
    });
}

extern "C" {

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1removeDisabledIcon(JNIEnv* env, jobject self, jlong engine)
{
    setIcon(engine, 3, false, 0);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1removeDisabledSelectedIcon(JNIEnv* env, jobject self, jlong engine)
{
    setIcon(engine, 4, false, 0);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1removePressedIcon(JNIEnv* env, jobject self, jlong engine)
{
    setIcon(engine, 1, false, 0);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1removeRolloverIcon(JNIEnv* env, jobject self, jlong engine)
{
    setIcon(engine, 5, false, 0);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1removeRolloverSelectedIcon(JNIEnv* env, jobject self, jlong engine)
{
    setIcon(engine, 6, false, 0);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1removeSelectedIcon(JNIEnv* env, jobject self, jlong engine)
{
    setIcon(engine, 2, false, 0);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setDisabledIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 3, true, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setDisabledSelectedIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 4, true, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 0, true, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setPressedIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 1, true, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setRolloverIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 5, true, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setRolloverSelectedIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 6, true, image);
}

JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwingIconSet__1setSelectedIcon(JNIEnv* env, jobject self, jlong engine, jlong image)
{
    setIcon(engine, 2, true, image);
}

}
