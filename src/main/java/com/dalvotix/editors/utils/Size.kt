/*
 * A width and height pair, used for view sizes and spacing.
 */
package com.dalvotix.editors.utils

class Size(val width: Int, val height: Int)
