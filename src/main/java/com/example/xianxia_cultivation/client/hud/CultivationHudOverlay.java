/*
 * Draws the cultivation HUD in a vertical stack. The stack starts with a vitals panel holding a 3D
 * player avatar, health and qi bars and a realm strip. Below it come a box for the tracked mission
 * and then the dao gain notification, with an optional keybind list in the bottom-left corner.
 * render is the single entry point: it draws nothing when there is no player, when a hide
 * condition holds, or when the cached snapshot is not a cultivator. Mission status and progress
 * come from the snapshot's mission data under the key "Mission_" plus the id. When that mission is
 * unknown, removed, locked or completed, the overlay clears the tracker itself.
 */
package com.example.xianxia_cultivation.client.hud;

import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.client.ClientConfig;
import com.example.xianxia_cultivation.client.ClientCultivationCache;
import com.example.xianxia_cultivation.client.ClientKeyMappings;
import com.example.xianxia_cultivation.client.ClientQuestTracker;
import com.example.xianxia_cultivation.client.screen.NPCDialogueScreen;
import com.example.xianxia_cultivation.mission.Mission;
import com.example.xianxia_cultivation.mission.MissionRegistry;
import com.example.xianxia_cultivation.mission.MissionStatus;
import com.example.xianxia_cultivation.mission.MissionType;

import java.util.List;
import java.util.Locale;
import java.util.OptionalInt;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.gui.overlay.ForgeGui;

public final class CultivationHudOverlay {
    private static final ResourceLocation HEALTH_ICON = new ResourceLocation(
            "xianxia_cultivation", "textures/gui/health_icon.png");
    private static final ResourceLocation QI_ICON = new ResourceLocation(
            "xianxia_cultivation", "textures/gui/qi_icon.png");

    private static final int PANEL_X = 10;
    private static final int PANEL_Y = 10;
    private static final int PANEL_WIDTH = 280;
    private static final int MAIN_PANEL_HEIGHT = 58;
    private static final int REALM_GAP = 4;
    private static final int REALM_HEIGHT = 18;
    /**
     * 58 + 4 + 18 = 80, so the panel stack spans y 10 to 90 and render places the quest box 6
     * pixels lower, at y 96.
     */
    private static final int PANEL_HEIGHT = MAIN_PANEL_HEIGHT + REALM_GAP + REALM_HEIGHT;
    private static final int AVATAR_SIZE = 46;
    private static final int METRIC_X_OFFSET = 62;
    private static final int METRIC_WIDTH = 210;
    private static final int BAR_HEIGHT = 7;
    /**
     * Colours are packed ARGB ints with alpha in the top byte, so 0xEE here is nearly opaque and
     * QUEST_BACKGROUND's 0xB0 lets more of the world show through.
     */
    private static final int OUTER_BORDER = 0xEE05070A;
    private static final int PANEL_BORDER = 0xFF53677F;
    private static final int PANEL_FILL = 0xDD202B3A;
    private static final int BAR_BACKGROUND = 0xA0182028;
    private static final int HEALTH_FILL = 0xFFE53B2F;
    private static final int CYAN = 0xFF36D9FF;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int QUEST_PADDING = 4;
    private static final int QUEST_LINE_SPACING = 1;
    private static final int QUEST_SECTION_SPACING = 3;
    private static final int QUEST_BACKGROUND = 0xB0080C12;
    private static final int QUEST_BORDER = 0xCC53677F;
    private static final int QUEST_OBJECTIVE = 0xFFD0DAE5;

    private CultivationHudOverlay() {
    }

    public static void render(ForgeGui gui, GuiGraphics graphics, float partialTick,
                              int screenWidth, int screenHeight) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || shouldHideHud(minecraft, player)) {
            return;
        }

        ClientCultivationCache.CultivationSnapshot data = ClientCultivationCache.local();
        // Non-cultivators get nothing from this overlay, not even the keybind helper.
        if (!data.isCultivator()) {
            return;
        }

        // The cursor position is scaled by the ratio of GUI width to window width, and the same is
        // done for height. For example, a cursor at 800 in a 1600-wide window with screenWidth 400
        // gives 200. Math.max(1, ...) keeps a zero-sized window from dividing by zero.
        float mouseX = (float) (minecraft.f_91067_.m_91589_() * screenWidth
                / Math.max(1, minecraft.m_91268_().m_85443_()));
        float mouseY = (float) (minecraft.f_91067_.m_91594_() * screenHeight
                / Math.max(1, minecraft.m_91268_().m_85444_()));

        renderVitalsPanel(graphics, minecraft.f_91062_, player, data, mouseX, mouseY);
        // The quest overlay returns the first free y below itself, or the unchanged start y when
        // it draws nothing, so the dao notification moves up when no mission is shown.
        int notificationY = renderQuestOverlay(graphics, minecraft.f_91062_, data,
                PANEL_X, PANEL_Y + PANEL_HEIGHT + 6);
        ClientDaoGainNotification.render(graphics, minecraft.f_91062_, PANEL_X + 4, notificationY);
        if (ClientConfig.showKeybindHUD) {
            renderKeybindHelper(graphics, minecraft.f_91062_, screenHeight);
        }
    }

    /**
     * The HUD hides while the dialogue or chat screen is open, when the client option flag
     * f_92063_ is set, or when the player's m_5833_ is true.
     */
    private static boolean shouldHideHud(Minecraft minecraft, Player player) {
        return minecraft.f_91080_ instanceof NPCDialogueScreen
                || minecraft.f_91080_ instanceof ChatScreen
                || minecraft.f_91066_.f_92063_
                || player.m_5833_();
    }

    private static void renderVitalsPanel(GuiGraphics graphics, Font font, LocalPlayer player,
                                          ClientCultivationCache.CultivationSnapshot data,
                                          float mouseX, float mouseY) {
        int x = PANEL_X;
        int y = PANEL_Y;
        // The outer frame extends 2 pixels past the panel on every side, and the fill and border
        // are then drawn over its inside.
        graphics.m_280509_(x - 2, y - 2, x + PANEL_WIDTH + 2, y + MAIN_PANEL_HEIGHT + 2,
                OUTER_BORDER);
        graphics.m_280509_(x, y, x + PANEL_WIDTH, y + MAIN_PANEL_HEIGHT, PANEL_FILL);
        drawBorder(graphics, x, y, PANEL_WIDTH, MAIN_PANEL_HEIGHT, PANEL_BORDER);

        renderAvatar(graphics, player, x + 7, y + 6, mouseX, mouseY);

        int metricX = x + METRIC_X_OFFSET;
        int rowY = y + 7;
        // The text label goes through formatHealth, while the bar uses the raw float values.
        renderMetric(graphics, font, metricX, rowY, HEALTH_ICON,
                Component.m_237115_("cultivation.hud.health"),
                formatHealth(player.m_21223_()) + " / " + formatHealth(player.m_21233_()),
                player.m_21223_(), player.m_21233_(), HEALTH_FILL);

        rowY += 24;
        // Only the bar's maximum is raised to at least 1, so a max qi of 0 still shows "0 / 0" in
        // the text.
        renderMetric(graphics, font, metricX, rowY, QI_ICON,
                Component.m_237115_("cultivation.hud.qi"),
                data.qi() + " / " + data.maxQi(), data.qi(), Math.max(1, data.maxQi()), CYAN);

        // The realm strip sits 4 pixels under the main panel; with PANEL_Y 10 it spans y 72 to 90.
        int realmY = y + MAIN_PANEL_HEIGHT + REALM_GAP;
        graphics.m_280509_(x - 1, realmY - 1, x + PANEL_WIDTH + 1, realmY + REALM_HEIGHT + 1,
                OUTER_BORDER);
        graphics.m_280509_(x, realmY, x + PANEL_WIDTH, realmY + REALM_HEIGHT, PANEL_FILL);
        drawBorder(graphics, x, realmY, PANEL_WIDTH, REALM_HEIGHT, CYAN);
        drawScaledString(graphics, font,
                Component.m_237110_("cultivation.hud.realm", realmLabel(data)),
                x + 6, realmY + 5, PANEL_WIDTH - 12, WHITE);
    }

    private static void renderAvatar(GuiGraphics graphics, LocalPlayer player,
                                     int x, int y, float mouseX, float mouseY) {
        graphics.m_280509_(x - 1, y - 1, x + AVATAR_SIZE + 1, y + AVATAR_SIZE + 1, OUTER_BORDER);
        graphics.m_280509_(x, y, x + AVATAR_SIZE, y + AVATAR_SIZE, PANEL_FILL);
        drawBorder(graphics, x, y, AVATAR_SIZE, AVATAR_SIZE, CYAN);

        // The model's feet are anchored 18 pixels below the avatar box, so the scissor area set
        // below shows only the upper body.
        int centerX = x + AVATAR_SIZE / 2;
        int playerBottom = y + AVATAR_SIZE + 18;
        // Head rotation follows the cursor's offset from the box centre, clamped to ±35
        // horizontally and ±30 vertically. The vertical anchor is 45% down the box, about 20.7
        // pixels below its top.
        float rotationX = Mth.m_14036_(centerX - mouseX, -35.0F, 35.0F);
        float rotationY = Mth.m_14036_(y + AVATAR_SIZE * 0.45F - mouseY,
                -30.0F, 30.0F);

        // Clips drawing to the box minus its 1-pixel border, so the model cannot spill over the
        // frame.
        graphics.m_280588_(x + 1, y + 1, x + AVATAR_SIZE - 1, y + AVATAR_SIZE - 1);
        graphics.m_280168_().m_85836_();
        // The finally block pops the pose and disables the scissor even if the entity render
        // throws. Without it, later HUD drawing would stay clipped and transformed.
        try {
            InventoryScreen.m_274545_(
                    graphics, centerX, playerBottom, 30, rotationX, rotationY, player);
        } finally {
            graphics.m_280168_().m_85849_();
            graphics.m_280618_();
        }
    }

    private static void renderMetric(GuiGraphics graphics, Font font, int x, int y,
                                     ResourceLocation icon, Component label, String value,
                                     float current, float max, int fill) {
        // A 16x16 texture is drawn shrunk to a 9x9 icon.
        graphics.m_280411_(icon, x, y, 9, 9, 0.0F, 0.0F, 16, 16, 16, 16);
        graphics.m_280614_(font, label, x + 12, y, WHITE, true);
        // The value text is right-aligned to the bar's right edge, METRIC_WIDTH pixels from x.
        int valueX = x + METRIC_WIDTH - font.m_92895_(value);
        graphics.m_280056_(font, value, valueX, y, WHITE, true);

        int barY = y + 13;
        graphics.m_280509_(x, barY, x + METRIC_WIDTH, barY + BAR_HEIGHT, OUTER_BORDER);
        graphics.m_280509_(x + 1, barY + 1, x + METRIC_WIDTH - 1, barY + BAR_HEIGHT - 1,
                BAR_BACKGROUND);
        // The fill is 208 pixels times current/max, clamped to the range 0 to 1. For example, 15
        // of 20 health gives 0.75 × 208 = 156 pixels; overheal never overflows the bar.
        int fillWidth = Math.round((METRIC_WIDTH - 2) * Math.min(1.0F,
                Math.max(0.0F, current / Math.max(1.0F, max))));
        graphics.m_280509_(x + 1, barY + 1, x + 1 + fillWidth, barY + BAR_HEIGHT - 1, fill);
    }

    private static void drawScaledString(GuiGraphics graphics, Font font, Component text,
                                         int x, int y, int maximumWidth, int color) {
        int textWidth = font.m_92852_(text);
        // The text is only ever shrunk, never enlarged. For example, text 300 pixels wide in the
        // realm strip's 268-pixel limit gets a scale of about 0.893.
        float scale = textWidth > maximumWidth ? maximumWidth / (float) textWidth : 1.0F;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280614_(font, text, 0, 0, color, true);
        graphics.m_280168_().m_85849_();
    }

    private static int renderQuestOverlay(GuiGraphics graphics, Font font,
                                           ClientCultivationCache.CultivationSnapshot data,
                                           int x, int y) {
        OptionalInt trackedId = ClientQuestTracker.trackedMissionId();
        if (trackedId.isEmpty()) {
            return y;
        }
        // An id the registry no longer knows is dropped from the tracker, so later frames stop
        // looking it up.
        Mission mission = MissionRegistry.byId(trackedId.getAsInt()).orElse(null);
        if (mission == null) {
            ClientQuestTracker.clearIfTracking(trackedId.getAsInt());
            return y;
        }

        MissionStatus status = missionStatus(data, mission.id());
        boolean removed = data.missionData().m_128469_("Mission_" + mission.id())
                .m_128471_("Removed");
        // Tracking ends once a mission is removed, locked or completed, so the box disappears
        // without the player untracking it.
        if (removed || status == MissionStatus.LOCKED || status == MissionStatus.COMPLETED) {
            ClientQuestTracker.clearIfTracking(mission.id());
            return y;
        }

        Component title = Component.m_237110_(
                mission.type() == MissionType.MAIN
                        ? "cultivation.quest_tracker.main"
                        : "cultivation.quest_tracker.secondary",
                Component.m_237115_(mission.titleKey()));
        // Progress is capped at the target, so 12 kills against a target of 10 shows "10/10".
        int progress = Math.min(mission.target(), missionProgress(data, mission.id()));
        Component progressText = Component.m_237113_(progress + "/" + mission.target());
        Component objectiveText = Component.m_237113_("♦ ").m_7220_(getShortObjectiveText(mission));

        final int maximumContentWidth = PANEL_WIDTH - 2 * QUEST_PADDING;
        int progressWidth = font.m_92852_(progressText);
        // The title wraps in the width left beside the progress text plus a 6-pixel gap, but never
        // below 48. For example, with 272 pixels of content width and a 20-pixel progress text the
        // title wraps at 246.
        int titleWidth = Math.max(48, maximumContentWidth - progressWidth - 6);
        List<FormattedCharSequence> titleLines = font.m_92923_(title, titleWidth);
        List<FormattedCharSequence> objectiveLines = font.m_92923_(objectiveText, maximumContentWidth);

        // The box fits its content. Only the first title line shares its row with the progress
        // text, so only that line adds the gap and progress width; later lines and objective lines
        // count alone.
        int contentWidth = progressWidth;
        for (int index = 0; index < titleLines.size(); index++) {
            int lineWidth = font.m_92724_(titleLines.get(index));
            contentWidth = Math.max(contentWidth, index == 0
                    ? lineWidth + 6 + progressWidth : lineWidth);
        }
        for (FormattedCharSequence line : objectiveLines) {
            contentWidth = Math.max(contentWidth, font.m_92724_(line));
        }

        // The padding is added on both sides, and the box is never wider than the panel.
        int boxWidth = Math.min(PANEL_WIDTH, contentWidth + 2 * QUEST_PADDING);
        int titleHeight = blockHeight(font, titleLines);
        int objectiveHeight = blockHeight(font, objectiveLines);
        // With a font height of 9, one title line and two objective lines, the height is 4 + 9 + 3
        // + 19 + 4 = 39.
        int boxHeight = QUEST_PADDING + titleHeight + QUEST_SECTION_SPACING
                + objectiveHeight + QUEST_PADDING;

        graphics.m_280509_(x, y, x + boxWidth, y + boxHeight, QUEST_BORDER);
        graphics.m_280509_(x + 1, y + 1, x + boxWidth - 1, y + boxHeight - 1, QUEST_BACKGROUND);

        int textX = x + QUEST_PADDING;
        int currentY = y + QUEST_PADDING;
        for (FormattedCharSequence line : titleLines) {
            graphics.m_280649_(font, line, textX, currentY, 0xFFE8FCFF, true);
            currentY += font.f_92710_ + QUEST_LINE_SPACING;
        }
        // The progress text is drawn on the first title row, right-aligned inside the padding.
        graphics.m_280614_(font, progressText,
                x + boxWidth - QUEST_PADDING - progressWidth, y + QUEST_PADDING,
                status == MissionStatus.READY_TO_CLAIM ? 0xFF66FF99 : 0xFFE8FCFF, true);

        // currentY is recomputed from the block height rather than carried over from the title
        // loop, because that loop adds a line gap after the last line that the block height does
        // not count.
        currentY = y + QUEST_PADDING + titleHeight + QUEST_SECTION_SPACING;
        for (FormattedCharSequence line : objectiveLines) {
            graphics.m_280649_(font, line, textX, currentY, QUEST_OBJECTIVE, true);
            currentY += font.f_92710_ + QUEST_LINE_SPACING;
        }
        // An extra QUEST_PADDING below the box separates it from whatever render draws next.
        return y + boxHeight + QUEST_PADDING;
    }

    private static int blockHeight(Font font, List<FormattedCharSequence> lines) {
        // An empty list still reserves one line of height, so the box never collapses to its
        // padding.
        if (lines.isEmpty()) {
            return font.f_92710_;
        }
        return lines.size() * font.f_92710_
                + (lines.size() - 1) * QUEST_LINE_SPACING;
    }

    private static Component getShortObjectiveText(Mission mission) {
        // Known description keys map to short tracker objectives; any other key falls back to its
        // translated full description.
        return switch (mission.descriptionKey()) {
            case "mission.xianxia_cultivation.reach_foundation.description"
                    -> Component.m_237115_("cultivation.quest_tracker.objective.advance_realm");
            case "mission.xianxia_cultivation.rival_cultivators.description"
                    -> Component.m_237115_("cultivation.quest_tracker.objective.defeat_rivals");
            case "mission.xianxia_cultivation.foundation_breakthrough.description"
                    -> Component.m_237115_("cultivation.quest_tracker.objective.advance_realm");
            case "mission.xianxia_cultivation.qi_condensation_peak.description"
                    -> Component.m_237115_(
                            "cultivation.quest_tracker.objective.complete_peak_trials");
            case "mission.xianxia_cultivation.nether_reversal.description"
                    -> Component.m_237115_(
                            "cultivation.quest_tracker.objective.reflect_ghast_fireball");
            case "mission.xianxia_cultivation.core_dominion.description"
                    -> Component.m_237115_("cultivation.quest_tracker.objective.core_dominion");
            case "mission.xianxia_cultivation.refining_fist.description"
                    -> Component.m_237115_(
                            "cultivation.quest_tracker.objective.flawless_cultivators");
            default -> getShortObjectiveText(
                    Component.m_237115_(mission.descriptionKey()).getString());
        };
    }

    /**
     * The check runs on the translated text in lower case against two fixed phrases, one
     * Portuguese and one English. If neither matches, the original text is shown as a literal.
     */
    private static Component getShortObjectiveText(String original) {
        String normalized = original.toLowerCase(Locale.ROOT);
        if (normalized.contains("avançar para o estabelecimento da fundação")
                || normalized.contains("advance to foundation establishment")) {
            return Component.m_237115_("cultivation.quest_tracker.objective.advance_realm");
        }
        return Component.m_237113_(original);
    }

    private static void renderKeybindHelper(GuiGraphics graphics, Font font, int screenHeight) {
        KeyMapping[] mappings = ClientKeyMappings.hudKeyMappings();
        int x = 6;
        int lineHeight = font.f_92710_ + 2;
        // The list is bottom-aligned. With a font height of 9 each line takes 11 pixels, so seven
        // mappings start at screenHeight - 83 and end 6 pixels above the bottom.
        int y = screenHeight - 6 - mappings.length * lineHeight;

        for (KeyMapping keyMapping : mappings) {
            Component line = keybindLine(keyMapping);
            // The alpha of 0x99 keeps the helper text faint so it does not compete with the
            // panels.
            graphics.m_280614_(font, line, x, y, 0x99FFFFFF, true);
            y += lineHeight;
        }
    }

    private static Component keybindLine(KeyMapping keyMapping) {
        Component key = keyMapping.m_90863_();
        Component action = keybindAction(keyMapping);
        return Component.m_237110_("cultivation.hud.keybind.line", key, action);
    }

    /**
     * Mappings are matched by identity against the fixed ClientKeyMappings fields, and any other
     * mapping gets the unknown label.
     */
    private static Component keybindAction(KeyMapping keyMapping) {
        if (keyMapping == ClientKeyMappings.GATHER_QI) {
            return Component.m_237115_("key.xianxia_cultivation.gather_qi");
        }
        if (keyMapping == ClientKeyMappings.BREAKTHROUGH) {
            return Component.m_237115_("key.xianxia_cultivation.breakthrough");
        }
        if (keyMapping == ClientKeyMappings.CULTIVATION_MENU) {
            return Component.m_237115_("key.xianxia_cultivation.cultivation_menu");
        }
        if (keyMapping == ClientKeyMappings.SKILLS_MENU) {
            return Component.m_237115_("key.xianxia_cultivation.skills_menu");
        }
        if (keyMapping == ClientKeyMappings.OPEN_QUESTS) {
            return Component.m_237115_("key.cultivator_ascension.open_quests");
        }
        if (keyMapping == ClientKeyMappings.POWER_MENU) {
            return Component.m_237115_("key.cultivatorasc.power_menu");
        }
        if (keyMapping == ClientKeyMappings.AURA_SUPPRESSION) {
            return Component.m_237115_("key.xianxia_cultivation.aura_suppression");
        }
        return Component.m_237115_("cultivation.hud.keybind.unknown");
    }

    private static Component realmLabel(ClientCultivationCache.CultivationSnapshot data) {
        // Realms with named stages show a stage name; all others show the stage number.
        if (data.displayRealm().hasNamedStages()) {
            return Component.m_237110_("cultivation.realm_display.foundation",
                    realmName(data.displayRealm()), namedStage(data.displayStage()));
        }
        return Component.m_237110_("cultivation.realm_display.stage",
                realmName(data.displayRealm()), data.displayStage());
    }

    private static Component realmName(CultivationRealm realm) {
        return Component.m_237115_(realm.getTranslationKey());
    }

    private static Component namedStage(int displayStage) {
        // Stages 1 to 4 map to early, mid, late and peak, and any other value falls back to early.
        return Component.m_237115_(switch (displayStage) {
            case 1 -> "cultivation.foundation_stage.early";
            case 2 -> "cultivation.foundation_stage.mid";
            case 3 -> "cultivation.foundation_stage.late";
            case 4 -> "cultivation.foundation_stage.peak";
            default -> "cultivation.foundation_stage.early";
        });
    }

    private static MissionStatus missionStatus(ClientCultivationCache.CultivationSnapshot data,
                                               int missionId) {
        try {
            // A status name that matches no enum constant throws IllegalArgumentException and is
            // read as LOCKED. renderQuestOverlay then treats the mission as locked and clears it
            // from the tracker.
            return MissionStatus.valueOf(data.missionData().m_128469_("Mission_" + missionId)
                    .m_128461_("Status"));
        } catch (IllegalArgumentException ignored) {
            return MissionStatus.LOCKED;
        }
    }

    private static int missionProgress(ClientCultivationCache.CultivationSnapshot data,
                                       int missionId) {
        // Negative stored progress is shown as 0.
        return Math.max(0, data.missionData().m_128469_("Mission_" + missionId)
                .m_128451_("Progress"));
    }

    private static void drawBorder(GuiGraphics graphics, int x, int y, int width, int height,
                                   int color) {
        // The four 1-pixel lines lie inside the given rectangle, so the border covers the outer
        // pixels of any fill drawn before it.
        graphics.m_280509_(x, y, x + width, y + 1, color);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, color);
        graphics.m_280509_(x, y, x + 1, y + height, color);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, color);
    }

    public static String formatHealth(float value) {
        // Whole values print without a decimal part and others with one digit, always using a dot
        // because of Locale.ROOT. For example, 20.0 gives "20" and 17.46 gives "17.5".
        return value == Math.round(value) ? Integer.toString(Math.round(value))
                : String.format(Locale.ROOT, "%.1f", value);
    }
}
