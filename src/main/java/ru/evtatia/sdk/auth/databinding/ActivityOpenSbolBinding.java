/*
 * Binds the views of an inflated layout to typed fields and fails fast when a required child view
 * is absent. Both inflate overloads turn the layout resource into a view tree and hand it to bind.
 * bind looks up each child by ID, treats the root itself as the state flipper, and builds an
 * immutable holder. getRoot returns the same root object that bind received.
 */
package ru.evtatia.sdk.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.ui.EmptyStateLargeView;
import ru.evtatia.sdk.auth.ui.TopBarDefault;
import ru.evtatia.sdk.gui.widget.StateFlipViewGroup;

import y0.ViewBindings;

public final class ActivityOpenSbolBinding {
    /**
     * Holds the same object as stateFlipper, because bind passes the cast root for both fields.
     */
    private final StateFlipViewGroup rootView;

    public final FrameLayout contentContainer;

    public final View emptyContainer;

    public final StateFlipViewGroup stateFlipper;

    public final TopBarDefault topBar;

    public final EmptyStateLargeView waiting;

    private ActivityOpenSbolBinding(StateFlipViewGroup rootView,
                                    FrameLayout contentContainer,
                                    View emptyContainer,
                                    StateFlipViewGroup stateFlipper,
                                    TopBarDefault topBar,
                                    EmptyStateLargeView waiting) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.emptyContainer = emptyContainer;
        this.stateFlipper = stateFlipper;
        this.topBar = topBar;
        this.waiting = waiting;
    }

    public StateFlipViewGroup getRoot() {
        return rootView;
    }

    public static ActivityOpenSbolBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so the returned tree is detached and the caller must add it to a window
        // or container.
        return inflate(inflater, null, false);
    }

    public static ActivityOpenSbolBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the parent's layout params still apply, then adds the
        // view explicitly; with attachToParent true a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_open_sbol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOpenSbolBinding bind(View rootView) {
        int id;
        // The labeled block sends every failed lookup to one error path, and id always keeps the
        // last ID tried, so the message names exactly the missing view.
        missingId:
        {
            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.empty_container;
            View emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            // No lookup is done for the root, so a root of another type fails here with
            // ClassCastException rather than the missing-view error below.
            StateFlipViewGroup stateFlipper = (StateFlipViewGroup) rootView;

            id = R.id.top_bar;
            TopBarDefault topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.waiting;
            EmptyStateLargeView waiting = ViewBindings.findChildViewById(rootView, id);
            if (waiting == null) {
                break missingId;
            }

            return new ActivityOpenSbolBinding((StateFlipViewGroup) rootView, contentContainer, emptyContainer, stateFlipper, topBar, waiting);
        }
        // Turns the integer ID into its resource name, so the message names the view rather than a
        // bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
