/*
 * Gives the lazy view model the host activity's ViewModelStore, so the instance outlives this
 * fragment. requireActivity throws if the fragment is detached.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
}
