/*
 * Immutable mission definition: identifier, type, translation keys and progress target.
 */
package com.example.xianxia_cultivation.mission;

public record Mission(int id, MissionType type, String titleKey, String descriptionKey, int target) {
}
