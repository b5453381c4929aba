/*
 * Drives the client HUD and key bindings through the test host. Each test runs /css commands as
 * the player, then renders a frame and checks the drawn text lines, the value of f_91080_ or the
 * host's log of sounds.
 */
package com.example.xianxia_cultivation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.xianxia_cultivation.ModTest;
import com.example.xianxia_cultivation.client.screen.GuideMenuScreen;
import com.example.xianxia_cultivation.client.screen.SkillMenuScreen;
import com.example.xianxia_cultivation.mission.MissionRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import org.junit.jupiter.api.Test;
import runner.Host;

class ClientHudTest extends ModTest {
    /**
     * The log line the host records when the guide's menu sound starts.
     */
    private static final String MENU_SOUND = "[sound] started xianxia_cultivation:menu_open";
    private final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * Renders one frame and returns every text line drawn in it.
     */
    private static List<String> hud() {
        return Host.frame().texts;
    }

    @Test
    void hudShowsRealmQiQuestAndKeysToCultivatorsOnly() {
        // Escape closes the screen that a fresh login opens, and until the player cultivates, the
        // HUD draws nothing.
        Host.press("ESCAPE");
        assertTrue(hud().isEmpty());
        // Realm 2, stage 3 displays as Foundation Establishment late stage with a Qi cap of 1200,
        // and the 40 added Qi is shown against that cap.
        run("/css setRealm 2 stage 3");
        run("/css addQi 40");
        ClientQuestTracker.track(MissionRegistry.byId(1).orElseThrow());
        List<String> texts = hud();
        assertTrue(texts.containsAll(List.of("Realm: Foundation Establishment (Late Stage)", "40 / 1200",
                "Main: The Foundation Awaits", "0/1", "[K] Skills")), texts.toString());
        // ClientConfig is static and shared by every test in the run, so the flag is turned back
        // on afterwards.
        ClientConfig.showKeybindHUD = false;
        assertFalse(hud().contains("[K] Skills"));
        ClientConfig.showKeybindHUD = true;
    }

    @Test
    void questBoxDropsACompletedMission() {
        // Secondary mission 1 is the first SECONDARY entry in MissionRegistry, id 2, and its
        // target of 5 gives 5/5 once completed.
        run("/css setRealm 1 stage 1");
        ClientQuestTracker.track(MissionRegistry.byId(2).orElseThrow());
        run("/css completemission secondary 1");
        assertTrue(hud().containsAll(List.of("Side: Rival Cultivators", "5/5")));
        // Skipping marks it COMPLETED, which removes it from the quest box and clears the tracker,
        // whereas a ready-to-claim mission still showed.
        run("/css skipmission secondary 1");
        assertFalse(hud().contains("Side: Rival Cultivators"));
        assertTrue(ClientQuestTracker.trackedMissionId().isEmpty());
    }

    @Test
    void daoGainShowsForSixtyTicks() {
        run("/css setRealm 1 stage 1");
        // The gain text stays visible for exactly 60 ticks: it is still shown after 59 and gone
        // after the 60th.
        run("/css addComprehension 2.5");
        assertTrue(hud().contains("+2.5 Dao Comprehension"));
        Host.tick(59);
        assertTrue(hud().contains("+2.5 Dao Comprehension"));
        Host.tick(1);
        assertFalse(hud().contains("+2.5 Dao Comprehension"));
    }

    @Test
    void keysOpenTheSkillMenuAndTheGuideWithItsSound() {
        Host.press("ESCAPE");
        assertNull(this.minecraft.f_91080_);
        Host.press("K");
        assertInstanceOf(SkillMenuScreen.class, this.minecraft.f_91080_);
        Host.press("ESCAPE");
        Host.LOG.clear();
        // A ChatScreen passed to m_91152_ must not log the menu sound, so the sound belongs to the
        // guide key rather than to screen changes in general.
        this.minecraft.m_91152_(new ChatScreen(""));
        assertFalse(Host.LOG.contains(MENU_SOUND));
        Host.press("ESCAPE");
        Host.press("G");
        assertInstanceOf(GuideMenuScreen.class, this.minecraft.f_91080_);
        assertTrue(Host.LOG.contains(MENU_SOUND));
    }

    @Test
    void qiFistButtonTogglesOnlyALearnedSkill() {
        Host.press("ESCAPE");
        Host.press("K");
        // Clicking this spot before Qi Fist is learned changes nothing.
        Host.click(700, 110);
        assertFalse(ClientCultivationCache.local().qiFistActive());
        run("/css addAbility qi_fist");
        // A frame is drawn between the command and the next click, a pattern the other button
        // tests repeat.
        hud();
        Host.click(700, 110);
        assertTrue(ClientCultivationCache.local().qiFistActive());
        assertTrue(hud().contains("Qi Fist: On (Lv 1)"));
    }

    @Test
    void flightButtonNeedsNascentSoulAndDrivesTheFlightLoop() {
        Host.press("ESCAPE");
        // Realm 3 at stage 9 is still short of Nascent Soul, which realm 4 reaches.
        run("/css setRealm 3 stage 9");
        Host.press("K");
        Host.click(700, 200);
        assertFalse(ClientCultivationCache.local().flightEnabled());
        assertTrue(hud().contains("???: reach Nascent Soul"));
        run("/css setRealm 4 stage 1");
        hud();
        Host.click(700, 200);
        assertTrue(ClientCultivationCache.local().flightEnabled());
        assertTrue(hud().contains("Flight: On"));
        // Flying for one tick starts the loop sound. Turning flight off clears both flying and
        // mayfly, and the loop's stop is the last log line two ticks later.
        Host.fly();
        Host.tick(1);
        assertTrue(Host.LOG.contains("[sound] started xianxia_cultivation:flight_loop"));
        hud();
        Host.click(700, 200);
        assertFalse(this.player.getAbilities().flying);
        assertFalse(this.player.getAbilities().mayfly);
        Host.tick(2);
        assertEquals("[sound] stopped xianxia_cultivation:flight_loop", Host.LOG.get(Host.LOG.size() - 1));
    }
}
