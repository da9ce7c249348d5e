/*
 * Builds display text for files: a breadcrumb path with arrow images between item names, and a
 * readable file size. formatPath shortens and renames the path, then formatNormalisedPath joins
 * the names with arrow spans.
 */
package com.vallelix.usecase

import javax.inject.Inject
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.format.Formatter
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.getDrawableCompat
import com.vallelix.extensions.setTintCompat
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.ui.view.customView.CenteredImageSpan
import nl.vallelix.mytao.R

class FilesStringProvider @Inject constructor(private val context: Context) {

    /**
     * An empty path gives an empty string, and an unnamed root item takes the network title string
     * while keeping its eid.
     */
    fun formatPath(path: List<FileModel.PathItem>): CharSequence {
        if (path.isEmpty()) {
            return ""
        }

        val items = ArrayList<FileModel.PathItem>(path.size)

        // A root item without a name is shown as the network title.
        if (path[0].name.isEmpty()) {
            items.add(FileModel.PathItem(path[0].eid, context.getString(R.string.FILE_VIEWER_NETWORK_TITLE)))
        } else {
            items.add(path[0])
        }

        // Paths longer than three items keep only the root, an ellipsis item and the last item:
        // for A, B, C, D, E the result is A, ..., E, while a path of three items is kept whole.
        if (path.size > 3) {
            items.add(FileModel.PathItem("", "..."))
            items.add(path[path.size - 1])
        } else {
            items.addAll(path.subList(1, path.size))
        }

        return formatNormalisedPath(items)
    }

    private fun formatNormalisedPath(path: List<FileModel.PathItem>): SpannableStringBuilder {
        val sb = SpannableStringBuilder()

        for (i in path.indices) {
            sb.append(path[i].name)

            if (i != path.size - 1) {
                // Five spaces are appended, and the span below covers the middle one (from length
                // minus 3 to length minus 2), so the arrow sits with two spaces on each side.
                sb.append("     ")

                val arrow = context.getDrawableCompat(R.drawable.arrow_right)
                arrow?.setTintCompat(context.getColorCompat(R.color.silver_chalice))
                sb.setSpan(CenteredImageSpan(context, R.drawable.arrow_right), sb.length - 2 - 1, sb.length - 2, 0)
            }
        }

        return sb
    }

    /**
     * Uses the platform Formatter, which turns a byte count into a size string with units for the
     * context's locale.
     */
    fun getFileSize(size: Long): String {
        return Formatter.formatFileSize(context, size)
    }
}
