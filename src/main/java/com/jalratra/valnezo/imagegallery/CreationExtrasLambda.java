/*
 * Supplies the CreationExtras for a view model lookup: it uses the given producer's result and
 * falls back to the host activity's default extras when there is no producer or the producer
 * returns null.
 */
package com.jalratra.valnezo.imagegallery;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasLambda extends Lambda implements Function0 {

    final Function0 extrasProducer;
    final Fragment fragment;

    public CreationExtrasLambda(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras invoke;
        Function0 producer = this.extrasProducer;
        if (producer == null || (invoke = (CreationExtras) producer.invoke()) == null) {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            invoke = fragment.requireActivity().getDefaultViewModelCreationExtras();
        }
        return invoke;
    }

}
