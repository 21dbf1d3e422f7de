/*
 * Adds nothing to RadioGroup; its two constructors let it be built in code or inflated from a
 * layout with attributes.
 */
package com.calneza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 试题选项单选组
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
