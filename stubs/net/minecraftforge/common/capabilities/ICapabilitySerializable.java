// Stand-in for Forge.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.INBTSerializable;

/**
 * Forge bounds T by Tag; unbounded here.
 */
public interface ICapabilitySerializable<T> extends ICapabilityProvider, INBTSerializable<T> {
}
