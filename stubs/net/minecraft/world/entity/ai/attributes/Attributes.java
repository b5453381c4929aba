// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.attributes;

/**
 * Only two of Minecraft's attributes are defined here.
 */
public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute(20.0D);
    public static final Attribute ARMOR = new Attribute(0.0D);

}
