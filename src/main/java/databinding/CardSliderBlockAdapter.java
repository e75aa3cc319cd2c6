/*
 * Binds the horizontally scrolling row of folder cards. The root is a HorizontalScrollView, and
 * its one required child is the LinearLayout that holds the cards. bind checks for that child by
 * id and throws, naming it, if it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the portal's row of folder cards (layout home_card_slider, ValvoRioViewFactory).
 */
public final class CardSliderBlockAdapter implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * The row the cards are placed in. The binding exposes it but adds no cards itself.
   */
  @NonNull
  public final LinearLayout cardSlider;

  private CardSliderBlockAdapter(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout cardSlider) {
    this.rootView = rootView;
    this.cardSlider = cardSlider;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSliderBlockAdapter inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSliderBlockAdapter inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the root is added to parent by hand, so bind
    // receives the scroll view itself.
    View root = inflater.inflate(R.layout.home_card_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSliderBlockAdapter bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardSlider;
      LinearLayout cardSlider = ViewBindings.findChildViewById(rootView, id);
      if (cardSlider == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a HorizontalScrollView; any other root type
      // fails with a ClassCastException.
      return new CardSliderBlockAdapter((HorizontalScrollView) rootView, cardSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
