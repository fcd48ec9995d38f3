package ads;

/**
 * This is the completion action for shows triggered by the app coming to the foreground.
 */
public final class AppOpenAdProvider implements I5.a_2 {
    public final Object a() {
        return AppOpenAdManager.getAdState();
    }

}
