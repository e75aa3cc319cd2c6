/*
 * Holds typed references to every view the feedScreen layout must contain, so screen code reaches
 * them as fields instead of searching by id. Control enters through inflate, which builds the view
 * tree, or through bind on an existing tree, and inflate always ends in bind. bind looks up each
 * required id under the root in a fixed order, casts each hit to its declared type, and hands them
 * all to the private constructor, which only stores them. The first id that finds nothing aborts
 * the whole bind with a NullPointerException naming that id, so bind never returns a binding with
 * a view left out. Every field is final, so nothing changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.ralmetia.snui.widget.SNUIAvatar;
import com.ralmetia.snui.widget.SNUIIconButton;

import app.graphql.R;

/**
 * Implements ViewBinding with getRoot narrowed to ConstraintLayout. Instances come only from bind,
 * directly or through inflate, because the constructor is private.
 */
public final class FeedScreenBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout actionsLayout;
    public final CardView actionCard;
    public final TextView actionText;
    /**
     * Declared as plain View, like the dividers, separators, spacers, placeholders, shimmer and
     * info-row fields, so bind applies no cast to it and any view class under its id is accepted.
     */
    public final View actionDivider;
    public final TextView arrowLabel;
    public final ImageView arrowIcon;
    public final CardView summaryCard;
    public final TextView badgeText;
    public final ImageView badgeIcon;
    /**
     * A ConstraintLayout Group, like the other Group fields; Group is a helper that applies its
     * visibility to the views it references, and bind finds it by id like any ordinary child.
     */
    public final Group badgeGroup;
    public final View bottomDivider;
    public final LinearLayout bottomRow;
    public final ConstraintLayout bottomPanel;
    public final View bottomSpacer;
    public final View separatorEleven;
    public final LinearLayout footerRow;
    public final TextView footerText;
    public final CardView footerCard;
    public final TextView footerTitle;
    public final RecyclerView footerList;
    public final View separatorThirteen;
    public final CardView extraCard;
    public final TextView extraLabel;
    public final LinearLayout extraRow;
    public final TextView extraText;
    /**
     * Not a view but a nested binding, built by HeaderBinding2.bind from the view found under
     * R.id.header. That id differs from this field's name and from headerLayout, which is a
     * separate LinearLayout looked up under its own id.
     */
    public final HeaderBinding2 headerBinding;
    public final LinearLayout headerLayout;
    /**
     * Guideline fields (left, right, split) are ConstraintLayout guides, yet bind treats them as
     * required views, so removing one from the layout makes bind throw.
     */
    public final Guideline leftGuideline;
    public final TextView menuLabel;
    public final ImageView menuIcon;
    /**
     * SNUIIconButton here and SNUIAvatar for profileAvatar come from the SNUI widget package; bind
     * casts to exactly these classes, so the layout must declare them or subclasses under these
     * ids.
     */
    public final SNUIIconButton menuButton;
    public final LinearLayout metaLayout;
    public final SkeletonLayout skeletonLayout;
    public final NestedScrollView scrollContainer;
    public final TextView footnoteText;
    public final View footnoteDivider;
    public final View separatorTen;
    public final View infoRowOne;
    public final View placeholderFirst;
    public final View infoRowTwo;
    public final View placeholderSecond;
    public final View placeholderThird;
    public final SNUIAvatar profileAvatar;
    public final TextView captionText;
    public final Group contentGroup;
    public final ImageView thumbnailImage;
    public final TextView subtitleText;
    public final Group emptyGroup;
    public final TextView emptyText;
    public final RecyclerView itemsList;
    public final Group extraGroup;
    public final View extraSpacerOne;
    public final View extraSpacerTwo;
    public final Group footerExtraGroup;
    public final Group footerGroup;
    public final Group detailsGroup;
    public final View dividerOne;
    public final View dividerTwo;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * The view handed to bind, cast to ConstraintLayout. It stays private and is exposed through
     * both getRoot and getRootLayout, which return this same object.
     */
    private final ConstraintLayout rootLayout;
    public final Guideline rightGuideline;
    public final TextView detailsText;
    public final View separatorNine;
    public final View separatorTwelve;
    public final TextView secondaryText;
    public final View separatorFive;
    public final View separatorFour;
    public final ImageView placeholderIcon;
    public final View separatorTwo;
    public final View separatorFourteen;
    public final View separatorEight;
    public final Guideline splitGuideline;
    public final View separatorOne;
    public final View shimmerOne;
    public final View shimmerTwo;
    public final View shimmerThree;
    public final View shimmerFour;
    public final View separatorSix;
    public final View separatorThree;
    public final View separatorSeven;
    public final ImageView topImage;
    public final TextView titleText;

    /**
     * Parameters follow the order in which bind looks views up, not the order the fields are
     * declared. Many share a type (View, TextView, Group), so a swapped argument in the call from
     * bind still compiles but stores the wrong view in a field. No null or type checks happen
     * here; bind has done them before calling.
     */
    private FeedScreenBinding(ConstraintLayout rootLayout, LinearLayout headerLayout, ImageView topImage, TextView titleText, TextView subtitleText, LinearLayout actionsLayout, View dividerOne, View dividerTwo,
            TextView captionText, ImageView thumbnailImage, View placeholderFirst, View placeholderSecond, View placeholderThird, LinearLayout metaLayout, View shimmerOne, View shimmerTwo, View shimmerThree, View shimmerFour,
            Group detailsGroup, TextView detailsText, View separatorOne, View separatorTwo, View separatorThree, View separatorFour, View separatorFive, View separatorSix, View separatorSeven, View separatorEight, View separatorNine,
            View separatorTen, View separatorEleven, View separatorTwelve, View separatorThirteen, View separatorFourteen, RecyclerView itemsList, CardView summaryCard, Group emptyGroup, TextView emptyText, Group contentGroup,
            NestedScrollView scrollContainer, SwipeRefreshLayout refreshLayout, HeaderBinding2 headerBinding, View infoRowOne, View infoRowTwo, SNUIAvatar profileAvatar, ConstraintLayout bottomPanel, View bottomDivider,
            CardView actionCard, View actionDivider, TextView actionText, Guideline splitGuideline, TextView secondaryText, View extraSpacerOne, View extraSpacerTwo, Group extraGroup, TextView extraText, LinearLayout extraRow,
            TextView extraLabel, CardView extraCard, LinearLayout footerRow, Group footerGroup, TextView footerText, Guideline leftGuideline, Guideline rightGuideline, CardView footerCard, RecyclerView footerList, Group footerExtraGroup,
            TextView footerTitle, SNUIIconButton menuButton, TextView menuLabel, ImageView menuIcon, TextView badgeText, ImageView badgeIcon, Group badgeGroup, ImageView arrowIcon, TextView arrowLabel, TextView footnoteText,
            View footnoteDivider, SkeletonLayout skeletonLayout, ImageView placeholderIcon, View bottomSpacer, LinearLayout bottomRow) {
        // Each parameter goes to the field of the same name. The order of these assignments has no
        // effect, since none of them reads another field.
        this.actionsLayout = actionsLayout;
        this.actionCard = actionCard;
        this.actionText = actionText;
        this.actionDivider = actionDivider;
        this.arrowLabel = arrowLabel;
        this.arrowIcon = arrowIcon;
        this.summaryCard = summaryCard;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.badgeGroup = badgeGroup;
        this.bottomDivider = bottomDivider;
        this.bottomRow = bottomRow;
        this.bottomPanel = bottomPanel;
        this.bottomSpacer = bottomSpacer;
        this.separatorEleven = separatorEleven;
        this.footerRow = footerRow;
        this.footerText = footerText;
        this.footerCard = footerCard;
        this.footerTitle = footerTitle;
        this.footerList = footerList;
        this.separatorThirteen = separatorThirteen;
        this.extraCard = extraCard;
        this.extraLabel = extraLabel;
        this.extraRow = extraRow;
        this.extraText = extraText;
        // The nested binding is stored as it is, so the header's own views are reached through it
        // rather than through fields of this class.
        this.headerBinding = headerBinding;
        this.headerLayout = headerLayout;
        this.leftGuideline = leftGuideline;
        this.menuLabel = menuLabel;
        this.menuIcon = menuIcon;
        this.menuButton = menuButton;
        this.metaLayout = metaLayout;
        this.skeletonLayout = skeletonLayout;
        this.scrollContainer = scrollContainer;
        this.footnoteText = footnoteText;
        this.footnoteDivider = footnoteDivider;
        this.separatorTen = separatorTen;
        this.infoRowOne = infoRowOne;
        this.placeholderFirst = placeholderFirst;
        this.infoRowTwo = infoRowTwo;
        this.placeholderSecond = placeholderSecond;
        this.placeholderThird = placeholderThird;
        this.profileAvatar = profileAvatar;
        this.captionText = captionText;
        this.contentGroup = contentGroup;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.emptyGroup = emptyGroup;
        this.emptyText = emptyText;
        this.itemsList = itemsList;
        this.extraGroup = extraGroup;
        this.extraSpacerOne = extraSpacerOne;
        this.extraSpacerTwo = extraSpacerTwo;
        this.footerExtraGroup = footerExtraGroup;
        this.footerGroup = footerGroup;
        this.detailsGroup = detailsGroup;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rightGuideline = rightGuideline;
        this.detailsText = detailsText;
        this.separatorNine = separatorNine;
        this.separatorTwelve = separatorTwelve;
        this.secondaryText = secondaryText;
        this.separatorFive = separatorFive;
        this.separatorFour = separatorFour;
        this.placeholderIcon = placeholderIcon;
        this.separatorTwo = separatorTwo;
        this.separatorFourteen = separatorFourteen;
        this.separatorEight = separatorEight;
        this.splitGuideline = splitGuideline;
        this.separatorOne = separatorOne;
        this.shimmerOne = shimmerOne;
        this.shimmerTwo = shimmerTwo;
        this.shimmerThree = shimmerThree;
        this.shimmerFour = shimmerFour;
        this.separatorSix = separatorSix;
        this.separatorThree = separatorThree;
        this.separatorSeven = separatorSeven;
        this.topImage = topImage;
        this.titleText = titleText;
    }

    /**
     * Each step calls ViewBindings.findChildViewById with rootView and an id, then casts the
     * result to the field's type before the null check. Casting null succeeds, so a missing view
     * reaches the null check, while a view present under the right id but of another class fails
     * at the cast with ClassCastException instead of the missing-view message. Lookups stop at the
     * first miss, so only the earliest absent view is reported: with both separatorThree and
     * footerRow missing, the message names separatorThree.
     */
    public static FeedScreenBinding bind(View rootView) {
        // resId starts at the first id, so a miss on the very first lookup still leaves the right
        // id for the error message. Every later step reassigns it before its own lookup.
        int resId = R.id.headerLayout;
        // Leaves the block with resId set to the first view that is missing.
        missingView: {
        LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (headerLayout == null) { break missingView; }
        resId = R.id.topImage;
        ImageView topImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (topImage == null) { break missingView; }
        resId = R.id.titleText;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (titleText == null) { break missingView; }
        resId = R.id.subtitleText;
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (subtitleText == null) { break missingView; }
        resId = R.id.actionsLayout;
        LinearLayout actionsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (actionsLayout == null) { break missingView; }
        resId = R.id.dividerOne;
        // No cast here because the field is a plain View, so a null result is the only way this
        // step can fail.
        View dividerOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (dividerOne == null) { break missingView; }
        resId = R.id.dividerTwo;
        View dividerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (dividerTwo == null) { break missingView; }
        resId = R.id.captionText;
        TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (captionText == null) { break missingView; }
        resId = R.id.thumbnailImage;
        ImageView thumbnailImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (thumbnailImage == null) { break missingView; }
        resId = R.id.placeholderFirst;
        View placeholderFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (placeholderFirst == null) { break missingView; }
        resId = R.id.placeholderSecond;
        View placeholderSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (placeholderSecond == null) { break missingView; }
        resId = R.id.placeholderThird;
        View placeholderThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (placeholderThird == null) { break missingView; }
        resId = R.id.metaLayout;
        LinearLayout metaLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (metaLayout == null) { break missingView; }
        resId = R.id.shimmerOne;
        View shimmerOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (shimmerOne == null) { break missingView; }
        resId = R.id.shimmerTwo;
        View shimmerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (shimmerTwo == null) { break missingView; }
        resId = R.id.shimmerThree;
        View shimmerThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (shimmerThree == null) { break missingView; }
        resId = R.id.shimmerFour;
        View shimmerFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (shimmerFour == null) { break missingView; }
        resId = R.id.detailsGroup;
        Group detailsGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (detailsGroup == null) { break missingView; }
        resId = R.id.detailsText;
        TextView detailsText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (detailsText == null) { break missingView; }
        resId = R.id.separatorOne;
        View separatorOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorOne == null) { break missingView; }
        resId = R.id.separatorTwo;
        View separatorTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorTwo == null) { break missingView; }
        resId = R.id.separatorThree;
        View separatorThree = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorThree == null) { break missingView; }
        resId = R.id.separatorFour;
        View separatorFour = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorFour == null) { break missingView; }
        resId = R.id.separatorFive;
        View separatorFive = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorFive == null) { break missingView; }
        resId = R.id.separatorSix;
        View separatorSix = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorSix == null) { break missingView; }
        resId = R.id.separatorSeven;
        View separatorSeven = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorSeven == null) { break missingView; }
        resId = R.id.separatorEight;
        View separatorEight = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorEight == null) { break missingView; }
        resId = R.id.separatorNine;
        View separatorNine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorNine == null) { break missingView; }
        resId = R.id.separatorTen;
        View separatorTen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorTen == null) { break missingView; }
        resId = R.id.separatorEleven;
        View separatorEleven = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorEleven == null) { break missingView; }
        resId = R.id.separatorTwelve;
        View separatorTwelve = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorTwelve == null) { break missingView; }
        resId = R.id.separatorThirteen;
        View separatorThirteen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorThirteen == null) { break missingView; }
        resId = R.id.separatorFourteen;
        View separatorFourteen = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (separatorFourteen == null) { break missingView; }
        resId = R.id.itemsList;
        // itemsList is only found and cast. bind sets no adapter or layout manager on it, and none
        // on footerList either.
        RecyclerView itemsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (itemsList == null) { break missingView; }
        resId = R.id.summaryCard;
        CardView summaryCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (summaryCard == null) { break missingView; }
        resId = R.id.emptyGroup;
        Group emptyGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (emptyGroup == null) { break missingView; }
        resId = R.id.emptyText;
        TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (emptyText == null) { break missingView; }
        resId = R.id.contentGroup;
        Group contentGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (contentGroup == null) { break missingView; }
        resId = R.id.scrollContainer;
        NestedScrollView scrollContainer = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (scrollContainer == null) { break missingView; }
        resId = R.id.refreshLayout;
        // refreshLayout and scrollContainer are separate lookups; bind only checks that each id
        // exists under rootView, not how the two are nested.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (refreshLayout == null) { break missingView; }
        // The header is looked up as a plain View and checked for null here, so a missing header
        // is reported under R.id.header by this method's own error path.
        resId = R.id.header;
        View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (headerView == null) { break missingView; }
        // HeaderBinding2.bind runs in the middle of the sequence. If it throws, its exception
        // leaves this method directly and the later lookups are not attempted. The call does not
        // change resId, which still holds R.id.header until the next step reassigns it.
        HeaderBinding2 headerBinding = HeaderBinding2.bind(headerView);
        resId = R.id.infoRowOne;
        View infoRowOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (infoRowOne == null) { break missingView; }
        resId = R.id.infoRowTwo;
        View infoRowTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (infoRowTwo == null) { break missingView; }
        resId = R.id.profileAvatar;
        SNUIAvatar profileAvatar = (SNUIAvatar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (profileAvatar == null) { break missingView; }
        resId = R.id.bottomPanel;
        // A second ConstraintLayout under the root, distinct from it. Only rootView becomes
        // rootLayout; this one is stored as bottomPanel.
        ConstraintLayout bottomPanel = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (bottomPanel == null) { break missingView; }
        resId = R.id.bottomDivider;
        View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (bottomDivider == null) { break missingView; }
        resId = R.id.actionCard;
        CardView actionCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (actionCard == null) { break missingView; }
        resId = R.id.actionDivider;
        View actionDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (actionDivider == null) { break missingView; }
        resId = R.id.actionText;
        TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (actionText == null) { break missingView; }
        resId = R.id.splitGuideline;
        // Guidelines are fetched like views, and the cast requires a Guideline or a subclass of
        // it.
        Guideline splitGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (splitGuideline == null) { break missingView; }
        resId = R.id.secondaryText;
        TextView secondaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (secondaryText == null) { break missingView; }
        resId = R.id.extraSpacerOne;
        View extraSpacerOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraSpacerOne == null) { break missingView; }
        resId = R.id.extraSpacerTwo;
        View extraSpacerTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraSpacerTwo == null) { break missingView; }
        resId = R.id.extraGroup;
        Group extraGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraGroup == null) { break missingView; }
        resId = R.id.extraText;
        TextView extraText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraText == null) { break missingView; }
        resId = R.id.extraRow;
        LinearLayout extraRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraRow == null) { break missingView; }
        resId = R.id.extraLabel;
        TextView extraLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraLabel == null) { break missingView; }
        resId = R.id.extraCard;
        CardView extraCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (extraCard == null) { break missingView; }
        resId = R.id.footerRow;
        LinearLayout footerRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerRow == null) { break missingView; }
        resId = R.id.footerGroup;
        Group footerGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerGroup == null) { break missingView; }
        resId = R.id.footerText;
        TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerText == null) { break missingView; }
        resId = R.id.leftGuideline;
        Guideline leftGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (leftGuideline == null) { break missingView; }
        resId = R.id.rightGuideline;
        Guideline rightGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (rightGuideline == null) { break missingView; }
        resId = R.id.footerCard;
        CardView footerCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerCard == null) { break missingView; }
        resId = R.id.footerList;
        RecyclerView footerList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerList == null) { break missingView; }
        resId = R.id.footerExtraGroup;
        Group footerExtraGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerExtraGroup == null) { break missingView; }
        resId = R.id.footerTitle;
        TextView footerTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footerTitle == null) { break missingView; }
        resId = R.id.menuButton;
        // Cast to the SNUI icon-button class. A plain ImageButton or other view under this id
        // would fail the cast, not the null check.
        SNUIIconButton menuButton = (SNUIIconButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (menuButton == null) { break missingView; }
        resId = R.id.menuLabel;
        TextView menuLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (menuLabel == null) { break missingView; }
        resId = R.id.menuIcon;
        ImageView menuIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (menuIcon == null) { break missingView; }
        resId = R.id.badgeText;
        TextView badgeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (badgeText == null) { break missingView; }
        resId = R.id.badgeIcon;
        ImageView badgeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (badgeIcon == null) { break missingView; }
        resId = R.id.badgeGroup;
        Group badgeGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (badgeGroup == null) { break missingView; }
        resId = R.id.arrowIcon;
        ImageView arrowIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (arrowIcon == null) { break missingView; }
        resId = R.id.arrowLabel;
        TextView arrowLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (arrowLabel == null) { break missingView; }
        resId = R.id.footnoteText;
        TextView footnoteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footnoteText == null) { break missingView; }
        resId = R.id.footnoteDivider;
        View footnoteDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (footnoteDivider == null) { break missingView; }
        resId = R.id.skeletonLayout;
        // Cast to SkeletonLayout from the skeletonlayout library; as with every other lookup, a
        // missing id aborts bind.
        SkeletonLayout skeletonLayout = (SkeletonLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (skeletonLayout == null) { break missingView; }
        resId = R.id.placeholderIcon;
        ImageView placeholderIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (placeholderIcon == null) { break missingView; }
        resId = R.id.bottomSpacer;
        View bottomSpacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (bottomSpacer == null) { break missingView; }
        resId = R.id.bottomRow;
        // Last lookup. Passing its null check means every required id resolved, so construction
        // below always runs with non-null views.
        LinearLayout bottomRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resId);
        if (bottomRow == null) { break missingView; }
        // rootView itself is cast to ConstraintLayout only here, after all children were found, so
        // a root of another type surfaces as ClassCastException only once the rest of the layout
        // is complete. Arguments must stay in the constructor's parameter order.
        return new FeedScreenBinding((ConstraintLayout) rootView, headerLayout, topImage, titleText, subtitleText, actionsLayout, dividerOne, dividerTwo, captionText, thumbnailImage, placeholderFirst, placeholderSecond,
                placeholderThird, metaLayout, shimmerOne, shimmerTwo, shimmerThree, shimmerFour, detailsGroup, detailsText, separatorOne, separatorTwo, separatorThree, separatorFour, separatorFive, separatorSix, separatorSeven,
                separatorEight, separatorNine, separatorTen, separatorEleven, separatorTwelve, separatorThirteen, separatorFourteen, itemsList, summaryCard, emptyGroup, emptyText, contentGroup, scrollContainer, refreshLayout,
                headerBinding, infoRowOne, infoRowTwo, profileAvatar, bottomPanel, bottomDivider, actionCard, actionDivider, actionText, splitGuideline, secondaryText, extraSpacerOne, extraSpacerTwo, extraGroup, extraText, extraRow,
                extraLabel, extraCard, footerRow, footerGroup, footerText, leftGuideline, rightGuideline, footerCard, footerList, footerExtraGroup, footerTitle, menuButton, menuLabel, menuIcon, badgeText, badgeIcon, badgeGroup, arrowIcon,
                arrowLabel, footnoteText, footnoteDivider, skeletonLayout, placeholderIcon, bottomSpacer, bottomRow);
        }
        // Reached only by a break out of the labeled block, with resId holding the id of the
        // lookup that failed. getResourceName gives the package:type/entry form, so a missing
        // topImage yields a message ending in :id/topImage.
        String resName = rootView.getResources().getResourceName(resId);
        // concat appends the resource name directly after the fixed prefix, which already ends in
        // a space.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

  /**
   * Form for a tree with no parent: it passes null and false, so the root is inflated without
   * parent layout params and stays detached.
   */
  public static FeedScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself when attachToParent is true.
   * When a parent is given, the inflater can still build layout params for the root from it. With
   * attachToParent true, parent must be non-null, since addView is called on it.
   */
  public static FeedScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.feedScreen, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // bind runs on the freshly inflated tree, so any required id absent from the layout file fails
    // here, at inflate time.
    return bind(rootView);
  }

  /**
   * Returns the same object as getRoot, with the same type, so callers may use either.
   */
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot, which declares View; returning ConstraintLayout
   * spares callers a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
