// Stand-in for the colour picker library, written for this project:
// only holds the wheel type enum that ColorPickerDialogBuilder accepts.
package com.flask.colorpicker;

public class ColorPickerView {

    /**
     * Only CIRCLE exists here, while the library's WHEEL_TYPE also offers FLOWER.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }
}
