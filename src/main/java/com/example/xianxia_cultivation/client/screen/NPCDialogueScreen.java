/*
 * A client-side dialogue panel pinned near the lower-left of the window, showing the elder
 * entity's portrait, a title and the current dialogue text above two buttons. Each press of the
 * response button advances a step counter that picks both the next dialogue line and the button's
 * new label. Pressing it on the last line sends the elder's entity id to the server through
 * ModNetwork and closes the screen. The layout and render code derive positions from the same
 * three helpers, so button and panel geometry always agree.
 */
package com.example.xianxia_cultivation.client.screen;

import com.example.xianxia_cultivation.client.widget.XianxiaButton;
import com.example.xianxia_cultivation.network.ModNetwork;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class NPCDialogueScreen extends Screen {
    private static final int PANEL_MARGIN = 20;
    private static final int PANEL_HEIGHT = 112;
    private static final int MAX_PANEL_WIDTH = 520;
    private static final int PORTRAIT_WIDTH = 86;

    private static final int OUTER_BORDER = 0xEE05070A;
    private static final int BORDER = 0xFF3C536F;
    private static final int PANEL = 0xE610141D;
    private static final int PANEL_INNER = 0xD91A2230;
    private static final int PORTRAIT_BACKGROUND = 0x99202B3A;
    private static final int TEXT = 0xFFE8F2FF;
    private static final int TITLE = 0xFFFFD447;

    /**
     * Network id of the elder entity, used to find it in the client level for the portrait and to
     * tell the server which elder was answered.
     */
    private final int elderEntityId;
    private Component dialogue = Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.realm_suppression_initial");
    private Button responseButton;
    /**
     * Step 0 is the opening line; steps 1 and 2 select the two responses; reaching 3 ends the
     * conversation.
     */
    private int dialogueStep;

    public NPCDialogueScreen(int elderEntityId) {
        super(Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.title"));
        this.elderEntityId = elderEntityId;
    }

    @Override
    protected void m_7856_() {
        int panelX = panelX();
        int panelY = panelY();
        int textX = panelX + PORTRAIT_WIDTH + 14;
        int textWidth = panelWidth() - PORTRAIT_WIDTH - 24;
        int buttonSpacing = 6;
        int leaveWidth = 90;
        // With the 300-pixel minimum panel, textWidth is 300 - 86 - 24 = 190, so this is 94 and
        // the leave button ends exactly at textX + 190.
        int responseWidth = Math.max(80, textWidth - leaveWidth - buttonSpacing);

        this.responseButton = this.m_142416_(XianxiaButton.builder(this.responseButtonText(), button -> this.advanceDialogue())
                .m_252987_(textX, panelY + PANEL_HEIGHT - 27, responseWidth, 20)
                .m_253136_());
        this.m_142416_(XianxiaButton.builder(Component.m_237115_("dialogue.xianxia_cultivation.leave"), button -> this.m_7379_())
                .m_252987_(textX + responseWidth + buttonSpacing, panelY + PANEL_HEIGHT - 27, leaveWidth, 20)
                .m_253136_());
    }

    /**
     * Three presses trace the path: 0→1 shows response one with the "learn" label, 1→2 shows
     * response two with the "begin" label, 2→3 sends the action.
     */
    private void advanceDialogue() {
        this.dialogueStep++;
        if (this.dialogueStep == 1) {
            this.dialogue = Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.realm_suppression_response_one");
        } else if (this.dialogueStep == 2) {
            this.dialogue = Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.realm_suppression_response_two");
        } else {
            // Past the last line: ask the server to start the training and close.
            ModNetwork.sendElderTrainingAction(this.elderEntityId);
            this.m_7379_();
            return;
        }
        // Skipped on the final step by the early return, since the screen is closing.
        this.responseButton.m_93666_(this.responseButtonText());
    }

    private Component responseButtonText() {
        return switch (this.dialogueStep) {
            case 0 -> Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.realm_suppression_question");
            case 1 -> Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.realm_suppression_learn");
            default -> Component.m_237115_("dialogue.xianxia_cultivation.unknown_elder.realm_suppression_begin");
        };
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);

        int panelX = panelX();
        int panelY = panelY();
        int panelWidth = panelWidth();
        int textX = panelX + PORTRAIT_WIDTH + 14;
        int textWidth = panelWidth - PORTRAIT_WIDTH - 24;

        // Layered fills: a dark frame 2 pixels outside, the panel, then an inner fill inset by 2,
        // with the 1-pixel border drawn over the panel edge.
        graphics.m_280509_(panelX - 2, panelY - 2, panelX + panelWidth + 2, panelY + PANEL_HEIGHT + 2, OUTER_BORDER);
        graphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + PANEL_HEIGHT, PANEL);
        graphics.m_280509_(panelX + 2, panelY + 2, panelX + panelWidth - 2, panelY + PANEL_HEIGHT - 2, PANEL_INNER);
        drawBorder(graphics, panelX, panelY, panelWidth, PANEL_HEIGHT, BORDER);

        int portraitX = panelX + 8;
        int portraitY = panelY + 8;
        // The portrait box is 72 pixels wide, from panelX + 8 to panelX + 80, leaving a gap before
        // the text column at panelX + 100.
        graphics.m_280509_(portraitX, portraitY, portraitX + PORTRAIT_WIDTH - 14, panelY + PANEL_HEIGHT - 8, PORTRAIT_BACKGROUND);
        drawBorder(graphics, portraitX, portraitY, PORTRAIT_WIDTH - 14, PANEL_HEIGHT - 16, BORDER);

        this.renderElderPortrait(graphics, panelX, panelY, mouseX, mouseY);

        graphics.m_280614_(this.f_96547_, this.f_96539_, textX, panelY + 10, TITLE, false);
        graphics.m_280509_(textX, panelY + 23, panelX + panelWidth - 10, panelY + 24, BORDER);

        int y = panelY + 31;
        for (FormattedCharSequence line : this.f_96547_.m_92923_(this.dialogue, textWidth)) {
            // Lines stop before reaching panelY + 81, so text never runs into the buttons, whose
            // top is at panelY + 85; overflowing text is cut off.
            if (y + this.f_96547_.f_92710_ > panelY + PANEL_HEIGHT - 31) {
                break;
            }
            graphics.m_280649_(this.f_96547_, line, textX, y, TEXT, false);
            y += this.f_96547_.f_92710_ + 2;
        }

        // Called last so what it draws lands on top of the panel fills.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderElderPortrait(GuiGraphics graphics, int panelX, int panelY, int mouseX, int mouseY) {
        // If no level or no living entity with that id is found, the portrait box is simply left
        // empty.
        if (this.f_96541_ == null || this.f_96541_.f_91073_ == null) {
            return;
        }
        Entity entity = this.f_96541_.f_91073_.m_6815_(this.elderEntityId);
        if (!(entity instanceof LivingEntity livingEntity)) {
            return;
        }

        // 44 is the horizontal centre of the portrait box (8 + 72 / 2); the model stands 7 pixels
        // above the box's bottom edge.
        int x = panelX + 44;
        int y = panelY + PANEL_HEIGHT - 15;
        int scale = 33;
        InventoryScreen.m_274545_(
                graphics,
                x,
                y,
                scale,
                x - mouseX,
                panelY + 42 - mouseY,
                livingEntity);
    }

    private int panelX() {
        int panelWidth = this.panelWidth();
        // For f_96543_ = 400 the panel is 360 wide and this gives min(20, 36) = 20; for 300 the
        // panel is 300 wide and this falls to 4.
        return Math.min(PANEL_MARGIN, Math.max(4, this.f_96543_ - panelWidth - 4));
    }

    private int panelY() {
        // Keeps a 20-pixel gap below the panel, but never lets the panel start higher than y = 8.
        return Math.max(8, this.f_96544_ - PANEL_HEIGHT - PANEL_MARGIN);
    }

    private int panelWidth() {
        // Width is the space minus two margins, clamped to 300 through 520, so narrow windows can
        // push the panel past the right edge.
        return Math.max(300, Math.min(MAX_PANEL_WIDTH, this.f_96543_ - PANEL_MARGIN * 2));
    }

    /**
     * Draws four 1-pixel lines inside the given box, so the border never extends beyond x + width
     * or y + height.
     */
    private static void drawBorder(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        graphics.m_280509_(x, y, x + width, y + 1, color);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, color);
        graphics.m_280509_(x, y, x + 1, y + height, color);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, color);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
