// Stand-in for the colour picker library, written for this project:
// called when a colour swatch is tapped in the picker dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
