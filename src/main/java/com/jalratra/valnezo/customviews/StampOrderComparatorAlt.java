/*
 * Sorts stamps in DrawStampLayout.layoutStamps with the same key and the same compareValues call
 * as StampOrderComparator, so layout order matches the order in which stamps were added.
 */
package com.jalratra.valnezo.customviews;

import com.jalratra.valnezo.pojo.BaseStamp;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders stamps by their relative position
public final class StampOrderComparatorAlt implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((BaseStamp) first).getRelativePosition(), ((BaseStamp) second).getRelativePosition());
    }
}
