/*
 * Glide target that sets a menu item's icon from a loaded bitmap. It falls back to the fragment's
 * placeholder icon when loading fails or the request is cleared.
 */
package com.vallelix.feature.moremenu

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MoreMenuFragmentAddMenuItemClosure2 internal constructor(
    private val item: MenuItem,
    private val fragment: MoreMenuFragment
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // Using the fragment's Resources gives the drawable the screen's density for scaling.
        item.icon = BitmapDrawable(fragment.resources, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        item.icon = fragment.menuItemIconPlaceholder
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Once the load is cleared, Glide may reuse the bitmap, so the icon must stop showing it.
        item.icon = fragment.menuItemIconPlaceholder
    }
}
