#ifndef JAVAQX_PRINTERBRIDGE_H
#define JAVAQX_PRINTERBRIDGE_H

class QPrinter;

/**
 * Bridge of print.Printer (handle reinterpret_cast<jlong>(PrinterBridge*)): owns one QPrinter,
 * made and used on the GUI thread. Where no printer is installed it prints to a PDF file,
 * print.pdf in the working directory, until the print dialog chooses otherwise.
 */
class PrinterBridge {
public:
    PrinterBridge();
    ~PrinterBridge();
    QPrinter* getPrinter() const { return printer; }

private:
    QPrinter* printer;
};

#endif
