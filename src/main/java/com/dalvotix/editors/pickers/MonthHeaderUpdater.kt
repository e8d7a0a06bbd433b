/*
 * Rebinds a month header view to the picker's current year and month, then measures it again
 * beside the previous and next page buttons.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal class MonthHeaderUpdater(private val manager: MonthViewsManager) : (View, Int) -> Unit {
    override fun invoke(view: View, index: Int) {
        manager.picker.actualMonthHeaderViewProvider.update(view, manager.picker.year, manager.picker.month)
        manager.layoutProvider.measureHeader(view, manager.picker.toPreviousPageButton, manager.picker.toNextPageButton)
    }
}
