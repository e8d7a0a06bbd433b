/*
 * Drives the month level, taking day cells from the picker's day provider over three pages of 6
 * rows by 7 columns, for the previous, current and next month. Paging moves yearMonth one month at
 * a time, staying within the months of minDate and maxDate.
 */
package com.dalvotix.editors.pickers

import android.view.View
import com.dalvotix.editors.utils.Size

internal class MonthViewsManager(val picker: DateEditPicker, previousPageButton: View, nextPageButton: View) : ViewsManager(previousPageButton, nextPageButton) {
    /**
     * Each position maps to (yearMonth + page, index on page), so position -1 asks for index 41 of
     * the previous month's page.
     */
    override val viewsUpdater = ViewsUpdater({ view, index ->
            picker.addOrAttachView(view)
            layoutProvider.measureCell(view)
            // The listener keeps the position, so onDayClick resolves it against whatever
            // yearMonth is current at the tap.
            view.setOnClickListener { picker.onDayClick(index) }
        }, { picker.detachView(it) },
        { picker.dayViewProvider.request(picker.yearMonth + layoutProvider.page(it), layoutProvider.indexOnPage(it)) },
        { view, index -> picker.dayViewProvider.check(view, picker.yearMonth + layoutProvider.page(index), layoutProvider.indexOnPage(index)) },
        { view, index ->
            picker.dayViewProvider.update(view, picker.yearMonth + layoutProvider.page(index), layoutProvider.indexOnPage(index))
            // Relabelled cells are measured again with the current layoutProvider.
            layoutProvider.measureCell(view)
        },
        { view, _ -> picker.dayViewProvider.recycle(view) }
    )

    override val headerViewsUpdater = ViewsUpdater(MonthHeaderAttacher(this), MonthHeaderDetacher(this),
        MonthHeaderRequester(this), MonthHeaderChecker(this), MonthHeaderUpdater(this),
        { view, _ -> picker.actualMonthHeaderViewProvider.recycle(view) })

    override fun obtainLayoutProvider(): LayoutProvider {
        return LayoutProvider(6, 7, Size(picker.width, picker.height), Size(picker.horizontalCellsSpacing, picker.verticalCellsSpacing), picker.viewPadding)
    }
    override fun onSwitchToPreviousPage() { picker.yearMonth-- }
    override fun onSwitchToNextPage() { picker.yearMonth++ }
    override fun canSwitchToPreviousPage(): Boolean { return picker.yearMonth > yearMonthOf(picker.minDate) }
    override fun canSwitchToNextPage(): Boolean { return picker.yearMonth < yearMonthOf(picker.maxDate) }
}
