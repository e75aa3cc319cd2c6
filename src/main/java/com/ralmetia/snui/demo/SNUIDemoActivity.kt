/*
 * Builds a View-based demo screen: after edge-to-edge styling and inflating the layout, it
 * configures an avatar, a circular button and an input, then lists drawable icons in a grid. Icons
 * are found by reflecting over the generated drawable ID class, keeping fields prefixed sn_icon_,
 * and passing name/ID pairs to IconAdapter, which inflates one item view per cell and binds its
 * name, image and tint.
 */
package com.ralmetia.snui.demo

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.widget.SNUIAvatar
import com.ralmetia.snui.widget.SNUICircularButton
import com.ralmetia.snui.widget.SNUIInput
import app.forms3.applyInsetMargins
import app.forms3.setEdgeToEdgeStyle
import app.R.drawable as DrawableIds
import app.R.layout as LayoutIds
import app.R.color as ColorIds
import app.R.id as ViewIds

class SNUIDemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeStyle()
        setContentView(LayoutIds.activity_snui_demo)

        // Apply insets
        val root = findViewById<View>(ViewIds.root)
        root.applyInsetMargins()

        // 1. Avatar
        val avatar = findViewById<SNUIAvatar>(ViewIds.avatar)
        avatar.size = SNUIAvatar.Companion.Size.AVATAR_M
        avatar.setInitialsState("Sample" to "User")

        // 2. Circular Button
        val button = findViewById<SNUICircularButton>(ViewIds.circular_button)
        button.label = "Label"
        button.innerText = "Text"

        // 3. Input
        val input = findViewById<SNUIInput>(ViewIds.input)
        input.hint = "SNUIInput"

        // 4. Icons
        val rv = findViewById<RecyclerView>(ViewIds.icon_list)
        // Each field of the generated class is a static int resource ID, so getInt(null) reads it
        // without an instance; a field sn_icon_home becomes the pair ("home", its ID). The list
        // order is whatever Class.fields returns, which is not guaranteed to be sorted.
        val iconFields = DrawableIds::class.java.fields
        val icons = iconFields.filter {
            it.name.startsWith("sn_icon_")
        }
        val items = icons.map {
            it.name.removePrefix("sn_icon_") to it.getInt(null)
        }

        // Five columns: for example, 12 icons fill three rows of 5, 5 and 2.
        rv.layoutManager = GridLayoutManager(rv.context, 5)
        rv.adapter = IconAdapter(rv.context, items)
    }

    class IconAdapter(
        private val context: Context,
        private val data: List<Pair<String, Int>>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The holder caches no view references, so every bind looks up the name and image views
         * again with findViewById.
         */
        class IconViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(LayoutIds.item_icon, parent, false)
            return IconViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            val tvName = itemView.findViewById<TextView>(ViewIds.icon_name)
            tvName.text = data[position].first

            val imgIcon = itemView.findViewById<ImageView>(ViewIds.icon_image)
            imgIcon.setImageResource(data[position].second)
            // The tint is set on every bind, so each icon is drawn in the icon_tint colour
            // whatever colours its drawable defines.
            imgIcon.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(imgIcon.context, ColorIds.icon_tint)
            )
        }

        /**
         * An empty list shows an empty grid.
         */
        override fun getItemCount(): Int = data.size
    }
}
