/*
 * Five talent grades with tiers 0 to 4 in declaration order, translation keys from their
 * lowercased names, and a lenient byName lookup.
 */
package com.example.xianxia_cultivation.capability;

import java.util.Locale;

public enum CultivationTalent {
    MORTAL(0),
    INFERIOR(1),
    IMPURE(2),
    SUPERIOR(3),
    HEAVENLY(4);

    private final int tier;

    CultivationTalent(int tier) {
        this.tier = tier;
    }

    public int getTier() {
        return this.tier;
    }

    public String getTranslationKey() {
        return "cultivation.talent." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Matches a constant name ignoring case, then the aliases; anything else gives MORTAL.
     */
    public static CultivationTalent byName(String name) {
        for (CultivationTalent talent : values()) {
            if (talent.name().equalsIgnoreCase(name)) {
                return talent;
            }
        }
        // Reached only when no constant name matched. Locale.ROOT keeps the aliases
        // locale-independent, so "Good" gives SUPERIOR and "excellent" gives HEAVENLY.
        return switch (name.toLowerCase(Locale.ROOT)) {
            case "bad" -> INFERIOR;
            case "impuro" -> IMPURE;
            case "good" -> SUPERIOR;
            case "excellent" -> HEAVENLY;
            default -> MORTAL;
        };
    }
}
