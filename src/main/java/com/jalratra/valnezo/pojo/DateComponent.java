/*
 * Holds a date component's value and an optional description and renders them as one label. The
 * one-argument constructor fills the description from DateFormats.formatCurrentTime applied to the
 * value, while the two-string constructor takes the description as given.
 */
package com.jalratra.valnezo.pojo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.DateFormats;

public final class DateComponent {
    private final String componentDesc;
    private final String componentValue;

    public DateComponent(String componentValue, String componentDesc) {
        Intrinsics.checkNotNullParameter(componentValue, "componentValue");
        Intrinsics.checkNotNullParameter(componentDesc, "componentDesc");
        this.componentValue = componentValue;
        this.componentDesc = componentDesc;
    }

    public String toString() {
        // An empty description shows the bare value; otherwise value "dd" with description "Day"
        // renders as "Day (dd)".
        if (this.componentDesc.length() == 0) {
            return this.componentValue;
        }
        return this.componentDesc + " (" + this.componentValue + ')';
    }

    public DateComponent(String componentValue) {
        // Mask 2 makes the four-argument constructor ignore the empty string passed here and
        // derive the description instead.
        this(componentValue, "", 2, null);
    }

    // When bit 2 of mask is set, componentDesc is derived from componentValue
    public DateComponent(String componentValue, String componentDesc, int mask, DefaultConstructorMarker marker) {
        this(componentValue, (mask & 2) != 0 ? DateFormats.INSTANCE.formatCurrentTime(componentValue) : componentDesc);
    }

    public final String getComponentValue() {
        return this.componentValue;
    }
}
