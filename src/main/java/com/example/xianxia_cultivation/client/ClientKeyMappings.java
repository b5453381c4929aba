/*
 * Declares seven key mappings in one category, with default keys C, B, G, K, J, P and V. Lists
 * them for registration and the HUD, and handles key input by draining the skills and
 * cultivation-menu clicks.
 */
package com.example.xianxia_cultivation.client;

import com.example.xianxia_cultivation.client.screen.GuideMenuScreen;
import com.example.xianxia_cultivation.client.screen.SkillMenuScreen;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's keys, named by the translation keys the HUD shows. Only the skill and guide keys act
 * here.
 */
@Mod.EventBusSubscriber(modid = "xianxia_cultivation", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ClientKeyMappings {
    private static final String CATEGORY = "key.categories.xianxia_cultivation";
    public static final KeyMapping GATHER_QI = new KeyMapping("key.xianxia_cultivation.gather_qi", InputConstants.KEY_C, CATEGORY);
    public static final KeyMapping BREAKTHROUGH = new KeyMapping("key.xianxia_cultivation.breakthrough", InputConstants.KEY_B, CATEGORY);
    public static final KeyMapping CULTIVATION_MENU = new KeyMapping("key.xianxia_cultivation.cultivation_menu", InputConstants.KEY_G, CATEGORY);
    public static final KeyMapping SKILLS_MENU = new KeyMapping("key.xianxia_cultivation.skills_menu", InputConstants.KEY_K, CATEGORY);
    /**
     * These two use translation keys outside the key.xianxia_cultivation prefix; the HUD shows
     * whatever the lang file gives for these exact strings.
     */
    public static final KeyMapping OPEN_QUESTS = new KeyMapping("key.cultivator_ascension.open_quests", InputConstants.KEY_J, CATEGORY);
    public static final KeyMapping POWER_MENU = new KeyMapping("key.cultivatorasc.power_menu", InputConstants.KEY_P, CATEGORY);
    public static final KeyMapping AURA_SUPPRESSION = new KeyMapping("key.xianxia_cultivation.aura_suppression", InputConstants.KEY_V, CATEGORY);

    private ClientKeyMappings() {
    }

    public static KeyMapping[] hudKeyMappings() {
        // Returns a new array on each call. Its order is both the HUD list order and the order in
        // which ClientModEvents registers the keys.
        return new KeyMapping[] {GATHER_QI, BREAKTHROUGH, CULTIVATION_MENU, SKILLS_MENU, OPEN_QUESTS, POWER_MENU, AURA_SUPPRESSION};
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // consumeClick returns true once per buffered press, so the loop handles every press since
        // the last event.
        while (SKILLS_MENU.consumeClick()) {
            minecraft.m_91152_(new SkillMenuScreen());
        }
        // Runs after the skills loop, so when both keys have pending presses the guide screen is
        // the one handed over last.
        while (CULTIVATION_MENU.consumeClick()) {
            minecraft.m_91152_(new GuideMenuScreen());
        }
    }
}
