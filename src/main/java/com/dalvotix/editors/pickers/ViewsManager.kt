/*
 * Base for one picker level. updateViews takes a fresh LayoutProvider for the current size, fills
 * the header and cells through two ViewsUpdaters, then enables the paging buttons. switchPage
 * shifts the page and refreshes only when the subclass allows it.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal abstract class ViewsManager(private val previousPageButton: View, private val nextPageButton: View) {
    abstract val viewsUpdater: ViewsUpdater
    abstract val headerViewsUpdater: ViewsUpdater
    lateinit var layoutProvider: LayoutProvider

    abstract fun obtainLayoutProvider(): LayoutProvider
    abstract fun onSwitchToPreviousPage()
    abstract fun onSwitchToNextPage()
    abstract fun canSwitchToPreviousPage(): Boolean
    abstract fun canSwitchToNextPage(): Boolean

    fun updateViews() {
        // This is assigned first because the updaters' lambdas read layoutProvider.
        layoutProvider = obtainLayoutProvider()
        headerViewsUpdater.update(0..0)
        // Three pages (previous, current and next) let a swipe show the neighbours: with 42 cells
        // this is positions -42 through 83.
        viewsUpdater.update(-layoutProvider.count until 2 * layoutProvider.count)
        previousPageButton.isEnabled = canSwitchToPreviousPage()
        nextPageButton.isEnabled = canSwitchToNextPage()
    }

    fun clearViews() {
        headerViewsUpdater.clear()
        viewsUpdater.clear()
    }

    fun layoutViews() {
        headerViewsUpdater.views.values.forEach { layoutProvider.layoutHeader(it, previousPageButton, nextPageButton) }
        viewsUpdater.views.forEach { (position, view) -> layoutProvider.layoutCell(view, position) }
    }

    fun switchPage(next: Boolean) = (if (next) canSwitchToNextPage() else canSwitchToPreviousPage()).also {
        if (it) {
            if (next) onSwitchToNextPage() else onSwitchToPreviousPage()
            updateViews()
        }
    }
}
