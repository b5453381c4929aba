/*
 * Holds two timed client effects: a breakthrough banner, started by add, and a camera shake,
 * started by startSuppressionShake. The tick handler counts both down and stops at zero. The
 * camera-angle handler and render read these counters every frame, so a new call restarts its
 * effect at full length. render has an overlay-callback signature and is not itself an event
 * subscriber.
 */
package com.example.xianxia_cultivation.client.effect;

import com.example.xianxia_cultivation.network.ClientboundAdvancementEffectPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The breakthrough banner and the camera shake of realm suppression, both counted in client ticks.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientAdvancementEffects {
    /**
     * At 20 ticks per second, this is 3 seconds.
     */
    private static final int BANNER_TICKS = 60;
    /**
     * Only the latest packet is kept, and the next add replaces it. It is read only while
     * bannerTicksLeft is above zero, which only add sets, so it is non-null whenever render uses
     * it.
     */
    private static ClientboundAdvancementEffectPacket banner;
    private static int bannerTicksLeft;
    /**
     * The full length is kept so the shake's strength and phase can be scaled against it.
     */
    private static int shakeDurationTicks;
    private static int shakeTicksLeft;
    private static float shakeMagnitude;

    private ClientAdvancementEffects() {
    }

    public static void add(ClientboundAdvancementEffectPacket message) {
        banner = message;
        bannerTicksLeft = BANNER_TICKS;
    }

    public static void startSuppressionShake(int durationTicks, float magnitude) {
        shakeDurationTicks = durationTicks;
        shakeTicksLeft = durationTicks;
        shakeMagnitude = magnitude;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Clamping at zero keeps idle counters from going negative tick after tick.
        bannerTicksLeft = Math.max(0, bannerTicksLeft - 1);
        shakeTicksLeft = Math.max(0, shakeTicksLeft - 1);
    }

    /**
     * Sways the camera by up to 4 degrees per unit of magnitude, falling with the time left.
     */
    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (shakeTicksLeft <= 0) {
            return;
        }
        // Strength falls off linearly. With magnitude 1.5, duration 20 and 10 ticks left, strength
        // is 0.75, so yaw swings up to 3 degrees. Both counters are set together, so a positive
        // ticks-left means the duration is positive and the division is safe.
        float strength = shakeMagnitude * shakeTicksLeft / shakeDurationTicks;
        // Time counts up from the start and includes the partial tick, so the sway moves smoothly
        // between ticks. The three different frequencies keep yaw, pitch and roll out of step.
        double time = shakeDurationTicks - shakeTicksLeft + event.getPartialTick();
        event.setYaw(event.getYaw() + (float) Math.sin(time * 1.7D) * strength * 4.0F);
        event.setPitch(event.getPitch() + (float) Math.cos(time * 2.3D) * strength * 4.0F);
        event.setRoll(event.getRoll() + (float) Math.sin(time * 3.1D) * strength * 2.0F);
    }

    public static void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        if (bannerTicksLeft <= 0) {
            return;
        }
        Font font = Minecraft.m_91087_().f_91062_;
        Component title = Component.m_237115_("cultivation.advancement.breakthrough");
        Component realm = Component.m_237110_("cultivation.advancement.realm",
                Component.m_237115_(banner.realm().getTranslationKey()), banner.stage());
        // The box is 24 px wider than the longer line, which leaves 12 px on each side.
        int width = Math.max(font.m_92852_(title), font.m_92852_(realm)) + 24;
        int x = (screenWidth - width) / 2;
        int y = screenHeight / 4;
        // A cyan rectangle 1 px larger on every side is drawn first, and the dark fill over it
        // leaves a thin frame. Inside the 34 px box, the title sits at +6 and the realm line at
        // +20.
        graphics.m_280509_(x - 1, y - 1, x + width + 1, y + 35, 0xFF36D9FF);
        graphics.m_280509_(x, y, x + width, y + 34, 0xEE0A1428);
        graphics.m_280614_(font, title, (screenWidth - font.m_92852_(title)) / 2, y + 6, 0xFFF2C85B, true);
        graphics.m_280614_(font, realm, (screenWidth - font.m_92852_(realm)) / 2, y + 20, 0xFFE8F2FF, true);
    }
}
