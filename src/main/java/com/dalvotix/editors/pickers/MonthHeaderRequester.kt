/*
 * Gets a month header view from the provider for the picker's current year and month, ignoring the
 * index.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal class MonthHeaderRequester(private val manager: MonthViewsManager) : (Int) -> View {
    override fun invoke(index: Int): View {
        return manager.picker.actualMonthHeaderViewProvider.request(manager.picker.year, manager.picker.month)
    }
}
