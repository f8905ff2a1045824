package com.ixsalor.basemvvmimpl.presentation.utils

import android.content.Context
import android.util.TypedValue

/**
 * The colour a theme attribute holds in the context's theme.
 */
fun getColorFromAttr(context: Context, attr: Int): Int {
    val value = TypedValue()
    // The true flag follows references, so data holds the resolved colour rather than a resource
    // id.
    context.theme.resolveAttribute(attr, value, true)
    return value.data
}
