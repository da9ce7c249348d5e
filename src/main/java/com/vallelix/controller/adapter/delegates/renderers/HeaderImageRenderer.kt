/*
 * Loads a header image from a possibly null URL into its ImageView through Glide, with the request
 * tied to the given `layout` view.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.ImageView
import com.vallelix.api.GlideApp

class HeaderImageRenderer(
    private val layout: View,
    private val headerImageView: ImageView
) : Rendererer<String?> {

    override fun render(url: String?) {
        GlideApp.with(layout).load(url).into(headerImageView)
    }

}
