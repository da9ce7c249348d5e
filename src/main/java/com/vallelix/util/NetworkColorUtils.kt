/*
 * Applies a shared colour scheme to the status bar, toolbars, collapsing toolbars, tab layouts,
 * menu icons and progress bars. Colours come from NetworkColors.getInstance() unless the caller
 * passes one. The composite helpers call the single-purpose setters in turn. For example,
 * updateToolbarColors sets background and title, then passes the navigation icon to
 * setToolbarNavigationIconColor. Icons are tinted either with a PorterDuff SRC_ATOP filter set on
 * the drawable itself or with a wrapped, mutated DrawableCompat tint, and two top-level extensions
 * forward to the object.
 */
package com.vallelix.util

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.vallelix.extensions.addSystemUiFlag
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.removeSystemUiFlag
import nl.vallelix.mytao.R

object NetworkColorUtils {

    @JvmOverloads
    @JvmStatic
    fun setStatusBarColor(
        activity: Activity,
        statusBarColor: Int? = null
    ) {
        // A non-null argument wins; otherwise the scheme's status bar colour is used.
        val color = statusBarColor ?: NetworkColors.getInstance().statusBarColor

        val window = activity.window
        // When both bars would be black, the window stops drawing the bar backgrounds itself. In
        // every other case the flag is added, which Window.statusBarColor needs to take effect.
        if (color == Color.BLACK && window.navigationBarColor == Color.BLACK) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        // The light status bar flag exists from API 23 on. A colour classed LIGHT gets the flag so
        // the icons draw dark; any other result clears it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val colorBrightness = ColorUtil.getColorBrightness(color)
            if (colorBrightness == ColorBrightness.LIGHT) {
                window.addSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                window.removeSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }

        window.statusBarColor = color
    }

    @JvmOverloads
    @JvmStatic
    fun getTintedUpArrowDrawable(
        context: Context,
        drawable: Drawable? = null
    ): Drawable? {
        val toolbarFgColor = NetworkColors.getInstance().toolbarFgColor
        // Falls back to the bundled back arrow when no drawable is passed; if that lookup also
        // yields null, null is returned untinted.
        val upArrow: Drawable? = drawable
            ?: ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_white_24dp)
        if (upArrow != null) {
            // The filter is set on the drawable instance as given, not on a mutated copy.
            upArrow.colorFilter = PorterDuffColorFilter(toolbarFgColor, PorterDuff.Mode.SRC_ATOP)
        }
        return upArrow
    }

    @JvmOverloads
    @JvmStatic
    fun setMenuIconsTint(
        menu: Menu,
        tint: Int? = null
    ) {
        val color = tint ?: NetworkColors.getInstance().toolbarFgColor
        // Items without an icon keep a null icon; every other icon is replaced by its tinted
        // wrapper.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val icon = item.icon
            item.icon = icon?.let { tintDrawableSafely(it, color) }
        }
    }

    @JvmStatic
    fun tintDrawableSafely(
        drawable: Drawable,
        color: Int
    ): Drawable {
        // Calling mutate() before setTint keeps the tint from reaching other drawables that share
        // the same constant state.
        val tinted = DrawableCompat.wrap(drawable)
        tinted.mutate()
        DrawableCompat.setTint(tinted, color)
        return tinted
    }

    @JvmStatic
    fun updateToolbarAndStatusBarColors(activity: Activity, toolbar: Toolbar) {
        setStatusBarColor(activity)
        updateToolbarColors(toolbar)
    }

    @JvmStatic
    fun updateCollapsingToolbarAndStatusBarColors(
        activity: Activity,
        collapsingToolbar: CollapsingToolbarLayout
    ) {
        val networkColors = NetworkColors.getInstance()

        collapsingToolbar.run {
            // A transparent expanded title hides it while expanded, and the collapsed scrim takes
            // the toolbar background colour. Only the collapsed title shows the foreground colour.
            setExpandedTitleColor(activity.getColorCompat(android.R.color.transparent))
            setContentScrimColor(networkColors.toolbarBgColor)
            setStatusBarScrimColor(networkColors.statusBarColor)
            setCollapsedTitleTextColor(networkColors.toolbarFgColor)
        }
    }

    fun updateToolbarColors(toolbar: Toolbar) {
        val networkColors = NetworkColors.getInstance()

        toolbar.run {
            setBackgroundColor(networkColors.toolbarBgColor)
            setTitleTextColor(networkColors.toolbarFgColor)
            setToolbarNavigationIconColor(this)
        }
    }

    @JvmOverloads
    @JvmStatic
    fun setToolbarNavigationIconColor(
        toolbar: Toolbar,
        tint: Int? = null
    ) {
        val color = tint ?: NetworkColors.getInstance().toolbarFgColor
        toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    @JvmStatic
    fun updateTabLayoutColors(tabLayout: TabLayout) {
        val networkColors = NetworkColors.getInstance()

        // Unselected tabs use the foreground colour with alpha 0xB2, which is 178 of 255. The
        // selected tab keeps the colour's own alpha.
        tabLayout.run {
            setBackgroundColor(networkColors.toolbarBgColor)
            // 70% opacity
            setTabTextColors(
                ColorUtils.setAlphaComponent(networkColors.toolbarFgColor, 0xB2),
                networkColors.toolbarFgColor
            )
        }
    }

    @JvmStatic
    fun setDefaultProgressBarColor(progressBar: ProgressBar) {
        // The progress is tinted with the toolbar background colour, not the foreground colour.
        progressBar.progressTintList =
            ColorStateList.valueOf(NetworkColors.getInstance().toolbarBgColor)
    }
}

/**
 * Passing no tint lets the object's method fall back to the scheme's toolbar foreground colour.
 */
fun Menu.setMenuIconsTint(tint: Int? = null) = NetworkColorUtils.setMenuIconsTint(this, tint)

fun Activity.updateToolbarAndStatusBarColors(toolbar: Toolbar) = NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
