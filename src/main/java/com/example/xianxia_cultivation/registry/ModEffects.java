/*
 * Declares two harmful mob effects in a deferred register. register(IEventBus) must be called with
 * the mod event bus for the entries to be created.
 */
package com.example.xianxia_cultivation.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "xianxia_cultivation");

    public static final RegistryObject<MobEffect> QI_DEVIATION = register("qi_deviation", 0x7A2E9E);
    public static final RegistryObject<MobEffect> DRAGON_EXHAUSTION = register("dragon_exhaustion", 0x9E6B2E);

    private ModEffects() {
    }

    public static void register(IEventBus modEventBus) {
        MOB_EFFECTS.register(modEventBus);
    }

    /**
     * The empty braces make an anonymous MobEffect subclass with no extra behaviour, and color is
     * passed straight to the constructor.
     */
    private static RegistryObject<MobEffect> register(String id, int color) {
        return MOB_EFFECTS.register(id, () -> new MobEffect(MobEffectCategory.HARMFUL, color) {
        });
    }
}
