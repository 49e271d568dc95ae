/*
 * Supplies Serbian text for the notepad's menu labels, status tips and save prompt as a
 * ListResourceBundle. Each entry pairs the exact English string the notepad uses, such as "&File"
 * or "The text in the " with its trailing space, with its Cyrillic replacement. ResourceBundle's
 * name-suffix convention ties the class to the "sr" locale.
 */
package yu.ac.bg.etf.javaqx.demo.qnotepad;

import java.util.ListResourceBundle;

public class QNotepadResources_sr extends ListResourceBundle
{
	/**
	 * Key-value pairs stored as two-element rows. A lookup matches the whole key string, so a key
	 * whose spaces, punctuation or "&" placement differ from the caller's string finds no entry.
	 * Two different English tips may share one translation, as the clear and delete tips do.
	 */
	private static final Object[][] CONTENTS =
    {
        {"&File", "&Датотека"},
        {"&New", "&Нова"},
        {"&Open...", "&Отвори..."},
        {"&Save", "&Сачувај"},
        {"Save &As...", "Сачувај &као..."},
        {"Page Set&up...", "&Подеси страницу..."},
        {"&Print...", "&Штампај..."},
        {"E&xit", "&Излаз"},
        {"&Edit", "&Уређивање"},
        {"&Undo", "&Опозив радње"},
        {"&Redo", "&Понављање радње"},
        {"Cu&t", "&Исеци"},
        {"&Copy", "&Копирај"},
        {"&Paste", "&Налепи"},
        {"De&lete", "Из&бриши"},
        {"Select &All", "Изабери &све"},
        {"Time/&Date", "&Датум/Време"},
        {"F&ormat", "&Обликуј"},
        {"&Wrap Word", "Аутоматски &прелом реда"},
        {"&Font...", "&Фонт..."},
        {"&View", "П&риказ"},
        {"&Status Bar", "&Статусна трака"},
        {"&Settings", "По&дешавања"},
        {"&Style", "&Стил"},
        {"&Theme", "&Тема"},
        {"&Always Use System", "&Стално системска"},
        {"&Language", "&Језик"},
        {"&Help", "&Помоћ"},
        {"About Q&Swing", "Q&Swing инфо"},
        {"About Q&t", "Q&t инфо"},
        {"The text in the ", "Текст у датотеци "},
        {" has changed.\n\nDo you want to save changes?", " је промењен.\n\nЖелите ли да сачувате промене?"},
        {"Displays information about QSwing.", "Приказ информација о QSwing-у."},
        {"Displays information about Qt.", "Приказ информација о Qt-у."},
        {"Clears the selected text.", "Брисање селектованог текста."},
        {"Copies the selected text.", "Копирање селектованог текста."},
        {"Cuts the selected text.", "Исецање селектованог текста."},
        {"Deletes the selected text.", "Брисање селектованог текста."},
        {"Creates a new document.", "Креирање новог документа."},
        {"Opens an existing document.", "Отварање постојећег документа."},
        {"Shows page setup dialog.", "Приказ дијалога за подешавање странице."},
        {"Paste the text in the clipboard.", "Налепљивање исеченог текста."},
        {"Prints the current document.", "Штампање текућег документа."},
        {"Saves the current document.", "Снимање текућег документа."},
        {"Saves the current document with the new name.", "Снимање текућег документа са новим именом."},
        {"Selects all the text.", "Селектовање читавог текста."},
        {"Undo last edit.", "Опозив последње радње."},
        {"Redo last edit.", "Понављање последње радње."},
        {"Exits the application.", "Излаз из програма."}
    };

    /**
     * ListResourceBundle reads these rows into its own lookup table on first use; the same static
     * array is returned on every call.
     */
    protected Object[][] getContents()
    {
        return CONTENTS;
    }
}
