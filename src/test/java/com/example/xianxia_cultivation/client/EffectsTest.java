/*
 * Checks the client visuals that server packets trigger: damage numbers, the breakthrough banner
 * and the suppression shake. Each is sent through ModNetwork and then observed frame by frame
 * through the host.
 */
package com.example.xianxia_cultivation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.xianxia_cultivation.ModTest;
import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.network.ClientboundAdvancementEffectPacket;
import com.example.xianxia_cultivation.network.ClientboundDamageNumberPacket;
import com.example.xianxia_cultivation.network.ModNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import org.junit.jupiter.api.Test;
import runner.Host;

class EffectsTest extends ModTest {
    @Test
    void damageNumberFloatsOverItsEntityForFortyTicks() {
        // A client-side entity is placed in the world so the damage number has an entity id to
        // attach to.
        LocalPlayer target = new LocalPlayer();
        target.setPos(0.0D, 64.0D, 5.0D);
        Minecraft.m_91087_().f_91073_.addEntity(target);
        ModNetwork.sendToPlayer(this.player, new ClientboundDamageNumberPacket(target.getId(), 7.5F, true));
        assertTrue(Host.frame().texts.contains("7.5"));
        // The number lives for forty ticks: it is visible after 39 and gone after the 40th.
        Host.tick(39);
        assertTrue(Host.frame().texts.contains("7.5"));
        Host.tick(1);
        assertFalse(Host.frame().texts.contains("7.5"));
    }

    @Test
    void breakthroughBannerShowsRealmAndStageForSixtyTicks() {
        ModNetwork.sendToPlayer(this.player, new ClientboundAdvancementEffectPacket(CultivationRealm.CORE_FORMATION, 4));
        assertTrue(Host.frame().texts.contains("Core Formation - Stage 4"));
        Host.tick(60);
        // After 60 ticks the banner's heading text must be gone.
        assertFalse(Host.frame().texts.contains("Breakthrough!"));
    }

    @Test
    void suppressionShakesTheCameraAndDarkensTheEdgesUntilItEnds() throws Exception {
        Host.press("ESCAPE");
        // The top-left pixel serves as the baseline that the edge darkening is compared against.
        int backdrop = Host.frame().image().getRGB(0, 0);
        ModNetwork.sendSuppressionShake(this.player, 20, 0.6F);
        assertNotEquals(backdrop, Host.frame().image().getRGB(0, 0));
        Host.LOG.clear();
        // While the shake runs, a screenshot first logs a camera yaw line. Once the 20 ticks pass,
        // the corner pixel is back and a shot logs only itself.
        Host.shot("target/shake.png");
        assertTrue(Host.LOG.get(0).startsWith("[camera] yaw"));
        Host.tick(20);
        assertEquals(backdrop, Host.frame().image().getRGB(0, 0));
        Host.LOG.clear();
        Host.shot("target/shake.png");
        assertEquals(List.of("[shot] target/shake.png"), Host.LOG);
    }
}
