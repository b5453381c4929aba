package com.example.xianxia_cultivation.common;

import com.example.xianxia_cultivation.capability.CultivationProvider;
import com.example.xianxia_cultivation.capability.ICultivationData;
import com.example.xianxia_cultivation.mission.Mission;
import com.example.xianxia_cultivation.mission.MissionRegistry;
import com.example.xianxia_cultivation.mission.MissionStatus;
import com.example.xianxia_cultivation.mission.MissionType;
import com.example.xianxia_cultivation.network.ModNetwork;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Mission state lives in the player's missionData as "Mission_<id>" → {Status, Progress, Removed};
 * a mission with no entry is LOCKED.
 */
public final class CultivationQuestManager {
    private CultivationQuestManager() {
    }

    /**
     * A player with no mission state yet gets the first mission of each type active.
     */
    public static void setupMissions(ServerPlayer player) {
        player.getCapability(CultivationProvider.CULTIVATION).ifPresent(data -> {
            if (!data.getMissionData().isEmpty()) {
                return;
            }
            for (MissionType type : MissionType.values()) {
                MissionRegistry.MISSIONS.stream().filter(mission -> mission.type() == type).findFirst()
                        .ifPresent(mission -> entry(data, mission.id()).putString("Status", MissionStatus.ACTIVE.name()));
            }
        });
    }

    /**
     * Fills the progress and makes the mission ready to claim; false when it already is, or is
     * completed.
     */
    public static boolean completeMission(ServerPlayer player, int missionId) {
        Mission mission = MissionRegistry.byId(missionId).orElse(null);
        ICultivationData data = player.getCapability(CultivationProvider.CULTIVATION).orElse(null);
        if (mission == null || data == null) {
            return false;
        }
        MissionStatus status = status(data, missionId);
        if (status == MissionStatus.READY_TO_CLAIM || status == MissionStatus.COMPLETED) {
            return false;
        }
        CompoundTag entry = entry(data, missionId);
        entry.putInt("Progress", mission.target());
        entry.putString("Status", MissionStatus.READY_TO_CLAIM.name());
        ModNetwork.syncToTrackingAndSelf(player);
        return true;
    }

    /**
     * Completes the mission and activates the next locked mission of its type; false when it is
     * already completed.
     */
    public static boolean skipMission(ServerPlayer player, int missionId) {
        Mission mission = MissionRegistry.byId(missionId).orElse(null);
        ICultivationData data = player.getCapability(CultivationProvider.CULTIVATION).orElse(null);
        if (mission == null || data == null || status(data, missionId) == MissionStatus.COMPLETED) {
            return false;
        }
        entry(data, missionId).putString("Status", MissionStatus.COMPLETED.name());
        MissionRegistry.MISSIONS.stream()
                .dropWhile(next -> next.id() != missionId)
                .filter(next -> next.type() == mission.type() && status(data, next.id()) == MissionStatus.LOCKED)
                .findFirst()
                .ifPresent(next -> entry(data, next.id()).putString("Status", MissionStatus.ACTIVE.name()));
        ModNetwork.syncToTrackingAndSelf(player);
        return true;
    }

    private static MissionStatus status(ICultivationData data, int missionId) {
        try {
            return MissionStatus.valueOf(data.getMissionData().m_128469_("Mission_" + missionId).m_128461_("Status"));
        } catch (IllegalArgumentException ignored) {
            return MissionStatus.LOCKED;
        }
    }

    /**
     * The stored entry, created locked with no progress when it is missing.
     */
    private static CompoundTag entry(ICultivationData data, int missionId) {
        String key = "Mission_" + missionId;
        if (!data.getMissionData().contains(key)) {
            CompoundTag entry = new CompoundTag();
            entry.putString("Status", MissionStatus.LOCKED.name());
            entry.putInt("Progress", 0);
            entry.putBoolean("Removed", false);
            data.getMissionData().put(key, entry);
        }
        return data.getMissionData().m_128469_(key);
    }
}
