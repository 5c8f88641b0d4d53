// Stand-in for the QuadFlask colour picker's com.flask.colorpicker.OnColorSelectedListener.
package com.flask.colorpicker;

/** Told each time the user picks a colour in a {@link ColorPickerView}. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
