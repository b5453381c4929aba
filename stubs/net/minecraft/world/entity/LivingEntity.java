// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.*;

import java.util.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Set<MobEffect> effects = new HashSet<>();
    private float health;

    protected LivingEntity() {
        attributes.put(Attributes.MAX_HEALTH, new AttributeInstance(Attributes.MAX_HEALTH));
        attributes.put(Attributes.ARMOR, new AttributeInstance(Attributes.ARMOR));
        health = m_21233_();
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    @Override
    public boolean isAlive() {
        return health > 0.0F;
    }

    /**
     * This takes a bare effect with no duration or strength, where Minecraft takes an instance and
     * may extend one already running.
     */
    public void addEffect(MobEffect effect) {
        effects.add(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect);
    }
}
