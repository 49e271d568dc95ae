#include "qswing/print/PrinterBridge.h"

#include "yu_ac_bg_etf_javaqx_qswing_print_Printer.h"

#include <QDir>
#include <QPageSetupDialog>
#include <QPrintDialog>
#include <QPrinter>
#include <QPrinterInfo>

#include "core/GuiThread.h"

PrinterBridge::PrinterBridge()
    : printer(new QPrinter(QPrinter::HighResolution))
{
    if(QPrinterInfo::availablePrinterNames().isEmpty()) {
        printer->setOutputFormat(QPrinter::PdfFormat);
        printer->setOutputFileName(QDir::current().absoluteFilePath(QStringLiteral("print.pdf")));
    }
}

PrinterBridge::~PrinterBridge()
{
    delete printer;
}

/** Nothing to cache: Printer has no callbacks, and TextDocument._print reads _bridge itself. */
extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_print_Printer__1initialize(JNIEnv*, jclass)
{
}

extern "C" JNIEXPORT jlong JNICALL Java_yu_ac_bg_etf_javaqx_qswing_print_Printer__1create(JNIEnv*, jobject)
{
    return GuiThread::call<jlong>([]() { return reinterpret_cast<jlong>(new PrinterBridge()); });
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_print_Printer__1destroy(JNIEnv*, jobject, jlong bridge)
{
    if(bridge != 0) {
        GuiThread::post([bridge]() { delete reinterpret_cast<PrinterBridge*>(bridge); });
    }
}

extern "C" JNIEXPORT void JNICALL Java_yu_ac_bg_etf_javaqx_qswing_print_Printer__1pageDialog(JNIEnv*, jobject, jlong bridge)
{
    if(bridge != 0) {
        GuiThread::wait([bridge]() { QPageSetupDialog(reinterpret_cast<PrinterBridge*>(bridge)->getPrinter()).exec(); });
    }
}

extern "C" JNIEXPORT jboolean JNICALL Java_yu_ac_bg_etf_javaqx_qswing_print_Printer__1printerDialog(JNIEnv*, jobject, jlong bridge)
{
    if(bridge == 0) {
        return JNI_FALSE;
    }
    return GuiThread::call<bool>([bridge]() {
        return QPrintDialog(reinterpret_cast<PrinterBridge*>(bridge)->getPrinter()).exec() == QDialog::Accepted;
    });
}
