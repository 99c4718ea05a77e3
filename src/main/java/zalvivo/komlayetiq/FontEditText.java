/*
 * An AppCompat text field whose three constructors all end in init, so every instance, whether
 * inflated from XML or built in code, gets the same typeface. The font is loaded from
 * assets/fonts/ under the lowercased AppConfig.fontName plus ".ttf", read when each field is
 * constructed.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class FontEditText extends AppCompatEditText {
    public FontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public FontEditText(Context context) {
        super(context);
        init();
    }
    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf");
        setTypeface(tf);
    }
}
