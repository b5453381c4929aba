/*
 * Mission categories; commands accept main or secondary in any case.
 */
package com.example.xianxia_cultivation.mission;

public enum MissionType {
    MAIN,
    SECONDARY
}
