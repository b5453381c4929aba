// Stand-in for Minecraft.
// Where the mod uses both names of a member, one delegates to the other.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import java.util.*;

public abstract class Screen {
    public final Component title;
    public final Component f_96539_;
    public Minecraft f_96541_;
    public Font font;
    public Font f_96547_;
    public int width;
    public int f_96543_;
    public int height;
    public int f_96544_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = this.f_96539_ = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        font = f_96547_ = minecraft.f_91062_;
        this.width = f_96543_ = width;
        this.height = f_96544_ = height;
        widgets.clear();
        init();
    }

    protected void init() {
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) {
            widget.render(graphics, mouseX, mouseY, partialTick);
        }
    }

    public void renderBackground(GuiGraphics graphics) {
        m_280273_(graphics);
    }

    public void m_280273_(GuiGraphics graphics) {
        // One flat dark fill covers the screen, where Minecraft draws a gradient over a world or a
        // dirt texture on menus.
        graphics.fill(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    public boolean isPauseScreen() {
        return m_7043_();
    }

    public boolean m_7043_() {
        return true;
    }

    public <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public <T extends Button> T addRenderableWidget(T widget) {
        return m_142416_(widget);
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /**
     * Escape always closes the screen here, where Minecraft first asks shouldCloseOnEsc and also
     * moves focus with Tab.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == InputConstants.KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return false;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (Button widget : List.copyOf(widgets)) {
            if (widget.mouseClicked(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    public void tick() {
    }

    public void removed() {
    }
}
