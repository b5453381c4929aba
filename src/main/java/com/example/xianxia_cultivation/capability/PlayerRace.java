/*
 * Two races, each with a translation key under cultivation.race.
 */
package com.example.xianxia_cultivation.capability;

import java.util.Locale;

public enum PlayerRace {
    HUMAN,
    DRAGON;

    public String getTranslationKey() {
        return "cultivation.race." + this.name().toLowerCase(Locale.ROOT);
    }
}
