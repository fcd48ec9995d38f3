/*
 * Supplies an item array by returning the array given at construction; a() hands back that same
 * reference on each call.
 */
package app.modules;

/**
 * Provides a pre-defined array of items.
 */
public final class ItemArrayProvider implements s2.c_2 {
    public final r2.d_2[] items;

    public ItemArrayProvider(r2.d_2[] items) {
        this.items = items;
    }

    @Override
    public final r2.d_2[] a() {
        r2.d_2[] defaults = ModuleConstants.DEFAULT_ITEMS;
        return this.items;
    }
}
