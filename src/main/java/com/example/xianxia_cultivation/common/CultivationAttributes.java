/*
 * Turns a player's cultivation data into two additive attribute modifiers, one for max health and
 * one for armor. Each modifier has a fixed UUID, so the mod's own modifier can be found and
 * replaced. The health bonus is built from race, constitution and mastery values, while armor
 * takes the defense value as it is.
 */
package com.example.xianxia_cultivation.common;

import com.example.xianxia_cultivation.capability.ICultivationData;
import com.example.xianxia_cultivation.capability.PlayerRace;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public final class CultivationAttributes {
    /**
     * These fixed ids are what let a later call find and replace the same modifier.
     */
    private static final UUID MAX_HEALTH_MODIFIER = UUID.fromString("5b8f3c6e-2d1a-4e7b-9c0d-1f2a3b4c5d6e");
    private static final UUID ARMOR_MODIFIER = UUID.fromString("8c2e4a1b-7f3d-4b6a-8e5c-9d0f1a2b3c4d");

    private CultivationAttributes() {
    }

    /**
     * Replaces the mod's own modifiers, so applying twice gives the same result as once.
     */
    public static void applyEffectiveModifiers(Player player, ICultivationData data) {
        boolean dragon = data.getRace() == PlayerRace.DRAGON;
        // For example, a dragon with an active tier-2 constitution, constitution mastery 3 and
        // partial transformation mastery 1 gets 20 + 8 + 6 + 2 = 36 extra health.
        double health = (dragon ? 20 : 0)
                + (data.isConstitutionActive() ? 4 * data.getConstitution().getTier() : 0)
                + 2 * data.getConstitutionMasteryLevel()
                + (dragon ? 2 * data.getPartialDragonTransformationMastery() : 0);
        replaceModifier(player.getAttribute(Attributes.MAX_HEALTH), MAX_HEALTH_MODIFIER, "Cultivation health", health);
        replaceModifier(player.getAttribute(Attributes.ARMOR), ARMOR_MODIFIER, "Cultivation defense", data.getDefense());
    }

    private static void replaceModifier(AttributeInstance attribute, UUID id, String name, double amount) {
        // Adding a modifier whose id is already present is rejected, so the old one is removed
        // first.
        attribute.removeModifier(id);
        attribute.addPermanentModifier(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
    }
}
