/*
 * Draws a centred panel with the locally cached talent, trait and reroll count, plus Reroll and
 * Accept buttons. Every value is read from ClientCultivationCache on every frame. A sync that
 * arrives while the screen is open therefore updates both the text and whether Reroll is enabled,
 * without reopening the screen.
 */
package com.example.xianxia_cultivation.client.screen;

import com.example.xianxia_cultivation.client.ClientCultivationCache;
import com.example.xianxia_cultivation.client.widget.XianxiaButton;
import com.example.xianxia_cultivation.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The talent roll: shows the synced talent, trait and rerolls left. Reroll asks the server, which
 * answers with a sync and this screen again; Accept closes.
 */
public final class CharacterCreationScreen extends Screen {
    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 150;
    private static final int OUTER_BORDER = 0xFF07111F;
    private static final int BORDER = 0xFF1E3C72;
    private static final int BACKGROUND = 0xEE0A1428;
    private static final int ACCENT = 0xFF36D9FF;
    private static final int TITLE = 0xFFF2C85B;
    private static final int TEXT = 0xFFE8F2FF;

    /**
     * This field is set when the buttons are built. It is kept so the button's active flag can be
     * switched later.
     */
    private Button rerollButton;

    public CharacterCreationScreen() {
        super(Component.m_237115_("cultivation.screen.talent_roll.title"));
    }

    /**
     * Button positions come from the current screen size through panelX and panelY. Both buttons
     * are 115 × 20 and sit 32 px above the panel's bottom, 20 px in from the left and right edges.
     */
    @Override
    protected void m_7856_() {
        int x = this.panelX();
        int y = this.panelY();
        this.rerollButton = this.m_142416_(XianxiaButton.builder(
                Component.m_237115_("cultivation.screen.talent_roll.reroll"), button -> ModNetwork.sendTalentReroll())
                .m_252987_(x + 20, y + PANEL_HEIGHT - 32, 115, 20)
                .m_253136_());
        this.m_142416_(XianxiaButton.builder(
                Component.m_237115_("cultivation.screen.talent_roll.accept"), button -> this.m_7379_())
                .m_252987_(x + PANEL_WIDTH - 135, y + PANEL_HEIGHT - 32, 115, 20)
                .m_253136_());
        // Setting the state right away means a player with no rerolls left never sees an enabled
        // button for even one frame.
        this.updateRerollButton();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The three nested rectangles leave a 2 px outer edge and a 2 px border around the fill.
        this.m_280273_(graphics);
        int x = this.panelX();
        int y = this.panelY();
        graphics.m_280509_(x - 2, y - 2, x + PANEL_WIDTH + 2, y + PANEL_HEIGHT + 2, OUTER_BORDER);
        graphics.m_280509_(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, BORDER);
        graphics.m_280509_(x + 2, y + 2, x + PANEL_WIDTH - 2, y + PANEL_HEIGHT - 2, BACKGROUND);
        // The title is centred in the panel. For example, a title 100 px wide is drawn at x + 90.
        graphics.m_280614_(this.f_96547_, this.f_96539_,
                x + (PANEL_WIDTH - this.f_96547_.m_92852_(this.f_96539_)) / 2, y + 12, TITLE, false);
        graphics.m_280509_(x + 20, y + 30, x + PANEL_WIDTH - 20, y + 31, ACCENT);

        ClientCultivationCache.CultivationSnapshot data = ClientCultivationCache.local();
        graphics.m_280614_(this.f_96547_, Component.m_237110_("cultivation.screen.talent_roll.talent",
                Component.m_237115_(data.talent().getTranslationKey())), x + 24, y + 44, TEXT, false);
        graphics.m_280614_(this.f_96547_, Component.m_237110_("cultivation.screen.talent_roll.trait",
                Component.m_237115_(data.trait().getTranslationKey())), x + 24, y + 62, TEXT, false);
        graphics.m_280614_(this.f_96547_, Component.m_237110_("cultivation.screen.talent_roll.rerolls",
                data.remainingRerolls()), x + 24, y + 80, ACCENT, false);
        // This is re-checked every frame because the reroll count can change through a sync while
        // the screen is open.
        this.updateRerollButton();
        // The superclass draws last, so the buttons appear on top of the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private void updateRerollButton() {
        this.rerollButton.active = ClientCultivationCache.local().remainingRerolls() > 0;
    }

    private int panelX() {
        // Integer halving: with a screen 427 px wide, the panel starts at (427 − 280) / 2 = 73.
        return (this.f_96543_ - PANEL_WIDTH) / 2;
    }

    private int panelY() {
        return (this.f_96544_ - PANEL_HEIGHT) / 2;
    }
}
