/*
 * A ValueAnimator running from 1 to 0 that stores the start offset for its update listener.
 */
package com.dalvotix.editors.pickers

import android.animation.ValueAnimator

internal class SwipeAnimator(picker: DateEditPicker) : ValueAnimator() {
    var offset = 0f

    init {
        setFloatValues(1f, 0f)
        addUpdateListener(SwipeAnimatorUpdateListener(this, picker))
    }

    fun start(offset: Float) {
        this.offset = offset
        start()
    }
}
