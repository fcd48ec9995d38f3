/*
 * Orders ImageBuckets by name with compareValues, which is case-sensitive and puts a null name
 * before any non-null one.
 */
package com.jalratra.valnezo.imagegallery;

import com.jalratra.valnezo.pojo.ImageBucket;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BucketComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ImageBucket) first).getName(), ((ImageBucket) second).getName());
    }
}
