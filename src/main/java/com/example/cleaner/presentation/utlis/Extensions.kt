/*
 * Top-level Kotlin helpers for views, fragments, connectivity, bitmaps and click throttling.
 * showBlocking and hideBlocking pair the visibility helpers with blockViews and unblockViews, so
 * each showBlocking needs a matching hideBlocking on the same activity, or the window stays
 * untouchable. mirrorImage calls flipHorizontally. returnToOriginalValue writes the shared
 * Constants.isSingleClick flag, which other code sets to true.
 */
package com.example.cleaner.presentation.utlis

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.cleaner.presentation.utlis.constants.Constants

/**
 * View, fragment and bitmap helpers shared by both generations. The plain forms that take the
 * receiver as their first argument are in Helpers.kt (one file cannot hold both, same JVM name).
 */

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Inside action, `this` stays the caller's (e.g. the fragment). */
fun View.listen(action: () -> Unit) {
    setOnClickListener { action() }
}

fun TextView.value(text: String) {
    this.text = text
}

fun Fragment.routeTo(destinationId: Int, bundle: Bundle? = null) {
    // Uses the NavController that hosts this fragment; the fragment must be attached to a
    // navigation graph.
    findNavController().navigate(destinationId, bundle)
}

/** Loads a path, URL, Uri or Bitmap with Glide. */
fun ImageView.applyImage(context: Context, uri: Any?) {
    Glide.with(context).load(uri).into(this)
}

fun Fragment.showToast(message: String) {
    // requireContext throws if the fragment is not attached, so this cannot be called after
    // detach.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.getPackageName(): String = requireContext().packageName

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Two early exits: false when there is no active network, or when its capabilities cannot be
    // read.
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    // Only the transport type is checked, not internet validation; for example, a connected Wi-Fi
    // network counts as available even when it cannot reach any server.
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
}

fun Context.checkPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Touches are ignored by the whole window until unblockViews. */
fun Activity.blockViews() {
    // The mask and value are the same flag, so only FLAG_NOT_TOUCHABLE is set and other window
    // flags are left as they are.
    window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

fun Activity.unblockViews() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/** Shows this progress view and blocks touches until hideBlocking. */
fun View.showBlocking(activity: Activity) {
    show()
    activity.blockViews()
}

fun View.hideBlocking(activity: Activity) {
    hide()
    activity.unblockViews()
}

/** Sets fullText with the first occurrence of word in color. */
fun TextView.highlightWord(fullText: String, word: String, color: Int) {
    val spannable = SpannableString(fullText)
    // The search is case-sensitive and finds the first match only. For example, fullText "Go Pro
    // now", word "Pro" gives start 3 and a span over 3 to 6.
    val start = fullText.indexOf(word)
    // A missing word gives -1, so the text is set with no color span.
    if (start >= 0) {
        spannable.setSpan(
            ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spannable
}

fun RecyclerView.init(
    context: Context,
    adapter: RecyclerView.Adapter<*>,
    itemDecoration: RecyclerView.ItemDecoration?,
    isHorizontal: Boolean
) {
    // reverseLayout is false, so items start at the top or the left.
    layoutManager = LinearLayoutManager(
        context, if (isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false
    )
    // Each call adds another decoration, so calling init twice on one RecyclerView stacks them.
    itemDecoration?.let { addItemDecoration(it) }
    this.adapter = adapter
}

fun RecyclerView.initGrids(
    context: Context,
    adapter: RecyclerView.Adapter<*>,
    itemDecoration: RecyclerView.ItemDecoration?,
    spanCount: Int
) {
    // The grid is vertical; spanCount is the number of columns.
    layoutManager = GridLayoutManager(context, spanCount)
    itemDecoration?.let { addItemDecoration(it) }
    this.adapter = adapter
}

/** A left-right mirrored copy. */
fun Bitmap.mirrorImage(): Bitmap? = flipHorizontally(this)

fun flipHorizontally(bitmap: Bitmap): Bitmap {
    // Scaling x by -1 mirrors the image; createBitmap shifts the result back into view, so the
    // copy keeps its width and height.
    val matrix = Matrix().apply { preScale(-1f, 1f) }
    // The final true turns on bilinear filtering while the matrix is applied.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

fun flipVertically(bitmap: Bitmap): Bitmap {
    // Scaling y by -1 flips the image top to bottom; the size is unchanged.
    val matrix = Matrix().apply { preScale(1f, -1f) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/** Re-arms Constants.isSingleClick a second after a guarded click or back press. */
fun returnToOriginalValue() {
    // The main looper runs the reset on the UI thread, whichever thread calls this.
    Handler(Looper.getMainLooper()).postDelayed({ Constants.isSingleClick = false }, 1000)
}

fun tryCatch(tryBlock: () -> Unit, catchBlock: (Exception) -> Unit) {
    // Only Exception is caught; an Error such as OutOfMemoryError still propagates.
    try {
        tryBlock()
    } catch (e: Exception) {
        catchBlock(e)
    }
}

/**
 * This works on a null receiver too, because the receiver type is nullable.
 */
fun Any?.isNotNull(): Boolean = this != null
