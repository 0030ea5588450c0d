/*
 * A custom label view that inflates its own layout into itself at construction and lets callers
 * replace the text of the TextView inside that layout.
 */
package com.ixsafen.android.sdk.capture.edge_detector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.ixsafen.android.sdk.capture.R

internal class EdgeDetectorTextLabel : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Both constructors call this, so the child views exist as soon as the label is built and
     * updateText can be called right away.
     */
    private fun init() {
        View.inflate(context, R.layout.ixsafen_edge_detection_label, this)
    }

    fun updateText(text: String) {
        // Looks the TextView up on each call.
        findViewById<TextView>(R.id.labelText).text = text
    }
}
