package com.google.android.gms.location;

/**
 * Stand-in for Play services location's {@code Priority} (not available here): the constant the
 * app uses, with the library's value.
 */
public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
