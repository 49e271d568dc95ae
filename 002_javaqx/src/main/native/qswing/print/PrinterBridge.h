#ifndef JAVAQX_PRINTERBRIDGE_H
#define JAVAQX_PRINTERBRIDGE_H

class QPrinter;

/** Bridge of print.Printer (handle reinterpret_cast<jlong>(PrinterBridge*)): owns one QPrinter. */
class PrinterBridge {
public:
    PrinterBridge();
    ~PrinterBridge();
    QPrinter* getPrinter() const { return printer; }

private:
    QPrinter* printer;
};

#endif
