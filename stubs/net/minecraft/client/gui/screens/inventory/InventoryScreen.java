// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

public final class InventoryScreen {

    /** No entity renderer here: a plain figure, feet at (x, y), stands in for the model. */
    public static void m_274545_(GuiGraphics graphics, int x, int y, int scale, float angleX, float angleY, LivingEntity entity) {
        graphics.fill(x - scale / 4, y - scale * 2, x + scale / 4, y - scale / 2, 0xFF6A8CAF);
        graphics.fill(x - scale / 5, y - scale * 2 - scale / 3, x + scale / 5, y - scale * 2, 0xFFD2A27C);
    }
}
