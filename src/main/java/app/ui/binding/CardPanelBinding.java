/*
 * Binds a CardView that the caller has already inflated to its two LinearLayout panels, since bind
 * is the only way to build one. bind looks for the start panel and then the end panel, and throws
 * with the resource name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.graphql.R;

/**
 * Binding for a CardView holding two panels.
 */
public final class CardPanelBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout startPanel;

    @NonNull
    public final LinearLayout endPanel;

    private CardPanelBinding(
        @NonNull CardView rootView,
        @NonNull LinearLayout startPanel,
        @NonNull LinearLayout endPanel
    ) {
        this.rootView = rootView;
        this.startPanel = startPanel;
        this.endPanel = endPanel;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_panel_start_panel;
            LinearLayout startPanel = ViewBindings.findChildViewById(rootView, id);
            if (startPanel == null) {
                break missingId;
            }
            id = R.id.card_panel_end_panel;
            LinearLayout endPanel = ViewBindings.findChildViewById(rootView, id);
            if (endPanel == null) {
                break missingId;
            }
            // The root is cast to CardView only after both lookups succeed, so a root of another
            // type fails with ClassCastException rather than with the missing-id message.
            return new CardPanelBinding((CardView) rootView, startPanel, endPanel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
