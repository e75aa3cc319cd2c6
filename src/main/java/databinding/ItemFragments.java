/*
 * Wraps layout profile_activity: a LinearLayout root holding a toolbar, a SwipeRefreshLayout, a
 * header, four SNUICircularButton buttons, a links title and container, a TabLayout and a
 * WrapContentViewPager. bind looks up these eleven views in that order, stopping at the first
 * missing id and throwing a NullPointerException with its resource name. The toolbar is a nested
 * layout: its root is found by id and wrapped with ProfileToolbarBinding.bind, so toolbar is a
 * binding rather than a View. inflate creates the layout and hands its root to bind; getRoot
 * returns the LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import com.google.android.material.tabs.TabLayout;
import com.ralmetia.contacts.views.WrapContentViewPager;
import com.ralmetia.snui.widget.SNUICircularButton;

/**
 * Binds layout profile_activity: the contact's profile (com.ralmetia.contacts.controllers.ProfileActivity): toolbar, header, call, text, email and share buttons, links, and the tabs with their pages, under pull-to-refresh.
 */
public final class ItemFragments implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the view under R.id.toolbar, built by ProfileToolbarBinding.bind.
   */
  @NonNull
  public final ProfileToolbarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout profileHeader;

  @NonNull
  public final SNUICircularButton callButton;

  @NonNull
  public final SNUICircularButton phoneButton;

  @NonNull
  public final SNUICircularButton emailButton;

  @NonNull
  public final SNUICircularButton shareButton;

  @NonNull
  public final TextView linksHeader;

  /**
   * Typed LinearLayout, so link rows can be added to it as child views.
   */
  @NonNull
  public final LinearLayout linksContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Sits beside tabLayout; nothing in this class connects the two, so any linking of tabs to pages
   * is left to the caller.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  /**
   * Private: only bind creates instances, after every lookup has returned a non-null view.
   */
  private ItemFragments(@NonNull LinearLayout rootView, @NonNull ProfileToolbarBinding toolbar, @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout profileHeader, @NonNull SNUICircularButton callButton, @NonNull SNUICircularButton phoneButton, @NonNull SNUICircularButton emailButton, @NonNull SNUICircularButton shareButton, @NonNull TextView linksHeader, @NonNull LinearLayout linksContainer, @NonNull TabLayout tabLayout, @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeContainer = swipeContainer;
    this.profileHeader = profileHeader;
    this.callButton = callButton;
    this.phoneButton = phoneButton;
    this.emailButton = emailButton;
    this.shareButton = shareButton;
    this.linksHeader = linksHeader;
    this.linksContainer = linksContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragments inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemFragments inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so the inflater can create layout params without attaching the
    // root.
    View root = inflater.inflate(R.layout.profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragments bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // The toolbar root is found as a plain View first, so a missing toolbar breaks out before
      // ProfileToolbarBinding.bind runs.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // id is reassigned right after this call, so any later failure reports the later view, not
      // the toolbar.
      ProfileToolbarBinding toolbar = ProfileToolbarBinding.bind(toolbarView);
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }
      id = R.id.profileHeader;
      LinearLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      id = R.id.callButton;
      // callButton and phoneButton are distinct ids and distinct fields, even though both are
      // SNUICircularButton; bind fills each from its own id.
      SNUICircularButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }
      id = R.id.phoneButton;
      SNUICircularButton phoneButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneButton == null) {
        break missingId;
      }
      id = R.id.emailButton;
      SNUICircularButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }
      id = R.id.shareButton;
      SNUICircularButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.linksHeader;
      TextView linksHeader = ViewBindings.findChildViewById(rootView, id);
      if (linksHeader == null) {
        break missingId;
      }
      id = R.id.linksContainer;
      LinearLayout linksContainer = ViewBindings.findChildViewById(rootView, id);
      if (linksContainer == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only with all eleven views found; the LinearLayout cast of the root is the last
      // step that can fail.
      return new ItemFragments((LinearLayout) rootView, toolbar, swipeContainer, profileHeader, callButton, phoneButton, emailButton, shareButton, linksHeader, linksContainer, tabLayout, viewPager);
    }
    // For example, a layout without tabLayout passes the first nine lookups, leaves id at
    // R.id.tabLayout, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
