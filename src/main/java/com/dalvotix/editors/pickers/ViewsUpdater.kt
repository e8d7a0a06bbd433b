/*
 * Keeps one view per grid position. update requests and attaches views for new positions, relabels
 * existing ones only when the checker rejects them, and leaves positions outside the range
 * untouched; clear detaches and recycles all of them.
 */
package com.dalvotix.editors.pickers

import android.view.View

internal class ViewsUpdater(private val attacher: (View, Int) -> Unit, private val detacher: (View) -> Unit,
        private val requester: (Int) -> View, private val checker: (View, Int) -> Boolean,
        private val updater: (View, Int) -> Unit, private val recycler: (View, Int) -> Unit) {
    val views = HashMap<Int, View>()

    fun update(positions: IntRange) {
        for (position in positions) {
            val view = views[position]
            if (view == null) views[position] = requester(position).also { attacher(it, position) }
            else if (!checker(view, position)) updater(view, position)
        }
    }

    fun clear() {
        views.forEach { (position, view) -> detacher(view); recycler(view, position) }
        views.clear()
    }
}
