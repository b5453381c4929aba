/*
 * A Button subclass that draws itself with flat filled rectangles. builder returns a Builder whose
 * build method creates this class instead of a plain Button. renderWidget picks the border, fill
 * and text colours from whether the button is active and hovered.
 */
package com.example.xianxia_cultivation.client.widget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/**
 * A button in the mod screens' blue and cyan.
 */
public class XianxiaButton extends Button {
    private static final int BORDER = 0xFF1E3C72;
    private static final int BORDER_HOVERED = 0xFF36D9FF;
    private static final int FILL = 0xEE0A1428;
    private static final int FILL_HOVERED = 0xEE14284A;
    private static final int DISABLED = 0xFF2A2F38;
    private static final int TEXT = 0xFFE8F2FF;
    private static final int TEXT_DISABLED = 0xFF7C8796;

    protected XianxiaButton(Button.Builder builder) {
        super(builder);
    }

    /**
     * Either name of the builder's build method makes a XianxiaButton.
     */
    public static Button.Builder builder(Component message, Button.OnPress onPress) {
        // This anonymous Builder overrides build and passes the protected constructor as the
        // factory.
        return new Button.Builder(message, onPress) {
            @Override
            public Button m_253136_() {
                return this.build(XianxiaButton::new);
            }
        };
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Only active buttons count as hovered, so a disabled button never shows the hover
        // colours.
        boolean hovered = this.active && this.isMouseOver(mouseX, mouseY);
        int x = this.getX();
        int y = this.getY();
        graphics.m_280509_(x, y, x + this.getWidth(), y + this.getHeight(),
                this.active ? (hovered ? BORDER_HOVERED : BORDER) : DISABLED);
        // The fill is inset 1 px on every side, which leaves a 1 px border from the rectangle
        // drawn underneath.
        graphics.m_280509_(x + 1, y + 1, x + this.getWidth() - 1, y + this.getHeight() - 1,
                hovered ? FILL_HOVERED : FILL);
        // The expression (height − 8) / 2 centres 8 px text vertically. A 20 px button draws its
        // text at y + 6.
        graphics.drawCenteredString(Minecraft.m_91087_().f_91062_, this.getMessage(), x + this.getWidth() / 2,
                y + (this.getHeight() - 8) / 2, this.active ? TEXT : TEXT_DISABLED);
    }
}
