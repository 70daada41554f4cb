/*
 * Builds a ForgeConfigSpec in a static initializer. It holds one global cap on non-player entities
 * per chunk (default 20, range 0 to 1000) and a master list of entity ids, each with a can_spawn
 * flag and a max_per_chunk value (range 0 to 100). As each entity's values are defined, push
 * records them in ENTITY_SETTINGS and its hard-coded cap in DEFAULT_LIMITS, both keyed by the full
 * "namespace:path" id. The commands and the spawn handler read these static fields and maps. Every
 * builder push is matched by a pop before SPEC is built, so the section nesting must stay balanced
 * when entries are added.
 */
package com.Beldato.SpawnConfig.setup;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * All members are static, so the maps and values exist once per JVM and are filled during class
 * initialization.
 */
public class ModConfig {

    private static final String AUTHOR_SIGNATURE = "ExampleDev_SECURE_BUILD_ID_V40VER1182";
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Shared with push, which appends each entity section to it; SPEC is built from it at the end
     * of the static block.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only after every section has been defined and closed, so it covers the whole tree
     * built below.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Keys are the ids exactly as passed to push, for example "tfc:cow". Commands look them up
     * with ResourceLocation.toString(), which gives the same form.
     */
    public static final Map<String, EntityConfig> ENTITY_SETTINGS = new HashMap<>();
    /**
     * Keeps each entity's default cap as a plain number, apart from the live config value, so
     * "moblimit reset" can restore it after edits.
     */
    public static final Map<String, Integer> DEFAULT_LIMITS = new HashMap<>();

    /**
     * Assigned once in the static block; it is read on every spawn check and written by
     * "chunklimit set".
     */
    public static ForgeConfigSpec.IntValue GLOBAL_MAX_PER_CHUNK;
    /**
     * Serves as the default for global_max_per_chunk.
     */
    public static final int DEFAULT_GLOBAL_LIMIT = 20;

    /**
     * Pairs the two live config values for one entity. Readers call get() on them, so they always
     * see the current file values rather than a copy.
     */
    public static class EntityConfig {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.IntValue maxPerChunk;

        public EntityConfig(ForgeConfigSpec.BooleanValue enabledValue, ForgeConfigSpec.IntValue maxValue) {
            this.enabled = enabledValue;
            this.maxPerChunk = maxValue;
        }
    }

    static {
        // Boot sequence logging
        LOGGER.info("Initializing SpawnControlTFC Config. Verified Author: " + AUTHOR_SIGNATURE);

        // Opens the General_Configuration section; together with Global_Settings it is closed by
        // the two pops that follow the global value.
        BUILDER.comment(
                "Spawn Control Mod by ExampleDev. All Rights Reserved.",
                "Licensed Version. Do not redistribute without permission."
        ).push("General_Configuration");

        BUILDER.push("Global_Settings");
        // The allowed range is 0 to 1000, and the default of 20 sits inside it.
        GLOBAL_MAX_PER_CHUNK = BUILDER
                .comment("Maximum total number of ANY entities in one chunk.", "If total entities > this value, no new mobs will spawn.")
                .defineInRange("global_max_per_chunk", DEFAULT_GLOBAL_LIMIT, 0, 1000);
        // This pop closes Global_Settings and the next closes General_Configuration, so the master
        // list starts at the top level.
        BUILDER.pop();
        BUILDER.pop();

        // Every per-entity section below nests under this section and a named group; it is closed
        // just before SPEC is built.
        BUILDER.push("SpawnControl_MasterList");

        // ===== MINECRAFT =====
        BUILDER.push("Minecraft");
        // Each call creates a subsection named with ':' replaced by '_', so this one becomes
        // minecraft_axolotl with can_spawn true and max_per_chunk 4.
        push("minecraft:axolotl", true, 4);
        push("minecraft:bat", true, 8);
        push("minecraft:bee", true, 4);
        push("minecraft:blaze", true, 4);
        push("minecraft:cat", true, 2);
        push("minecraft:cave_spider", true, 3);
        push("minecraft:chicken", true, 4);
        push("minecraft:cod", true, 8);
        push("minecraft:cow", true, 4);
        push("minecraft:creeper", true, 3);
        push("minecraft:dolphin", true, 2);
        push("minecraft:donkey", true, 2);
        push("minecraft:drowned", true, 3);
        push("minecraft:elder_guardian", true, 1);
        push("minecraft:ender_dragon", true, 1);
        push("minecraft:enderman", true, 2);
        push("minecraft:endermite", true, 2);
        push("minecraft:evoker", true, 1);
        push("minecraft:fox", true, 2);
        push("minecraft:ghast", true, 1);
        push("minecraft:glow_squid", true, 4);
        push("minecraft:goat", true, 4);
        push("minecraft:guardian", true, 2);
        push("minecraft:hoglin", true, 3);
        push("minecraft:horse", true, 3);
        push("minecraft:husk", true, 3);
        push("minecraft:illusioner", true, 1);
        push("minecraft:giant", true, 1);
        push("minecraft:iron_golem", true, 2);
        push("minecraft:magma_cube", true, 3);
        push("minecraft:mooshroom", true, 2);
        push("minecraft:mule", true, 2);
        push("minecraft:ocelot", true, 2);
        push("minecraft:panda", true, 2);
        push("minecraft:parrot", true, 2);
        push("minecraft:phantom", true, 2);
        push("minecraft:pig", true, 4);
        push("minecraft:piglin", true, 4);
        push("minecraft:piglin_brute", true, 2);
        push("minecraft:pillager", true, 4);
        push("minecraft:polar_bear", true, 2);
        push("minecraft:pufferfish", true, 4);
        push("minecraft:rabbit", true, 4);
        push("minecraft:ravager", true, 1);
        push("minecraft:salmon", true, 8);
        push("minecraft:sheep", true, 4);
        push("minecraft:shulker", true, 2);
        push("minecraft:silverfish", true, 4);
        push("minecraft:skeleton", true, 4);
        push("minecraft:skeleton_horse", true, 1);
        push("minecraft:slime", true, 4);
        push("minecraft:snow_golem", true, 2);
        push("minecraft:spider", true, 4);
        push("minecraft:squid", true, 4);
        push("minecraft:stray", true, 3);
        push("minecraft:strider", true, 2);
        push("minecraft:trader_llama", true, 2);
        // 12 is the largest default in the list, well under the per-entity ceiling of 100.
        push("minecraft:tropical_fish", true, 12);
        push("minecraft:turtle", true, 4);
        push("minecraft:vex", true, 3);
        push("minecraft:villager", true, 8);
        push("minecraft:vindicator", true, 2);
        push("minecraft:wandering_trader", true, 1);
        push("minecraft:witch", true, 2);
        push("minecraft:wither", true, 1);
        push("minecraft:wither_skeleton", true, 4);
        push("minecraft:wolf", true, 3);
        push("minecraft:zoglin", true, 1);
        push("minecraft:zombie", true, 4);
        push("minecraft:zombie_horse", true, 1);
        push("minecraft:zombie_villager", true, 1);
        push("minecraft:zombified_piglin", true, 4);
        // Closes the Minecraft group so the next group is a sibling, not a child.
        BUILDER.pop();

        // ===== MCA REBORN =====
        BUILDER.push("MCA_Reborn");
        // Ids from other namespaces are stored under their own full ids, so each stays a separate
        // key even when its path repeats one from another group.
        push("mca:female_villager", true, 4);
        push("mca:male_villager", true, 4);
        push("mca:female_zombie_villager", true, 1);
        push("mca:male_zombie_villager", true, 1);
        push("mca:grim_reaper", true, 1);
        BUILDER.pop();

        // ===== CRITTERS AND COMPANIONS =====
        BUILDER.push("Critters_And_Companions");
        push("crittersandcompanions:koi_fish", true, 4);
        push("crittersandcompanions:dragonfly", true, 6);
        push("crittersandcompanions:ferret", true, 3);
        push("crittersandcompanions:dumbo_octopus", true, 2);
        push("crittersandcompanions:leaf_insect", true, 4);
        push("crittersandcompanions:otter", true, 3);
        push("crittersandcompanions:red_panda", true, 2);
        push("crittersandcompanions:sea_bunny", true, 4);
        BUILDER.pop();

        // ===== TERRAFIRMACRAFT =====
        BUILDER.push("TerraFirmaCraft");
        push("tfc:alpaca", true, 4);
        push("tfc:black_bear", true, 1);
        push("tfc:bluegill", true, 6);
        push("tfc:wild_boar", true, 4);
        // "tfc:cat" and "minecraft:cat" are distinct map keys and distinct sections, so their
        // limits are set independently.
        push("tfc:cat", true, 2);
        push("tfc:chicken", true, 4);
        push("tfc:cod", true, 8);
        push("tfc:cougar", true, 1);
        push("tfc:cow", true, 4);
        push("tfc:crab", true, 4);
        push("tfc:deer", true, 4);
        push("tfc:direwolf", true, 1);
        push("tfc:dog", true, 2);
        push("tfc:dolphin", true, 2);
        push("tfc:donkey", true, 2);
        push("tfc:duck", true, 4);
        push("tfc:fox", true, 2);
        push("tfc:goat", true, 4);
        push("tfc:grizzly_bear", true, 1);
        push("tfc:grouse", true, 4);
        push("tfc:horse", true, 3);
        push("tfc:horseshoe_crab", true, 4);
        push("tfc:isopod", true, 4);
        push("tfc:jellyfish", true, 4);
        push("tfc:lion", true, 1);
        push("tfc:lobster", true, 4);
        push("tfc:manatee", true, 2);
        push("tfc:moose", true, 2);
        push("tfc:mule", true, 2);
        push("tfc:musk_ox", true, 3);
        push("tfc:ocelot", true, 2);
        push("tfc:glow_squid", true, 4);
        push("tfc:killer_whale", true, 1);
        push("tfc:panda", true, 2);
        push("tfc:panther", true, 1);
        push("tfc:penguin", true, 4);
        push("tfc:pheasant", true, 4);
        push("tfc:pig", true, 4);
        push("tfc:polar_bear", true, 2);
        push("tfc:pufferfish", true, 4);
        push("tfc:quail", true, 4);
        push("tfc:rabbit", true, 4);
        push("tfc:rat", true, 6);
        push("tfc:saber_toothed_cat", true, 1);
        push("tfc:salmon", true, 8);
        push("tfc:sheep", true, 4);
        push("tfc:squid", true, 4);
        push("tfc:tropical_fish", true, 12);
        push("tfc:turkey", true, 4);
        push("tfc:turtle", true, 4);
        push("tfc:wolf", true, 3);
        push("tfc:yak", true, 3);
        BUILDER.pop();

        // Closes SpawnControl_MasterList; the pushes and pops are balanced before the build.
        BUILDER.pop();
        // Building freezes the structure defined above into the spec.
        SPEC = BUILDER.build();
    }

    /**
     * Defines one entity's section and records it in both maps. It must run between a push and pop
     * of BUILDER, and before SPEC is built.
     */
    private static void push(String id, boolean enabled, int max) {
        // Every ':' becomes '_', for example "tfc:musk_ox" becomes "tfc_musk_ox", while the map
        // keys below keep the original id.
        BUILDER.push(id.replace(":", "_"));
        ForgeConfigSpec.BooleanValue canSpawn = BUILDER
                .comment("Allow natural spawn for " + id)
                .define("can_spawn", enabled);
        ForgeConfigSpec.IntValue maxPerChunk = BUILDER
                .comment("Maximum " + id + " per chunk")
                .defineInRange("max_per_chunk", max, 0, 100);
        // A repeated id would replace the earlier map entry, because HashMap.put keeps only the
        // last value per key.
        ENTITY_SETTINGS.put(id, new EntityConfig(canSpawn, maxPerChunk));
        BUILDER.pop();
        // Stores the same max used as the config default, so a reset restores exactly the value
        // defined here.
        DEFAULT_LIMITS.put(id, max);
    }
}
