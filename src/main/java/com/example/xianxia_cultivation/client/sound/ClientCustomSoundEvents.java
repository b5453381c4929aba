/*
 * Forge client event handlers that play a UI sound when a screen from the mod's screen package
 * opens, and keep a looping flight sound going while the local player flies as a cultivator with
 * flight enabled. The loop instance lives in a static field shared across ticks. It is created
 * when those conditions first hold or after the loop has ended, and it is stopped and cleared on
 * the first tick where any of them fails.
 */
package com.example.xianxia_cultivation.client.sound;

import com.example.xianxia_cultivation.client.ClientCultivationCache;
import com.example.xianxia_cultivation.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientCustomSoundEvents {
    private static final String MOD_SCREEN_PACKAGE = "com.example.xianxia_cultivation.client.screen";
    private static CultivatorFlightLoopSound flightLoop;

    private ClientCustomSoundEvents() {
    }

    @SubscribeEvent
    public static void playMenuOpenSound(ScreenEvent.Opening event) {
        // A null new screen means a screen is closing. The prefix check also matches screens in
        // subpackages of the mod screen package.
        if (event.getNewScreen() == null
                || !event.getNewScreen().getClass().getPackageName().startsWith(MOD_SCREEN_PACKAGE)) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getSoundManager().play(
                SimpleSoundInstance.forUI(ModSounds.MENU_OPEN.get(), 1.0F, 0.72F)
        );
    }

    @SubscribeEvent
    public static void manageFlightLoop(TickEvent.ClientTickEvent event) {
        // Checking only the END phase makes the loop logic run once per client tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        boolean shouldPlay = player != null
                && player.isAlive()
                && player.getAbilities().flying
                && ClientCultivationCache.local().isCultivator()
                && ClientCultivationCache.local().flightEnabled();

        if (shouldPlay) {
            // Restart the loop if it was never started or has stopped on its own
            if (flightLoop == null || flightLoop.m_7801_()) {
                flightLoop = new CultivatorFlightLoopSound(player);
                minecraft.getSoundManager().play(flightLoop);
            }
            return;
        }

        // Clearing the field after stopping means the next flight always gets a new sound instance
        // instead of reusing the stopped one.
        if (flightLoop != null) {
            flightLoop.stopLoop();
            flightLoop = null;
        }
    }
}
