/*
 * Four constitutions ranked by tier 1 to 4, each with a translation key built from its lowercased
 * name, e.g. cultivation.constitution.divine_spiritual_body.
 */
package com.example.xianxia_cultivation.capability;

import java.util.Locale;

public enum ConstitutionType {
    NATURAL_SPIRITUAL_BODY(1),
    STRONG_SPIRITUAL_BODY(2),
    SUPERIOR_SPIRITUAL_BODY(3),
    DIVINE_SPIRITUAL_BODY(4);

    private final int tier;

    ConstitutionType(int tier) {
        this.tier = tier;
    }

    public int getTier() {
        return this.tier;
    }

    public String getTranslationKey() {
        return "cultivation.constitution." + this.name().toLowerCase(Locale.ROOT);
    }
}
