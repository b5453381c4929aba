package com.example.xianxia_cultivation.technique;

import java.util.Locale;

/**
 * The kinds of scroll mini-game; each allows a number of client ticks per key of the sequence.
 */
public enum TechniqueChallengeType {
    BREATHING(40),
    STANCE(30),
    STRIKE(20);

    private final int ticksPerKey;

    TechniqueChallengeType(int ticksPerKey) {
        this.ticksPerKey = ticksPerKey;
    }

    public int ticksPerKey() {
        return this.ticksPerKey;
    }

    public String getTranslationKey() {
        return "technique.xianxia_cultivation." + this.name().toLowerCase(Locale.ROOT);
    }
}
