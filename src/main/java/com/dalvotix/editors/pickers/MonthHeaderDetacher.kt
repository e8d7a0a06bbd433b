/*
 * Removes a month header view from the picker by calling detachView.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal class MonthHeaderDetacher(private val manager: MonthViewsManager) : (View) -> Unit {
    override fun invoke(view: View) {
        manager.picker.detachView(view)
    }
}
