// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private final Vec3 position;
    private final Quaternionf rotation = new Quaternionf();

    /** Angles in degrees, as Minecraft keeps them: yaw 0 looks toward +Z. */
    public Camera(Vec3 position, float yaw, float pitch) {
        this.position = position;
        rotation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0F);
    }

    public Vec3 getPosition() {
        return position;
    }

    public Quaternionf rotation() {
        return rotation;
    }
}
