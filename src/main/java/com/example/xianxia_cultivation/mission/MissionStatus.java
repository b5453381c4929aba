/*
 * Mission states; tests read them back by name from mission data.
 */
package com.example.xianxia_cultivation.mission;

public enum MissionStatus {
    LOCKED,
    ACTIVE,
    READY_TO_CLAIM,
    COMPLETED
}
