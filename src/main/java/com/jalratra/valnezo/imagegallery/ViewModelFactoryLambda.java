/*
 * Gives the view model lookup the host activity's default ViewModelProvider.Factory, read each
 * time invoke runs. requireActivity throws IllegalStateException when the fragment is detached.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryLambda extends Lambda implements Function0 {

    final Fragment fragment;

    public ViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
