// Stand-in for Forge: an entity joins a level; canceled, it stays out.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * Forge's class extends EntityEvent; this stub extends Event directly.
 */
public class EntityJoinWorldEvent extends Event {
    private final Entity entity;
    private final Level world;

    public EntityJoinWorldEvent(Entity entity, Level world) {
        this.entity = entity;
        this.world = world;
    }

    public boolean isCancelable() {
        return true;
    }

    public Entity getEntity() {
        return entity;
    }

    public Level getWorld() {
        return world;
    }
}
