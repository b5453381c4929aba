/*
 * Four traits, each with a translation key, plus a list of lowercase command names and a
 * case-insensitive lookup by those names.
 */
package com.example.xianxia_cultivation.capability;

import java.util.Arrays;
import java.util.Locale;

public enum CultivationTrait {
    DISCIPLINED,
    PATIENT,
    RESOLUTE,
    AMBITIOUS;

    public String getTranslationKey() {
        return "cultivation.trait." + this.name().toLowerCase(Locale.ROOT);
    }

    public static String[] commandNames() {
        // In declaration order, from "disciplined" to "ambitious"; each entry is a spelling that
        // byCommandName accepts.
        return Arrays.stream(values()).map(trait -> trait.name().toLowerCase(Locale.ROOT)).toArray(String[]::new);
    }

    /**
     * Ignores case; null when no trait matches.
     */
    public static CultivationTrait byCommandName(String name) {
        for (CultivationTrait trait : values()) {
            if (trait.name().equalsIgnoreCase(name)) {
                return trait;
            }
        }
        return null;
    }
}
