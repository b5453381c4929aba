/*
 * Declares the mod's six items as plain Item instances with default properties in a deferred
 * register. The register creates them only after register(IEventBus) has hooked it to the mod
 * event bus.
 */
package com.example.xianxia_cultivation.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "xianxia_cultivation");

    /**
     * Each RegistryObject is a handle, and calling get on it before registration has run fails.
     */
    public static final RegistryObject<Item> QI_UNLOCKING_PILL = register("qi_unlocking_pill");
    public static final RegistryObject<Item> ALCHEMY_CAULDRON = register("alchemy_cauldron");
    public static final RegistryObject<Item> SPIRIT_HERB_TIER_1 = register("spirit_herb_tier_1");
    public static final RegistryObject<Item> SPIRIT_HERB_TIER_2 = register("spirit_herb_tier_2");
    public static final RegistryObject<Item> SPIRIT_HERB_TIER_3 = register("spirit_herb_tier_3");
    public static final RegistryObject<Item> COMMON_SPIRITUAL_SWORD = register("common_spiritual_sword");

    private ModItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    /**
     * The id becomes the item's registry path under the xianxia_cultivation namespace.
     */
    private static RegistryObject<Item> register(String id) {
        return ITEMS.register(id, () -> new Item(new Item.Properties()));
    }
}
