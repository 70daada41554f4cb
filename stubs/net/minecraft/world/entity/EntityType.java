// Stand-in for Minecraft 1.18.2: an entity type, registered by its id when made.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final Map<ResourceLocation, EntityType<?>> REGISTRY = new LinkedHashMap<>();
    public static final EntityType<Player> PLAYER = new EntityType<>("minecraft:player");
    private final ResourceLocation id;

    public EntityType(String id) {
        this.id = new ResourceLocation(id);
        // Each new type registers itself here; the game's constructor does not, and its types
        // enter the registry separately.
        REGISTRY.put(this.id, this);
    }

    public static Optional<EntityType<?>> m_20632_(String id) {
        return Optional.ofNullable(REGISTRY.get(new ResourceLocation(id)));
    }

    public ResourceLocation getRegistryName() {
        return id;
    }

    public Component m_20676_() {
        return new TranslatableComponent("entity." + id.namespace() + "." + id.path());
    }
}
