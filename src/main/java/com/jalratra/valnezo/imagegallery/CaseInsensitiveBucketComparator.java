/*
 * Orders ImageBuckets by name lower-cased with Locale.ROOT, so "Beach" and "beach" compare equal
 * and "apple" sorts before "Zoo". compareValues puts a null name before every non-null one and
 * treats two nulls as equal.
 */
package com.jalratra.valnezo.imagegallery;

import com.jalratra.valnezo.pojo.ImageBucket;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CaseInsensitiveBucketComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String secondLower = null;
        String firstLower = ((ImageBucket) first).getName();
        if (firstLower != null) {
            // Locale.ROOT keeps the lower-casing the same whatever the device language is.
            firstLower = firstLower.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(firstLower, "toLowerCase(...)");
        } else {
            firstLower = null;
        }
        String secondName = ((ImageBucket) second).getName();
        if (secondName != null) {
            secondLower = secondName.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(secondLower, "toLowerCase(...)");
        }
        return ComparisonsKt.compareValues(firstLower, secondLower);
    }
}
