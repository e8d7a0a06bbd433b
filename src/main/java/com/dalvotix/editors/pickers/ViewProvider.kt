/*
 * Creates and reuses centered TextViews whose text is computed from two ints. recycle pools a view
 * for the next request, and every method requires a TextView.
 */
package com.dalvotix.editors.pickers

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

class ViewProvider(private val context: Context, private val text: (Int, Int) -> String) {
    private val pool = ArrayList<TextView>()

    fun request(a: Int, b: Int = 0): View = (pool.removeLastOrNull() ?: TextView(context).apply { gravity = Gravity.CENTER }).also { update(it, a, b) }

    fun check(view: View, a: Int, b: Int = 0) = (view as TextView).text.toString() == text(a, b)

    fun update(view: View, a: Int, b: Int = 0) { (view as TextView).text = text(a, b) }

    fun recycle(view: View) { pool += view as TextView }
}
