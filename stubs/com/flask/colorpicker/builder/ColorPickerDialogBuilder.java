// Stand-in for the colour picker library, written for this project:
// builds a plain AlertDialog showing `density` colour swatches (the initial colour first,
// then hues evenly spaced around the colour wheel). Tapping a swatch selects it; the positive
// button passes the selected colour (initially the initial colour) and all offered colours on.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private static final int COLUMNS = 4;

    private final Context context;
    private String title;
    private int initialColor = Color.WHITE;
    private int density = 8;
    private OnColorSelectedListener colorSelectedListener;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    // The currently selected colour, shared between the swatches and the positive button.
    private int selectedColor;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    /** Accepted and ignored: the swatches look the same for every wheel type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /**
     * Here density is the number of swatches, at least one, whereas the library uses it for how
     * densely the wheel is drawn. Density 8 gives the initial colour plus seven hues at 0, about
     * 51.4, about 102.9 and so on up to about 308.6 degrees; density 1 or less gives the initial
     * colour alone.
     */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final Integer[] colors = makeColors();
        selectedColor = initialColor;

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        float dp = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * dp);
        int margin = (int) (6 * dp);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);

        final View[] swatches = new View[colors.length];
        for (int i = 0; i < colors.length; i++) {
            final int color = colors[i];
            View swatch = new View(context);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(lp);
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    markSelected(swatches, dp);
                    if (colorSelectedListener != null) {
                        colorSelectedListener.onColorSelected(color);
                    }
                }
            });
            swatches[i] = swatch;
            grid.addView(swatch);
        }
        markSelected(swatches, dp);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setView(grid);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, selectedColor, colors);
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    /** The initial colour first, then density - 1 fully saturated hues around the wheel. */
    private Integer[] makeColors() {
        int count = Math.max(1, density);
        Integer[] colors = new Integer[count];
        colors[0] = initialColor;
        for (int i = 1; i < count; i++) {
            float hue = 360f * (i - 1) / (count - 1);
            colors[i] = Color.HSVToColor(new float[] {hue, 1f, 1f});
        }
        return colors;
    }

    /** Draws each swatch as a coloured circle; the selected one gets a dark ring. */
    private void markSelected(View[] swatches, float dp) {
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            if (color == selectedColor) {
                circle.setStroke((int) (3 * dp), Color.DKGRAY);
            } else {
                circle.setStroke((int) (1 * dp), Color.LTGRAY);
            }
            swatch.setBackground(circle);
        }
    }
}
