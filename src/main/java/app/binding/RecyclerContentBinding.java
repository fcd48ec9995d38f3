/*
 * Binds a ConstraintLayout-rooted layout whose only bound child is a RecyclerView. inflate creates
 * the tree, attaches it to parent when asked, and then calls bind, which looks up the RecyclerView
 * by id and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout holding a single RecyclerView.
 */
public final class RecyclerContentBinding {
    private final ConstraintLayout root;

    public final RecyclerView recyclerView;

    private RecyclerContentBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static RecyclerContentBinding bind(View view) {
        // The generic lookup takes its type from the assignment target. A child with this id that
        // is not a RecyclerView makes the assignment throw ClassCastException.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131296855);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(2131296855);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new RecyclerContentBinding((ConstraintLayout) view, recyclerView);
    }

    public static RecyclerContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(NPFog.d(2125759473), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
