// Stand-in for Minecraft 1.18.2: an entity of a type, standing in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
    public final Level f_19853_;
    public int f_19797_;
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final double x, y, z;

    public Entity(EntityType<?> type, Level level, double x, double y, double z) {
        this.type = type;
        this.f_19853_ = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_142538_() {
        return new BlockPos(x, y, z);
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /**
     * Every type gets a 0.6 by 1.8 box here, where the game sizes it by the entity type's
     * dimensions.
     */
    public AABB m_142469_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public void m_146870_() {
        f_19853_.entities.remove(this);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public UUID m_142081_() {
        return uuid;
    }
}
