/*
 * Binds report items into a reused row that can have one of several view types. A ReportItem first
 * gets full width and margins that depend on its kind. The when block then fills the row, either
 * by setting properties on the item view cast to a known widget or by binding a generated view
 * binding to it and adding child rows built in code. Sections that build children clear them
 * first, because the same holder can be rebound to different data. Any data that is not a
 * ReportItem throws IllegalArgumentException.
 */
package app.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.snui.widget.SNUIInput
import app.common.theme.R as ThemeR
import app.graphql.R
import app.quaterex.applyIcon
import app.summary.ReportItem
import app.summary.ReportItem2
import app.ui.binding.CardListBinding
import app.ui.binding.KeyValueBinding
import app.ui.binding.NamedTableBinding
import app.ui.binding.NamedTableRowBinding
import app.ui.binding.NumericEntryBinding
import app.ui.binding.RecommendationBinding
import app.ui.binding.ReportItem2Binding
import app.ui.binding.ScoreSectionBinding
import app.ui.binding.TableItemBinding
import app.ui.binding.TwoTextCardBinding
import app.util.applyCardElevation
import app.util.hide
import app.util.setDrawableRes
import app.util.ViewExtensions.setMarginBottom
import app.util.ViewExtensions.setMarginLeft
import app.util.ViewExtensions.setMarginRight
import app.util.ViewExtensions.setMarginTop
import app.util.ViewExtensions.setMargins
import app.util.show

class DUItemViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Width and spacing are applied on every bind, before any content. ReportItem kinds that none
     * of the when branches match get only this layout setup and no content.
     */
    override fun bindItem(data: Any) {
        if (data is ReportItem) {
            // Runs before the margin calls because it installs a new LayoutParams object, and
            // nothing set on the previous params carries over to it.
            applyFullWidth()
            // Plain entries and ReportItem2 rows get 16dp side margins and 12dp below. Every other
            // ReportItem gets spacing only when the view is a CardView, which also receives
            // elevation, narrower 8dp sides and a 24dp gap below.
            if (data is ReportItem.Item || data is ReportItem2) {
                itemView.run {
                    setMarginLeft(dpToPx(16f))
                    setMarginRight(dpToPx(16f))
                    setMarginBottom(dpToPx(12f))
                }
            } else {
                (itemView as? CardView)?.run {
                    applyCardElevation()
                    setMarginLeft(dpToPx(8f))
                    setMarginRight(dpToPx(8f))
                    setMarginBottom(dpToPx(24f))
                }
            }

            when (data) {
                is ReportItem.Item.TextEntry -> {
                    (itemView as? SNUIInput)?.run {
                        label = data.label.localize()
                        text = data.value.localize()
                        setEditable(false)
                    }
                }
                is ReportItem.Item.KeyValueEntry -> {
                    (itemView as? SNUIInput)?.run {
                        label = data.label.localize()
                        text = data.value.localize()
                        // Same as a text entry, but with the bold font resource and the size
                        // returned by dpToSp for 34.
                        typeface = ThemeR.font.open_sans_bold
                        textSize = dpToSp(34f)
                        setEditable(false)
                    }
                }
                is ReportItem.Item.NumericEntry -> {
                    // bind expects the item view to contain the ids of the numeric entry layout,
                    // so the holder must have been created from that layout.
                    NumericEntryBinding.bind(itemView)
                        .run {
                            label.text = data.label.localize()
                            value.text = data.value.localize()
                        }
                }
                is ReportItem.Recommendation -> {
                    RecommendationBinding.bind(itemView)
                        .run {
                            val itemContext = itemView.context
                            // The icon flag is true only for APPROVE_ELIGIBLE. APPROVE_INELIGIBLE
                            // shares the layout below but gets the other icon.
                            findingsGraphic.applyIcon(
                                itemContext,
                                data.type == ReportItem.Recommendation.RecommendationType.APPROVE_ELIGIBLE
                            )
                            // Both approve types fill the first and last assessment/label pairs
                            // and show the caution view. With one-element lists, first and last
                            // are the same element, so both rows show it. first() and last() throw
                            // NoSuchElementException on an empty list, so assessments and labels
                            // must be non-empty for every type.
                            when (data.type) {
                                ReportItem.Recommendation.RecommendationType.APPROVE_ELIGIBLE,
                                ReportItem.Recommendation.RecommendationType.APPROVE_INELIGIBLE -> {
                                    assessmentFirst.text = data.assessments.first().localize()
                                    labelFirst.text = data.labels.first().localize()
                                    assessmentLast.text = data.assessments.last().localize()
                                    labelLast.text = data.labels.last().localize()
                                    cautionView.show()
                                }
                                // Refer and out-of-scope show only the first pair and hide the
                                // caution view.
                                ReportItem.Recommendation.RecommendationType.REFER_WITH_CAUTION,
                                ReportItem.Recommendation.RecommendationType.OUT_OF_SCOPE -> {
                                    assessmentFirst.text = data.assessments.first().localize()
                                    labelFirst.text = data.labels.first().localize()
                                    cautionView.hide()
                                }
                            }
                            container.setMargins(dpToPx(16f))
                        }
                }
                is ReportItem2 -> {
                    ReportItem2Binding.bind(itemView)
                        .run {
                            container
                            // The badge is hidden first so that a reused row does not keep a
                            // previous item's badge. It is shown again only when kind is non-null,
                            // using that kind's drawable.
                            messageBadge.hide()
                            data.kind?.let { kind ->
                                messageBadge.show()
                                messageBadge.setDrawableRes(kind.badge)
                            }
                            position.text = data.position.toString()
                            title.text = data.title
                        }
                }
                is ReportItem.ListSection -> {
                    CardListBinding.bind(itemView)
                        .run {
                            // Cleared first because rebinding would otherwise add rows after the
                            // previous item's rows.
                            contentLayout.removeAllViews()
                            // Each element of list is a group of key/value pairs. Every pair
                            // becomes its own two-text row, and a 1dp divider in the underline
                            // color with an 8dp top margin follows each group except the last.
                            // Example: three groups of two pairs give six rows and two dividers.
                            data.list.forEachIndexed { index, entry ->
                                entry.forEach { (key, value) ->
                                    val viewResource = View.inflate(contentLayout.context, R.layout.two_text_card, null)
                                    TwoTextCardBinding.bind(viewResource)
                                        .run {
                                            viewResource.apply {
                                                layoutParams = LinearLayout.LayoutParams(
                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                )
                                            }
                                            firstText.text = key
                                            secondText.text = value
                                            contentLayout.addView(viewResource)
                                        }
                                }
                                if (index != data.list.lastIndex) {
                                    contentLayout.addView(
                                        View(contentLayout.context).apply {
                                            layoutParams = LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                dpToPx(1f)
                                            )
                                            setMarginTop(
                                                dpToPx(8f)
                                            )
                                            background = ColorDrawable(
                                                ResourcesCompat.getColor(
                                                    resources,
                                                    ThemeR.color.underline,
                                                    null
                                                )
                                            )
                                        })
                                }
                            }
                        }
                }
                is ReportItem.FactorSection -> {
                    (itemView as? LinearLayout)?.run {
                        // Children are built in code. After clearing, the layout is made vertical
                        // and gets one black 16sp line per factor, prefixed with a bullet and
                        // indented 56dp.
                        removeAllViews()
                        orientation = LinearLayout.VERTICAL
                        data.factors.forEach {
                            addView(
                                TextView(context).apply {
                                    textSize = 16f
                                    setTextColor(Color.BLACK)
                                    typeface = ResourcesCompat.getFont(
                                        context,
                                        ThemeR.font.open_sans
                                    )
                                    text = "•    $it"
                                    setMarginLeft(dpToPx(56f))
                                }
                            )
                        }
                    }
                }
                is ReportItem.TableItem -> {
                    TableItemBinding.bind(itemView)
                        .run {
                            table.removeAllViews()
                            // Each table entry becomes one inflated key/value row. A 1dp divider
                            // follows every row except the last, so n entries give n−1 dividers,
                            // and an empty table adds nothing.
                            data.table.entries.forEachIndexed { index, entry ->
                                View.inflate(root.context, R.layout.key_value_layout, null)
                                    .let(KeyValueBinding::bind)
                                    .run {
                                        keyText.text = entry.key
                                        valueText.text = entry.value
                                        table.addView(root)
                                        if (index != (data.table.entries.size - 1)) {
                                            table.addView(
                                                View(root.context).apply {
                                                    layoutParams = LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        dpToPx(1f))
                                                    background = ColorDrawable(
                                                        ResourcesCompat.getColor(
                                                            resources,
                                                            ThemeR.color.underline,
                                                            null
                                                        )
                                                    )
                                                }
                                            )
                                        }
                                    }
                            }
                        }
                }
                is ReportItem.NamedTable -> {
                    NamedTableBinding.bind(itemView)
                        .run {
                            table.removeAllViews()
                            name.text = data.name
                            // These rows have no dividers, and each key gets a trailing colon, so
                            // the key Rate is shown as Rate:.
                            data.table.entries.forEach { entry ->
                                View.inflate(root.context, R.layout.named_table_row, null)
                                    .let(NamedTableRowBinding::bind)
                                    .run {
                                        keyText.text = "${entry.key}:"
                                        valueText.text = entry.value
                                        table.addView(root)
                                    }
                            }
                        }
                }
                is ReportItem.ScoreSection -> {
                    ScoreSectionBinding.bind(itemView)
                        .run {
                            container.removeAllViews()
                            name.text = data.name
                            // Each score is a bold, centered 48sp TextView with weight 1, so all
                            // scores split the container's spare space equally. A 1dp by 64dp
                            // divider goes between neighbouring scores, so two scores give text,
                            // divider, text.
                            data.scores.forEachIndexed { index, score ->
                                container.addView(
                                    TextView(root.context).apply {
                                        typeface = ResourcesCompat.getFont(context, ThemeR.font.open_sans_bold)
                                        textSize = 48f
                                        setTextColor(Color.BLACK)
                                        text = score
                                        gravity = Gravity.CENTER
                                        layoutParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        ).apply {
                                            weight = 1f
                                        }
                                    }
                                )
                                if (index != data.scores.lastIndex) {
                                    container.addView(
                                        View(root.context).apply {
                                            layoutParams = LinearLayout.LayoutParams(
                                                dpToPx(1f),
                                                dpToPx(64f)
                                            )
                                            background = ColorDrawable(
                                                ResourcesCompat.getColor(
                                                    resources,
                                                    ThemeR.color.underline,
                                                    null
                                                )
                                            )
                                        }
                                    )
                                }
                            }
                        }
                }
            }
        } else {
            // Data that is not a ReportItem binds nothing and fails here.
            throw IllegalArgumentException("DUItemViewHolder only binds DUItem")
        }
    }
}
