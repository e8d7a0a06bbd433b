/*
 * On each animation frame, offsets the picker's views by the swipe offset times the current
 * animated value. An offset of 200 at value 0.25 gives 50.
 */
package com.dalvotix.editors.pickers

import android.animation.ValueAnimator

internal class SwipeAnimatorUpdateListener(private val swipeAnimator: SwipeAnimator, private val picker: DateEditPicker)
        : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        picker.offsetViews(swipeAnimator.offset * (swipeAnimator.animatedValue as Float))
    }
}
