/*
 * Zero-argument function returning whatever StampLoadCoroutine.getUnit returns.
 */
package com.jalratra.valnezo.imagegallery;

import kotlin.jvm.functions.Function0;

public final class DefaultGalleryProvider implements Function0 {
    @Override
    public final Object invoke() {
        return StampLoadCoroutine.getUnit();
    }
}
