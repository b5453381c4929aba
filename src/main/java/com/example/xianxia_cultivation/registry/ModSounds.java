/*
 * Declares the mod's sound events in a deferred register under the "xianxia_cultivation"
 * namespace; each handle gets its value only after register(IEventBus) attaches the register to
 * the mod event bus.
 */
package com.example.xianxia_cultivation.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Static fields initialise in source order, so this must stay above the handles or their
     * register calls would hit null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "xianxia_cultivation");

    public static final RegistryObject<SoundEvent> REINCARNATION = register("reincarnation");
    public static final RegistryObject<SoundEvent> FLIGHT_LOOP = register("flight_loop");
    public static final RegistryObject<SoundEvent> QI_FIST_PUNCH = register("qi_fist_punch");
    public static final RegistryObject<SoundEvent> NORMAL_PUNCH = register("normal_punch");
    public static final RegistryObject<SoundEvent> MENU_OPEN = register("menu_open");
    public static final RegistryObject<SoundEvent> SPIRITUAL_SWORD_SWING = register("spiritual_sword_swing");
    public static final RegistryObject<SoundEvent> PARTIAL_DRAGON_TRANSFORMATION = register("partial_dragon_transformation");

    private ModSounds() {
    }

    /**
     * Without this call nothing is registered and the handles above never resolve.
     */
    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }

    /**
     * The id serves as both registry name and location path, e.g. "flight_loop" becomes
     * xianxia_cultivation:flight_loop.
     */
    private static RegistryObject<SoundEvent> register(String id) {
        ResourceLocation soundId = new ResourceLocation("xianxia_cultivation", id);
        return SOUND_EVENTS.register(id, () -> SoundEvent.m_262824_(soundId));
    }
}
