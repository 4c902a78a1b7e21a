/*
 * An EditText with only the constructor that inflation from layout XML uses.
 */
package com.galvotor.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ZEditText extends EditText {
    public ZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
