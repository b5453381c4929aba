package com.example.xianxia_cultivation.mission;

import java.util.List;
import java.util.Optional;

public final class MissionRegistry {
    /**
     * The order matters: commands number the missions of each type in this order, and a skipped
     * mission unlocks the next one of its type.
     */
    public static final List<Mission> MISSIONS = List.of(
            mission(1, MissionType.MAIN, "reach_foundation", 1),
            mission(2, MissionType.SECONDARY, "rival_cultivators", 5),
            mission(3, MissionType.MAIN, "foundation_breakthrough", 1),
            mission(4, MissionType.SECONDARY, "qi_condensation_peak", 3),
            mission(5, MissionType.SECONDARY, "nether_reversal", 1),
            mission(6, MissionType.MAIN, "core_dominion", 1),
            mission(7, MissionType.SECONDARY, "refining_fist", 3));

    private MissionRegistry() {
    }

    public static Optional<Mission> byId(int id) {
        return MISSIONS.stream().filter(mission -> mission.id() == id).findFirst();
    }

    private static Mission mission(int id, MissionType type, String name, int target) {
        return new Mission(id, type, "mission.xianxia_cultivation." + name + ".title",
                "mission.xianxia_cultivation." + name + ".description", target);
    }
}
