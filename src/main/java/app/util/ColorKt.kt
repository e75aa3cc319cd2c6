/*
 * Gives fragments, contexts, views and view holders a Lazy color by its resource id. Each
 * extension hands createLazy a private helper that takes resources from its owner and resolves the
 * id with a null theme.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment

/**
 * Fragment.resources throws if the fragment is not attached at the moment the color is resolved.
 */
fun Fragment.lazyColor(@ColorRes resId: Int): Lazy<Int> =
    createLazy { fragmentColor(this, resId) }

fun Context.lazyColor(@ColorRes resId: Int): Lazy<Int> = createLazy { contextColor(this, resId) }

fun View.lazyColor(@ColorRes resId: Int): Lazy<Int> = createLazy { viewColor(this, resId) }

fun RecyclerView.ViewHolder.lazyColor(@ColorRes resId: Int): Lazy<Int> =
    createLazy { recyclerColor(this, resId) }

// Resolves the color without a theme.
private fun resolveColor(resources: Resources, @ColorRes resId: Int): Int =
    ResourcesCompat.getColor(resources, resId, null)

private fun contextColor(context: Context, @ColorRes resId: Int): Int =
    resolveColor(context.resources, resId)

private fun fragmentColor(fragment: Fragment, @ColorRes resId: Int): Int =
    resolveColor(fragment.resources, resId)

private fun viewColor(view: View, @ColorRes resId: Int): Int =
    resolveColor(view.resources, resId)

/**
 * A ViewHolder has no resources of its own, so those of its itemView are used.
 */
private fun recyclerColor(holder: RecyclerView.ViewHolder, @ColorRes resId: Int): Int =
    resolveColor(holder.itemView.resources, resId)
