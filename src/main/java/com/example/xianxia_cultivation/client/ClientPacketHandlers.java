/*
 * Takes the data carried by client-bound messages and passes it on to the client-side cache,
 * effect lists, HUD notifications or new screens. Each method does one delegation step, apart from
 * the suppression shake, which goes to two receivers. The class keeps no state of its own, so it
 * is only a set of static entry points.
 */
package com.example.xianxia_cultivation.client;

import com.example.xianxia_cultivation.client.damage.ClientDamageNumbers;
import com.example.xianxia_cultivation.client.effect.ClientAdvancementEffects;
import com.example.xianxia_cultivation.client.hud.ClientDaoGainNotification;
import com.example.xianxia_cultivation.client.screen.CharacterCreationScreen;
import com.example.xianxia_cultivation.client.screen.NPCDialogueScreen;
import com.example.xianxia_cultivation.client.screen.ScrollQTEScreen;
import com.example.xianxia_cultivation.network.ClientboundAdvancementEffectPacket;
import com.example.xianxia_cultivation.network.ClientboundDamageNumberPacket;
import com.example.xianxia_cultivation.network.CultivationSyncPacket;
import com.example.xianxia_cultivation.technique.TechniqueChallengeType;

import java.util.UUID;

import net.minecraft.client.Minecraft;

public final class ClientPacketHandlers {

    private ClientPacketHandlers() {
    }

    public static void applyCultivationSync(CultivationSyncPacket message) {
        ClientCultivationCache.apply(message);
    }

    public static void addDamageNumber(ClientboundDamageNumberPacket message) {
        ClientDamageNumbers.add(message);
    }

    public static void addAdvancementEffect(ClientboundAdvancementEffectPacket message) {
        ClientAdvancementEffects.add(message);
    }

    /**
     * The camera shake and the suppression visuals get the same duration and magnitude, so the two
     * effects start together and last equally long.
     */
    public static void startSuppressionShake(int durationTicks, float magnitude) {
        ClientAdvancementEffects.startSuppressionShake(durationTicks, magnitude);
        ClientSuppressionVisuals.start(durationTicks, magnitude);
    }

    public static void showDaoGain(double amount) {
        ClientDaoGainNotification.show(amount);
    }

    /**
     * Creates a new creation screen each time and hands it to the client instance, replacing
     * whatever screen was current.
     */
    public static void openTalentRollScreen() {
        Minecraft.m_91087_().m_91152_(new CharacterCreationScreen());
    }

    /**
     * The segment type, batch id, sequence and fragment count are passed to the mini-game screen
     * unchanged; none of them is checked here.
     */
    public static void openScrollMiniGame(TechniqueChallengeType segmentType, UUID batchId,
                                          String sequence, int fragmentCount) {
        Minecraft.m_91087_().m_91152_(
                new ScrollQTEScreen(segmentType, batchId, sequence, fragmentCount));
    }

    public static void openUnknownElderDialogue(int entityId) {
        Minecraft.m_91087_().m_91152_(new NPCDialogueScreen(entityId));
    }
}
