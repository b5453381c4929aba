/*
 * Runs every /css command as the op player and checks both the feedback line it prints and the
 * changed cultivation data, attributes or inventory. Error cases assert the exact message and that
 * nothing changed. The last test shows that the commands are unavailable below permission level 2.
 */
package com.example.xianxia_cultivation.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.xianxia_cultivation.ModTest;
import com.example.xianxia_cultivation.capability.ConstitutionType;
import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.capability.CultivationTalent;
import com.example.xianxia_cultivation.capability.CultivationTrait;
import com.example.xianxia_cultivation.capability.PlayerRace;
import com.example.xianxia_cultivation.registry.ModEffects;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import runner.Host;

class CultivationCommandsTest extends ModTest {
    @Test
    void setRealmSetsStageMaxQiAndDefense() {
        // Realm 2 is Foundation Establishment, and at stage 3 its Qi cap is 1200 and armor comes
        // to 11.
        assertEquals("Realm set to 2, stage 3", run("/css setRealm 2 stage 3"));
        assertEquals(CultivationRealm.FOUNDATION_ESTABLISHMENT, data().getRealm());
        assertEquals(3, data().getCultivationStage());
        assertEquals(1200, data().getMaxQi());
        assertEquals(11.0D, this.player.getAttribute(Attributes.ARMOR).getValue());
    }

    @Test
    void addQiFirstLiftsAMortalToQiCondensation() {
        // Adding Qi to a mortal lifts it to Qi Condensation with a cap of 100. Per these checks,
        // the talent is left unrolled with no rerolls.
        assertEquals("Added 50 Qi", run("/css addQi 50"));
        assertEquals(CultivationRealm.QI_CONDENSATION, data().getRealm());
        assertEquals(50, data().getQi());
        assertEquals(100, data().getMaxQi());
        assertEquals(0, data().getRemainingRerolls());
        assertFalse(data().isTalentRolled());
    }

    @Test
    void addComprehensionStopsAtTheCap() {
        // The cap is 100, so the second call of 60 adds only 40, and the message reports the
        // amount actually gained.
        assertEquals("Gained 60 Dao Comprehension (now 60)", run("/css addComprehension 60"));
        assertEquals("Gained 40 Dao Comprehension (now 100)", run("/css addComprehension 60"));
        assertEquals(100.0D, data().getDaoComprehension());
    }

    @Test
    void resetRestoresAFreshCultivatorAtFullHealth() {
        // Realm 5 stage 9, the dragon race and a Qi deviation effect all return to their defaults
        // after reset.
        run("/css setRealm 5 stage 9");
        run("/css setRace dragon");
        this.player.addEffect(ModEffects.QI_DEVIATION.get());
        assertEquals("Cultivation data reset", run("/css reset"));
        assertEquals(CultivationRealm.MORTAL, data().getRealm());
        assertEquals(PlayerRace.HUMAN, data().getRace());
        assertEquals(20.0F, this.player.m_21223_());
        assertFalse(this.player.m_21195_(ModEffects.QI_DEVIATION.get()));
    }

    @Test
    void setRaceDragonDoublesMaxHealthKeepingTheRatio() {
        // m_21223_ goes from 15 to 30 while m_21233_ goes from the 20 it has elsewhere to 40,
        // keeping the three-quarter ratio. The argument pure_dragon reports as Dragon.
        this.player.m_21153_(15.0F);
        assertEquals("Race set to Dragon", run("/css setRace pure_dragon"));
        assertEquals(40.0F, this.player.m_21233_());
        assertEquals(30.0F, this.player.m_21223_());
    }

    @Test
    void setConstAssignsAnInactiveConstitution() {
        // Hyphens in the argument are accepted. The constitution stays inactive, so m_21233_ stays
        // at 20.
        assertEquals("Constitution set to Strong Spiritual Body", run("/css setConst strong-spiritual-body"));
        assertEquals(ConstitutionType.STRONG_SPIRITUAL_BODY, data().getConstitution());
        assertFalse(data().isConstitutionActive());
        assertEquals(20.0F, this.player.m_21233_());
    }

    @Test
    void giveItemsFillsTheInventoryAndDropsWhatDoesNotFit() {
        // The first call fills five slots. After slots 5 to 35 are filled, a second call brings
        // slot 0 to a count of 2 and adds three entries to dropped.
        assertEquals("Gave the cultivation starter items", run("/css giveItems"));
        assertEquals(5, this.player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).count());
        for (int slot = 5; slot < 36; slot++) {
            this.player.m_150109_().items.set(slot, new ItemStack(Items.f_42314_, 64));
        }
        run("/css giveItems");
        assertEquals(2, this.player.m_150109_().items.get(0).getCount());
        assertEquals(3, this.player.dropped.size());
    }

    @Test
    void rerollSpendsOneRerollUntilNoneAreLeft() {
        // A new player starts with three rerolls, and this call spends one.
        assertEquals("Talent reroll requested", run("/css reroll"));
        assertEquals(2, data().getRemainingRerolls());
        assertTrue(data().getTalent().getTier() >= 1);
        run("/css addRerolls -2");
        CultivationTalent talent = data().getTalent();
        CultivationTrait trait = data().getTrait();
        // At zero rerolls, ten more attempts change neither the talent nor the trait.
        for (int attempt = 0; attempt < 10; attempt++) {
            run("/css reroll");
        }
        assertEquals(0, data().getRemainingRerolls());
        assertEquals(talent, data().getTalent());
        assertEquals(trait, data().getTrait());
    }

    @Test
    void setTalentTakesANameAnAliasOrATier() {
        // The alias good means Superior, names and traits match in any case, and tier 4 is
        // HEAVENLY.
        assertEquals("Talent set to Superior, trait Resolute", run("/css setTalent good resolute"));
        run("/css setTalent Impure PATIENT");
        assertEquals(CultivationTalent.IMPURE, data().getTalent());
        run("/css setTalent 4 ambitious");
        assertEquals(CultivationTalent.HEAVENLY, data().getTalent());
        assertEquals(CultivationTrait.AMBITIOUS, data().getTrait());
    }

    @Test
    void addRerollsNeverGoesBelowZero() {
        // 3 + 2 gives 5, and subtracting 9 clamps at 0 instead of going negative.
        assertEquals("Added 2 talent rerolls", run("/css addRerolls 2"));
        assertEquals(5, data().getRemainingRerolls());
        run("/css addRerolls -9");
        assertEquals(0, data().getRemainingRerolls());
    }

    @Test
    void addAbilityGrantsQiFistKeepingItsProgress() {
        assertEquals("Granted Qi Fist", run("/css addAbility qi_fist"));
        assertTrue(data().hasQiFist());
        assertEquals(1, data().getQiFistMasteryLevel());
        run("/css setMaestry technique qi_fist 4");
        // Granting an owned ability again, in upper case, keeps level 4 rather than resetting it
        // to 1.
        run("/css addAbility QI_FIST");
        assertEquals(4, data().getQiFistMasteryLevel());
    }

    @Test
    void setMaestryTechniqueSetsTheLevelAndClearsPoints() {
        // Setting a level wipes the earlier points, from 70 to 0.
        data().setQiFistMasteryPoints(70);
        assertEquals("Technique qi_fist mastery set to level 5", run("/css setMaestry technique qi_fist 5"));
        assertEquals(5, data().getQiFistMasteryLevel());
        assertEquals(0, data().getQiFistMasteryPoints());
    }

    @Test
    void setMaestryFormAddsDragonHealth() {
        run("/css setRace dragon");
        // Level 3 form mastery takes a dragon's m_21233_ from 40 to 46.
        assertEquals("Form pure_dragon mastery set to level 3", run("/css setMaestry form pure_dragon 3"));
        assertEquals(46.0F, this.player.m_21233_());
    }

    @Test
    void setMaestryConstAddsTwoHealthALevel() {
        // Level 2 adds 4 to the base 20, giving 24.
        assertEquals("Constitution mastery set to level 2", run("/css setMaestry const 2"));
        assertEquals(24.0F, this.player.m_21233_());
    }

    @Test
    void skipMissionCompletesItAndActivatesTheNextOfItsType() {
        // Secondary missions in registry order are ids 2, 4, 5 and 7, so secondary 2 is id 4.
        // Skipping completes it and activates id 5, the next secondary, leaving id 2 active. A
        // second skip prints nothing.
        assertEquals("Skipped secondary mission 2", run("/css skipmission secondary 2"));
        assertEquals("COMPLETED", missionStatus(4));
        assertEquals("ACTIVE", missionStatus(5));
        assertEquals("ACTIVE", missionStatus(2));
        assertNull(run("/css skipmission secondary 2"));
    }

    @Test
    void completeMissionMakesItReadyToClaimOnce() {
        // Main missions are ids 1, 3 and 6, so MAIN 2 is id 3. Its progress is set to its target
        // of 1 and it becomes ready to claim, and repeating the command prints nothing.
        assertEquals("Completed MAIN mission 2", run("/css completemission MAIN 2"));
        assertEquals("READY_TO_CLAIM", missionStatus(3));
        assertEquals(1, data().getMissionData().m_128469_("Mission_3").m_128451_("Progress"));
        assertNull(run("/css completemission main 2"));
    }

    @Test
    void badArgumentsChangeNothingAndSayWhy() {
        // Realm 2 has no stage 5 and realm 1 has no stage 0. A realm above 5 is rejected by the
        // integer argument's own bound.
        assertEquals("[error] That stage does not exist in this realm", run("/css setRealm 2 stage 5"));
        assertEquals("[error] That stage does not exist in this realm", run("/css setRealm 1 stage 0"));
        assertEquals("[error] Integer must not be more than 5, found 6", run("/css setRealm 6 stage 1"));
        String talentError = "[error] Unknown talent: use a name, an alias (bad, impuro, good, excellent) or a tier from 0 to 4";
        assertEquals(talentError, run("/css setTalent 9 disciplined"));
        assertEquals(talentError, run("/css setTalent swift disciplined"));
        assertEquals("[error] Unknown trait: use disciplined, patient, resolute or ambitious", run("/css setTalent good lazy"));
        assertEquals("[error] Unknown race: use human, dragon or pure_dragon", run("/css setRace elf"));
        assertEquals("[error] Unknown constitution", run("/css setConst weak_body"));
        assertEquals("[error] Unknown form: use pure_dragon", run("/css setMaestry form tiger 2"));
        assertEquals("[error] Unknown ability: use qi_fist", run("/css addAbility sword"));
        assertEquals("[error] Unknown mission category: use main or secondary", run("/css skipmission side 1"));
        // There are four secondary missions, ids 2, 4, 5 and 7, so index 5 is out of range.
        assertEquals("[error] There is no mission 5 of that type; there are 4", run("/css completemission secondary 5"));
        // After every rejected command, the realm, ability and mission state are still the
        // defaults.
        assertEquals(CultivationRealm.MORTAL, data().getRealm());
        assertFalse(data().hasQiFist());
        assertEquals("ACTIVE", missionStatus(2));
    }

    @Test
    void commandsNeedPermissionLevelTwo() {
        // At level 1 the command is reported as unknown rather than refused, and level 2 runs it.
        Host.command("/css setRealm 1 stage 1", 1);
        assertTrue(Host.LOG.get(0).startsWith("[error] Unknown or incomplete command"));
        assertEquals(CultivationRealm.MORTAL, data().getRealm());
        Host.command("/css setRealm 1 stage 1", 2);
        assertEquals(CultivationRealm.QI_CONDENSATION, data().getRealm());
    }
}
