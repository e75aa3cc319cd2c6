/*
 * Binds a LinearLayout root to a RecyclerView and an included layout, which is wrapped in a
 * TableRowBinding from that class's bind. The inflate overloads inflate recycler_list_layout and
 * end in bind. bind throws naming recycler_view or included_layout when either is missing beneath
 * the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.graphql.R;

public final class RecyclerListBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Same object as root, exposed under a second name.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Built from the view found under included_layout; its own children are resolved by
     * TableRowBinding.bind.
     */
    @NonNull
    public final TableRowBinding includedBinding;

    private RecyclerListBinding2(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout container, @NonNull TableRowBinding includedBinding) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.container = container;
        this.includedBinding = includedBinding;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // Taken from view directly, so it cannot be missing; a non-LinearLayout root fails
                // here with ClassCastException.
                LinearLayout container = (LinearLayout) view;
                id = R.id.included_layout;
                View included_binding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (included_binding != null) {
                    // Runs only after both ids were found here; TableRowBinding.bind handles
                    // whatever the included layout contains.
                    TableRowBinding includedBinding = TableRowBinding.bind(included_binding);

                    return new RecyclerListBinding2((LinearLayout) view, recyclerView, container,
                            includedBinding);
                }
            }
            break missingId;
        }
        // Example: no recycler_view under the root gives a message naming id/recycler_view, and
        // included_layout is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
