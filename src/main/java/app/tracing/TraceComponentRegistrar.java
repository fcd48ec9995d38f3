/*
 * Rewrites a registrar's component list so that each component with a non-null i() value goes
 * through r with a TraceWrapper, whose callback runs the component's h().a(container) between
 * TraceStack.push and pop. The finally block pops even when that call throws, so the stack stays
 * balanced.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import x3.c_2;
import x3.e_2;
import x3.j_2;

public class TraceComponentRegistrar implements j_2 {
    public static Object runTraced(String traceName, c_2 component, e_2 container) {
        try {
            TraceStack.push(traceName);
            return component.h().a(container);
        } finally {
            TraceStack.pop();
        }
    }

    @Override // x3.j_2
    public List a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            c_2 component = (c_2) it.next();
            String name = component.i();
            if (name != null) {
                // Wrap named components so their creation runs inside a trace section
                component = component.r(new TraceWrapper(name, component));
            }
            // The list keeps getComponents order, and components whose i() is null are added
            // unchanged.
            arrayList.add(component);
        }
        return arrayList;
    }
}
