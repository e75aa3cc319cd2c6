/*
 * Shows a user avatar as a circle. The content is initials rendered by AvatarRenderer, a tinted
 * icon, or an image that Coil fetches into this view. onDraw converts whatever drawable is current
 * into a bitmap, scales and masks it to a circle, and draws that instead of the normal ImageView
 * drawing. The Size preset, read from the avatarSize XML attribute or set in code, fixes the
 * diameter, initials text size and icon size; AVATAR_NIL means the view's own laid-out dimensions
 * are used instead. The userInfo methods fall back to initials when loadImage throws, and
 * setAvatarButton makes every later draw add a button overlay.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.forms3.AvatarRenderer
import java.io.File
import kotlin.math.min
import app.R.drawable as DrawableIds
import app.R.color as ColorIds
import app.common.theme.StyleableIds
import app.util.dpToPixelsFloat
import app.util.dpToPx

class SNUIAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val initialsGenerator = AvatarRenderer(context)
    /**
     * Reused by setIconState, which points it at a fresh bitmap on each call.
     */
    private val iconCanvas = Canvas()
    /**
     * Set only by setAvatarButton; when true, cropToCircle draws the overlay on top of the image.
     */
    private var avatarButton = false
    private val imageLoader = ImageLoader.Builder(context).crossfade(true).build()

    /**
     * Setting a size only requests layout; the layout params are resized to the preset diameter in
     * onAttachedToWindow.
     */
    var size: Size = Size.AVATAR_NIL
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Read when initials are drawn, so a change affects only later setInitialsState calls; the
     * same holds for textColor.
     */
    var bgColor: Int = ColorIds.avatarBackground
        set(value) {
            field = value
            requestLayout()
        }
    var textColor: Int = ColorIds.foreground
        set(value) {
            field = value
            requestLayout()
        }

    init {
        if (attrs != null) {
            // Size.fromId throws IllegalArgumentException for an avatarSize value that matches no
            // preset, so such XML fails while the view is being constructed.
            val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.avatar, 0, 0)
            val sizeId = a.getInteger(StyleableIds.avatarSize, Size.AVATAR_NIL.id)
            size = Size.fromId(sizeId)
        }
    }

    /**
     * names.first and names.second become the first and last names, with an empty middle name.
     */
    fun setInitialsState(names: Pair<String, String>) {
        drawInitials(names.first, "", names.second, bgColor)
    }

    /**
     * Falls back to initials when loadImage throws, which happens before any request is queued.
     * That is the case for a placeholder URL, or for a blank URL since no file is passed.
     */
    fun setUserInfoState(imgUrl: String, defaultNames: Pair<String, String>) {
        try {
            loadImage(imgUrl, null)
        } catch (e: Throwable) {
            setInitialsState(defaultNames)
        }
    }

    fun setInitialsState(first: String, middle: String, last: String, color: Int = bgColor) {
        drawInitials(first, middle, last, color)
    }

    fun setUserInfoState(imgUrl: String, defaultFirst: String, defaultMiddle: String, defaultLast: String) {
        try {
            loadImage(imgUrl, null)
        } catch (e: Throwable) {
            setInitialsState(defaultFirst, defaultMiddle, defaultLast)
        }
    }

    /**
     * With a preset, the bitmap is the preset diameter converted to pixels and the text size comes
     * from the preset. With AVATAR_NIL it uses the current laid-out size, so a 120x90 view gives a
     * 90x90 bitmap with text size 40 (width 120 / 3). That branch therefore depends on layout
     * having happened.
     */
    private fun drawInitials(first: String, middle: String, last: String, color: Int) {
        val drawable =
            if (size != Size.AVATAR_NIL) {
                val dp = size.diameter.dpToPx(resources)
                val textSizePx = size.textSize.dpToPixelsFloat(resources)
                BitmapDrawable(
                    resources,
                    initialsGenerator.drawInitials(
                        first, middle, last,
                        width = dp, height = dp, initialsTextSize = textSizePx,
                        fillColor = color,
                        textColor = textColor
                    )
                )
            } else {
                val minDimen = min(width, height)
                BitmapDrawable(
                    resources,
                    initialsGenerator.drawInitials(
                        first, middle, last,
                        width = minDimen, height = minDimen, initialsTextSize = width/3f,
                        fillColor = color,
                        textColor = textColor
                    )
                )
            }

        setImageDrawable(drawable)
    }

    /**
     * Reuses existing layout params when present, so parent-specific fields such as margins are
     * kept; only the width and height become the diameter.
     */
    private fun updateLayoutSize() {
        val dp = size.diameter.dpToPx(resources)
        val params = if (layoutParams != null) {
            layoutParams.also { it.width = dp; it.height = dp }
        } else {
            ViewGroup.LayoutParams(dp, dp)
        }
        setLayoutParams(params)
    }

    /**
     * Rasterises the vector at its intrinsic size, since onDraw needs a Bitmap to crop.
     */
    private fun vectorToBitmap(drawable: VectorDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Scales the shorter side to the diameter while keeping the aspect ratio, then draws the
     * result at the origin under a circular mask. For example, 200x100 into 50 gives ratio 2, so
     * the image is scaled to 100x50 and the circle keeps its left 50x50 part. SRC_IN keeps image
     * pixels only where the opaque circle was painted, and everything else stays transparent from
     * drawARGB(0, 0, 0, 0).
     */
    private fun cropToCircle(bitmapIn: Bitmap, diameter: Int): Bitmap {
        var bitmap = bitmapIn

        val w = bitmap.width
        val h = bitmap.height
        if (w != diameter || h != diameter) {
            val ratio = min(w, h).toFloat() / diameter
            val scaledWidth = (w / ratio).toInt()
            val scaledHeight = (h / ratio).toInt()

            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false)
        }
        val outBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outBitmap)

        val paint = Paint().apply {
            isAntiAlias = true
            isFilterBitmap = true
            isDither = true
        }

        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.parseColor("#FFFFFF")   // full opaque white so mask-out works
        val r = diameter / 2f

        // fill one circle with the mask

        canvas.drawCircle(r, r, r, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        // add button icon if needed
        if (avatarButton) {
            val buttonDrawable = resources.getDrawable(DrawableIds.avatarButtonOverlay, null)
            buttonDrawable.setBounds(0, 0, diameter, diameter)
            buttonDrawable.draw(canvas)
        }
        return outBitmap
    }

    private fun isPlaceholderUrl(imgUrl: String) =
        (imgUrl.isNotEmpty() && imgUrl.contains("images/profile_sihlouette.png"))

    /**
     * A non-blank URL takes priority over the file. The request targets this view, so Coil sets
     * the loaded drawable and onDraw then crops it. Throws for a placeholder URL and when there is
     * neither a URL nor a file.
     */
    @Throws(Exception::class)
    private fun loadImage(imgUrl: String, file: File?) {
        if (!imgUrl.isBlank()) {
            if (isPlaceholderUrl(imgUrl)) {
                throw Exception("Invalid image URL")
            }
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(imgUrl)
                    .target(this)
                    .build())
        } else if (file != null) {
            // Memory caching is disabled for files, so each load reads the file rather than a
            // memory-cached copy.
            imageLoader.enqueue(
                ImageRequest.Builder(context)
                    .data(file)
                    .target(this)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .target(this)
                    .build())
        } else {
            throw Exception("Invalid image")
        }
    }

    /**
     * Only presets resize the view; AVATAR_NIL keeps whatever size the parent layout gives.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (size != Size.AVATAR_NIL) {
            updateLayoutSize()
        }
    }

    /**
     * super.onDraw is not called, so only the cropped circle appears. Any exception while
     * converting the drawable yields null, which leaves the view blank instead of throwing.
     */
    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return

        if ((width <= 0) || (height <= 0)) {
            return
        }

        val bitmap = try {
            when (drawable) {
                is VectorDrawable -> vectorToBitmap(drawable)
                is BitmapDrawable -> drawable.bitmap
                is coil.drawable.CrossfadeDrawable -> drawable.end?.toBitmap()
                else -> null
            }
        } catch (_: Exception) {
            null
        }
        val mutableBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        // The circle fits the shorter side and is drawn from the top-left corner of the view.
        val diameter = min(width, height)
        if (diameter <= 0) {
            return
        }

        val drawBitmap = mutableBitmap?.let { cropToCircle(it, diameter) }
        drawBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    /**
     * The overlay appears from the next draw of the image onward.
     */
    fun setAvatarButton(callback: View.OnClickListener) {
        avatarButton = true
        this.setOnClickListener(callback)
        requestLayout()
    }

    /**
     * Callers pass elevation in dp, which is converted to pixels here. Only a positive value sets
     * the elevated background; zero or less leaves the current background in place.
     */
    override fun setElevation(elevation: Float) {
        if (elevation > 0f) {
            super.setBackground(resources.getDrawable(DrawableIds.avatarElevatedBackground, null))
        }
        super.setElevation(elevation.dpToPixelsFloat(resources))
    }

    /**
     * Needs a laid-out view, because the bitmap is width x height and Bitmap.createBitmap throws
     * for a zero size. The icon is centred using the width for both margins. For example, with
     * AVATAR_NIL and width 100 the icon is 80 pixels with a 10-pixel margin (bounds 10 to 90),
     * drawn white on the avatarBackground color.
     */
    fun setIconState(iconRes: Int) {
        val iconSize = if (size != Size.AVATAR_NIL) {
            size.iconSize.dpToPx(resources)
        } else {
            width*4/5
        }
        val iconMargin = (width - iconSize)/2

        val iconDrawable = resources.getDrawable(iconRes, null)
        iconDrawable.setTint(Color.WHITE)
        iconDrawable.setBounds(
            iconMargin,
            iconMargin,
            iconMargin + iconSize,
            iconMargin + iconSize
        )

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        iconCanvas.setBitmap(bitmap)
        iconCanvas.drawColor(ResourcesCompat.getColor(resources, ColorIds.avatarBackground, null))
        iconDrawable.draw(iconCanvas)
        setImageDrawable(BitmapDrawable(resources, bitmap))
    }

    /**
     * Unlike the userInfo methods, this passes loadImage's exceptions on to the caller.
     */
    @Throws(Exception::class)
    fun setImageState(imgUrl: String) {
        loadImage(imgUrl, null)
    }

    /**
     * Goes through the blank-URL branch of loadImage so that the file is used, and falls back to
     * initials when the file is null or loadImage throws.
     */
    fun setMockUserInfoState(file: File?, defaultNames: Pair<String, String>) {
        if (file != null) {
            try {
                loadImage("", file)
            } catch (e: Throwable) {
                setInitialsState(defaultNames)
            }
        } else {
            setInitialsState(defaultNames)
        }
    }

    companion object {
        /**
         * id is the avatarSize XML value; diameter, textSize and iconSize are in dp and converted
         * to pixels where they are used.
         */
        enum class Size(
            val id: Int,
            val diameter: Float,
            val textSize: Float,
            val iconSize: Float
        ) {
            AVATAR_XXS(1, 28.0f, 12.0f, 20f),
            AVATAR_XS(2, 40.0f, 15.0f, 28f),
            AVATAR_S(3, 60.0f, 20.0f,42f),
            AVATAR_M(4, 80.0f, 34.0f,56f),
            AVATAR_L(5,100.0f, 48.0f,70f),
            AVATAR_XL(6,150.0f, 60.0f,106f),
            AVATAR_XXL(7,200.0f, 80.0f,140f),
            AVATAR_NIL(0,0.0f, 0.0f,0f);

            companion object {
                /**
                 * Throws IllegalArgumentException for an id with no matching preset.
                 */
                fun fromId(id: Int): Size =
                    values().firstOrNull { it.id == id } ?: throw IllegalArgumentException()
            }
        }
    }
}
