// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the guide's recipes show. */
public final class Items {
    /**
     * Only four items here; vanilla Items declares every vanilla item.
     */
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_41994_ = register("gold_block");
    public static final Item f_41962_ = register("furnace");
    public static final Item f_42314_ = register("stick");

    private static Item register(String id) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
