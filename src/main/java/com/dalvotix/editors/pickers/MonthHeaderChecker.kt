/*
 * Asks the month header provider whether a view already matches the picker's current year and
 * month. The index is ignored.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal class MonthHeaderChecker(private val manager: MonthViewsManager) : (View, Int) -> Boolean {
    override fun invoke(view: View, index: Int): Boolean {
        return manager.picker.actualMonthHeaderViewProvider.check(view, manager.picker.year, manager.picker.month)
    }
}
