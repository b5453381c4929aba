package com.example.xianxia_cultivation.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * A player's cultivation state, attached as a capability and saved as NBT.
 */
public interface ICultivationData extends INBTSerializable<CompoundTag> {
    CultivationRealm getRealm();

    void setRealm(CultivationRealm realm);

    int getCultivationStage();

    void setCultivationStage(int stage);

    int getQi();

    void setQi(int qi);

    int getMaxQi();

    void setMaxQi(int maxQi);

    void setRealmProgress(int progress);

    void setRealmProgressRequired(int required);

    int getStamina();

    void setStamina(int stamina);

    void setMaxStamina(int maxStamina);

    void setMeditationTicks(int ticks);

    void setMeditating(boolean meditating);

    CultivationTalent getTalent();

    void setTalent(CultivationTalent talent);

    CultivationTrait getTrait();

    void setTrait(CultivationTrait trait);

    boolean isTalentRolled();

    void setTalentRolled(boolean rolled);

    int getRemainingRerolls();

    void setRemainingRerolls(int rerolls);

    double getDaoComprehension();

    /**
     * Adds up to the cap of 100.
     */
    void addDaoComprehension(double amount);

    PlayerRace getRace();

    void setRace(PlayerRace race);

    void setHasChosenRace(boolean chosen);

    void setHasChosenQiColor(boolean chosen);

    ConstitutionType getConstitution();

    void setConstitution(ConstitutionType constitution);

    void setHasAssignedConstitution(boolean assigned);

    boolean isConstitutionActive();

    void setConstitutionActive(boolean active);

    int getConstitutionMasteryLevel();

    void setConstitutionMasteryLevel(int level);

    void setConstitutionMasteryPoints(int points);

    boolean hasQiFist();

    void setHasQiFist(boolean hasQiFist);

    boolean isQiFistActive();

    void setQiFistActive(boolean active);

    int getQiFistMasteryLevel();

    void setQiFistMasteryLevel(int level);

    int getQiFistMasteryPoints();

    void setQiFistMasteryPoints(int points);

    int getPartialDragonTransformationMastery();

    void setPartialDragonTransformationMastery(int mastery);

    void setPartialDragonTransformationMasteryPoints(int points);

    boolean isFlightEnabled();

    void setFlightEnabled(boolean enabled);

    boolean hasRealmSuppression();

    void setHasRealmSuppression(boolean hasRealmSuppression);

    int getDefense();

    /**
     * The target is 4 per realm command id plus the stage. reset sets defense to it; otherwise the
     * higher of the two is kept.
     */
    void updateDefenseOnLevelUp(int stage, boolean reset);

    /**
     * Mission states keyed "Mission_<id>"; changes to the returned tag are kept.
     */
    CompoundTag getMissionData();
}
