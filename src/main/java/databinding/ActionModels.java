/*
 * View binding for layout afl_education: inflate inflates it and passes the root to bind. bind
 * finds the toolbar and bottom-navigation ComposeViews, the button list and the disclaimer text by
 * id. Callers get typed final fields, and a layout missing any of them throws instead of yielding
 * a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the layout of the education menu (com.ralmetia.learn.controllers.EducationActivity): its top bar, the buttons to articles, news and the glossary, the loan officer's disclaimer and the bottom navigation.
 */
public final class ActionModels implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbarCompose;

  @NonNull
  public final LinearLayout educationButtonList;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ComposeView bottomNavCompose;

  private ActionModels(@NonNull LinearLayout rootView, @NonNull ComposeView toolbarCompose, @NonNull LinearLayout educationButtonList, @NonNull TextView disclaimerText, @NonNull ComposeView bottomNavCompose) {
    this.rootView = rootView;
    this.toolbarCompose = toolbarCompose;
    this.educationButtonList = educationButtonList;
    this.disclaimerText = disclaimerText;
    this.bottomNavCompose = bottomNavCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionModels inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout attributes against, so
    // the root gets no layout parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionModels inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here; when attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.afl_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionModels bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If both educationButtonList and
    // disclaimerText are absent, only educationButtonList is reported, because id still holds its
    // value at the break.
    missingId: {
      id = R.id.toolbarCompose;
      ComposeView toolbarCompose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCompose == null) {
        break missingId;
      }
      id = R.id.educationButtonList;
      LinearLayout educationButtonList = ViewBindings.findChildViewById(rootView, id);
      if (educationButtonList == null) {
        break missingId;
      }
      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }
      id = R.id.bottomNavCompose;
      ComposeView bottomNavCompose = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavCompose == null) {
        break missingId;
      }

      // Reached only when all four views were found, and the root itself must be a LinearLayout
      // for the cast.
      return new ActionModels((LinearLayout) rootView, toolbarCompose, educationButtonList, disclaimerText, bottomNavCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
