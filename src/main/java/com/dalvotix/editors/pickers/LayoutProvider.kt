/*
 * Computes where grid cells and the header row go, with cell positions running across pages of
 * rows by columns. Views are measured exactly to their cell, which place relies on.
 */
package com.dalvotix.editors.pickers

import android.view.View
import com.dalvotix.editors.utils.Size

// Page p stands p widths aside, under a row of buttons and header.
internal class LayoutProvider(rows: Int, private val columns: Int, private val size: Size, private val spacing: Size, private val padding: Int) {
    val count = rows * columns
    /**
     * One spacing is added back because gaps only sit between columns: width 1000, padding 10,
     * spacing 4 and 7 columns give 984 / 7 = 140, so cells are 136 wide.
     */
    private val columnWidth = (size.width - 2 * padding + spacing.width) / columns
    /**
     * The extra row is the header row.
     */
    private val rowHeight = (size.height - 2 * padding + spacing.height) / (rows + 1)

    /**
     * floorDiv and mod put negative positions on earlier pages: with 42 cells, position -1 is page
     * -1, index 41.
     */
    fun page(position: Int) = position.floorDiv(count)
    fun indexOnPage(position: Int) = position.mod(count)
    fun row(position: Int) = indexOnPage(position) / columns
    fun column(position: Int) = indexOnPage(position) % columns

    fun measureCell(view: View) = measure(view, 1)

    fun measureHeader(view: View, previous: View, next: View) {
        measure(previous, 1)
        measure(next, 1)
        measure(view, columns - 2)
    }

    fun layoutCell(view: View, position: Int) = place(view, page(position) * size.width + column(position) * columnWidth, row(position) + 1)

    fun layoutHeader(view: View, previous: View, next: View) {
        place(previous, 0, 0)
        place(view, columnWidth, 0)
        place(next, (columns - 1) * columnWidth, 0)
    }

    private fun measure(view: View, columns: Int) = view.measure(exactly(columns * columnWidth - spacing.width), exactly(rowHeight - spacing.height))

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    private fun place(view: View, left: Int, row: Int) =
        view.layout(padding + left, padding + row * rowHeight, padding + left + view.measuredWidth, padding + row * rowHeight + view.measuredHeight)
}
