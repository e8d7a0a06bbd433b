/*
 * Runs the year page of a date picker, where each page is a grid of 4 rows by 3 columns holding
 * the months of one year, plus a header cell. The base ViewsManager drives two ViewsUpdater sets,
 * one for the month cells and one for the header. Each cell index is mapped to a year (picker.year
 * plus its page offset from the layout provider) and a position on that page. Paging moves
 * picker.yearMonth by twelve, within the years of minDate and maxDate.
 */
package com.dalvotix.editors.pickers

import android.view.View
import com.dalvotix.editors.utils.Size

internal class DateEditPickerYearViewsManager(private val picker: DateEditPicker, previousPageButton: View, nextPageButton: View) : ViewsManager(previousPageButton, nextPageButton) {
    // One page is a year: a grid of 4 rows by 3 columns of months
    override fun obtainLayoutProvider(): LayoutProvider {
        return LayoutProvider(4, 3, Size(picker.width, picker.height),
                Size(picker.horizontalCellsSpacing, picker.verticalCellsSpacing), picker.viewPadding)
    }

    /**
     * A tap on a month cell shows that month.
     */
    override val viewsUpdater: ViewsUpdater = ViewsUpdater(
            { v, index ->
                picker.addOrAttachView(v)
                layoutProvider.measureCell(v)
                // The listener keeps the index the view was created with and passes that raw
                // index, not indexOnPage, to onMonthClick.
                v.setOnClickListener { picker.onMonthClick(index) }
            },
            { picker.detachView(it) },
            { picker.actualMonthViewProvider.request(picker.year + layoutProvider.page(it), layoutProvider.indexOnPage(it)) },
            { v, index -> picker.actualMonthViewProvider.check(v, picker.year + layoutProvider.page(index), layoutProvider.indexOnPage(index)) },
            { v, index ->
                picker.actualMonthViewProvider.update(v, picker.year + layoutProvider.page(index), layoutProvider.indexOnPage(index))
                // The cell is measured again after its content is updated.
                layoutProvider.measureCell(v)
            },
            { v, _ -> picker.actualMonthViewProvider.recycle(v) }
    )

    /**
     * The header shows picker.year; a tap on it shows the decade page.
     */
    override val headerViewsUpdater: ViewsUpdater = ViewsUpdater(
            { v, _ ->
                picker.addOrAttachView(v)
                layoutProvider.measureHeader(v, picker.toPreviousPageButton, picker.toNextPageButton)
                v.setOnClickListener { picker.onYearHeaderClick() }
            },
            { picker.detachView(it) },
            { picker.headerYearOfMonthProvider.request(picker.year) },
            { v, _ -> picker.headerYearOfMonthProvider.check(v, picker.year) },
            { v, _ -> picker.headerYearOfMonthProvider.update(v, picker.year) },
            { v, _ -> picker.headerYearOfMonthProvider.recycle(v) }
    )

    override fun onSwitchToPreviousPage() {
        // Moves yearMonth back by 12, one full page of months.
        picker.yearMonth -= 12
    }

    override fun onSwitchToNextPage() {
        picker.yearMonth += 12
    }

    override fun canSwitchToPreviousPage(): Boolean {
        // Only years are compared, so the previous page stays reachable while the shown year is
        // later than minDate's year, whatever minDate's month.
        return picker.year > picker.minDate.year
    }

    override fun canSwitchToNextPage(): Boolean {
        return picker.year < picker.maxDate.year
    }
}
