/*
 * Gives typed access to a contact-choice screen: an included header, wrapped in its own binding,
 * and a RecyclerView of partners. inflate builds the layout and passes the root to bind. bind
 * finds the header's root, hands it to IncludedHeaderBinding.bind, then finds the list. The first
 * missing id ends in an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout share_flow_select_contact: the share flow's contact choice (com.ralmetia.share.controllers.UnifiedShareFlowSelectContactFragment): the search header over the partner list.
 */
public final class ShareFlowSelectContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a nested binding rather than a view, so the header's own children are reached through
   * searchLayout's fields.
   */
  @NonNull
  public final IncludedHeaderBinding searchLayout;

  @NonNull
  public final RecyclerView shareFlowPartnersList;

  private ShareFlowSelectContactBinding(@NonNull LinearLayout rootView, @NonNull IncludedHeaderBinding searchLayout, @NonNull RecyclerView shareFlowPartnersList) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.shareFlowPartnersList = shareFlowPartnersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFlowSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFlowSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_flow_select_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFlowSelectContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchLayout;
      // Found as a plain View because only its presence is checked here; its children are typed by
      // IncludedHeaderBinding.bind.
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // This runs before the list lookup, so any exception from the nested bind surfaces ahead of
      // a missing list id.
      IncludedHeaderBinding searchLayout = IncludedHeaderBinding.bind(searchLayoutView);
      id = R.id.shareFlowPartnersList;
      RecyclerView shareFlowPartnersList = ViewBindings.findChildViewById(rootView, id);
      if (shareFlowPartnersList == null) {
        break missingId;
      }
      return new ShareFlowSelectContactBinding((LinearLayout) rootView, searchLayout, shareFlowPartnersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
