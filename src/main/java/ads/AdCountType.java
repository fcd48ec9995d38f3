/*
 * Defines a closed set of singleton kinds that name separate ad counters, which
 * AdManager.showAdIfUnderLimit and AppOpenAdManager pass to AdCountStore to read and write a count
 * per kind. Each kind is reached through its INSTANCE field, and all instances of one kind compare
 * equal and share one fixed hash.
 */
package ads;

/**
 * Kinds of ad counters.
 */
public abstract class AdCountType {


    /**
     * The private constructor lets only the nested classes extend this type, so these four kinds
     * are the whole set.
     */
    private AdCountType() {
    }

    /** Used for shared ad counter (default behavior) */
    public static final class CommonCount extends AdCountType {
        /**
         * The constructor below is private, so this is the only CommonCount;
         * AdManager.showAdIfUnderLimitWithDefaults falls back to it when bit 0 of its mask is set.
         */
        public static final CommonCount INSTANCE = new CommonCount();
        private CommonCount() {}

        /**
         * Any CommonCount equals any other, which matches having a single instance and lets the
         * kind serve as a map or switch key.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CommonCount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant keeps hashCode consistent with equals, since every CommonCount is
            // equal.
            return 9788486;
        }

        @Override
        public String toString() {
            return "CommonCount";
        }
    }

    /**
     * Same singleton pattern as CommonCount, with its own constant hash and name.
     */
    public static final class SettingsCount extends AdCountType {
        public static final SettingsCount INSTANCE = new SettingsCount();
        private SettingsCount() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SettingsCount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2029298546;
        }

        @Override
        public String toString() {
            return "SettingsCount";
        }
    }

    /**
     * Same singleton pattern as CommonCount, with its own constant hash and name.
     */
    public static final class SnapClickCount extends AdCountType {
        public static final SnapClickCount INSTANCE = new SnapClickCount();
        private SnapClickCount() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SnapClickCount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 788236847;
        }

        @Override
        public String toString() {
            return "SnapClickCount";
        }
    }

    /**
     * AppOpenAdManager counts down this kind between app-open ads and resets it to 4 after one is
     * dismissed.
     */
    public static final class AppOpenCount extends AdCountType {
        public static final AppOpenCount INSTANCE = new AppOpenCount();
        private AppOpenCount() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AppOpenCount)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -416696926;
        }

        @Override
        public String toString() {
            return "AppOpenCount";
        }
    }
}
