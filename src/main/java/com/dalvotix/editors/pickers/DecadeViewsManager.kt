/*
 * Runs the decade page of the date picker: a grid of year cells and one decade header, paged one
 * decade at a time. Each ViewsUpdater is built from lambdas that attach, detach, request, check,
 * update and recycle views through the picker and its year or decade-header provider. Paging moves
 * picker.yearMonth by 120 months. It is allowed only while the decade stays within the min and max
 * dates.
 */
package com.dalvotix.editors.pickers

import android.view.View

import com.dalvotix.editors.utils.Size

internal class DecadeViewsManager(private val picker: DateEditPicker, previousPageButton: View, nextPageButton: View) : ViewsManager(previousPageButton, nextPageButton) {
    /**
     * layoutProvider splits each flat cell index into a page offset and a slot on that page. The
     * offset is added to picker.decade, so the year provider gets a decade and a slot rather than
     * the raw index.
     */
    override val viewsUpdater: ViewsUpdater = ViewsUpdater({ view, index ->
            picker.addOrAttachView(view)
            layoutProvider.measureCell(view)
            // The click passes the flat index, not the slot on the page.
            view.setOnClickListener { picker.onYearClick(index) }
        }, { picker.detachView(it) },
        { picker.actualYearViewProvider.request(picker.decade + layoutProvider.page(it), layoutProvider.indexOnPage(it)) },
        { view, index -> picker.actualYearViewProvider.check(view, picker.decade + layoutProvider.page(index), layoutProvider.indexOnPage(index)) },
        { view, index ->
            picker.actualYearViewProvider.update(view, picker.decade + layoutProvider.page(index), layoutProvider.indexOnPage(index))
            // The cell is measured again after the provider rebinds it, as on attach, so its size
            // matches its new content.
            layoutProvider.measureCell(view)
        },
        { view, _ -> picker.actualYearViewProvider.recycle(view) }
    )

    /**
     * The index is ignored here, because the single header depends on picker.decade alone.
     */
    override val headerViewsUpdater: ViewsUpdater = ViewsUpdater({ view, _ ->
            picker.addOrAttachView(view)
            layoutProvider.measureHeader(view, picker.toPreviousPageButton, picker.toNextPageButton)
        }, { picker.detachView(it) },
        { picker.actualDecadeHeaderViewProvider.request(picker.decade) },
        { view, _ -> picker.actualDecadeHeaderViewProvider.check(view, picker.decade) },
        { view, _ ->
            picker.actualDecadeHeaderViewProvider.update(view, picker.decade)
            layoutProvider.measureHeader(view, picker.toPreviousPageButton, picker.toNextPageButton)
        },
        { view, _ -> picker.actualDecadeHeaderViewProvider.recycle(view) }
    )

    override fun obtainLayoutProvider(): LayoutProvider {
        return LayoutProvider(4, 3, Size(picker.width, picker.height), Size(picker.horizontalCellsSpacing, picker.verticalCellsSpacing), picker.viewPadding)
    }
    // a page is one decade, i.e. 120 months
    override fun onSwitchToPreviousPage() { picker.yearMonth -= 120 }
    override fun onSwitchToNextPage() { picker.yearMonth += 120 }
    /**
     * Integer division truncates, so a minDate in 2015 gives 201, and going back is allowed only
     * from decade 202 upward.
     */
    override fun canSwitchToPreviousPage(): Boolean { return picker.decade > picker.minDate.year / 10 }
    override fun canSwitchToNextPage(): Boolean { return picker.decade < picker.maxDate.year / 10 }
}
