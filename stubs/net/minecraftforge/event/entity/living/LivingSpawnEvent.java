// Stand-in for Forge: a natural spawn at a spot; CheckSpawn is decided by its result.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class LivingSpawnEvent extends LivingEvent {
    private final LevelAccessor world;
    private final double x, y, z;

    public LivingSpawnEvent(LivingEntity entity, LevelAccessor world, double x, double y, double z) {
        super(entity);
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public LevelAccessor getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /**
     * Forge's CheckSpawn also carries the spawn reason and any spawner; this stub keeps neither.
     */
    public static class CheckSpawn extends LivingSpawnEvent {
        public CheckSpawn(LivingEntity entity, LevelAccessor world, double x, double y, double z) {
            super(entity, world, x, y, z);
        }
    }
}
