/*
 * Gathers the sixteen required children of a detail panel layout (rows, icons, text views, a
 * button and a card) into one binding rooted at a LinearLayout. Callers inflate the layout
 * elsewhere and pass its root to bind. bind walks the ids in a fixed order, each lookup nested
 * inside the success of the one before. The first id that cannot be found is the one named in the
 * thrown exception, and nothing is partly built: either every field is set or no binding is
 * returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

public final class DetailPanelBinding implements ViewBinding {

	/**
	 * The panel root, cast from the view passed to bind; it is not one of the sixteen looked-up
	 * children.
	 */
	private final LinearLayout root;

	public final LinearLayout actionRow;

	public final Button actionButton;

	public final ImageView badgeIcon;

	public final LinearLayout bodyRow;

	public final TextView captionView;

	public final LinearLayout contentRow;

	/**
	 * A CardView found by detailCard below the panel root. Unlike the card bindings in this
	 * package, the card here is a child rather than the root.
	 */
	public final CardView cardView;

	public final LinearLayout footerRow;

	public final LinearLayout headerRow;

	public final ImageView iconView;

	public final TextView priceView;

	public final LinearLayout summaryRow;

	public final TextView statusView;

	public final TextView subtitleView;

	public final TextView detailView;

	public final TextView titleView;

	/**
	 * Parameters follow the lookup order in bind rather than the field declaration order. Six
	 * parameters are LinearLayouts and six are TextViews, so swapping two arguments of the same
	 * type still compiles but binds each field to the other's view.
	 */
	private DetailPanelBinding(
			LinearLayout root,
			LinearLayout headerRow,
			LinearLayout bodyRow,
			ImageView iconView,
			TextView titleView,
			LinearLayout footerRow,
			LinearLayout actionRow,
			ImageView badgeIcon,
			TextView subtitleView,
			TextView detailView,
			LinearLayout summaryRow,
			TextView priceView,
			TextView statusView,
			Button actionButton,
			CardView cardView,
			LinearLayout contentRow,
			TextView captionView) {
		this.root = root;
		this.headerRow = headerRow;
		this.bodyRow = bodyRow;
		this.iconView = iconView;
		this.titleView = titleView;
		this.footerRow = footerRow;
		this.actionRow = actionRow;
		this.badgeIcon = badgeIcon;
		this.subtitleView = subtitleView;
		this.detailView = detailView;
		this.summaryRow = summaryRow;
		this.priceView = priceView;
		this.statusView = statusView;
		this.actionButton = actionButton;
		this.cardView = cardView;
		this.contentRow = contentRow;
		this.captionView = captionView;
	}

	/**
	 * The lookup order is header row, body row, icon, title, footer row, action row, badge,
	 * subtitle, detail text, summary row, price, status, action button, card, content row,
	 * caption. If the first eleven are found and detailPrice is absent, id still holds detailPrice
	 * when control leaves the nesting. The message then names that id even if later ids are also
	 * missing.
	 */
	public static DetailPanelBinding bind(View rootView) {
		int id;
		id = R.id.detailHeaderRow;
		LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
		if (headerRow != null) {
			id = R.id.detailBodyRow;
			LinearLayout bodyRow = ViewBindings.findChildViewById(rootView, id);
			if (bodyRow != null) {
				id = R.id.detailIcon;
				ImageView iconView = ViewBindings.findChildViewById(rootView, id);
				if (iconView != null) {
					id = R.id.detailTitle;
					TextView titleView = ViewBindings.findChildViewById(rootView, id);
					if (titleView != null) {
						id = R.id.detailFooterRow;
						LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
						if (footerRow != null) {
							id = R.id.detailActionRow;
							LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
							if (actionRow != null) {
								id = R.id.detailBadgeIcon;
								ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
								if (badgeIcon != null) {
									id = R.id.detailSubtitle;
									TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
									if (subtitleView != null) {
										id = R.id.detailText;
										TextView detailView = ViewBindings.findChildViewById(rootView, id);
										if (detailView != null) {
											id = R.id.detailSummaryRow;
											LinearLayout summaryRow = ViewBindings.findChildViewById(rootView, id);
											if (summaryRow != null) {
												id = R.id.detailPrice;
												TextView priceView = ViewBindings.findChildViewById(rootView, id);
												if (priceView != null) {
													id = R.id.detailStatus;
													TextView statusView = ViewBindings.findChildViewById(rootView, id);
													if (statusView != null) {
														id = R.id.detailActionButton;
														Button actionButton = ViewBindings.findChildViewById(rootView, id);
														if (actionButton != null) {
															id = R.id.detailCard;
															CardView cardView = ViewBindings.findChildViewById(rootView, id);
															if (cardView != null) {
																id = R.id.detailContentRow;
																LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
																if (contentRow != null) {
																	id = R.id.detailCaption;
																	TextView captionView = ViewBindings.findChildViewById(rootView, id);
																	if (captionView != null) {
																		// The root cast runs only after every child is
																		// found, so a wrong root type surfaces as a
																		// ClassCastException, not as a missing-view error.
																		return new DetailPanelBinding(
																				(LinearLayout) rootView,
																				headerRow,
																				bodyRow,
																				iconView,
																				titleView,
																				footerRow,
																				actionRow,
																				badgeIcon,
																				subtitleView,
																				detailView,
																				summaryRow,
																				priceView,
																				statusView,
																				actionButton,
																				cardView,
																				contentRow,
																				captionView);
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the stored numeric id into its full resource name, so the message
		// reads as a name rather than a number.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	@Override
	public LinearLayout getRoot() {
		return root;
	}
}
