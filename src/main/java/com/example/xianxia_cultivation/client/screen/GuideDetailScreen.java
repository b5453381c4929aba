/*
 * Shows one guide category inside a fixed 626x348 panel centred on the screen, with a back button
 * that returns to the menu screen that opened it. Each frame draws the panel, title and accent
 * rule, then lays out the category's sections as wrapped text in a clipped, scrollable column; the
 * ITEMS category also gets a fixed right-hand column with two 3x3 recipe grids. Rendering the text
 * column records contentHeight and viewportHeight, and the wheel handler, scrollbar and maxScroll
 * read them, so scroll limits always come from the most recent frame. scrollOffset is the state
 * they share: the wheel handler moves it, the text render clamps it and shifts the text up by it.
 */
package com.example.xianxia_cultivation.client.screen;

import com.example.xianxia_cultivation.client.widget.XianxiaButton;
import com.example.xianxia_cultivation.registry.ModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class GuideDetailScreen extends Screen {
    private static final int PANEL_WIDTH = 626;
    private static final int PANEL_HEIGHT = 348;
    /**
     * CONTENT_TOP is measured down from the panel top and CONTENT_BOTTOM up from the panel bottom,
     * so the content area spans y+51 to y+305, a viewport 254 px high.
     */
    private static final int CONTENT_TOP = 51;
    private static final int CONTENT_BOTTOM = 43;
    private static final int OUTER_BORDER = 0xFF07111F;
    private static final int BORDER = 0xFF1E3C72;
    private static final int BACKGROUND = 0xEE0A1428;
    private static final int SECTION_BACKGROUND = 0x99111F36;
    private static final int ACCENT = 0xFF36D9FF;
    private static final int TITLE = 0xFFF2C85B;
    private static final int TEXT = 0xFFE8F2FF;
    private static final int MUTED_TEXT = 0xFFB4C7DE;
    private static final int RECIPE_SLOT_BORDER = 0xFF526B87;
    private static final int RECIPE_SLOT = 0xFF182439;
    private static final int SCROLL_TRACK = 0xAA07111F;
    private static final int SCROLL_THUMB = 0xFF36D9FF;

    /**
     * Target of both the back button and the close handler; the menu passes itself here.
     */
    private final GuideMenuScreen parentScreen;
    private final GuideCategory category;
    /**
     * Pixels the text is shifted up, kept within 0..maxScroll() by the wheel handler and by the
     * clamp after each text render.
     */
    private double scrollOffset;
    /**
     * Written only while rendering, so both are zero before the first frame; maxScroll() is then
     * 10, and a wheel event that early can move the offset up to 10 until the first render clamps
     * it.
     */
    private int contentHeight;
    private int viewportHeight;

    public GuideDetailScreen(GuideMenuScreen parentScreen, GuideCategory category) {
        super(Component.m_237110_("guide.xianxia_cultivation.detail.title", Component.m_237115_(category.titleKey())));
        this.parentScreen = parentScreen;
        this.category = category;
    }

    @Override
    protected void m_7856_() {
        // Positions are computed from the screen size when this runs: the button sits at x+18,
        // y+317 (348-31), 92x20, just below the content area's bottom edge at y+305.
        int x = this.panelX();
        int y = this.panelY();
        this.m_142416_(XianxiaButton.builder(Component.m_237115_("guide.xianxia_cultivation.back"), button -> {
                this.f_96541_.m_91152_(this.parentScreen);
            })
            .m_252987_(x + 18, y + PANEL_HEIGHT - 31, 92, 20)
            .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int x = this.panelX();
        int y = this.panelY();
        this.drawPanel(graphics, x, y);
        // Centred on x+313, half the panel width.
        this.drawCentered(graphics, this.f_96539_, x + PANEL_WIDTH / 2, y + 16, TITLE);
        graphics.m_280509_(x + 24, y + 38, x + PANEL_WIDTH - 24, y + 39, ACCENT);

        // Only ITEMS uses the two-column layout with recipes; every other category gets one wide
        // text column.
        if (this.category == GuideCategory.ITEMS) {
            this.renderItemsGuide(graphics, x, y);
        } else {
            this.renderTextGuide(graphics, x, y);
        }
        // Drawn after the content so it uses the contentHeight and viewportHeight this frame just
        // stored.
        this.renderScrollbar(graphics, x, y);

        // The superclass call comes last so whatever it draws, such as the back button, sits above
        // the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int x = this.panelX();
        int y = this.panelY();
        // Only wheel events over the content box (x+18..x+608, y+51..y+305) scroll; for ITEMS this
        // box includes the recipe column. Anything else goes to the superclass.
        if (mouseX >= x + 18 && mouseX <= x + PANEL_WIDTH - 18
                && mouseY >= y + CONTENT_TOP && mouseY <= y + PANEL_HEIGHT - CONTENT_BOTTOM) {
            // Each wheel unit moves 24 px, and a positive delta lowers the offset: at offset 30,
            // delta 1 gives 6; at maxScroll, delta -1 stays at maxScroll.
            this.scrollOffset = Mth.m_14008_(this.scrollOffset - delta * 24.0, 0.0, this.maxScroll());
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_7379_() {
        // Returns to the menu screen that opened this one.
        this.f_96541_.m_91152_(this.parentScreen);
    }

    @Override
    public boolean m_7043_() {
        return true;
    }

    private void renderTextGuide(GuiGraphics graphics, int x, int y) {
        // Text runs from x+31 to x+590; the background reaches 9 px beyond on each side
        // (x+22..x+599), and the clip box reaches 7 px beyond (x+24..x+597).
        int contentX = x + 31;
        int contentY = y + CONTENT_TOP;
        int contentWidth = 559;
        int contentBottom = y + PANEL_HEIGHT - CONTENT_BOTTOM;
        this.viewportHeight = contentBottom - contentY;

        graphics.m_280509_(contentX - 9, contentY - 5, contentX + contentWidth + 9, contentBottom, SECTION_BACKGROUND);
        this.contentHeight = this.renderScrollableSections(graphics, contentX, contentY, contentWidth,
                contentX - 7, contentY, contentX + contentWidth + 7, contentBottom);
        // The clamp follows the measurement because maxScroll() depends on the new contentHeight;
        // this frame was already drawn with the unclamped offset, so a shrunken height takes
        // effect from the next frame.
        this.clampScrollOffset();
    }

    private void renderItemsGuide(GuiGraphics graphics, int x, int y) {
        int contentY = y + CONTENT_TOP;
        int contentBottom = y + PANEL_HEIGHT - CONTENT_BOTTOM;
        // Text column x+27..x+351, scrollbar track at x+361, recipe column from x+370 to x+599.
        int textX = x + 27;
        int textWidth = 324;
        int recipesX = x + 379;
        int recipesRight = x + PANEL_WIDTH - 27;
        this.viewportHeight = contentBottom - contentY;

        graphics.m_280509_(textX - 7, contentY - 5, textX + textWidth + 7, contentBottom, SECTION_BACKGROUND);
        this.contentHeight = this.renderScrollableSections(graphics, textX, contentY, textWidth,
                textX - 5, contentY, textX + textWidth + 5, contentBottom);
        this.clampScrollOffset();

        graphics.m_280509_(recipesX - 9, contentY - 5, recipesRight, contentBottom, SECTION_BACKGROUND);

        // Recipes are drawn outside the clip box and translation, so they stay fixed while the
        // text scrolls; the second starts 127 px below the first, which clears one block's label,
        // grid and result caption.
        this.renderRecipe(graphics, Component.m_237115_("guide.xianxia_cultivation.recipe.spiritual_furnace"), recipesX, contentY + 5,
            spiritualFurnaceIngredients(), new ItemStack(ModItems.ALCHEMY_CAULDRON.get()));

        this.renderRecipe(graphics, Component.m_237115_("guide.xianxia_cultivation.recipe.flying_sword"), recipesX, contentY + 132,
            flyingSwordIngredients(), new ItemStack(ModItems.COMMON_SPIRITUAL_SWORD.get()));
    }

    // Draws the category sections clipped to the scissor box and shifted by the scroll offset; returns their total height.
    private int renderScrollableSections(GuiGraphics graphics, int textX, int contentY, int textWidth,
                                         int scissorLeft, int scissorTop, int scissorRight, int scissorBottom) {
        // The clip box is set before the pose push and removed after the pop; both must stay
        // paired, or later drawing this frame remains clipped or shifted.
        graphics.m_280588_(scissorLeft, scissorTop, scissorRight, scissorBottom);
        graphics.m_280168_().m_85836_();
        // Only the vertical axis moves, and currentY is not affected by it, so the height returned
        // does not depend on the scroll position.
        graphics.m_280168_().m_85837_(0.0, -this.scrollOffset, 0.0);

        // Layout steps: 7 px top padding, then per section the title's line step plus 5, each
        // paragraph's wrapped height plus 7, and 5 more after the section.
        int currentY = contentY + 7;
        for (GuideSection section : this.category.sections()) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_(section.titleKey()), textX, currentY, ACCENT, false);
            currentY += this.f_96547_.f_92710_ + 5;
            for (String paragraphKey : section.paragraphKeys()) {
                currentY += this.drawWrapped(graphics, Component.m_237115_(paragraphKey), textX, currentY, textWidth, TEXT) + 7;
            }
            currentY += 5;
        }

        graphics.m_280168_().m_85849_();
        graphics.m_280618_();
        // Adds 4 px bottom padding. With line step L, one section holding a two-line paragraph
        // gives 7 + (L+5) + (2L+7) + 5 + 4 = 3L + 28.
        return currentY - contentY + 4;
    }

    /**
     * The ingredients array is read row-major as row*3+column, so it needs at least nine entries.
     * The grid begins 18 px below the label with 20 px slot pitch, so it spans gridY..gridY+59.
     * The arrow shaft runs x+65..x+87 at gridY+28, and its head block x+81..x+87 spans
     * gridY+24..gridY+34. The output slot sits in line with the middle row at x+98, with the
     * result caption below it, shrunk to fit 62 px.
     */
    private void renderRecipe(GuiGraphics graphics, Component label, int x, int y, ItemStack[] ingredients, ItemStack output) {
        this.drawScaledString(graphics, label, x, y, 204, TITLE);
        int gridY = y + 18;
        int slotSpacing = 20;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                int slotX = x + column * slotSpacing;
                int slotY = gridY + row * slotSpacing;
                this.drawSlot(graphics, slotX, slotY, ingredients[row * 3 + column]);
            }
        }

        int arrowX = x + 65;
        int arrowY = gridY + 28;
        graphics.m_280509_(arrowX, arrowY, arrowX + 22, arrowY + 2, ACCENT);
        graphics.m_280509_(arrowX + 16, arrowY - 4, arrowX + 22, arrowY + 6, ACCENT);

        this.drawSlot(graphics, x + 98, gridY + 20, output);
        this.drawScaledString(graphics, Component.m_237115_("guide.xianxia_cultivation.recipe.result"), x + 95, gridY + 42, 62, MUTED_TEXT);
    }

    /**
     * Row-major 3x3: the four corners share one item, the four edges share another, and the centre
     * differs. A fresh array with new stacks is built on every frame.
     */
    private ItemStack[] spiritualFurnaceIngredients() {
        return new ItemStack[] {
            new ItemStack(Items.f_42416_), new ItemStack(Items.f_41994_), new ItemStack(Items.f_42416_),
            new ItemStack(Items.f_41994_), new ItemStack(Items.f_41962_), new ItemStack(Items.f_41994_),
            new ItemStack(Items.f_42416_), new ItemStack(Items.f_41994_), new ItemStack(Items.f_42416_)
        };
    }

    /**
     * Only the middle column holds items; the six outer cells hold ItemStack.f_41583_, which
     * drawSlot leaves empty when m_41619_ is true.
     */
    private ItemStack[] flyingSwordIngredients() {
        return new ItemStack[] {
            ItemStack.f_41583_, new ItemStack(Items.f_42416_), ItemStack.f_41583_,
            ItemStack.f_41583_, new ItemStack(Items.f_42416_), ItemStack.f_41583_,
            ItemStack.f_41583_, new ItemStack(Items.f_42314_), ItemStack.f_41583_
        };
    }

    /**
     * The 20x20 border behind an 18x18 cell means slots at 20 px pitch have touching,
     * non-overlapping borders (x-1..x+19, then x+19..x+39); the item is inset 1 px.
     */
    private void drawSlot(GuiGraphics graphics, int x, int y, ItemStack stack) {
        graphics.m_280509_(x - 1, y - 1, x + 19, y + 19, RECIPE_SLOT_BORDER);
        graphics.m_280509_(x, y, x + 18, y + 18, RECIPE_SLOT);
        if (!stack.m_41619_()) {
            graphics.m_280480_(stack, x + 1, y + 1);
        }
    }

    /**
     * Splits the text into lines no wider than maxWidth and returns lines times the font's line
     * step; text that yields no lines adds 0.
     */
    private int drawWrapped(GuiGraphics graphics, Component text, int x, int y, int maxWidth, int color) {
        List<FormattedCharSequence> lines = this.f_96547_.m_92923_(text, maxWidth);
        int currentY = y;
        for (FormattedCharSequence line : lines) {
            graphics.m_280649_(this.f_96547_, line, x, currentY, color, false);
            currentY += this.f_96547_.f_92710_;
        }
        return currentY - y;
    }

    private void drawScaledString(GuiGraphics graphics, Component text, int x, int y, int maxWidth, int color) {
        int textWidth = this.f_96547_.m_92852_(text);
        // Scale only ever shrinks: a 250 px label with a 204 px limit is drawn at 204/250 = 0.816;
        // a label that fits stays at 1.0.
        float scale = textWidth > maxWidth ? (float) maxWidth / textWidth : 1.0F;
        graphics.m_280168_().m_85836_();
        // Translate first, then scale, so the text draws at the local origin and shrinks toward
        // its own top-left corner rather than toward the screen origin.
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        graphics.m_280614_(this.f_96547_, text, 0, 0, color, false);
        graphics.m_280168_().m_85849_();
    }

    private void renderScrollbar(GuiGraphics graphics, int x, int y) {
        int maximum = this.maxScroll();
        // Hidden unless content exceeds the viewport minus 10 px, because maxScroll() includes the
        // 10 px margin.
        if (maximum <= 0) {
            return;
        }
        int trackX = this.category == GuideCategory.ITEMS ? x + 361 : x + PANEL_WIDTH - 24;
        int trackTop = y + CONTENT_TOP;
        int trackBottom = y + PANEL_HEIGHT - CONTENT_BOTTOM;
        int trackHeight = trackBottom - trackTop;
        // The thumb is proportional to the visible fraction, at least 18 px: content 508 in a 254
        // viewport gives 254*254/508 = 127.
        int thumbHeight = Math.max(18, trackHeight * this.viewportHeight / Math.max(this.viewportHeight, this.contentHeight));
        int thumbTravel = trackHeight - thumbHeight;
        // Continuing that example, maxScroll is 508-254+10 = 264 and travel is 127; offset 132
        // puts the thumb at trackTop + round(127*132/264) = trackTop + 64.
        int thumbY = trackTop + (int) Math.round(thumbTravel * this.scrollOffset / maximum);
        graphics.m_280509_(trackX, trackTop, trackX + 3, trackBottom, SCROLL_TRACK);
        graphics.m_280509_(trackX, thumbY, trackX + 3, thumbY + thumbHeight, SCROLL_THUMB);
    }

    private int maxScroll() {
        // The extra 10 px lets the last line scroll clear of the bottom edge: content 300 in a 254
        // viewport allows 56 px of scroll.
        return Math.max(0, this.contentHeight - this.viewportHeight + 10);
    }

    private void clampScrollOffset() {
        this.scrollOffset = Mth.m_14008_(this.scrollOffset, 0.0, this.maxScroll());
    }

    private void drawPanel(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x - 2, y - 2, x + PANEL_WIDTH + 2, y + PANEL_HEIGHT + 2, OUTER_BORDER);
        graphics.m_280509_(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, BORDER);
        graphics.m_280509_(x + 2, y + 2, x + PANEL_WIDTH - 2, y + PANEL_HEIGHT - 2, BACKGROUND);
        graphics.m_280509_(x + 7, y + 7, x + PANEL_WIDTH - 7, y + PANEL_HEIGHT - 7, 0x331E3C72);
    }

    private void drawCentered(GuiGraphics graphics, Component text, int centerX, int y, int color) {
        graphics.m_280614_(this.f_96547_, text, centerX - this.f_96547_.m_92852_(text) / 2, y, color, false);
    }

    private int panelX() {
        // Integer centring; on a screen narrower than the panel this goes negative, e.g. width 600
        // gives -13.
        return (this.f_96543_ - PANEL_WIDTH) / 2;
    }

    private int panelY() {
        return (this.f_96544_ - PANEL_HEIGHT) / 2;
    }

    /**
     * Each constant pairs a menu title key with its ordered sections; constant order is the button
     * order on the menu, which iterates values().
     */
    public enum GuideCategory {
        CULTIVATION("guide.xianxia_cultivation.category.cultivation", new GuideSection[] {
            GuideSection.of("guide.xianxia_cultivation.cultivation.awakening.title",
                "guide.xianxia_cultivation.cultivation.awakening.1",
                "guide.xianxia_cultivation.cultivation.awakening.2",
                "guide.xianxia_cultivation.cultivation.awakening.3"),
            GuideSection.of("guide.xianxia_cultivation.cultivation.qi.title",
                "guide.xianxia_cultivation.cultivation.qi.1",
                "guide.xianxia_cultivation.cultivation.qi.2",
                "guide.xianxia_cultivation.cultivation.qi.3",
                "guide.xianxia_cultivation.cultivation.qi.4"),
            GuideSection.of("guide.xianxia_cultivation.cultivation.identity.title",
                "guide.xianxia_cultivation.cultivation.identity.1",
                "guide.xianxia_cultivation.cultivation.identity.2",
                "guide.xianxia_cultivation.cultivation.identity.3")
        }),
        PROGRESSION("guide.xianxia_cultivation.category.progression", new GuideSection[] {
            GuideSection.of("guide.xianxia_cultivation.progression.realms.title",
                "guide.xianxia_cultivation.progression.realms.1",
                "guide.xianxia_cultivation.progression.realms.2",
                "guide.xianxia_cultivation.progression.realms.3"),
            GuideSection.of("guide.xianxia_cultivation.progression.dao.title",
                "guide.xianxia_cultivation.progression.dao.1",
                "guide.xianxia_cultivation.progression.dao.2",
                "guide.xianxia_cultivation.progression.dao.3",
                "guide.xianxia_cultivation.progression.dao.4"),
            GuideSection.of("guide.xianxia_cultivation.progression.stages.title",
                "guide.xianxia_cultivation.progression.stages.1",
                "guide.xianxia_cultivation.progression.stages.2",
                "guide.xianxia_cultivation.progression.stages.3",
                "guide.xianxia_cultivation.progression.stages.4"),
            GuideSection.of("guide.xianxia_cultivation.progression.breakthrough.title",
                "guide.xianxia_cultivation.progression.breakthrough.1",
                "guide.xianxia_cultivation.progression.breakthrough.2",
                "guide.xianxia_cultivation.progression.breakthrough.3"),
            GuideSection.of("guide.xianxia_cultivation.progression.tribulation.title",
                "guide.xianxia_cultivation.progression.tribulation.1",
                "guide.xianxia_cultivation.progression.tribulation.2",
                "guide.xianxia_cultivation.progression.tribulation.3",
                "guide.xianxia_cultivation.progression.tribulation.4")
        }),
        ENEMIES("guide.xianxia_cultivation.category.enemies", new GuideSection[] {
            GuideSection.of("guide.xianxia_cultivation.enemies.factions.title",
                "guide.xianxia_cultivation.enemies.factions.1",
                "guide.xianxia_cultivation.enemies.factions.2",
                "guide.xianxia_cultivation.enemies.factions.3"),
            GuideSection.of("guide.xianxia_cultivation.enemies.karma.title",
                "guide.xianxia_cultivation.enemies.karma.1",
                "guide.xianxia_cultivation.enemies.karma.2",
                "guide.xianxia_cultivation.enemies.karma.3",
                "guide.xianxia_cultivation.enemies.karma.4"),
            GuideSection.of("guide.xianxia_cultivation.enemies.power.title",
                "guide.xianxia_cultivation.enemies.power.1",
                "guide.xianxia_cultivation.enemies.power.2",
                "guide.xianxia_cultivation.enemies.power.3")
        }),
        SKILLS("guide.xianxia_cultivation.category.skills", new GuideSection[] {
            GuideSection.of("guide.xianxia_cultivation.skills.controls.title",
                "guide.xianxia_cultivation.skills.controls.1",
                "guide.xianxia_cultivation.skills.controls.2",
                "guide.xianxia_cultivation.skills.controls.3"),
            GuideSection.of("guide.xianxia_cultivation.skills.qi_fist.title",
                "guide.xianxia_cultivation.skills.qi_fist.1",
                "guide.xianxia_cultivation.skills.qi_fist.2",
                "guide.xianxia_cultivation.skills.qi_fist.3",
                "guide.xianxia_cultivation.skills.qi_fist.4"),
            GuideSection.of("guide.xianxia_cultivation.skills.flight_suppression.title",
                "guide.xianxia_cultivation.skills.flight_suppression.1",
                "guide.xianxia_cultivation.skills.flight_suppression.2",
                "guide.xianxia_cultivation.skills.flight_suppression.3"),
            GuideSection.of("guide.xianxia_cultivation.skills.constitution.title",
                "guide.xianxia_cultivation.skills.constitution.1",
                "guide.xianxia_cultivation.skills.constitution.2",
                "guide.xianxia_cultivation.skills.constitution.3",
                "guide.xianxia_cultivation.skills.constitution.4",
                "guide.xianxia_cultivation.skills.constitution.5"),
            GuideSection.of("guide.xianxia_cultivation.skills.dragon.title",
                "guide.xianxia_cultivation.skills.dragon.1",
                "guide.xianxia_cultivation.skills.dragon.2",
                "guide.xianxia_cultivation.skills.dragon.3"),
            GuideSection.of("guide.xianxia_cultivation.skills.reincarnation.title",
                "guide.xianxia_cultivation.skills.reincarnation.1",
                "guide.xianxia_cultivation.skills.reincarnation.2")
        }),
        ITEMS("guide.xianxia_cultivation.category.items", new GuideSection[] {
            GuideSection.of("guide.xianxia_cultivation.items.herbs.title",
                "guide.xianxia_cultivation.items.herbs.1",
                "guide.xianxia_cultivation.items.herbs.2",
                "guide.xianxia_cultivation.items.herbs.3",
                "guide.xianxia_cultivation.items.herbs.4"),
            GuideSection.of("guide.xianxia_cultivation.items.pills.title",
                "guide.xianxia_cultivation.items.pills.1",
                "guide.xianxia_cultivation.items.pills.2",
                "guide.xianxia_cultivation.items.pills.3",
                "guide.xianxia_cultivation.items.pills.4"),
            GuideSection.of("guide.xianxia_cultivation.items.recipes.title",
                "guide.xianxia_cultivation.items.recipes.1",
                "guide.xianxia_cultivation.items.recipes.2",
                "guide.xianxia_cultivation.items.recipes.3")
        });

        private final String titleKey;
        private final GuideSection[] sections;

        GuideCategory(String titleKey, GuideSection[] sections) {
            this.titleKey = titleKey;
            this.sections = sections;
        }

        public String titleKey() {
            return this.titleKey;
        }

        /**
         * Private, but the enclosing screen can still call it; the returned array is the stored
         * one, not a copy.
         */
        private GuideSection[] sections() {
            return this.sections;
        }
    }

    /**
     * Holds one section's title key and its paragraph keys in drawing order; of() keeps the
     * varargs array it is given.
     */
    private record GuideSection(String titleKey, String[] paragraphKeys) {
        private static GuideSection of(String titleKey, String... paragraphKeys) {
            return new GuideSection(titleKey, paragraphKeys);
        }
    }
}
