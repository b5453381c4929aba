/*
 * Six realms in rank order, with command ids 0 to 5, a highest stage per realm and a flag for
 * named stages; byCommandId turns an id back into a realm.
 */
package com.example.xianxia_cultivation.capability;

import java.util.Locale;

/**
 * Command ids rise with rank, so comparing them compares realms.
 */
public enum CultivationRealm {
    MORTAL(0, 0, false),
    QI_CONDENSATION(1, 15, false),
    /**
     * Only four named stages here, against nine or fifteen numbered ones in the neighbouring
     * realms.
     */
    FOUNDATION_ESTABLISHMENT(2, 4, true),
    CORE_FORMATION(3, 9, false),
    NASCENT_SOUL(4, 9, false),
    SOUL_FORMATION(5, 9, false);

    /**
     * Also feeds CultivationData.updateDefenseOnLevelUp, where each id step is worth 4 defense.
     */
    private final int commandId;
    private final int maxStage;
    private final boolean namedStages;

    CultivationRealm(int commandId, int maxStage, boolean namedStages) {
        this.commandId = commandId;
        this.maxStage = maxStage;
        this.namedStages = namedStages;
    }

    public int getCommandId() {
        return this.commandId;
    }

    public int getMaxStage() {
        return this.maxStage;
    }

    public boolean hasNamedStages() {
        return this.namedStages;
    }

    public String getTranslationKey() {
        return "cultivation.realm." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * An unknown id gives MORTAL.
     */
    public static CultivationRealm byCommandId(int commandId) {
        // Linear scan of values(); for example, byCommandId(3) gives CORE_FORMATION.
        for (CultivationRealm realm : values()) {
            if (realm.commandId == commandId) {
                return realm;
            }
        }
        return MORTAL;
    }
}
