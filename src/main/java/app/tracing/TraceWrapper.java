/*
 * Holds a trace name and a component so that a() forwards to TraceComponentRegistrar.runTraced,
 * running the component's call inside a section named traceName.
 */
package app.tracing;

import x3.c_2;
import x3.e_2;
import x3.h_2;

public final class TraceWrapper implements h_2 {

    public final c_2 component;
    public final String traceName;

    public TraceWrapper(String str, c_2 component) {
        this.traceName = str;
        this.component = component;
    }

    @Override // x3.h_2
    public final Object a(e_2 container) {
        return TraceComponentRegistrar.runTraced(this.traceName, this.component, container);
    }
}
