package np;

/**
 * Stand-in for the NPFog resource-id hider, which is not a published library. It decodes
 * nothing: every id passes through unchanged, so a hidden id reaches no resource here.
 */
public final class NPFog {
    private NPFog() {
    }

    public static int d(int id) {
        return id;
    }
}
