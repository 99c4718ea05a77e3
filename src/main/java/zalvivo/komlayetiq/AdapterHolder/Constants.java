/*
 * Holds the PDF asset names, the PDF viewer's shared static state, and parallel label and count
 * tables that the list screens read. PdfActivity fills pdfView, progressDialog and pd_name while
 * it runs, and its onDestroy sets pdfView and progressDialog back to null. ItemAdapter indexes
 * labelsPrimary, labelsSecondary and menuSizes by the same row position, so those three arrays
 * must keep equal lengths.
 */
package zalvivo.komlayetiq.AdapterHolder;

import android.app.ProgressDialog;

import com.github.barteksc.pdfviewer.PDFView;

public class Constants {
    public static PDFView pdfView;
    /**
     * The page the viewer opens on. PdfActivity overwrites it on every page change and never
     * resets it, so reopening the viewer resumes at the last page shown, starting from index 0.
     */
    public static Integer pageNumber = 0;
    /**
     * PdfActivity reads this once in onCreate, so a change made while that screen is open has no
     * effect until the screen is opened again.
     */
    public static String pdfFile = "mezhu_s.pdf";
    public static String pd_name;

    public static final String getMezhuFile(){
        String mezhu = "mezhu_b.pdf";
        return mezhu;
    }

    public static final String getMalBook(){
        String mezhu = "mal_b.pdf";
        return mezhu;
    }
    public static final String getMalSampleFile(){
        String mezhu = "mal_s.pdf";
        return mezhu;
    }
    public static final String getMalBookAlt(){
        String mezhu = "mal_b.pdf";
        return mezhu;
    }
    public static final String getBadFile(){
        String mezhu = "bad.pdf";
        return mezhu;
    }
    public static final String getSorFile(){
        String mezhu = "sor.pdf";
        return mezhu;
    }
    public static ProgressDialog progressDialog;
    public static int[] quizSizes = {50,80,50,70,90,60,50};
    /**
     * Holds one count per ItemAdapter row, shown as that row's subtitle, with seven entries to
     * match labelsPrimary.
     */
    public static int[] menuSizes = {40,60,60,40,20,20,20};
    public static int[] sizeS = {120,120,50,100,180,140};
    public static int[] sizeB = {110,120,70,100,220,100};
    public static int[] sizeSz = {80,80,20,50,100,60};
    public static int[] sizeBz = {80,80,20,50,100,60};
    public static String[] labelsPrimary = {"یەکەم", "دووەم", "سێیەم","چوارەم","پێنجەم","شەشەم","حەوتەم"};
    public static String[] labelsSecondary = {"\u0626\u06ce\u0640\u06a9\u06ce", "دووێ", "\u0633\u06ce\u0640\u06cc\u0640\u06ce","چوارێ","پێنجێ","\u0634\u0640\u06d5\u0634\u0640\u06ce","حەفتێ"};
    /**
     * ItemAdapter uses index 0 or 1 as the title prefix, picked by the stored preference, and
     * index 4 as the suffix after each count.
     */
    public static String[] prefixStrings = {"بەندی","بەندێ","وزاری","ویزاری"
            ," پرسیار. "};
    public static String[] titleStrings = {"پرسیارەکانی تاقیکردنەوەی ","پرسیارەکانی تاقیکردنەوەی وزاری "
            ,"پرسیارێن تاقیکرنا ","پرسیارێن تاقیکرنا ویزاری ", " پرسیار. "};
    public static String[] captionStrings = {"جۆگرافیا: ", "مێژوو: ", "نیشتیمانی: "};
    public static String[] sectionStrings = {"داهاتی نەتەوەیی و بارگۆڕانی ئابووری",
            "بازرگانی", "\u0695\u0627\u0645\u06cc\u0627\u0631\u06cc\u06d5 \u0626\u0627\u0628\u0648\u0648\u0631\u06cc\u06d5\u06a9\u0627\u0646", "دواکەوتوویی و پەرەپێدان و پلاندانان",
            "دارایی گشتی", "\u0695\u06ce\u06a9\u062e\u0631\u0627\u0648\u06d5 \u0626\u0627\u0628\u0648\u0648\u0631\u06cc\u06d5 \u0646\u06ce\u0648\u062f\u06d5\u0648\u06b5\u06d5\u062a\u06cc\u06d5\u06a9\u0627\u0646"};
    public static String[] sectionStringsAlt = {"داهاتێ نەتەوەیی و بارگوهۆرینێن ئابووری",
            "بازرگانی", "رامیاریێن ئابووری", "پاشکەفتن و گەشەپێدان و پلاندانان",
            "دارایێ گشتی", "\u0631\u06ce\u06a9\u062e\u0631\u0627\u0648\u06ce\u0646 \u0626\u0627\u0628\u0648\u0631\u06cc\u06ce\u0646 \u0646\u06cc\u06a4 \u062f\u06d5\u0648\u0644\u06d5\u062a\u06cc"};
}
