/*
 * A calendar view group that lays out the days of a month, the months of a year or the years of a
 * decade in a grid, under a header and previous/next buttons. Each level is a ViewsManager held in
 * mode, and show rebuilds it around yearMonth. Clicks on cells and headers move between levels,
 * and a horizontal drag translates the cells and can switch page.
 */
package com.dalvotix.editors.pickers

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * Counts months from year 0 with a 0-based month, so year 2026 with month index 11 gives 2026 * 12
 * + 11 = 24323; year and month below split it back.
 */
internal fun yearMonthOf(date: LocalDate) = date.year * 12 + date.monthValue - 1

// A month's page starts on the Sunday on or before its first day.
private fun dayOnPage(yearMonth: Int, index: Int) = LocalDate.of(yearMonth / 12, yearMonth % 12 + 1, 1).let { it.plusDays(index - it.dayOfWeek.value % 7L) }

private fun format(pattern: String, year: Int, month: Int) = LocalDate.of(year, month + 1, 1).format(DateTimeFormatter.ofPattern(pattern))

class DateEditPicker(context: Context) : ViewGroup(context) {
    var horizontalCellsSpacing = 0
    var verticalCellsSpacing = 0
    var viewPadding = 0
    var minDate: LocalDate = LocalDate.of(1900, 1, 1)
    var maxDate: LocalDate = LocalDate.of(2100, 12, 31)
    var yearMonth = 0
    val year get() = yearMonth / 12
    val month get() = yearMonth % 12
    val decade get() = year / 10

    val dayViewProvider = ViewProvider(context) { yearMonth, index -> "${dayOnPage(yearMonth, index).dayOfMonth}" }
    val actualMonthHeaderViewProvider = ViewProvider(context) { year, month -> format("LLLL yyyy", year, month) }
    val actualMonthViewProvider = ViewProvider(context) { year, month -> format("LLL", year, month) }
    val headerYearOfMonthProvider = ViewProvider(context) { year, _ -> "$year" }
    // Twelve cells run from the year before the decade to the year after it, so decade 202 gives
    // 2019 through 2030; onYearClick uses the same formula.
    val actualYearViewProvider = ViewProvider(context) { decade, index -> "${decade * 10 - 1 + index}" }
    val actualDecadeHeaderViewProvider = ViewProvider(context) { decade, _ -> "${decade * 10}-${decade * 10 + 9}" }

    val toPreviousPageButton = Button(context).apply { text = "<"; setOnClickListener { mode.switchPage(false) }; addView(this) }
    val toNextPageButton = Button(context).apply { text = ">"; setOnClickListener { mode.switchPage(true) }; addView(this) }
    private val monthViewsManager = MonthViewsManager(this, toPreviousPageButton, toNextPageButton)
    private val yearViewsManager = DateEditPickerYearViewsManager(this, toPreviousPageButton, toNextPageButton)
    private val decadeViewsManager = DecadeViewsManager(this, toPreviousPageButton, toNextPageButton)
    private var mode: ViewsManager = monthViewsManager
    private val swipeAnimator = SwipeAnimator(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var swiping = false

    var date: LocalDate = LocalDate.now()
        set(value) {
            field = value
            yearMonth = yearMonthOf(value)
            show(monthViewsManager)
        }

    // A property initializer does not run the setter, so this assignment is what sets yearMonth
    // and builds the first month page.
    init { date = date }

    private fun show(manager: ViewsManager) {
        // Changing level detaches the old level's views, while showing the same level keeps them
        // and relabels only the views whose text changed.
        if (manager != mode) mode.clearViews()
        mode = manager
        manager.updateViews()
    }

    fun addOrAttachView(view: View) = addView(view)

    fun detachView(view: View) = removeView(view)

    fun offsetViews(offset: Float) = mode.viewsUpdater.views.values.forEach { it.translationX = offset }

    internal fun onDayClick(index: Int) {
        val day = dayOnPage(yearMonth, index)
        if (day in minDate..maxDate) date = day
    }

    fun onMonthHeaderClick() = show(yearViewsManager)

    fun onMonthClick(index: Int) {
        yearMonth = year * 12 + index
        show(monthViewsManager)
    }

    fun onYearHeaderClick() = show(decadeViewsManager)

    fun onYearClick(index: Int) {
        yearMonth = (decade * 10 - 1 + index) * 12 + month
        show(yearViewsManager)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // show keeps the views when the level is unchanged, and views whose text still matches
        // would not be re-measured, so clearing first makes every view get requested and measured
        // for the new size.
        mode.clearViews()
        show(mode)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = mode.layoutViews()

    // Passing every event through onTouchEvent tracks a drag that starts on a cell, and returning
    // swiping takes the gesture from the child once it passes the slop.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        onTouchEvent(event)
        return swiping
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val offset = event.x - downX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                swiping = swiping || abs(offset) > touchSlop
                if (swiping) offsetViews(offset)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (swiping) {
                swiping = false
                // Short-circuit evaluation means drags up to a third of the width never call
                // switchPage, and a left drag (negative offset) asks for the next page.
                val switched = abs(offset) > width / 3f && mode.switchPage(offset < 0)
                // After a switch the cells carry the new page, so the start shifts by a width to
                // keep them where they were: width 1000 and offset -800 start at 200.
                swipeAnimator.start(if (!switched) offset else if (offset < 0) offset + width else offset - width)
            }
        }
        return true
    }
}
