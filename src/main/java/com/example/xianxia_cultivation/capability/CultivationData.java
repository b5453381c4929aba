/*
 * Mutable store of one player's cultivation state behind ICultivationData. Setters keep values
 * exactly as given; only addDaoComprehension caps its result, and only updateDefenseOnLevelUp
 * derives one, from the current realm. serializeNBT writes each field under a fixed key, with
 * enums saved by constant name, and deserializeNBT reads every key back. Unknown enum names turn
 * into the same defaults the fields start with. Mission data is a nested tag that is copied both
 * on save and on load.
 */
package com.example.xianxia_cultivation.capability;

import net.minecraft.nbt.CompoundTag;

public class CultivationData implements ICultivationData {
    /**
     * Upper bound that addDaoComprehension clamps to; there is no lower bound.
     */
    private static final double MAX_DAO_COMPREHENSION = 100.0D;
    /**
     * Published through maxQiFistMasteryLevel; setQiFistMasteryLevel does not check it, so callers
     * must enforce the cap.
     */
    private static final int MAX_QI_FIST_MASTERY_LEVEL = 10;

    /**
     * These initial values hold only for a fresh instance. deserializeNBT assigns every field, so
     * after a load each value comes from the tag or, for enums, from the readEnum fallback.
     */
    private CultivationRealm realm = CultivationRealm.MORTAL;
    /**
     * Stage within the current realm; CultivationRealm.getMaxStage gives each realm's highest
     * stage, which this class does not enforce.
     */
    private int cultivationStage;
    private int qi;
    private int maxQi;
    private int realmProgress;
    private int realmProgressRequired = 1;
    private int stamina = 100;
    private int maxStamina = 100;
    private int meditationTicks;
    private boolean meditating;
    /**
     * Talent MORTAL and trait DISCIPLINED are also the readEnum fallbacks in deserializeNBT, so a
     * bad saved name loads the same values a new player starts with.
     */
    private CultivationTalent talent = CultivationTalent.MORTAL;
    private CultivationTrait trait = CultivationTrait.DISCIPLINED;
    private boolean talentRolled;
    /**
     * A fresh player starts with three rerolls; nothing here decrements them, so callers do it
     * through setRemainingRerolls.
     */
    private int remainingRerolls = 3;
    private double daoComprehension;
    private PlayerRace race = PlayerRace.HUMAN;
    private boolean hasChosenRace;
    private boolean hasChosenQiColor;
    /**
     * NATURAL_SPIRITUAL_BODY, tier 1, is both the starting constitution and the load fallback.
     */
    private ConstitutionType constitution = ConstitutionType.NATURAL_SPIRITUAL_BODY;
    private boolean hasAssignedConstitution;
    private boolean constitutionActive;
    private int constitutionMasteryLevel;
    private int constitutionMasteryPoints;
    private boolean hasQiFist;
    private boolean qiFistActive;
    private int qiFistMasteryLevel;
    private int qiFistMasteryPoints;
    private int partialDragonTransformationMastery;
    private int partialDragonTransformationMasteryPoints;
    private boolean flightEnabled;
    private boolean hasRealmSuppression;
    /**
     * There is no setter; outside an NBT load only updateDefenseOnLevelUp changes this field.
     */
    private int defense;
    /**
     * The live tag returned by getMissionData; callers edit it in place, and those edits reach the
     * next serializeNBT.
     */
    private CompoundTag missionData = new CompoundTag();

    public static int maxQiFistMasteryLevel() {
        return MAX_QI_FIST_MASTERY_LEVEL;
    }

    /**
     * Linear cost: level n needs 100 × n points, e.g. level 3 needs 300 and level 0 needs 0. The
     * level is not bounds-checked.
     */
    public static int qiFistMasteryPointsRequired(int level) {
        return 100 * level;
    }

    /**
     * Accessors in this class store and return fields exactly as given. Qi is not held under
     * maxQi, the stage is not held under the realm's maximum, and mastery levels are not held
     * under their caps, so callers keep those ranges.
     */
    @Override
    public CultivationRealm getRealm() {
        return this.realm;
    }

    @Override
    public void setRealm(CultivationRealm realm) {
        this.realm = realm;
    }

    @Override
    public int getCultivationStage() {
        return this.cultivationStage;
    }

    @Override
    public void setCultivationStage(int stage) {
        this.cultivationStage = stage;
    }

    @Override
    public int getQi() {
        return this.qi;
    }

    @Override
    public void setQi(int qi) {
        this.qi = qi;
    }

    @Override
    public int getMaxQi() {
        return this.maxQi;
    }

    @Override
    public void setMaxQi(int maxQi) {
        this.maxQi = maxQi;
    }

    /**
     * This and several later setters have no matching getter on ICultivationData; their values
     * leave the object only through serializeNBT.
     */
    @Override
    public void setRealmProgress(int progress) {
        this.realmProgress = progress;
    }

    @Override
    public void setRealmProgressRequired(int required) {
        this.realmProgressRequired = required;
    }

    @Override
    public int getStamina() {
        return this.stamina;
    }

    @Override
    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    @Override
    public void setMaxStamina(int maxStamina) {
        this.maxStamina = maxStamina;
    }

    @Override
    public void setMeditationTicks(int ticks) {
        this.meditationTicks = ticks;
    }

    @Override
    public void setMeditating(boolean meditating) {
        this.meditating = meditating;
    }

    @Override
    public CultivationTalent getTalent() {
        return this.talent;
    }

    @Override
    public void setTalent(CultivationTalent talent) {
        this.talent = talent;
    }

    @Override
    public CultivationTrait getTrait() {
        return this.trait;
    }

    @Override
    public void setTrait(CultivationTrait trait) {
        this.trait = trait;
    }

    @Override
    public boolean isTalentRolled() {
        return this.talentRolled;
    }

    @Override
    public void setTalentRolled(boolean rolled) {
        this.talentRolled = rolled;
    }

    @Override
    public int getRemainingRerolls() {
        return this.remainingRerolls;
    }

    @Override
    public void setRemainingRerolls(int rerolls) {
        this.remainingRerolls = rerolls;
    }

    @Override
    public double getDaoComprehension() {
        return this.daoComprehension;
    }

    @Override
    public void addDaoComprehension(double amount) {
        // Example: 95 plus 10 gives 100, not 105; a negative amount lowers the value with no
        // floor.
        this.daoComprehension = Math.min(MAX_DAO_COMPREHENSION, this.daoComprehension + amount);
    }

    @Override
    public PlayerRace getRace() {
        return this.race;
    }

    @Override
    public void setRace(PlayerRace race) {
        this.race = race;
    }

    @Override
    public void setHasChosenRace(boolean chosen) {
        this.hasChosenRace = chosen;
    }

    @Override
    public void setHasChosenQiColor(boolean chosen) {
        this.hasChosenQiColor = chosen;
    }

    @Override
    public ConstitutionType getConstitution() {
        return this.constitution;
    }

    @Override
    public void setConstitution(ConstitutionType constitution) {
        this.constitution = constitution;
    }

    @Override
    public void setHasAssignedConstitution(boolean assigned) {
        this.hasAssignedConstitution = assigned;
    }

    @Override
    public boolean isConstitutionActive() {
        return this.constitutionActive;
    }

    @Override
    public void setConstitutionActive(boolean active) {
        this.constitutionActive = active;
    }

    @Override
    public int getConstitutionMasteryLevel() {
        return this.constitutionMasteryLevel;
    }

    @Override
    public void setConstitutionMasteryLevel(int level) {
        this.constitutionMasteryLevel = level;
    }

    @Override
    public void setConstitutionMasteryPoints(int points) {
        this.constitutionMasteryPoints = points;
    }

    @Override
    public boolean hasQiFist() {
        return this.hasQiFist;
    }

    @Override
    public void setHasQiFist(boolean hasQiFist) {
        this.hasQiFist = hasQiFist;
    }

    @Override
    public boolean isQiFistActive() {
        return this.qiFistActive;
    }

    @Override
    public void setQiFistActive(boolean active) {
        this.qiFistActive = active;
    }

    @Override
    public int getQiFistMasteryLevel() {
        return this.qiFistMasteryLevel;
    }

    @Override
    public void setQiFistMasteryLevel(int level) {
        this.qiFistMasteryLevel = level;
    }

    @Override
    public int getQiFistMasteryPoints() {
        return this.qiFistMasteryPoints;
    }

    @Override
    public void setQiFistMasteryPoints(int points) {
        this.qiFistMasteryPoints = points;
    }

    @Override
    public int getPartialDragonTransformationMastery() {
        return this.partialDragonTransformationMastery;
    }

    @Override
    public void setPartialDragonTransformationMastery(int mastery) {
        this.partialDragonTransformationMastery = mastery;
    }

    @Override
    public void setPartialDragonTransformationMasteryPoints(int points) {
        this.partialDragonTransformationMasteryPoints = points;
    }

    @Override
    public boolean isFlightEnabled() {
        return this.flightEnabled;
    }

    @Override
    public void setFlightEnabled(boolean enabled) {
        this.flightEnabled = enabled;
    }

    @Override
    public boolean hasRealmSuppression() {
        return this.hasRealmSuppression;
    }

    @Override
    public void setHasRealmSuppression(boolean hasRealmSuppression) {
        this.hasRealmSuppression = hasRealmSuppression;
    }

    @Override
    public int getDefense() {
        return this.defense;
    }

    @Override
    public void updateDefenseOnLevelUp(int stage, boolean reset) {
        // Reads the current realm, so call setRealm first when a breakthrough changes realm.
        // Example: CORE_FORMATION (id 3) at stage 2 gives a target of 14. With defense 20 and
        // reset false, defense stays 20; with reset true it drops to 14.
        int target = 4 * this.realm.getCommandId() + stage;
        this.defense = reset ? target : Math.max(this.defense, target);
    }

    @Override
    public CompoundTag getMissionData() {
        // Returns the field itself, not a copy.
        return this.missionData;
    }

    /**
     * Builds a new compound on each call, with one key per field (33 in all). A new field needs a
     * put here and a read in deserializeNBT under the same key.
     */
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // Enums are saved by constant name, so renaming a constant makes older saves load the
        // readEnum fallback instead.
        tag.putString("Realm", this.realm.name());
        tag.putInt("CultivationStage", this.cultivationStage);
        tag.putInt("Qi", this.qi);
        tag.putInt("MaxQi", this.maxQi);
        tag.putInt("RealmProgress", this.realmProgress);
        tag.putInt("RealmProgressRequired", this.realmProgressRequired);
        tag.putInt("Stamina", this.stamina);
        tag.putInt("MaxStamina", this.maxStamina);
        tag.putInt("MeditationTicks", this.meditationTicks);
        tag.putBoolean("Meditating", this.meditating);
        tag.putString("Talent", this.talent.name());
        tag.putString("Trait", this.trait.name());
        tag.putBoolean("TalentRolled", this.talentRolled);
        tag.putInt("RemainingRerolls", this.remainingRerolls);
        tag.putDouble("DaoComprehension", this.daoComprehension);
        tag.putString("Race", this.race.name());
        tag.putBoolean("HasChosenRace", this.hasChosenRace);
        tag.putBoolean("HasChosenQiColor", this.hasChosenQiColor);
        tag.putString("Constitution", this.constitution.name());
        tag.putBoolean("HasAssignedConstitution", this.hasAssignedConstitution);
        tag.putBoolean("ConstitutionActive", this.constitutionActive);
        tag.putInt("ConstitutionMasteryLevel", this.constitutionMasteryLevel);
        tag.putInt("ConstitutionMasteryPoints", this.constitutionMasteryPoints);
        tag.putBoolean("HasQiFist", this.hasQiFist);
        tag.putBoolean("QiFistActive", this.qiFistActive);
        tag.putInt("QiFistMasteryLevel", this.qiFistMasteryLevel);
        tag.putInt("QiFistMasteryPoints", this.qiFistMasteryPoints);
        tag.putInt("PartialDragonTransformationMastery", this.partialDragonTransformationMastery);
        tag.putInt("PartialDragonTransformationMasteryPoints", this.partialDragonTransformationMasteryPoints);
        tag.putBoolean("FlightEnabled", this.flightEnabled);
        tag.putBoolean("HasRealmSuppression", this.hasRealmSuppression);
        tag.putInt("Defense", this.defense);
        // Saving a copy means later edits to the live tag do not change a tag that has already
        // been handed out.
        tag.put("MissionData", this.missionData.copy());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        // Each field is assigned unconditionally, so no value from before the load survives, even
        // for keys the tag lacks.
        this.realm = readEnum(CultivationRealm.class, tag.m_128461_("Realm"), CultivationRealm.MORTAL);
        this.cultivationStage = tag.m_128451_("CultivationStage");
        this.qi = tag.m_128451_("Qi");
        this.maxQi = tag.m_128451_("MaxQi");
        this.realmProgress = tag.m_128451_("RealmProgress");
        this.realmProgressRequired = tag.m_128451_("RealmProgressRequired");
        this.stamina = tag.m_128451_("Stamina");
        this.maxStamina = tag.m_128451_("MaxStamina");
        this.meditationTicks = tag.m_128451_("MeditationTicks");
        this.meditating = tag.m_128471_("Meditating");
        this.talent = readEnum(CultivationTalent.class, tag.m_128461_("Talent"), CultivationTalent.MORTAL);
        this.trait = readEnum(CultivationTrait.class, tag.m_128461_("Trait"), CultivationTrait.DISCIPLINED);
        this.talentRolled = tag.m_128471_("TalentRolled");
        this.remainingRerolls = tag.m_128451_("RemainingRerolls");
        this.daoComprehension = tag.getDouble("DaoComprehension");
        this.race = readEnum(PlayerRace.class, tag.m_128461_("Race"), PlayerRace.HUMAN);
        this.hasChosenRace = tag.m_128471_("HasChosenRace");
        this.hasChosenQiColor = tag.m_128471_("HasChosenQiColor");
        this.constitution = readEnum(ConstitutionType.class, tag.m_128461_("Constitution"), ConstitutionType.NATURAL_SPIRITUAL_BODY);
        this.hasAssignedConstitution = tag.m_128471_("HasAssignedConstitution");
        this.constitutionActive = tag.m_128471_("ConstitutionActive");
        this.constitutionMasteryLevel = tag.m_128451_("ConstitutionMasteryLevel");
        this.constitutionMasteryPoints = tag.m_128451_("ConstitutionMasteryPoints");
        this.hasQiFist = tag.m_128471_("HasQiFist");
        this.qiFistActive = tag.m_128471_("QiFistActive");
        this.qiFistMasteryLevel = tag.m_128451_("QiFistMasteryLevel");
        this.qiFistMasteryPoints = tag.m_128451_("QiFistMasteryPoints");
        this.partialDragonTransformationMastery = tag.m_128451_("PartialDragonTransformationMastery");
        this.partialDragonTransformationMasteryPoints = tag.m_128451_("PartialDragonTransformationMasteryPoints");
        this.flightEnabled = tag.m_128471_("FlightEnabled");
        this.hasRealmSuppression = tag.m_128471_("HasRealmSuppression");
        this.defense = tag.m_128451_("Defense");
        // Copied so this object does not share the nested tag with the caller's compound.
        this.missionData = tag.m_128469_("MissionData").copy();
    }

    /**
     * A missing or unknown name gives the fallback.
     */
    private static <E extends Enum<E>> E readEnum(Class<E> type, String name, E fallback) {
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant; for
        // example, "DEMON" read for PlayerRace gives HUMAN.
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException exception) {
            return fallback;
        }
    }
}
