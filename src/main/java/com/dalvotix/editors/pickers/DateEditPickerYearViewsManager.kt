package com.dalvotix.editors.pickers

import android.view.View
import com.dalvotix.editors.utils.Size

internal class DateEditPickerYearViewsManager(private val picker: DateEditPicker, view: View, view1: View) : ViewsManager(view, view1) {
    // One page is a year: a grid of 4 rows by 3 columns of months
    override fun obtainCellLocationProvider(): LayoutProvider {
        return LayoutProvider(4, 3, Size(picker.width, picker.height),
                Size(picker.horizontalCellsSpacing, picker.verticalCellsSpacing), picker.viewPadding)
    }

    /**
     * Cells are keyed by year (picker.year plus page offset) and month index on the page (0 to
     * 11).
     */
    override val viewsUpdater: ViewsUpdater = ViewsUpdater(
            { picker.year + layoutProvider.page(it) },
            { picker.year + layoutProvider.indexOnPage(it) },
            { picker.actualMonthViewProvider.request(picker.year + layoutProvider.page(it), layoutProvider.indexOnPage(it)) },
            { v, it -> picker.actualMonthViewProvider.check(v, picker.year + layoutProvider.page(it), layoutProvider.indexOnPage(it)) },
            { v, it ->
                picker.actualMonthViewProvider.update(v, picker.year + layoutProvider.page(it), layoutProvider.indexOnPage(it))
                // Measure after update so the cell size matches the freshly bound content.
                layoutProvider.measureCell(v)
            },
            { v, _ -> picker.actualMonthViewProvider.recycle(v) }
    )

    /**
     * Header cells are keyed by row and column, and their content depends only on the page offset,
     * not on picker.year.
     */
    override val headerViewsUpdater: ViewsUpdater = ViewsUpdater(
            { positionOnPage -> layoutProvider.row(positionOnPage) },
            { positionOnPage -> layoutProvider.column(positionOnPage) },
            { positionOnPage -> picker.headerYearOfMonthProvider.request(layoutProvider.page(positionOnPage)) },
            { v, positionOnPage -> picker.headerYearOfMonthProvider.check(v, layoutProvider.page(positionOnPage)) },
            { v, positionOnPage -> picker.headerYearOfMonthProvider.update(v, layoutProvider.page(positionOnPage)) },
            { v, _ -> picker.headerYearOfMonthProvider.recycle(v) }
    )

    override fun onSwitchToPreviousPage() {
        // yearMonth counts months, so 12 moves exactly one page (one year) back.
        picker.yearMonth -= 12
    }

    override fun onSwitchToNextPage() {
        picker.yearMonth += 12
    }

    /**
     * Compares years only, so the page holding minDate is still reachable and paging stops just
     * before the year ahead of it.
     */
    override fun canSwitchToPreviousPage(): Boolean {
        return picker.year > picker.minDate.year
    }

    /**
     * Same rule at the upper end: the year of maxDate is the last page.
     */
    override fun canSwitchToNextPage(): Boolean {
        return picker.year < picker.maxDate.year
    }
}
