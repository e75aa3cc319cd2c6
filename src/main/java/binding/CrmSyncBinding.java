/*
 * Holds the fragment_crm_sync view tree: a LinearLayout root and six named children, namely the
 * icon, the status and last-sync texts, the idle row, the syncing spinner and the sync button.
 * Callers either inflate, which builds the tree and then binds it, or bind a tree they already
 * hold. Both inflate forms end in bind, so bind is the single place where ids are resolved. Each
 * field is set once in the private constructor and is final.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Binds layout fragment_crm_sync: the CRM sync card (com.ralmetia.contacts.views.CrmSyncFragment): the CRM's icon, status and last sync, the idle and syncing states and the sync button.
 */
public final class CrmSyncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView lastSyncText;

  @NonNull
  public final LinearLayout idleView;

  @NonNull
  public final ProgressBar syncingView;

  @NonNull
  public final Button syncButton;

  private CrmSyncBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView statusText, @NonNull TextView lastSyncText, @NonNull LinearLayout idleView, @NonNull ProgressBar syncingView, @NonNull Button syncButton) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.statusText = statusText;
    this.lastSyncText = lastSyncText;
    this.idleView = idleView;
    this.syncingView = syncingView;
    this.syncButton = syncButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrmSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrmSyncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root and not the parent.
    // Adding it by hand afterwards keeps bind working on the LinearLayout root.
    View root = inflater.inflate(R.layout.fragment_crm_sync, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrmSyncBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first id that is not found leaves the block with id
    // set to it. A tree missing several views reports only the earliest of them.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.lastSyncText;
      TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncText == null) {
        break missingId;
      }
      id = R.id.idleView;
      LinearLayout idleView = ViewBindings.findChildViewById(rootView, id);
      if (idleView == null) {
        break missingId;
      }
      id = R.id.syncingView;
      ProgressBar syncingView = ViewBindings.findChildViewById(rootView, id);
      if (syncingView == null) {
        break missingId;
      }
      id = R.id.syncButton;
      Button syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new CrmSyncBinding((LinearLayout) rootView, iconView, statusText, lastSyncText, idleView, syncingView, syncButton);
    }
    // getResourceName turns the int id into its full resource name, so the exception names the
    // missing view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
