package com.example.xianxia_cultivation.common;

import com.example.xianxia_cultivation.capability.CultivationData;
import com.example.xianxia_cultivation.capability.CultivationProvider;
import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.capability.CultivationTalent;
import com.example.xianxia_cultivation.capability.CultivationTrait;
import com.example.xianxia_cultivation.network.ModNetwork;

import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-side player events and the rules that commands and client requests share.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CommonForgeEvents {
    private static final Random RANDOM = new Random();

    private CommonForgeEvents() {
    }

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            event.addCapability(new ResourceLocation("xianxia_cultivation", "cultivation"), new CultivationProvider());
        }
    }

    /**
     * A player who has never rolled gets a first talent and trait for free, then sees the roll.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        CultivationQuestManager.setupMissions(player);
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            CultivationAttributes.applyEffectiveModifiers(player, data);
            ModNetwork.syncToTrackingAndSelf(player);
            if (!data.isTalentRolled()) {
                setTalentAndTrait(player, randomTalent(), randomTrait());
                ModNetwork.openTalentRollScreen(player);
            }
        });
    }

    /**
     * Spends one reroll on a new random talent and trait; with none left nothing changes.
     */
    public static void rerollTalent(ServerPlayer player) {
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            if (data.getRemainingRerolls() <= 0) {
                return;
            }
            data.setRemainingRerolls(data.getRemainingRerolls() - 1);
            setTalentAndTrait(player, randomTalent(), randomTrait());
            ModNetwork.openTalentRollScreen(player);
        });
    }

    public static void setTalentAndTrait(ServerPlayer player, CultivationTalent talent, CultivationTrait trait) {
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            data.setTalent(talent);
            data.setTrait(trait);
            data.setTalentRolled(true);
            ModNetwork.syncToTrackingAndSelf(player);
        });
    }

    public static void addRerolls(ServerPlayer player, int amount) {
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            data.setRemainingRerolls(Math.max(0, data.getRemainingRerolls() + amount));
            ModNetwork.syncToTrackingAndSelf(player);
        });
    }

    /**
     * From the skill menu: switches Qi Fist on or off for a player who has learned it.
     */
    public static void toggleQiFist(ServerPlayer player) {
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            if (data.hasQiFist()) {
                data.setQiFistActive(!data.isQiFistActive());
            }
            ModNetwork.syncToTrackingAndSelf(player);
        });
    }

    /**
     * From the skill menu: from Nascent Soul on, switches flight and lets the player fly to match.
     * Creative players keep their own flight.
     */
    public static void toggleFlight(ServerPlayer player) {
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            if (data.getRealm().getCommandId() >= CultivationRealm.NASCENT_SOUL.getCommandId()) {
                boolean enabled = !data.isFlightEnabled();
                data.setFlightEnabled(enabled);
                player.m_150110_().f_35936_ = enabled || player.m_7500_();
                if (!enabled) {
                    player.m_150110_().f_35935_ = false;
                }
                player.m_6885_();
            }
            ModNetwork.syncToTrackingAndSelf(player);
        });
    }

    /**
     * A passed scroll teaches Qi Fist, or, once it is known, adds its fragments as mastery points.
     */
    public static void applyScrollResult(ServerPlayer player, int fragmentCount, boolean success) {
        if (!success) {
            return;
        }
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            if (!data.hasQiFist()) {
                data.setHasQiFist(true);
                data.setQiFistMasteryLevel(1);
                data.setQiFistMasteryPoints(0);
            } else {
                int level = data.getQiFistMasteryLevel();
                int points = data.getQiFistMasteryPoints() + fragmentCount;
                while (level < CultivationData.maxQiFistMasteryLevel()
                        && points >= CultivationData.qiFistMasteryPointsRequired(level)) {
                    points -= CultivationData.qiFistMasteryPointsRequired(level);
                    level++;
                }
                data.setQiFistMasteryLevel(level);
                data.setQiFistMasteryPoints(points);
            }
            ModNetwork.syncToTrackingAndSelf(player);
        });
    }

    /**
     * Any talent with a tier from 1 to 4, which are the constants after MORTAL.
     */
    private static CultivationTalent randomTalent() {
        return CultivationTalent.values()[1 + RANDOM.nextInt(CultivationTalent.values().length - 1)];
    }

    private static CultivationTrait randomTrait() {
        return CultivationTrait.values()[RANDOM.nextInt(CultivationTrait.values().length)];
    }
}
