/*
 * Adds nothing to EditText; its two constructors let it be built in code or inflated from a layout
 * with attributes.
 */
package com.calneza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 评论输入框
 */
public class CommentEditText extends EditText {

    public CommentEditText(Context context) {
        super(context);
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
