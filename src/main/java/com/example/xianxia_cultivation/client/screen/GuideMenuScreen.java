/*
 * Builds the guide's top-level menu: a centred 360x258 panel with a title, accent rule and
 * subtitle, and one button per GuideDetailScreen.GuideCategory in declaration order. A button
 * press opens a new detail screen for its category and passes this menu as the parent, so the
 * detail screen's back button and close handler can return here.
 */
package com.example.xianxia_cultivation.client.screen;

import com.example.xianxia_cultivation.client.widget.XianxiaButton;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class GuideMenuScreen extends Screen {
    private static final int PANEL_WIDTH = 360;
    private static final int PANEL_HEIGHT = 258;
    private static final int OUTER_BORDER = 0xFF07111F;
    private static final int BORDER = 0xFF1E3C72;
    private static final int BACKGROUND = 0xEE0A1428;
    private static final int ACCENT = 0xFF36D9FF;
    private static final int TITLE = 0xFFF2C85B;
    private static final int TEXT = 0xFFE8F2FF;

    public GuideMenuScreen() {
        super(Component.m_237115_("guide.xianxia_cultivation.menu.title"));
    }

    @Override
    protected void m_7856_() {
        int x = this.panelX();
        int y = this.panelY();
        // The 296 px buttons start 32 px in, leaving equal 32 px margins in the 360 px panel; the
        // first row sits at y+62, below the subtitle.
        int buttonWidth = 296;
        int buttonX = x + 32;
        int startY = y + 62;

        for (int index = 0; index < GuideDetailScreen.GuideCategory.values().length; index++) {
            // Each lambda captures its own category, and every press builds a new detail screen,
            // so the scroll position starts at zero each time it opens.
            GuideDetailScreen.GuideCategory category = GuideDetailScreen.GuideCategory.values()[index];
            this.m_142416_(XianxiaButton.builder(Component.m_237115_(category.titleKey()), button -> {
                    this.f_96541_.m_91152_(new GuideDetailScreen(this, category));
                })
                .m_252987_(buttonX, startY + index * 31, buttonWidth, 23)
                .m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int x = this.panelX();
        int y = this.panelY();
        this.drawPanel(graphics, x, y, PANEL_WIDTH, PANEL_HEIGHT);
        this.drawCentered(graphics, this.f_96539_, x + PANEL_WIDTH / 2, y + 20, TITLE);
        graphics.m_280509_(x + 30, y + 43, x + PANEL_WIDTH - 30, y + 44, ACCENT);
        // The subtitle goes at y+49, just below the accent rule at y+43.
        this.drawCentered(graphics, Component.m_237115_("guide.xianxia_cultivation.menu.subtitle"), x + PANEL_WIDTH / 2, y + 49, TEXT);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    private int panelX() {
        // Integer centring, the same as the detail screen but with this panel's smaller size.
        return (this.f_96543_ - PANEL_WIDTH) / 2;
    }

    private int panelY() {
        return (this.f_96544_ - PANEL_HEIGHT) / 2;
    }

    private void drawPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x - 2, y - 2, x + width + 2, y + height + 2, OUTER_BORDER);
        graphics.m_280509_(x, y, x + width, y + height, BORDER);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, BACKGROUND);
        graphics.m_280509_(x + 7, y + 7, x + width - 7, y + height - 7, 0x331E3C72);
    }

    private void drawCentered(GuiGraphics graphics, Component text, int centerX, int y, int color) {
        graphics.m_280614_(this.f_96547_, text, centerX - this.f_96547_.m_92852_(text) / 2, y, color, false);
    }
}
