package com.jalratra.valnezo.imagegallery;

import com.jalratra.valnezo.pojo.Image;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ImageDateComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((Image) obj2).getTime(), ((Image) obj).getTime());
    }
}
