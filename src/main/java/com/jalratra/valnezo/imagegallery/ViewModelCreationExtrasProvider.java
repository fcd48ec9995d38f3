/*
 * Supplies CreationExtras for the lazy view model. It uses the producer's extras when a producer
 * is set and returns non-null; otherwise it uses the host activity's defaults.
 * ImageGalleryFragment passes a null producer, so there the activity's defaults are always used.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final Fragment fragment;

    public ViewModelCreationExtrasProvider(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras;
        Function0 producer = this.extrasProducer;
        return (producer == null || (creationExtras = (CreationExtras) producer.invoke()) == null) ? this.fragment.requireActivity().getDefaultViewModelCreationExtras() : creationExtras;
    }
}
