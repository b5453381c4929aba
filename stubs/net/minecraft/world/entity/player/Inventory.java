// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

import java.util.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /** Fills matching stacks, then empty slots; whatever does not fit stays in the given stack. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : items) {
            // Stacks match by item alone here; Minecraft also compares their tags.
            if (!stack.m_41619_() && !slot.m_41619_() && slot.getItem() == stack.getItem()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int index = 0; index < items.size() && !stack.m_41619_(); index++) {
            if (items.get(index).m_41619_()) {
                // Takes the whole remainder, even above 64, unlike Minecraft's cap per slot.
                items.set(index, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.m_41619_();
    }
}
