/*
 * Supplies the ViewModelStore for a lazily created view model: invoke returns the host activity's
 * store, and requireActivity throws IllegalStateException if the fragment is not attached when it
 * runs.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's store, so the view model outlives this fragment and is shared across the
 * activity.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {

    final Fragment fragment;

    public ViewModelStoreLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return fragment.requireActivity().getViewModelStore();
    }
}
