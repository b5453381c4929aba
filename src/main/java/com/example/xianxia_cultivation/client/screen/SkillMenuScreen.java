/*
 * Draws a pausing side panel on the right edge of the screen that lists an active qi fist skill
 * and a passive flight skill, and reads every value from ClientCultivationCache.local() each time
 * it is used. init builds two toggle buttons that send a network request and then disable
 * themselves. Each render draws the panel and then calls updateButtons, which recomputes each
 * button's visibility, enabled state, label and, for flight, its position from the current
 * snapshot before the widgets draw. The clicked-state fields keep a button disabled until the
 * cache holds a different snapshot object, and the panel height follows the screen height but
 * never drops below 180.
 */
package com.example.xianxia_cultivation.client.screen;

import com.example.xianxia_cultivation.capability.CultivationData;
import com.example.xianxia_cultivation.capability.CultivationRealm;
import com.example.xianxia_cultivation.client.ClientCultivationCache;
import com.example.xianxia_cultivation.client.widget.XianxiaButton;
import com.example.xianxia_cultivation.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class SkillMenuScreen extends Screen {
    private static final int PANEL_WIDTH = 170;
    private static final int PANEL_MARGIN = 10;
    private static final int PANEL_TOP = 20;
    private static final int BUTTON_WIDTH = 140;
    private static final int BUTTON_HEIGHT = 20;
    private static final int CONTENT_MARGIN = 12;
    private static final int SECTION_GAP = 12;
    /**
     * These are added to PANEL_TOP, so the flight button sits at y 193, or 12 pixels lower at 205
     * when the realm suppression line is drawn above it.
     */
    private static final int FLIGHT_BUTTON_Y = 173;
    private static final int FLIGHT_BUTTON_WITH_SUPPRESSION_Y = 185;

    private static final int BORDER = 0xFF1E3C72;
    private static final int BORDER_BRIGHT = 0xFF36D9FF;
    private static final int PANEL_FILL = 0xCC0A1428;
    private static final int PANEL_INNER = 0xAA0D1B2F;
    private static final int WHITE = 0xFFE8F2FF;
    private static final int MUTED = 0xFFB8B8B8;
    private static final int CYAN = 0xFF36D9FF;
    /**
     * Realms are compared through getCommandId, so any realm whose id is at least this one's
     * counts as meeting the requirement.
     */
    private static final CultivationRealm FLIGHT_REQUIRED_REALM = CultivationRealm.NASCENT_SOUL;

    /**
     * Null until init runs, which is why both update methods return early when the button is
     * missing.
     */
    private Button qiFistButton;
    private Button flightButton;
    // The cache snapshot when each toggle was clicked. A sync always brings a new snapshot object,
    // even with equal values, so the button stays disabled until the server has answered.
    private ClientCultivationCache.CultivationSnapshot qiFistClickedState;
    private ClientCultivationCache.CultivationSnapshot flightClickedState;

    public SkillMenuScreen() {
        super(Component.translatable("cultivation.screen.skills.title"));
    }

    @Override
    protected void init() {
        int panelX = panelX();
        // The buttons start 3 pixels further in than the text column at x + CONTENT_MARGIN.
        int buttonX = panelX + CONTENT_MARGIN + 3;

        // Buttons disable themselves after a click until the next state refresh re-enables them
        this.qiFistButton = this.addRenderableWidget(XianxiaButton.builder(qiFistButtonText(), button -> {
            // Setting active to false below only lasts until the next render, because
            // updateQiFistButton then recomputes active by comparing the live snapshot with this
            // stored one.
            this.qiFistClickedState = ClientCultivationCache.local();
            ModNetwork.toggleQiFistSkill();
            button.active = false;
        }).bounds(buttonX, 106, BUTTON_WIDTH, BUTTON_HEIGHT).build());
        this.flightButton = this.addRenderableWidget(XianxiaButton.builder(flightButtonText(), button -> {
            this.flightClickedState = ClientCultivationCache.local();
            ModNetwork.toggleFlightSkill();
            button.active = false;
        }).bounds(buttonX, PANEL_TOP + FLIGHT_BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
        // The builders captured their labels once, so this call brings visibility, enabled state
        // and labels in line with the cache before the first frame.
        updateButtons();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics);
        renderPanel(graphics);
        // Runs before super.render so the widgets draw with the state from this frame and not the
        // previous one.
        this.updateButtons();
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning true lets the game pause behind this screen in singleplayer.
        return true;
    }

    private void renderPanel(GuiGraphics graphics) {
        int x = panelX();
        int y = PANEL_TOP;
        // A screen 300 high gives a panel 260 high, and a screen 200 high is held at 180.
        int panelHeight = panelHeight();

        // The fill is 2 pixels larger on every side than the panel, which leaves a dark frame
        // around it.
        graphics.fill(x - 2, y - 2, x + PANEL_WIDTH + 2, y + panelHeight + 2, 0xDD05070A);
        graphics.fill(x, y, x + PANEL_WIDTH, y + panelHeight, PANEL_FILL);
        graphics.fill(x + 3, y + 3, x + PANEL_WIDTH - 3, y + panelHeight - 3, PANEL_INNER);
        drawBorder(graphics, x, y, PANEL_WIDTH, panelHeight, BORDER);
        drawCorner(graphics, x + 4, y + 4);
        // drawCorner only draws a rightward and a downward arm, so all four corners get the same L
        // shape rather than mirrored ones.
        drawCorner(graphics, x + PANEL_WIDTH - 18, y + 4);
        drawCorner(graphics, x + 4, y + panelHeight - 18);
        drawCorner(graphics, x + PANEL_WIDTH - 18, y + panelHeight - 18);

        graphics.drawCenteredString(this.font, this.title, x + PANEL_WIDTH / 2, y + 10, WHITE);
        separator(graphics, x + PANEL_MARGIN, y + 28, x + PANEL_WIDTH - PANEL_MARGIN);

        int textX = x + CONTENT_MARGIN;
        int lineY = y + 40;
        graphics.drawString(this.font, Component.translatable("cultivation.screen.skills.active"), textX, lineY, CYAN, true);
        lineY += 16;
        // The same hasQiFist check decides whether the qi fist button is visible, so the info text
        // and the button always appear together.
        if (canShowQiFistButton()) {
            drawWrapped(graphics, qiFistInfoText(), textX, lineY, BUTTON_WIDTH + 6, WHITE);
        } else {
            graphics.drawString(this.font, Component.translatable("cultivation.screen.skills.active.empty"), textX, lineY, MUTED, true);
        }

        // The passive section is at a fixed offset, so it does not move down when the qi fist info
        // wraps to more lines.
        int passiveY = y + 132;
        separator(graphics, x + PANEL_MARGIN, passiveY - 12, x + PANEL_WIDTH - PANEL_MARGIN);
        graphics.drawString(this.font, Component.translatable("cultivation.screen.skills.passive"), textX, passiveY, CYAN, true);
        int flightTextY = passiveY + 16;
        Component flightText = canShowFlightButton() ? Component.translatable("cultivation.screen.skills.flight_name")
                : lockedFlightRequirementText();
        // The returned y lets the suppression note start right below however many lines the flight
        // text wrapped to.
        int nextPassiveLineY = drawWrapped(graphics, flightText, textX, flightTextY, BUTTON_WIDTH + 6, canShowFlightButton() ? WHITE : MUTED);
        if (ClientCultivationCache.local().hasRealmSuppression()) {
            drawWrapped(graphics, Component.translatable("cultivation.screen.skills.realm_suppression"), textX, nextPassiveLineY, BUTTON_WIDTH + 6, WHITE);
        }
    }

    private void updateButtons() {
        updateQiFistButton();
        updateFlightButton();
    }

    private void updateQiFistButton() {
        if (this.qiFistButton == null) {
            return;
        }
        boolean visible = canShowQiFistButton();
        this.qiFistButton.visible = visible;
        // This is a reference comparison. A click stores the current snapshot, and the button
        // stays inactive until a sync replaces it, even if the new snapshot has equal values.
        this.qiFistButton.active = visible && ClientCultivationCache.local() != this.qiFistClickedState;
        this.qiFistButton.setMessage(qiFistButtonText());
    }

    private void updateFlightButton() {
        if (this.flightButton == null) {
            return;
        }
        boolean visible = canShowFlightButton();
        this.flightButton.visible = visible;
        this.flightButton.active = visible && ClientCultivationCache.local() != this.flightClickedState;
        // Shift the button down when the extra realm suppression line is shown
        this.flightButton.setY(PANEL_TOP + (ClientCultivationCache.local().hasRealmSuppression()
                ? FLIGHT_BUTTON_WITH_SUPPRESSION_Y
                : FLIGHT_BUTTON_Y));
        this.flightButton.setMessage(flightButtonText());
    }

    private Component qiFistButtonText() {
        ClientCultivationCache.CultivationSnapshot data = ClientCultivationCache.local();
        return data.qiFistActive()
                ? Component.translatable("cultivation.screen.skills.qi_fist_on", data.qiFistMasteryLevel())
                : Component.translatable("cultivation.screen.skills.qi_fist_off", data.qiFistMasteryLevel());
    }

    private Component qiFistInfoText() {
        ClientCultivationCache.CultivationSnapshot data = ClientCultivationCache.local();
        // At or above the maximum mastery level, the points-out-of-required text is replaced by
        // the max label.
        Component xpText = data.qiFistMasteryLevel() >= CultivationData.maxQiFistMasteryLevel()
                ? Component.translatable("cultivation.screen.skills.max")
                : Component.translatable("cultivation.screen.skills.qi_fist_mastery_points_value", data.qiFistMasteryPoints(), CultivationData.qiFistMasteryPointsRequired(data.qiFistMasteryLevel()));
        return Component.translatable("cultivation.screen.skills.qi_fist_progress", data.qiFistMasteryLevel(), xpText);
    }

    private Component flightButtonText() {
        return ClientCultivationCache.local().flightEnabled()
                ? Component.translatable("cultivation.screen.skills.flight_on")
                : Component.translatable("cultivation.screen.skills.flight_off");
    }

    private Component lockedFlightRequirementText() {
        Component skillName = canRevealFlightSkillName()
                ? Component.translatable("cultivation.screen.skills.flight_name")
                : Component.translatable("cultivation.screen.skills.locked_name");
        return Component.translatable("cultivation.screen.skills.flight_requirement", skillName,
                Component.translatable(FLIGHT_REQUIRED_REALM.getTranslationKey()));
    }

    private boolean canRevealFlightSkillName() {
        return ClientCultivationCache.local().realm().getCommandId()
                >= FLIGHT_REQUIRED_REALM.getCommandId();
    }

    // Either the true realm or the displayed realm reaching the requirement unlocks the flight toggle
    private boolean canShowFlightButton() {
        ClientCultivationCache.CultivationSnapshot data = ClientCultivationCache.local();
        // The flight button only needs one of the two realms to reach the requirement; the other
        // may be lower.
        return data.realm().getCommandId() >= FLIGHT_REQUIRED_REALM.getCommandId()
                || data.displayRealm().getCommandId() >= FLIGHT_REQUIRED_REALM.getCommandId();
    }

    private boolean canShowQiFistButton() {
        return ClientCultivationCache.local().hasQiFist();
    }

    // Returns the y position just below the last drawn line
    private int drawWrapped(GuiGraphics graphics, Component text, int x, int y, int maxWidth, int color) {
        int lineY = y;
        // font.split breaks the text into lines no wider than maxWidth, and each line moves the y
        // down by the font line height plus 2. With a line height of 9, two lines starting at y
        // return y + 22.
        for (FormattedCharSequence line : this.font.split(text, maxWidth)) {
            graphics.drawString(this.font, line, x, lineY, color, true);
            lineY += this.font.lineHeight + 2;
        }
        return lineY;
    }

    private static void separator(GuiGraphics graphics, int x, int y, int right) {
        // The line is 1 pixel tall and spans from x to right.
        graphics.fill(x, y, right, y + 1, 0xAA36D9FF);
    }

    private static void drawBorder(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        // Draws the top, bottom, left and right 1-pixel edges in turn, all inside the given
        // rectangle.
        graphics.fill(x, y, x + width, y + 1, color);
        graphics.fill(x, y + height - 1, x + width, y + height, color);
        graphics.fill(x, y, x + 1, y + height, color);
        graphics.fill(x + width - 1, y, x + width, y + height, color);
    }

    private static void drawCorner(GuiGraphics graphics, int x, int y) {
        // Each arm is 12 pixels long and 2 pixels thick, with both starting at (x, y).
        graphics.fill(x, y, x + 12, y + 2, CYAN);
        graphics.fill(x, y, x + 2, y + 12, CYAN);
    }

    private int panelX() {
        // The panel is right-aligned with a 10 pixel gap, so a screen width of 400 puts its left
        // edge at 220.
        return this.width - PANEL_WIDTH - PANEL_MARGIN;
    }

    private int panelHeight() {
        return Math.max(180, this.height - 40);
    }
}
