/*
 * Binds a layout rooted at a ScrollView that holds five StampLayout views, a FrameLayout and a
 * TextView. inflate builds the tree and hands its root to bind. bind looks up each child by id and
 * throws at the first absent one; otherwise it builds a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalratra.valnezo.customviews.StampLayout;

import np.NPFog;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for a scrolling layout of stamp views.
 */
public final class StampEditorBinding {
    /**
     * Typed as ScrollView because bind casts the given view to that class; any other root type
     * fails the cast.
     */
    private final ScrollView root;

    public final StampLayout stampOne;

    /**
     * Comes between stampOne and stampTwo in both the field list and the lookup order, so a
     * missing frame is reported before any later stamp is searched for.
     */
    public final FrameLayout frame;

    public final StampLayout stampTwo;

    public final StampLayout stampThree;

    public final StampLayout stampFour;

    public final StampLayout stampFive;

    public final TextView title;

    private StampEditorBinding(
            ScrollView root,
            StampLayout stampOne,
            FrameLayout frame,
            StampLayout stampTwo,
            StampLayout stampThree,
            StampLayout stampFour,
            StampLayout stampFive,
            TextView title) {
        this.root = root;
        this.stampOne = stampOne;
        this.frame = frame;
        this.stampTwo = stampTwo;
        this.stampThree = stampThree;
        this.stampFour = stampFour;
        this.stampFive = stampFive;
        this.title = title;
    }

    /**
     * Seven lookups run in the order stampOne, frame, stampTwo through stampFive, then title, each
     * nested in the previous success branch. If the tree holds all five stamps and the frame but
     * no title, every earlier lookup succeeds and the exception names the title id.
     */
    public static StampEditorBinding bind(View view) {
        StampLayout stampOne = ViewBindings.findChildViewById(view, 2131296458);
        if (stampOne != null) {
            FrameLayout frame = ViewBindings.findChildViewById(view, 2131296556);
            if (frame != null) {
                StampLayout stampTwo = ViewBindings.findChildViewById(view, 2131296689);
                if (stampTwo != null) {
                    StampLayout stampThree = ViewBindings.findChildViewById(view, 2131296690);
                    if (stampThree != null) {
                        StampLayout stampFour = ViewBindings.findChildViewById(view, 2131296895);
                        if (stampFour != null) {
                            StampLayout stampFive = ViewBindings.findChildViewById(view, 2131296988);
                            if (stampFive != null) {
                                TextView title = ViewBindings.findChildViewById(view, 2131297059);
                                if (title != null) {
                                    // The cast to ScrollView runs only here, after every child
                                    // check, so a wrong root type never hides a missing-view
                                    // error.
                                    return new StampEditorBinding(
                                            (ScrollView) view, stampOne, frame, stampTwo, stampThree, stampFour, stampFive, title);
                                }

                                String missingId = view.getResources().getResourceName(2131297059);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }

                            String missingId = view.getResources().getResourceName(2131296988);
                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        }

                        String missingId = view.getResources().getResourceName(2131296895);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }

                    String missingId = view.getResources().getResourceName(2131296690);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

                String missingId = view.getResources().getResourceName(2131296689);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

            String missingId = view.getResources().getResourceName(2131296556);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Thrown when stampOne, the first lookup, fails; no other id is checked.
        String missingId = view.getResources().getResourceName(2131296458);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static StampEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // This class has only the three-argument inflate. For a detached view, pass a null parent
        // with attachToParent false, because true with a null parent fails at addView.
        View view = inflater.inflate(NPFog.d(2125759472), parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ScrollView getRoot() {
        return root;
    }
}
