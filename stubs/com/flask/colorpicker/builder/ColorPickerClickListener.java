// Stand-in for the QuadFlask colour picker's com.flask.colorpicker.builder.ColorPickerClickListener.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** The positive button of a colour picker dialog: gets the colour picked. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
