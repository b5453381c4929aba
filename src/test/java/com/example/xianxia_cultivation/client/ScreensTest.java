/*
 * Exercises the mod's screens end to end: guide navigation, the elder dialogue and its training,
 * first-login talent rolling and the scroll key mini-game. The tests click at fixed screen
 * coordinates, then check f_91080_, the drawn text and the server-side data the actions change.
 */
package com.example.xianxia_cultivation.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.xianxia_cultivation.ModTest;
import com.example.xianxia_cultivation.client.screen.CharacterCreationScreen;
import com.example.xianxia_cultivation.client.screen.GuideDetailScreen;
import com.example.xianxia_cultivation.client.screen.NPCDialogueScreen;
import com.example.xianxia_cultivation.client.screen.ScrollQTEScreen;
import com.example.xianxia_cultivation.network.ModNetwork;
import com.example.xianxia_cultivation.technique.TechniqueChallengeType;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import runner.Host;

class ScreensTest extends ModTest {
    private final Minecraft minecraft = Minecraft.m_91087_();

    /**
     * Reads every pixel of a freshly rendered frame as packed RGB ints, row by row, so whole
     * images can be compared.
     */
    private static int[] pixels() {
        BufferedImage image = Host.frame().image();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    void eachGuideCategoryOpensScrollsAndGoesBack() {
        Host.press("ESCAPE");
        Host.press("G");
        Object menu = this.minecraft.f_91080_;
        for (GuideDetailScreen.GuideCategory category : GuideDetailScreen.GuideCategory.values()) {
            // Category buttons sit 31 pixels apart starting at y 180, so ordinal 2 is clicked at y
            // 242.
            Host.click(400, 180 + category.ordinal() * 31);
            assertInstanceOf(GuideDetailScreen.class, this.minecraft.f_91080_);
            int[] top = pixels();
            Host.scroll(300, 200, -3);
            // Only PROGRESSION must change when scrolled down; the other categories may leave the
            // image as it was.
            assertTrue(category != GuideDetailScreen.GuideCategory.PROGRESSION || !Arrays.equals(top, pixels()));
            Host.click(140, 390);
            // Back must return the very same menu instance, not a new one.
            assertSame(menu, this.minecraft.f_91080_);
        }
    }

    @Test
    void elderDialogueStartsTheTrainingThatGrantsSuppressionWhenItEnds() {
        // The packet names the player's own entity id as the elder.
        ModNetwork.sendToPlayer(this.player, new ModNetwork.OpenElderDialoguePacket(this.player.getId()));
        assertInstanceOf(NPCDialogueScreen.class, this.minecraft.f_91080_);
        // The first two clicks on the same spot advance the dialogue, and the third picks Begin
        // the training and closes it.
        Host.click(130, 440);
        Host.click(130, 440);
        assertTrue(Host.frame().texts.contains("Begin the training"));
        Host.click(130, 440);
        assertNull(this.minecraft.f_91080_);
        assertTrue(ClientSuppressionVisuals.strength() > 0.0F);
        // The server countdown is 100 ticks: there is still no suppression after 99, and on the
        // 100th it is granted and synced to the client cache.
        Host.tick(99);
        assertFalse(ClientCultivationCache.local().hasRealmSuppression());
        Host.tick(1);
        assertTrue(ClientCultivationCache.local().hasRealmSuppression());
    }

    @Test
    void resetDropsATrainingUnderWay() {
        // This goes straight to the server handler. The reset must remove the pending entry, so
        // 100 ticks later nothing is granted.
        ModNetwork.sendElderTrainingAction(0);
        run("/css reset");
        Host.tick(100);
        assertFalse(data().hasRealmSuppression());
    }

    @Test
    void firstLoginRollsFreeAndRerollSpendsUntilNoneAreLeft() {
        // The first login opens character creation with a free roll already made. The talent tier
        // is at least 1, the first mission of each type is active and three rerolls remain.
        assertInstanceOf(CharacterCreationScreen.class, this.minecraft.f_91080_);
        assertTrue(data().isTalentRolled());
        assertTrue(data().getTalent().getTier() >= 1);
        assertEquals("ACTIVE", missionStatus(1));
        assertEquals("ACTIVE", missionStatus(2));
        assertTrue(Host.frame().texts.contains("Rerolls left: 3"));
        Host.click(320, 290);
        assertEquals(2, data().getRemainingRerolls());
        assertTrue(Host.frame().texts.contains("Rerolls left: 2"));
        // With the count at 0, another reroll click leaves it at 0, and the button at x 440 then
        // closes the screen.
        run("/css addRerolls -2");
        Host.frame();
        Host.click(320, 290);
        assertEquals(0, data().getRemainingRerolls());
        Host.click(440, 290);
        assertNull(this.minecraft.f_91080_);
    }

    private void openScroll(int fragments) {
        ModNetwork.sendToPlayer(this.player, new ModNetwork.OpenScrollMiniGamePacket(
                TechniqueChallengeType.STRIKE, UUID.randomUUID(), "wasd", fragments));
        assertInstanceOf(ScrollQTEScreen.class, this.minecraft.f_91080_);
    }

    @Test
    void passedScrollsTeachQiFistThenLevelItUp() {
        // The scroll is STRIKE with the sequence wasd, so pressing W, A, S, D in order passes.
        // Five fragments teach Qi Fist at level 1, and 350 more raise it to level 3 with 50
        // points.
        openScroll(5);
        "WASD".chars().forEach(key -> Host.press(String.valueOf((char) key)));
        assertNull(this.minecraft.f_91080_);
        assertEquals(1, data().getQiFistMasteryLevel());
        openScroll(350);
        "WASD".chars().forEach(key -> Host.press(String.valueOf((char) key)));
        assertEquals(3, data().getQiFistMasteryLevel());
        assertEquals(50, data().getQiFistMasteryPoints());
    }

    @Test
    void aWrongKeyOrTheTimeLimitFailsTheScroll() {
        openScroll(5);
        // W followed by S breaks the wasd sequence and closes the screen at once.
        Host.press("W");
        Host.press("S");
        assertNull(this.minecraft.f_91080_);
        openScroll(5);
        // STRIKE allows 20 ticks per key and the sequence has 4 keys, so the limit is 80 ticks.
        // The screen is still open after 79 and closed on the 80th, with nothing learned.
        Host.tick(79);
        assertInstanceOf(ScrollQTEScreen.class, this.minecraft.f_91080_);
        Host.tick(1);
        assertNull(this.minecraft.f_91080_);
        assertFalse(data().hasQiFist());
    }
}
