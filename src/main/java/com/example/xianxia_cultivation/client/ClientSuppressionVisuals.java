/*
 * start sets a duration and magnitude, the end of each client tick counts the remaining ticks down
 * to zero, and render draws eight nested edge bands whose opacity follows strength.
 */
package com.example.xianxia_cultivation.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The dark vignette of realm suppression; its strength falls with the client ticks left.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientSuppressionVisuals {
    private static final int BANDS = 8;
    private static int durationTicks;
    private static int remainingTicks;
    private static float magnitude;

    private ClientSuppressionVisuals() {
    }

    /**
     * A new call replaces any running effect rather than adding to it. A duration of 0 leaves
     * strength at 0, so the division is never reached.
     */
    public static void start(int durationTicks, float magnitude) {
        ClientSuppressionVisuals.durationTicks = durationTicks;
        ClientSuppressionVisuals.remainingTicks = durationTicks;
        ClientSuppressionVisuals.magnitude = magnitude;
    }

    /**
     * magnitude × remaining / duration, and 0 once the time is up.
     */
    public static float strength() {
        // Example: magnitude 2.0, duration 100 and 25 ticks left give 0.5.
        return remainingTicks <= 0 ? 0.0F : magnitude * remainingTicks / durationTicks;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so exactly one tick is removed per client tick.
        if (event.phase == TickEvent.Phase.END && remainingTicks > 0) {
            remainingTicks--;
        }
    }

    /**
     * Bands along the edges, darkest at the outside.
     */
    public static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        // Clamped because magnitude can exceed 1; for example, 2.0 with 75 of 100 ticks left gives
        // 1.5, drawn as 1.
        float strength = Math.min(1.0F, strength());
        if (strength <= 0.0F) {
            return;
        }
        // Band thickness is a 32nd of the shorter side, e.g. 33 for 1080, so the eight bands cover
        // a quarter of it; below 32 the thickness is 0.
        int band = Math.min(screenWidth, screenHeight) / (BANDS * 4);
        for (int index = 0; index < BANDS; index++) {
            // At strength 1 the outer band gets alpha 220 and the innermost gets round(27.5) = 28,
            // drawn in black.
            int alpha = Math.round(220 * strength * (BANDS - index) / BANDS);
            int color = alpha << 24;
            int inset = index * band;
            graphics.m_280509_(inset, inset, screenWidth - inset, inset + band, color);
            graphics.m_280509_(inset, screenHeight - inset - band, screenWidth - inset, screenHeight - inset, color);
            // The left and right strips run between the top and bottom strips, so no corner is
            // covered twice within one band.
            graphics.m_280509_(inset, inset + band, inset + band, screenHeight - inset - band, color);
            graphics.m_280509_(screenWidth - inset - band, inset + band, screenWidth - inset, screenHeight - inset - band, color);
        }
    }
}
