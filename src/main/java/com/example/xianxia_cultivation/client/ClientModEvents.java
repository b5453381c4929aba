/*
 * Client mod-bus setup: registers each key from ClientKeyMappings.hudKeyMappings and adds three
 * GUI overlays drawn above the vanilla ones.
 */
package com.example.xianxia_cultivation.client;

import com.example.xianxia_cultivation.client.effect.ClientAdvancementEffects;
import com.example.xianxia_cultivation.client.hud.CultivationHudOverlay;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // A key left out of that array is never registered, so it gets no clicks and no entry in
        // the controls screen.
        for (KeyMapping keyMapping : ClientKeyMappings.hudKeyMappings()) {
            event.register(keyMapping);
        }
    }

    /**
     * The vignette goes under the HUD, the breakthrough banner over it.
     */
    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // Each registerAboveAll call layers its overlay above those registered before it, so this
        // call order sets the stacking; reordering the lines changes what draws over what.
        event.registerAboveAll("suppression_vignette", ClientSuppressionVisuals::render);
        event.registerAboveAll("cultivation_hud", CultivationHudOverlay::render);
        event.registerAboveAll("advancement_banner", ClientAdvancementEffects::render);
    }
}
