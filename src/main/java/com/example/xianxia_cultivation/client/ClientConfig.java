/*
 * Client config with one option, showKeybindHUD (default true), whose loaded value is copied into
 * a static field.
 */
package com.example.xianxia_cultivation.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.BooleanValue SHOW_KEYBIND_HUD = BUILDER
            .comment("Show the list of cultivation keys at the bottom left of the HUD.")
            .define("showKeybindHUD", true);
    /**
     * Built after the define call above. Static fields initialise top to bottom, so any new option
     * must be defined before this line.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * Baked from the config file each time it loads.
     */
    public static boolean showKeybindHUD = true;

    private ClientConfig() {
    }

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event) {
        // This check limits the copy to loads of this spec.
        if (event.getConfig().getSpec() == SPEC) {
            showKeybindHUD = SHOW_KEYBIND_HUD.get();
        }
    }
}
