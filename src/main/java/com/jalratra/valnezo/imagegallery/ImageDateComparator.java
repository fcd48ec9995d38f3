/*
 * Orders Image objects by getTime() newest first, because the second argument's time is passed to
 * compareValues before the first's.
 */
package com.jalratra.valnezo.imagegallery;

import com.jalratra.valnezo.pojo.Image;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ImageDateComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Image) second).getTime(), ((Image) first).getTime());
    }
}
