/*
 * Holds the one tracked mission id in a static field, where -1 means nothing is tracked. track
 * sets or clears it, toggle flips it for one mission, and clearIfTracking drops it only when the
 * id matches.
 */
package com.example.xianxia_cultivation.client;

import com.example.xianxia_cultivation.mission.Mission;

import java.util.OptionalInt;

public final class ClientQuestTracker {
    private static int trackedMissionId = -1;

    private ClientQuestTracker() {
    }

    public static void track(Mission mission) {
        trackedMissionId = mission == null ? -1 : mission.id();
    }

    public static void toggle(Mission mission) {
        // A null mission, or the mission already tracked, clears tracking; any other mission
        // replaces the current one.
        if (mission == null || isTracking(mission.id())) {
            trackedMissionId = -1;
        } else {
            trackedMissionId = mission.id();
        }
    }

    public static OptionalInt trackedMissionId() {
        // Any negative stored id reads as empty, not only -1.
        return trackedMissionId < 0 ? OptionalInt.empty() : OptionalInt.of(trackedMissionId);
    }

    public static boolean isTracking(int missionId) {
        return trackedMissionId == missionId;
    }

    public static void clearIfTracking(int missionId) {
        if (trackedMissionId == missionId) {
            trackedMissionId = -1;
        }
    }
}
