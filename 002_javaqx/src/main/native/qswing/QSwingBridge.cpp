/*
 * Natives of QSwing, the toolkit facade: the one QApplication (created on the thread that calls
 * _initialize, which becomes the GUI thread), its event loop, and the application-wide style,
 * theme, style sheet, translation and override cursor. The state lives in the statics below.
 * _dispose inside a running loop only ends the loop; _exec tears down once it has returned.
 */
#include "yu_ac_bg_etf_javaqx_qswing_QSwing.h"

#include <sys/stat.h>
#include <unistd.h>

#include <QApplication>
#include <QByteArray>
#include <QCursor>
#include <QDir>
#include <QFont>
#include <QMessageBox>
#include <QPalette>
#include <QStyle>
#include <QStyleFactory>
#include <QTranslator>
#include <QVariant>
#include <QWidget>
#include <vector>

#include "core/Constants.h"
#include "core/GuiThread.h"
#include "core/JNIObject.h"
#include "core/JVMWrapper.h"
#include "core/JavaClasses.h"
#include "core/QStringAdapter.h"
#include "qswing/JQComponentBridge.h"

static int argc;
static std::vector<QByteArray> arguments;
static std::vector<char*> argv;
static bool executing;
static bool disposeRequested;
static QString platformStyle;
static QPalette systemPalette;
static QFont systemFont;
static QTranslator* translator;

/** The widget classes that get the fonts of a FontSet, with their system fonts to restore. */
static const char* const FONT_CLASSES[] = { "QAbstractButton", "QMenu", "QMenuBar", "QLineEdit", "QTextEdit",
    "QPlainTextEdit", "QTipLabel" };
static const int FONT_CLASS_COUNT = 7;
static QFont systemClassFonts[FONT_CLASS_COUNT];
/** The FontSet getter of each class above. */
static const char* const FONT_GETTERS[] = { "getButtonFont", "getMenuFont", "getMenuBarFont", "getTextFont",
    "getTextFont", "getTextFont", "getToolTipFont" };

/** The ColorPalette getter part (get<Group><name>Color) of each QPalette role. */
static const struct { const char* name; QPalette::ColorRole role; } PALETTE_ROLES[] = {
    { "Background", QPalette::Window }, { "Foreground", QPalette::WindowText }, { "Base", QPalette::Base },
    { "AlternateBase", QPalette::AlternateBase }, { "Text", QPalette::Text }, { "Button", QPalette::Button },
    { "ButtonText", QPalette::ButtonText }, { "BrightText", QPalette::BrightText }, { "Light", QPalette::Light },
    { "Midlight", QPalette::Midlight }, { "Dark", QPalette::Dark }, { "Mid", QPalette::Mid },
    { "Shadow", QPalette::Shadow }, { "Highlight", QPalette::Highlight },
    { "HighlightedText", QPalette::HighlightedText }, { "Link", QPalette::Link },
    { "LinkVisited", QPalette::LinkVisited }
};

/** Releases what the library holds and deletes the QApplication; on the GUI thread, outside exec. */
static void dispose(JNIEnv* env)
{
    GuiThread::dispose();
    JavaClasses::dispose(env);
    delete QCoreApplication::instance();
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1initialize(JNIEnv* env, jclass,
    jobjectArray args, jclass color, jclass dimension, jclass rectangle, jclass font, jclass image,
    jclass iconSet, jclass runnable, jclass invocationTargetException, jclass systemColorPalette,
    jclass systemFontSet)
{
    if(QCoreApplication::instance() != nullptr) {
        return;
    }
    if(qEnvironmentVariableIsEmpty("XDG_RUNTIME_DIR")) {
        // Qt warns on stderr without a private runtime folder
        QByteArray runtimeDir = QDir::tempPath().toLocal8Bit() + "/runtime-javaqx-" + QByteArray::number(getuid());
        mkdir(runtimeDir.constData(), 0700);
        chmod(runtimeDir.constData(), 0700);
        qputenv("XDG_RUNTIME_DIR", runtimeDir);
    }
    arguments.push_back("javaqx");
    for(jsize i = 0, count = args == nullptr ? 0 : env->GetArrayLength(args); i < count; i++) {
        jstring arg = static_cast<jstring>(env->GetObjectArrayElement(args, i));
        arguments.push_back(QStringAdapter::toQString(env, arg).toLocal8Bit());
        env->DeleteLocalRef(arg);
    }
    for(QByteArray& arg : arguments) {
        argv.push_back(arg.data());
    }
    argv.push_back(nullptr);
    argc = static_cast<int>(arguments.size());
    new QApplication(argc, argv.data());
    JavaClasses::initialize(env, color, dimension, rectangle, font, image, iconSet, runnable,
        invocationTargetException, systemColorPalette, systemFontSet);
    GuiThread::initialize();
    platformStyle = QApplication::style()->objectName();
    systemPalette = QApplication::palette();
    systemFont = QApplication::font();
    for(int i = 0; i < FONT_CLASS_COUNT; i++) {
        systemClassFonts[i] = QApplication::font(FONT_CLASSES[i]);
    }
}

extern "C" JNIEXPORT jint JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1exec(JNIEnv* env, jclass, jboolean wait)
{
    if(!GuiThread::isGuiThread() || executing) {
        return -1;
    }
    // wait: startEventLoop(true), which ends with the last window
    QApplication::setQuitOnLastWindowClosed(wait);
    executing = true;
    int exitCode = QApplication::exec();
    executing = false;
    if(disposeRequested) {
        dispose(env);
    }
    return exitCode;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1exit(JNIEnv*, jclass, jint exitCode)
{
    GuiThread::post([exitCode]() { QCoreApplication::exit(exitCode); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1flush(JNIEnv*, jclass)
{
    // Off the GUI thread the caller holds QSwing.CLASS_LOCK, so it must not wait for the GUI thread
    if(GuiThread::isGuiThread()) {
        QCoreApplication::sendPostedEvents();
        QCoreApplication::processEvents();
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1dispose(JNIEnv* env, jclass)
{
    if(!GuiThread::isGuiThread() || disposeRequested) {
        return;
    }
    if(executing) {
        disposeRequested = true;
        QCoreApplication::exit(0);
        return;
    }
    disposeRequested = true;
    dispose(env);
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1disableNativeLogging(JNIEnv*, jclass)
{
    JVMWrapper::disableLogging();
}

extern "C" JNIEXPORT jobjectArray JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1availableStyles(JNIEnv* env, jclass, jclass systemStyleClass)
{
    // QStyleFactory::keys() is thread-safe: the caller holds QSwing.CLASS_LOCK and must not wait
    QStringList keys = QStyleFactory::keys();
    jmethodID init = env->GetMethodID(systemStyleClass, "<init>", "(Ljava/lang/String;Ljava/lang/String;Z)V");
    jclass styleClass = env->FindClass("yu/ac/bg/etf/javaqx/qswing/Style");
    jobjectArray styles = env->NewObjectArray(keys.size(), styleClass, nullptr);
    for(int i = 0; i < keys.size(); i++) {
        jstring name = QStringAdapter::toJString(env, keys.at(i));
        jstring description = QStringAdapter::toJString(env, QStringLiteral("Qt %1 style").arg(keys.at(i)));
        jobject style = env->NewObject(systemStyleClass, init, name, description,
            (jboolean) (keys.at(i).compare(platformStyle, Qt::CaseInsensitive) == 0));
        env->SetObjectArrayElement(styles, i, style);
        env->DeleteLocalRef(style);
        env->DeleteLocalRef(description);
        env->DeleteLocalRef(name);
    }
    env->DeleteLocalRef(styleClass);
    return styles;
}

extern "C" JNIEXPORT jobjectArray JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1availableThemes(JNIEnv* env, jclass, jclass systemThemeClass)
{
    // One theme per style: the style's standard palette; the platform style's is the "System" theme
    QStringList keys = QStyleFactory::keys();
    jmethodID init = env->GetMethodID(systemThemeClass, "<init>", "(Ljava/lang/String;)V");
    jmethodID systemInit = env->GetMethodID(systemThemeClass, "<init>", "()V");
    jclass themeClass = env->FindClass("yu/ac/bg/etf/javaqx/qswing/styles/Theme");
    jobjectArray themes = env->NewObjectArray(keys.size(), themeClass, nullptr);
    for(int i = 0; i < keys.size(); i++) {
        jstring name = QStringAdapter::toJString(env, keys.at(i));
        jobject theme = keys.at(i).compare(platformStyle, Qt::CaseInsensitive) == 0
            ? env->NewObject(systemThemeClass, systemInit) : env->NewObject(systemThemeClass, init, name);
        env->SetObjectArrayElement(themes, i, theme);
        env->DeleteLocalRef(theme);
        env->DeleteLocalRef(name);
    }
    env->DeleteLocalRef(themeClass);
    return themes;
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setStyle(JNIEnv* env, jclass, jstring styleName)
{
    // Checked here and set later, so that the caller (holding QSwing.CLASS_LOCK) does not wait
    QString name = QStringAdapter::toQString(env, styleName);
    if(!QStyleFactory::keys().contains(name, Qt::CaseInsensitive)) {
        return JNI_FALSE;
    }
    GuiThread::post([name]() { QApplication::setStyle(name); });
    return JNI_TRUE;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setTheme(JNIEnv* env, jclass, jobject colorPalette, jobject fontSet)
{
    // The Java getters run here; the values read are applied on the GUI thread (null keeps a value)
    static const char* const GROUPS[] = { "getActive", "getInactive", "getDisabled" };
    static const QPalette::ColorGroup GROUP_VALUES[] = { QPalette::Active, QPalette::Inactive, QPalette::Disabled };
    QList<std::pair<std::pair<QPalette::ColorGroup, QPalette::ColorRole>, QColor>> colors;
    JNIObject palette(env, colorPalette);
    for(int group = 0; group < 3 && colorPalette != nullptr; group++) {
        for(const auto& role : PALETTE_ROLES) {
            QByteArray getter = QByteArray(GROUPS[group]) + role.name + "Color";
            jobject color = palette.callMethod<jobject>(getter.constData(), "()Lyu/ac/bg/etf/javaqx/qswing/graphics/Color;");
            if(JNIObject::checkException(env) || color == nullptr) {
                continue;
            }
            jint argb = JNIObject(env, color).callMethod<jint>("getARGB", "()I");
            colors.append({ { GROUP_VALUES[group], role.role }, QColor::fromRgba(static_cast<QRgb>(argb)) });
            env->DeleteLocalRef(color);
        }
    }
    QList<std::pair<int, QFont>> fonts;  // index into FONT_CLASSES, -1 for the default font
    JNIObject set(env, fontSet);
    for(int i = -1; i < FONT_CLASS_COUNT && fontSet != nullptr; i++) {
        jobject font = set.callMethod<jobject>(i < 0 ? "getDefaultFont" : FONT_GETTERS[i], "()Lyu/ac/bg/etf/javaqx/qswing/graphics/Font;");
        QFont* qfont = JNIObject::checkException(env) ? nullptr : JavaClasses::toQFont(env, font);
        if(qfont != nullptr) {
            fonts.append({ i, *qfont });
        }
        env->DeleteLocalRef(font);
    }
    GuiThread::post([colors, fonts]() {
        QPalette palette = QApplication::palette();
        for(const auto& color : colors) {
            palette.setColor(color.first.first, color.first.second, color.second);
        }
        QApplication::setPalette(palette);
        for(const auto& font : fonts) {
            QApplication::setFont(font.second, font.first < 0 ? nullptr : FONT_CLASSES[font.first]);
        }
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setUseSystemTheme(JNIEnv*, jclass, jboolean useSystemTheme)
{
    // Custom themes are then refused in Java; this restores the system palette and fonts
    if(useSystemTheme) {
        GuiThread::post([]() {
            QApplication::setPalette(systemPalette);
            QApplication::setFont(systemFont);
            for(int i = 0; i < FONT_CLASS_COUNT; i++) {
                QApplication::setFont(systemClassFonts[i], FONT_CLASSES[i]);
            }
        });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setStyleSheet(JNIEnv* env, jclass, jstring styleSheetText)
{
    QString text = QStringAdapter::toQString(env, styleSheetText);
    bool clear = styleSheetText == nullptr;
    GuiThread::post([text, clear]() {
        qApp->setStyleSheet(text);
        // JQContainer forwards to its children, so only the roots of the Java trees are told
        JNIEnv* env = JVMWrapper::getEnv();
        for(QWidget* widget : QApplication::allWidgets()) {
            JQComponentBridge* bridge = JQComponentBridge::of(widget);
            JNIObject peer(env, bridge == nullptr ? nullptr : bridge->getPeer());
            jobject parent = peer.getObject() == nullptr ? nullptr
                : peer.getField<jobject>("parent", "Lyu/ac/bg/etf/javaqx/qswing/JQContainer;");
            if(peer.getObject() != nullptr && parent == nullptr) {
                peer.callMethod<void>("_styleSheetChanged", "(Z)V", (jboolean) clear);
                JNIObject::checkException(env);
            }
            env->DeleteLocalRef(parent);
        }
    });
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setTranslation(JNIEnv* env, jclass, jstring translationFileName)
{
    // Loaded here, installed on the GUI thread (the caller holds QSwing.CLASS_LOCK)
    if(!GuiThread::isRunning()) {
        return JNI_FALSE;
    }
    QTranslator* loaded = new QTranslator();
    if(!loaded->load(QStringAdapter::toQString(env, translationFileName))) {
        delete loaded;
        return JNI_FALSE;
    }
    loaded->moveToThread(QCoreApplication::instance()->thread());
    GuiThread::post([loaded]() {
        delete translator;
        translator = loaded;
        QCoreApplication::installTranslator(translator);
    });
    return JNI_TRUE;
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1removeTranslation(JNIEnv*, jclass)
{
    GuiThread::post([]() {
        delete translator;
        translator = nullptr;
    });
}

extern "C" JNIEXPORT jstring JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1translate(JNIEnv* env, jclass, jstring context, jstring name)
{
    // QCoreApplication::translate is thread-safe
    QByteArray contextText = QStringAdapter::toQString(env, context).toUtf8();
    QByteArray nameText = QStringAdapter::toQString(env, name).toUtf8();
    return QStringAdapter::toJString(env, QCoreApplication::translate(contextText.constData(), nameText.constData()));
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setOverrideCursor(JNIEnv*, jclass, jint type)
{
    GuiThread::post([type]() { QApplication::setOverrideCursor(QCursor(Constants::toCursorShape(type))); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1changeOverrideCursor(JNIEnv*, jclass, jint type)
{
    GuiThread::post([type]() { QApplication::changeOverrideCursor(QCursor(Constants::toCursorShape(type))); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1restoreOverrideCursor(JNIEnv*, jclass)
{
    GuiThread::post([]() { QApplication::restoreOverrideCursor(); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1setCustomProperty(JNIEnv* env, jclass, jstring name, jstring value)
{
    QByteArray key = QStringAdapter::toQString(env, name).toUtf8();
    QVariant data = value == nullptr ? QVariant() : QVariant(QStringAdapter::toQString(env, value));
    GuiThread::post([key, data]() { qApp->setProperty(key.constData(), data); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1aboutQSwing(JNIEnv*, jclass)
{
    // Modal: off the GUI thread it is not waited for (the caller holds QSwing.CLASS_LOCK)
    GuiThread::post([]() {
        QMessageBox::about(nullptr, QStringLiteral("About QSwing"),
            QStringLiteral("<h3>QSwing</h3><p>The JavaQx widget toolkit: Java components over Qt %1.</p>").arg(qVersion()));
    });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_QSwing__1aboutQt(JNIEnv*, jclass)
{
    GuiThread::post([]() { QMessageBox::aboutQt(nullptr); });
}
