package com.example.cleaner.presentation.utlis

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

/**
 * The plain forms of the helpers in Extensions.kt, taking the receiver as first argument.
 */

fun hide(view: View) = view.hide()

fun show(view: View) = view.show()

fun invisible(view: View) = view.invisible()

fun listen(view: View, action: () -> Unit) = view.listen(action)

fun routeTo(fragment: Fragment, destinationId: Int, bundle: Bundle? = null) =
    fragment.routeTo(destinationId, bundle)

fun applyImage(imageView: ImageView, context: Context, uri: Any?) = imageView.applyImage(context, uri)

fun showToast(fragment: Fragment, message: String) = fragment.showToast(message)

fun isNetworkAvailable(context: Context?): Boolean = context?.isNetworkAvailable() ?: false

fun unblockViews(activity: Activity) = activity.unblockViews()

fun checkPermissionGranted(context: Context, permission: String): Boolean =
    context.checkPermissionGranted(permission)

/** Context.getDeviceId() is a member since API 34 (the virtual device), so this has no extension form. */
fun getDeviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

fun mirrorImage(bitmap: Bitmap): Bitmap? = bitmap.mirrorImage()
