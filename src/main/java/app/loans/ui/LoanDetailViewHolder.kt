/*
 * Turns one LoanDetailItem at a time into views inside a RecyclerView row. showLoanDetail binds
 * the row's root layout, empties its content container and dispatches on the item's subtype to a
 * bind helper. Each helper inflates a layout, fills it from the item's fields and appends it to
 * that container. Every helper relies on mainViewBinding having been set by showLoanDetail, so
 * they must only be reached through it. Interactive views hand the same item back to the hosting
 * NewMyLoanActivity through submitNewLoanDetail, so the holder's context must be that activity or
 * the cast in each click handler throws ClassCastException when tapped.
 */
package app.loans.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.theme.DrawableIds
import app.common.theme.StringIds
import app.graphql.IconIds
import app.graphql.LayoutIds
import app.graphql.ResourceIds2
import app.loan2.AssignmentStatus
import app.loan2.LoanDetailItem
import app.loan2.LoanDetailItem.LoanDetailLanleVan.LanleVanType
import app.loan2.LoanDetailItem.LoanDetailHeader.HeaderType
import app.loan2.LoanDetailItem.LoanDetailKeyValue.ValueType
import app.loan2.LoanDetailItem.LoanDetailLoanTask.LoanTaskType
import app.loan2.LoanDoc
import app.ui.binding.AddressBinding
import app.ui.binding.ButtonPanelBinding2
import app.ui.binding.CircularButtonsBinding
import app.ui.binding.DrawAdapter
import app.ui.binding.GuidelineBinding
import app.ui.binding.IconLabelBinding
import app.ui.binding.LoanDocumentBinding
import app.ui.binding.LoanHeaderBinding
import app.ui.binding.LoanProgressBinding
import app.ui.binding.SimpleRootBinding
import app.ui.binding.TaskRowBinding
import app.ui.binding.TwoTextBinding
import app.ui.binding.ZeroStateCardFragment
import app.util.initComplianceFooter
import app.util.DateParser
import app.util.StringHelpers
import app.util.StringHelpers.isValidUrl
import app.util.applyElevation
import app.util.hide
import app.util.inflateView
import app.util.isValidEmail
import app.util.makeInvisible
import app.util.ViewExtensions.setMargins
import app.util.show
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import java.util.Locale

/**
 * Binds LoanDetailItems into the views
 */
class LoanDetailViewHolder(private val context: Context, private val mainView: View, private val compact: Boolean) : RecyclerView.ViewHolder(mainView) {

    /**
     * Reassigned at the start of every showLoanDetail call and read by every bind helper. Reading
     * it before the first showLoanDetail throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewBinding: SimpleRootBinding

    /**
     * Entry point for each bind. Rebinding mainView on every call is cheap and keeps
     * mainViewBinding pointing at this holder's own root even though the holder is recycled for
     * items of different subtypes.
     */
    fun showLoanDetail(newLoanDetail: LoanDetailItem) {
        mainViewBinding = SimpleRootBinding.bind(mainView)
        //clear the view it's got a lingering ui
        mainViewBinding.content.removeAllViews()
        // Only the matched helper adds children. A subtype or inner type that a helper does not
        // handle leaves the row empty after the clear above.
        when (newLoanDetail) {
            is LoanDetailItem.LoanDetailDivider -> addDivider()
            is LoanDetailItem.LoanDetailGrantOrRevokeAccess -> bindGrantOrRevokeAccess(newLoanDetail)
            is LoanDetailItem.LoanDetailGroup -> bindGroup(newLoanDetail)
            is LoanDetailItem.LoanDetailHeader -> bindHeader(newLoanDetail)
            is LoanDetailItem.LoanDetailKeyValue -> bindKeyValue(newLoanDetail)
            is LoanDetailItem.LoanDetailLoanAppStatus -> bindLoanAppStatus(newLoanDetail)
            is LoanDetailItem.LoanDetailLoanProgress -> bindLoanProgress(newLoanDetail)
            is LoanDetailItem.LoanDetailLoanTask -> bindLoanTask(newLoanDetail)
            is LoanDetailItem.LoanDetailLanleVan -> bindLanleVan(newLoanDetail)
            is LoanDetailItem.LoanDetailRequestInfo -> bindRequestInfo(newLoanDetail)
            is LoanDetailItem.LoanDetailButton -> bindButton(newLoanDetail)
            is LoanDetailItem.LoanDetailsUploadButtons -> bindUploadButtons(newLoanDetail)
            is LoanDetailItem.LoanDetailComplianceFooter -> bindSection(newLoanDetail)
        }
    }

    /**
     * Shows the item's title in secondText and its button label in firstText. Only the label view
     * is clickable, and a tap submits the whole item rather than just the label text.
     */
    private fun bindRequestInfo(newLoanDetail: LoanDetailItem) {
        val loanDetailRequestInfo = newLoanDetail as LoanDetailItem.LoanDetailRequestInfo
        val requestInfoView = inflateView(context = context, layoutId = LayoutIds.loanDetailRequestInfo, attachToRoot = true)
        val requestInfoBinding = TwoTextBinding.bind(requestInfoView)

        requestInfoBinding.secondText.setText(loanDetailRequestInfo.title)
        requestInfoBinding.firstText.setText(loanDetailRequestInfo.buttonText)
        requestInfoBinding.firstText.setOnClickListener {
            (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
        }
        mainViewBinding.content.addView(requestInfoView)
    }

    /**
     * Builds the take-picture / upload-file pair for documents. When disabled is set, the message
     * line shows disabledMessage and neither button gets a click listener. When it is clear, the
     * message is hidden and each button records which action was chosen on the item before
     * submitting it.
     */
    private fun bindUploadButtons(newLoanDetail: LoanDetailItem) {
        val loanDetailsUploadButtons = newLoanDetail as LoanDetailItem.LoanDetailsUploadButtons
        val uploadButtonView = inflateView(context = context, layoutId = LayoutIds.loanDetailUploadButtons, attachToRoot = true)
        val uploadButtonsBinding = CircularButtonsBinding.bind(uploadButtonView)
        // These margin values are raw pixels, not scaled by screen density, so the visible gap
        // varies between devices.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(32, 80, 32, 0)
        }
        uploadButtonView.layoutParams = layoutParams

        // disabledMessage is only shown when the flag is set. Otherwise the line is hidden, so a
        // leftover message never appears on an enabled row.
        if (loanDetailsUploadButtons.disabled) {
            uploadButtonsBinding.messageText.show()
            uploadButtonsBinding.messageText.setText(loanDetailsUploadButtons.disabledMessage)
        } else {
            uploadButtonsBinding.messageText.hide()
        }

        val previousButton = uploadButtonsBinding.previousButton
        // The labels are fixed English strings, not resources, so they are not localised.
        previousButton.label = "Take Picture"
        previousButton.setImageDrawable(ContextCompat.getDrawable(previousButton.context, DrawableIds.takePictureIcon))
        if (loanDetailsUploadButtons.disabled) {
            previousButton.setDisabled()
        } else {
            previousButton.setAsEnabled()
            // scan and upload are written on the shared item object itself, and always as an
            // opposite pair. Whatever reads the submitted item sees exactly one of them true. For
            // example, tapping this button gives scan=true and upload=false.
            previousButton.setOnClickListener {
                loanDetailsUploadButtons.scan = true
                loanDetailsUploadButtons.upload = false
                (previousButton.context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
            }
        }

        val nextButton = uploadButtonsBinding.nextButton
        nextButton.label = "Upload File"
        nextButton.setImageDrawable(ContextCompat.getDrawable(nextButton.context, DrawableIds.uploadIcon))
        if (loanDetailsUploadButtons.disabled) {
            nextButton.setDisabled()
        } else {
            nextButton.setAsEnabled()
            // Mirror of the take-picture handler. Here upload becomes true and scan false before
            // the same item is submitted.
            nextButton.setOnClickListener {
                loanDetailsUploadButtons.upload = true
                loanDetailsUploadButtons.scan = false
                (nextButton.context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
            }
        }
        mainViewBinding.content.addView(uploadButtonView)
    }

    /**
     * Makes the whole view a tap target that hands the address to any installed map app through an
     * ACTION_VIEW intent. The text itself is not turned into a link span.
     */
    private fun setAddressLinkClick(textView: View, address: String) {
        textView.setOnClickListener {
            // A geo URI with coordinates 0,0 and a q parameter asks the map app to search for the
            // query text. The address is URL encoded before it is inserted.
            val uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(address))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context.startActivity(intent)
        }
    }

    /**
     * Chooses how a value becomes tappable. Linkify scans the text already set on the view;
     * addressStr is only used for the validity checks, so callers must set the text first. EMAIL
     * links only when addressStr passes isValidEmail. PHONE always runs the phone matcher. Any
     * other type, including TEXT and null, gets web links only when addressStr passes isValidUrl.
     */
    private fun applyLinkify(textView: TextView, addressStr: String, valueType: ValueType?) {
        when (valueType) {
            ValueType.ADDRESS -> setAddressLinkClick( textView, addressStr)
            ValueType.EMAIL -> if (addressStr.isValidEmail()) Linkify.addLinks(textView, Linkify.EMAIL_ADDRESSES)
            ValueType.PHONE -> Linkify.addLinks(textView, Linkify.PHONE_NUMBERS)
            else -> if (addressStr.isValidUrl()) Linkify.addLinks(textView, Linkify.WEB_URLS)
        }
    }

    /**
     * Reuses the task row layout. Only the EVIDENCE_OF_INSURANCE type is filled in and made
     * clickable. For any other type, an unfilled, non-clickable row is still appended, because the
     * addView call sits after the when block.
     */
    private fun bindLanleVan(newLoanDetail: LoanDetailItem) {
        val loanDetailLanleVan = newLoanDetail as LoanDetailItem.LoanDetailLanleVan
        val lanleVanView = inflateView(context, LayoutIds.taskRow, attachToRoot = true)
        val lanleVanBinding = TaskRowBinding.bind(lanleVanView)
        when (loanDetailLanleVan.type) {
            LanleVanType.EVIDENCE_OF_INSURANCE -> {
                // A null label or subLabel falls back to the default task strings, so the row
                // never shows an empty title.
                lanleVanBinding.titleText.setText(loanDetailLanleVan.label ?: context.getString(ResourceIds2.defaultTaskLabel))
                lanleVanBinding.subtitleText.setText(loanDetailLanleVan.subLabel ?: context.getString(ResourceIds2.defaultTaskSubLabel))
                // A completed item swaps the chevron for the check icon. Nothing resets these
                // views when completed is false, which works because each row is freshly inflated
                // in this call.
                if (loanDetailLanleVan.completed) {
                    lanleVanBinding.completedIcon.visibility = View.VISIBLE
                    lanleVanBinding.chevronIcon.visibility = View.GONE
                }
                lanleVanView.setOnClickListener {
                    (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
                }
            }
            else -> {}
        }
        mainViewBinding.content.addView(lanleVanView)
    }

    /**
     * Inflated with the itemView context and no parent, then placed as the only child of the
     * content container. The flags, profile and utilities from the item, plus this holder's
     * compact flag, are passed to initComplianceFooter after the view is attached.
     */
    private fun bindSection(newLoanDetail: LoanDetailItem.LoanDetailComplianceFooter) {
        val complianceFooter = View.inflate(itemView.context, LayoutIds.complianceFooter, null)
        // This replaces the children of the content container with the footer.
        val layout = mainViewBinding.content
        layout.removeAllViews()
        layout.addView(complianceFooter)
        initComplianceFooter(newLoanDetail.loProfile, newLoanDetail.imageUtils, newLoanDetail.logUtils, newLoanDetail.inverted, compact)
    }

    /**
     * Adds a one-density-pixel line. For example, density 2.75 gives 2.75, which toInt truncates
     * to 2 px, and density 1.5 gives 1 px.
     */
    private fun addDivider() {
        val linearLayout = mainViewBinding.content
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (1 * view.resources.displayMetrics.density).toInt())
        view.setBackgroundColor(ContextCompat.getColor(view.context, StringIds.dividerColor))
        linearLayout.addView(view)
    }

    /**
     * Adds three children in this order: the title text, the access checkbox and an SNProgressBar.
     * The progress bar is created hidden, and nothing in this holder shows it.
     */
    private fun bindGrantOrRevokeAccess(newLoanDetail: LoanDetailItem) {
        val loanDetailGrantOrRevokeAccess = newLoanDetail as LoanDetailItem.LoanDetailGrantOrRevokeAccess
        val progressBar = SNProgressBar(context)
        progressBar.visibility = View.GONE
        val grantOrRevokeTextView = inflateView(context, LayoutIds.grantOrRevokeText, attachToRoot = true) as TextView
        val grantOrRevokeButton = inflateView(context, LayoutIds.grantOrRevokeCheckbox, attachToRoot = true) as CheckBox
        grantOrRevokeTextView.text = loanDetailGrantOrRevokeAccess.title
        grantOrRevokeButton.text = loanDetailGrantOrRevokeAccess.actionText
        // The checked state mirrors partnerHasAccess when bound. A tap toggles the CheckBox on
        // screen before the item is submitted, but the item's partnerHasAccess field is not
        // changed here.
        grantOrRevokeButton.isChecked = loanDetailGrantOrRevokeAccess.partnerHasAccess
        grantOrRevokeButton.setOnClickListener {
            (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
        }
        mainViewBinding.content.addView(grantOrRevokeTextView)
        mainViewBinding.content.addView(grantOrRevokeButton)
        mainViewBinding.content.addView(progressBar)
    }

    /**
     * The arrow shows the group's expanded state: the expanded drawable when true, the collapsed
     * one when false.
     */
    private fun bindGroup(newLoanDetail: LoanDetailItem) {
        val loanDetailGroup = newLoanDetail as LoanDetailItem.LoanDetailGroup
        val groupView = inflateView(context, LayoutIds.loanDetailGroup, attachToRoot = true) as LinearLayout
        val groupBinding = DrawAdapter.bind(groupView)
        if (loanDetailGroup.expanded) {
            groupBinding.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.expandedArrow))
        } else {
            groupBinding.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.collapsedArrow))
        }
        groupBinding.titleText.setText(loanDetailGroup.title)
        // The click flips the arrow at once, using the state captured at bind time, but leaves the
        // item's expanded field untouched. A later rebind therefore shows whatever the item holds
        // by then.
        groupView.setOnClickListener {
            if (loanDetailGroup.expanded) {
                groupBinding.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.collapsedArrow))
            } else {
                groupBinding.expandIcon.setImageDrawable(AppCompatResources.getDrawable(context, DrawableIds.expandedArrow))
            }
            (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
        }
        mainViewBinding.content.addView(groupView)
    }

    /**
     * Picks one of three layouts from the header type. HEADER is the full header with an optional
     * badge and tap action, TITLE is a plain text view, and HTML is rendered markup. Any other
     * type adds nothing.
     */
    private fun bindHeader(newLoanDetail: LoanDetailItem) {
        val loanDetailHeader = newLoanDetail as LoanDetailItem.LoanDetailHeader
        when (loanDetailHeader.type) {
            HeaderType.HEADER -> {
                val headerView = inflateView(context, layoutId = LayoutIds.loanDetailHeader, attachToRoot = true)
                val headerBinding = LoanHeaderBinding.bind(headerView)
                headerBinding.titleText.setText(loanDetailHeader.title)
                // The badge appears only for a positive count. For example, 3 shows "3", while 0
                // or a negative count hides the badge.
                if (loanDetailHeader.badgeCount > 0) {
                    headerBinding.badgeText.show()
                    headerBinding.badgeText.background = ContextCompat.getDrawable(headerBinding.badgeText.context, IconIds.badgeBackground)
                    headerBinding.badgeText.setText(loanDetailHeader.badgeCount.toString())
                } else {
                    headerBinding.badgeText.hide()
                }
                // The action icon and the tap handler are added only when at least one of loanGuid
                // or loanAppGuid has non-blank text. A header with neither is display-only.
                if (!loanDetailHeader.loanGuid.isNullOrBlank() || !loanDetailHeader.loanAppGuid.isNullOrBlank()) {
                    headerBinding.actionIcon.visibility = View.VISIBLE
                    headerView.setOnClickListener {
                        (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
                    }
                }
                mainViewBinding.content.addView(headerView)
            }
            HeaderType.TITLE -> {
                val titleView = inflateView(context = context, layoutId = LayoutIds.loanDetailTitle, attachToRoot = true) as TextView
                titleView.text = loanDetailHeader.title
                mainViewBinding.content.addView(titleView)
            }
            HeaderType.HTML -> {
                // Inflated with a null parent, so the layout root's XML layout params are not
                // applied. Margins are then set in code.
                val htmlView = LayoutInflater.from(context).inflate(LayoutIds.loanDetailHtml, null)
                htmlView.setMargins(32)
                (htmlView as TextView).text = HtmlCompat.fromHtml(loanDetailHeader.title ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
                mainViewBinding.content.addView(htmlView)
            }
            else -> {}
        }
    }

    /**
     * Addresses use their own layout; timestamps are formatted before display.
     */
    private fun bindKeyValue(newLoanDetail: LoanDetailItem) {
        // The unchecked cast throws ClassCastException if showLoanDetail ever dispatched a
        // different subtype here.
        val loanDetailKeyValue = newLoanDetail as LoanDetailItem.LoanDetailKeyValue

        when (loanDetailKeyValue.valueType) {
            ValueType.ADDRESS -> {
                val keyValueView = inflateView(context = context, layoutId = LayoutIds.loanDetailAddress, attachToRoot = true)
                val addressBinding = AddressBinding.bind(keyValueView)
                addressBinding.addressValue.setText(loanDetailKeyValue.value)
                // The address layout shows only the value, with no key. applyLinkify with ADDRESS
                // attaches the map-launching click rather than a link span. A null value is passed
                // on as an empty string for the checks.
                applyLinkify(addressBinding.addressValue, loanDetailKeyValue.value ?: "", loanDetailKeyValue.valueType)
                mainViewBinding.content.addView(keyValueView)
            }
            ValueType.TIMESTAMP -> {
                val keyValueView = inflateView(context = context, layoutId = LayoutIds.loanDetailKeyValue, attachToRoot = true)
                val twoTextBinding = GuidelineBinding.bind(keyValueView)
                twoTextBinding.startView.setText(loanDetailKeyValue.key)
                // Timestamps get no linkify step. The raw value is handed to
                // DateParser.formatDateTime, and its result is displayed.
                twoTextBinding.endView.setText(DateParser.formatDateTime(loanDetailKeyValue.value))
                mainViewBinding.content.addView(keyValueView)
            }
            ValueType.TEXT, ValueType.EMAIL, ValueType.PHONE -> {
                val keyValueView = inflateView(context = context, layoutId = LayoutIds.loanDetailKeyValue, attachToRoot = true)
                val twoTextBinding = GuidelineBinding.bind(keyValueView)
                twoTextBinding.startView.setText(loanDetailKeyValue.key)
                twoTextBinding.endView.setText(loanDetailKeyValue.value)
                // The text is set before applyLinkify because Linkify reads the view's current
                // text. TEXT falls to the web-URL branch there, so a plain value only becomes a
                // link when the whole value passes isValidUrl.
                applyLinkify(twoTextBinding.endView, loanDetailKeyValue.value ?: "", loanDetailKeyValue.valueType)
                mainViewBinding.content.addView(keyValueView)
            }
            else -> {}
        }

    }

    /**
     * Shows a status panel with a title and a description. The confirm button is labelled and
     * shown only when allowChanges is set; otherwise it is removed from layout.
     */
    private fun bindLoanAppStatus(newLoanDetail: LoanDetailItem) {
        val loanDetailLoanAppStatus = newLoanDetail as LoanDetailItem.LoanDetailLoanAppStatus
        val loanStatusView = inflateView(context, LayoutIds.loanAppStatus, attachToRoot = true)
        val loanStatusBinding = ButtonPanelBinding2.bind(loanStatusView)
        // Forced visible in code regardless of the layout's default visibility.
        loanStatusView.visibility = View.VISIBLE
        loanStatusBinding.panelBinding.headerText.setText(loanDetailLoanAppStatus.title)
        loanStatusBinding.titleText.setText(loanDetailLoanAppStatus.description)
        if (loanDetailLoanAppStatus.allowChanges) {
            loanStatusBinding.confirmButton.setText(loanDetailLoanAppStatus.buttonText)
        } else loanStatusBinding.confirmButton.visibility = View.GONE
        // The listener is attached in both cases. When allowChanges is false the button is GONE,
        // so it cannot receive the tap.
        loanStatusBinding.confirmButton.setOnClickListener {
            (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
        }
        mainViewBinding.content.addView(loanStatusView)
    }

    /**
     * Builds a card-style button whose icon is looked up by name at runtime from the item's icon
     * field.
     */
    private fun bindButton(newLoanDetail: LoanDetailItem) {
        val loanDetailButton = newLoanDetail as LoanDetailItem.LoanDetailButton
        val buttonView = inflateView(context, LayoutIds.loanDetailButton, attachToRoot = true)
        val buttonBinding = ZeroStateCardFragment.bind(buttonView)
        buttonView.applyElevation()
        buttonView.setMargins(32)
        buttonBinding.label.text = loanDetailButton.title
        // Android resource names cannot contain hyphens, so dashes are mapped to underscores
        // before lookup. For example, "credit-card" looks up drawable credit_card in this package.
        val imageResourceId = context.resources.getIdentifier(loanDetailButton.icon?.replace('-', '_') ?: "", "drawable", context.packageName)
        // getIdentifier returns 0 when no drawable has that name. In that case the layout's own
        // icon is left in place.
        if (imageResourceId != 0) {
            buttonBinding.icon.setImageDrawable(AppCompatResources.getDrawable(context, imageResourceId))
        }
        buttonView.setOnClickListener {
            (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
        }
        mainViewBinding.content.addView(buttonView)
    }

    /**
     * Draws one milestone in a vertical progress list. Badge, divider and text visibility depend
     * on the milestone's position (step against totalMileStoneCount) and on whether it is
     * completed, current or upcoming.
     */
    private fun bindLoanProgress(newLoanDetail: LoanDetailItem) {
        val loanDetailLoanProgress = newLoanDetail as LoanDetailItem.LoanDetailLoanProgress
        val progressView = inflateView(context = context, layoutId = LayoutIds.loanProgress, attachToRoot = true)
        val progressBinding = LoanProgressBinding.bind(progressView)
        progressBinding.nameText.setText(loanDetailLoanProgress.name)
        progressBinding.descriptionText.setText(loanDetailLoanProgress.description)
        // Only milestones with displayAccessory show the action view and respond to taps.
        if (loanDetailLoanProgress.displayAccessory) {
            progressBinding.actionView.visibility = View.VISIBLE
            progressView.setOnClickListener {
                (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
            }
        } else {
            progressBinding.actionView.visibility = View.GONE
        }
        if (loanDetailLoanProgress.step == 1) {
            progressBinding.milestoneBadge.visibility = View.GONE
        }
        if (loanDetailLoanProgress.step == loanDetailLoanProgress.totalMileStoneCount) {
            progressBinding.stepDivider.visibility = View.GONE
        }
        // Fills the milestone progress format with step and total, using 0 for a missing value.
        // For example, step 2 of 5 passes 2 and 5.
        progressBinding.progressText.text = context.getString(ResourceIds2.milestoneProgress, loanDetailLoanProgress.step ?: 0, loanDetailLoanProgress.totalMileStoneCount ?: 0)
        // The three branches below set the badge and divider again, so the branch decides their
        // final state. For example, completed step 3 of 5 shows the complete text, the badge and
        // the divider. Completed step 5 of 5 hides the divider. Current step 1 hides both the
        // badge and the divider.
        if (loanDetailLoanProgress.completed) {
            progressBinding.progressText.visibility = View.GONE
            progressBinding.completeText.visibility = View.VISIBLE
            // A null step is treated as -1, so the badge stays hidden.
            progressBinding.milestoneBadge.visibility = if ((loanDetailLoanProgress.step ?: -1) > 1) View.VISIBLE else View.GONE
            progressBinding.stepDivider.visibility = if (loanDetailLoanProgress.step == loanDetailLoanProgress.totalMileStoneCount) View.GONE else View.VISIBLE
        } else if (loanDetailLoanProgress.isCurrentMilestone) {
            progressBinding.milestoneBadge.visibility = if ((loanDetailLoanProgress.step ?: -1) > 1) View.VISIBLE else View.GONE
            progressBinding.stepDivider.visibility = View.GONE
        } else {
            progressBinding.completeText.visibility = View.GONE
            progressBinding.progressText.visibility = View.VISIBLE
            progressBinding.progressIcon.visibility = View.GONE
            progressBinding.milestoneBadge.visibility = View.GONE
            progressBinding.stepDivider.visibility = View.GONE
        }
        mainViewBinding.content.addView(progressView)
    }

    /**
     * Every task starts as a generic task row with the task name and a tap that submits the item.
     * LOAN_DOC and ADD_TASK append a different view instead, so in those branches the row and its
     * listener are simply left out. Types not listed add nothing.
     */
    private fun bindLoanTask(newLoanDetail: LoanDetailItem) {
        val loanDetailLoanTask = newLoanDetail as LoanDetailItem.LoanDetailLoanTask

        val taskRowView = inflateView(context = context, layoutId = LayoutIds.taskRow, attachToRoot = true)
        val taskRowBinding = TaskRowBinding.bind(taskRowView)
        taskRowBinding.titleText.setText(loanDetailLoanTask.name)
        val status: String? = loanDetailLoanTask.status
        // The status comparison is exact and case-sensitive, so only "Completed" or "complete"
        // count, unless the completed flag is set. For example, "COMPLETE" alone does not mark the
        // row done.
        if (status == "Completed" || status == "complete" || loanDetailLoanTask.completed) {
            taskRowBinding.completedIcon.visibility = View.VISIBLE
            taskRowBinding.chevronIcon.visibility = View.GONE
        }
        taskRowView.setOnClickListener {
            (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
        }

        when (loanDetailLoanTask.type) {
            LoanTaskType.DISCLOSURE_ASSIGNMENT -> {
                // With a non-blank sublabel, the sublabel becomes the subtitle and the
                // assignment's subLabel moves to its own line. Without one, the assignment's
                // subLabel takes the subtitle slot and the extra line is hidden. A missing
                // assignment shows empty text.
                if (!(loanDetailLoanTask.sublabel.isNullOrBlank())) {
                    taskRowBinding.subtitleText.setText(loanDetailLoanTask.sublabel)
                    taskRowBinding.assignmentText.show()
                    taskRowBinding.assignmentText.setText(loanDetailLoanTask.assignment?.subLabel ?: "")
                } else {
                    taskRowBinding.subtitleText.setText(loanDetailLoanTask.assignment?.subLabel ?: "")
                    taskRowBinding.assignmentText.hide()
                }
                mainViewBinding.content.addView(taskRowView)
            }
            LoanTaskType.CUSTOM_FORM_REQUEST -> {
                // The value from getIconResId is passed to getString, so it must be a string
                // resource id here.
                taskRowBinding.subtitleText.setText(context.getString(loanDetailLoanTask.getIconResId()))
                mainViewBinding.content.addView(taskRowView)
            }
            LoanTaskType.CONTINUE_LOAN_APP -> {
                // Adding the row before setting its subtitle is harmless, because the view updates
                // in place once it is attached.
                mainViewBinding.content.addView(taskRowView)
                taskRowBinding.subtitleText.setText(loanDetailLoanTask.statusMessage)
            }
            LoanTaskType.LOAN_DOC_FOLDER -> {
                // Matching is case-insensitive substring matching, and "get started" is checked
                // first. For example, status "Rejected by underwriter" selects the rejected
                // format. A status containing both phrases gets the get-started text. A null
                // status falls to the default format with an empty status.
                if (status != null && status.lowercase().contains("get started")) {
                    taskRowBinding.subtitleText.setText(context.getString(ResourceIds2.getStartedStatus, loanDetailLoanTask.statusMessage ?: ""))
                } else if (status != null && status.lowercase().contains("rejected")) {
                    taskRowBinding.subtitleText.setText(context.getString(ResourceIds2.rejectedStatus, loanDetailLoanTask.statusMessage ?: ""))
                } else {
                    taskRowBinding.subtitleText.setText(context.getString(ResourceIds2.defaultStatus, status ?: "", loanDetailLoanTask.statusMessage ?: ""))
                }
                mainViewBinding.content.addView(taskRowView)
            }
            LoanTaskType.LOAN_DOC -> {
                // Documents use a card layout instead of the task row. The card's margins are raw
                // pixels with a smaller top gap than the upload buttons.
                val cardView = inflateView(context = context, layoutId = LayoutIds.loanDocument, attachToRoot = true)
                val loanDocBinding = LoanDocumentBinding.bind(cardView)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(32, 24, 32, 0)
                }
                cardView.layoutParams = layoutParams
                val loanDoc: LoanDoc? = loanDetailLoanTask.doc
                loanDocBinding.docTitle.text = loanDoc?.title
                // Only REJECTED and COMPLETE show a status line, each with its own text and
                // colour. Any other status, or a missing doc, falls to the else branch.
                when (loanDoc?.status) {
                    AssignmentStatus.REJECTED -> {
                        loanDocBinding.docStatus.show()
                        loanDocBinding.docStatus.text = context.getString(ResourceIds2.rejectedStatus, context.getString(ResourceIds2.rejectedLabel))
                        loanDocBinding.docStatus.setTextColor(ContextCompat.getColor(context, StringIds.rejectedColor))
                    }
                    AssignmentStatus.COMPLETE -> {
                        loanDocBinding.docStatus.show()
                        loanDocBinding.docStatus.text = context.getString(ResourceIds2.completeStatus)
                        loanDocBinding.docStatus.setTextColor(ContextCompat.getColor(context, StringIds.completeColor))
                    }
                    else -> loanDocBinding.docStatus.makeInvisible()
                }
                // The card is tappable and shows the view icon only when a doc exists and its
                // can_view flag is set. Otherwise the icon is hidden and taps do nothing.
                if (loanDoc != null && loanDoc.can_view) {
                    cardView.setOnClickListener {
                        (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
                    }
                    loanDocBinding.viewIcon.show()
                } else {
                    loanDocBinding.viewIcon.hide()
                }
                mainViewBinding.content.addView(cardView)
            }
            LoanTaskType.ADD_TASK -> {
                // Uses the icon-label layout with the task name as its label. A tap submits the
                // item like the other task types.
                val addTaskView = inflateView(context = context, layoutId = LayoutIds.loanIconLabel, attachToRoot = true)
                val addTaskBinding = IconLabelBinding.bind(addTaskView)
                addTaskView.setOnClickListener {
                    (context as NewMyLoanActivity).submitNewLoanDetail(newLoanDetail)
                }
                addTaskBinding.labelText.setText(loanDetailLoanTask.name)
                mainViewBinding.content.addView(addTaskView)
            }
            else -> {}
        }
    }

}
