/*
 * Collects a family name and optional style settings, then build joins them into one query string
 * in a fixed order: name, weight, italic, besteffort.
 */
package app.util;

/**
 * Builds a query for the Google Fonts provider: name=Family&weight=700&italic=1.0&besteffort=true.
 */
final class FontQueryBuilder {
    /**
     * Appended as given, so a family name with spaces keeps its spaces in the query.
     */
    private final String familyName;
    private Integer weight;
    private Float italic;
    private Boolean bestEffort;

    FontQueryBuilder(String familyName) {
        this.familyName = familyName;
    }

    FontQueryBuilder setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    FontQueryBuilder setItalic(float italic) {
        this.italic = italic;
        return this;
    }

    FontQueryBuilder setBestEffort(boolean bestEffort) {
        this.bestEffort = bestEffort;
        return this;
    }

    String build() {
        StringBuilder query = new StringBuilder("name=").append(familyName);
        // Unset options stay null and are left out: a builder given only setWeight(400) builds
        // name=Family&weight=400.
        if (weight != null) query.append("&weight=").append(weight);
        // A Float prints with its decimal part, so setItalic(1f) adds italic=1.0.
        if (italic != null) query.append("&italic=").append(italic);
        if (bestEffort != null) query.append("&besteffort=").append(bestEffort);
        return query.toString();
    }
}
