/*
 * Holds typed references to the compose view and the web view inside the LinearLayout root of the
 * afl_rss_detail_activity layout. Both inflate overloads build the view tree and pass its root to
 * bind, which finds each child by id and builds the binding only when all are present; callers
 * then use the public fields and show getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of an article's or a news item's page (RssDetailActivity): the card with its back button above the web view that shows the item.
 */
public final class RssDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final WebView webView;

  private RssDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RssDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RssDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout params, with attachToRoot false, so
    // root is the layout's own root; attaching is done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.afl_rss_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RssDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // On the first view not found, break leaves this block with id still holding that view's id,
    // so the message below names it; composeView is looked for before webView.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new RssDetailActivityBinding((LinearLayout) rootView, composeView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
