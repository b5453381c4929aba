/*
 * Holds client copies of cultivation state from sync packets. apply decodes the packet's NBT into
 * a new CultivationData and stores a snapshot under the entity id, replacing any earlier one.
 * local reads the snapshot for the local player's id.
 */
package com.example.xianxia_cultivation.client;

import com.example.xianxia_cultivation.capability.CultivationData;
import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.capability.CultivationTalent;
import com.example.xianxia_cultivation.capability.CultivationTrait;
import com.example.xianxia_cultivation.capability.ICultivationData;
import com.example.xianxia_cultivation.network.CultivationSyncPacket;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;

/**
 * The latest synced cultivation state of each entity, by entity id.
 */
public final class ClientCultivationCache {
    /**
     * Built from a fresh CultivationData, so it holds that class's defaults: MORTAL, stage 0, qi
     * 0, three rerolls and no Qi Fist.
     */
    private static final CultivationSnapshot EMPTY = CultivationSnapshot.of(new CultivationData());
    private static final Map<Integer, CultivationSnapshot> SNAPSHOTS = new HashMap<>();

    private ClientCultivationCache() {
    }

    public static void apply(CultivationSyncPacket message) {
        // A new object per packet, so snapshots share no state; enum names it cannot parse load as
        // CultivationData's fallbacks.
        CultivationData data = new CultivationData();
        data.deserializeNBT(message.data());
        SNAPSHOTS.put(message.entityId(), CultivationSnapshot.of(data));
    }

    /**
     * The local player's state; a mortal with nothing learned before the first sync.
     */
    public static CultivationSnapshot local() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Both a missing player and an id with no snapshot yet give EMPTY.
        return player == null ? EMPTY : SNAPSHOTS.getOrDefault(player.getId(), EMPTY);
    }

    public record CultivationSnapshot(CultivationRealm realm, int stage, int qi, int maxQi,
                                      CultivationTalent talent, CultivationTrait trait, int remainingRerolls,
                                      boolean hasQiFist, boolean qiFistActive, int qiFistMasteryLevel,
                                      int qiFistMasteryPoints, boolean flightEnabled, boolean hasRealmSuppression,
                                      CompoundTag missionData) {
        /**
         * Copies values at this moment; missionData is the data object's own tag, and apply drops
         * that object after this call.
         */
        private static CultivationSnapshot of(ICultivationData data) {
            return new CultivationSnapshot(data.getRealm(), data.getCultivationStage(), data.getQi(), data.getMaxQi(),
                    data.getTalent(), data.getTrait(), data.getRemainingRerolls(), data.hasQiFist(),
                    data.isQiFistActive(), data.getQiFistMasteryLevel(), data.getQiFistMasteryPoints(),
                    data.isFlightEnabled(), data.hasRealmSuppression(), data.getMissionData());
        }

        /**
         * True for any realm above MORTAL, from QI_CONDENSATION on.
         */
        public boolean isCultivator() {
            return this.realm != CultivationRealm.MORTAL;
        }

        /**
         * The display accessors return the stored realm and stage unchanged.
         */
        public CultivationRealm displayRealm() {
            return this.realm;
        }

        public int displayStage() {
            return this.stage;
        }
    }
}
