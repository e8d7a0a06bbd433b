/*
 * Attaches a month header view to the picker and measures it beside the page buttons. A click on
 * it calls onMonthHeaderClick.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal class MonthHeaderAttacher(private val manager: MonthViewsManager) : (View, Int) -> Unit {
    override fun invoke(view: View, index: Int) {
        manager.picker.addOrAttachView(view)
        manager.layoutProvider.measureHeader(view, manager.picker.toPreviousPageButton, manager.picker.toNextPageButton)
        view.setOnClickListener { manager.picker.onMonthHeaderClick() }
    }
}
