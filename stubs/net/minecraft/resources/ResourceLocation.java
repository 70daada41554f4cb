// Stand-in for Minecraft 1.18.2: a "namespace:path" id; a bare path is in minecraft.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public ResourceLocation(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    public String toString() {
        return namespace + ":" + path;
    }
}
