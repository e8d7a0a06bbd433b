/*
 * Robolectric tests that drive the picker like a user, reading and tapping its visible children
 * and dispatching drags. The range ends in the month after the one first shown.
 */
package com.dalvotix.editors.pickers

import android.app.Activity
import android.view.MotionEvent
import android.widget.TextView
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DateEditPickerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val picker = DateEditPicker(activity).apply {
        minDate = LocalDate.of(2020, 3, 1)
        maxDate = LocalDate.of(2027, 1, 5)
        date = LocalDate.of(2026, 12, 12)
        activity.setContentView(this)
    }

    private fun shown(): List<TextView> {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks()
        // Buttons are TextViews too. Cells on the neighbouring pages sit a width off screen and
        // are dropped, and sorting by top then left gives reading order with the header row first.
        return (0 until picker.childCount).map { picker.getChildAt(it) as TextView }
            .filter { it.left in 0 until picker.width }.sortedBy { it.top * 9999 + it.left }
    }

    private fun texts() = shown().joinToString(" ") { it.text }

    /**
     * last picks the later match, such as the next month's 1 over the current month's.
     */
    private fun tap(text: String) = shown().last { it.text == text }.performClick()

    @Test
    fun monthPagePicksDaysInRange() {
        assertEquals((listOf(29, 30) + (1..31) + (1..9)).joinToString(" ", "< December 2026 > "), texts())
        // This 9 is a spill-over day after maxDate, so it is ignored and only tapping 1 changes
        // the date.
        tap("9")
        tap("1")
        assertEquals(LocalDate.of(2027, 1, 1), picker.date)
        assertEquals("January 2027", shown()[1].text)
    }

    @Test
    fun buttonsPageWithinMinAndMaxDate() {
        tap(">")
        assertEquals(false, shown()[2].isEnabled)
        tap("<")
        assertEquals("December 2026", shown()[1].text)
    }

    @Test
    fun headersLeadToYearAndDecadePagesAndBack() {
        tap("December 2026")
        assertEquals("< 2026 > Jan Feb Mar Apr May Jun Jul Aug Sep Oct Nov Dec", texts())
        tap(">")
        tap("2027")
        assertEquals((2019..2030).joinToString(" ", "< 2020-2029 > "), texts())
        assertEquals(false, shown()[0].isEnabled)
        tap("2021")
        tap("Mar")
        assertEquals("March 2021", shown()[1].text)
    }

    @Test
    fun swipeShowsNextPageWhereAllowed() {
        val cell = shown()[10]
        fun drag(from: Float, to: Float, startsAt: Float) {
            // Actions 0, 2 and 1 are down, move and up, and y lies inside the cell, so the picker
            // has to intercept.
            for ((action, x) in listOf(0 to from, 2 to to, 1 to to)) {
                picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.width * x, cell.top + 1f, 0))
                if (action == 2) assertEquals(picker.width * (to - from), cell.translationX, 1f)
            }
            assertEquals(picker.width * startsAt, cell.translationX, 1f)
            shown()
        }
        drag(0.55f, 0.45f, -0.1f)
        assertEquals(LocalDate.of(2026, 12, 12), picker.date)
        // A drag of 0.8 width switches page, so the cells restart at -0.8 + 1 = 0.2 width; the
        // last drag is refused in maxDate's month and springs back from -0.8.
        drag(0.9f, 0.1f, 0.2f)
        assertEquals("January 2027", shown()[1].text)
        assertEquals(setOf(0f), shown().map { it.translationX }.toSet())
        drag(0.9f, 0.1f, -0.8f)
    }
}
