/*
 * Runs the elder's suppression training on the server. startTraining sends the client a shake
 * lasting TRAINING_TICKS and stores a countdown for the player. On each server tick every stored
 * countdown drops by one, and when one runs out the player gains realm suppression and the new
 * state is synced. clear drops a pending training so it never grants anything. startTraining is
 * reached through a handler that enqueueWork runs on the server thread, the same thread as the
 * tick event.
 */
package com.example.xianxia_cultivation.common;

import com.example.xianxia_cultivation.capability.CultivationProvider;
import com.example.xianxia_cultivation.network.ModNetwork;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The elder's realm suppression training: the player endures the shake for 100 ticks and then
 * holds the skill. Trainings are keyed by player UUID.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RealmSuppressionHandler {
    private static final int TRAINING_TICKS = 100;
    private static final float SHAKE_MAGNITUDE = 0.6F;
    /**
     * A second startTraining for the same player replaces the entry, which restarts its countdown
     * at 100.
     */
    private static final Map<UUID, Training> TRAININGS = new HashMap<>();

    private RealmSuppressionHandler() {
    }

    public static void startTraining(ServerPlayer player, int elderEntityId) {
        // The client shake lasts TRAINING_TICKS, the same span as the server countdown, so it ends
        // about when the skill is granted.
        ModNetwork.sendSuppressionShake(player, TRAINING_TICKS, SHAKE_MAGNITUDE);
        TRAININGS.put(player.m_20148_(), new Training(player));
    }

    public static void clear(UUID playerId) {
        TRAININGS.remove(playerId);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so each server tick takes one step off, not two.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Iterator<Training> iterator = TRAININGS.values().iterator();
        while (iterator.hasNext()) {
            Training training = iterator.next();
            // This is a pre-decrement, so a countdown stored at 100 reaches 0 on the 100th tick
            // after it was stored, and the grant happens then.
            if (--training.ticksLeft > 0) {
                continue;
            }
            // Removing through the iterator avoids a ConcurrentModificationException. The entry is
            // dropped even when the player lacks the capability, in which case nothing is granted.
            iterator.remove();
            training.player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
                data.setHasRealmSuppression(true);
                ModNetwork.syncToTrackingAndSelf(training.player);
            });
        }
    }

    private static final class Training {
        private final ServerPlayer player;
        private int ticksLeft = TRAINING_TICKS;

        private Training(ServerPlayer player) {
            this.player = player;
        }
    }
}
