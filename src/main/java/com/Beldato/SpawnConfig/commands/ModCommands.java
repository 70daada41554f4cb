/*
 * Builds the Brigadier command tree rooted at "spawnconfig" and reads or changes the spawn limits
 * held in ModConfig. The "page" and "limit" branches are open to anyone and only report
 * information: a clickable link, the current non-player entity count of the caller's chunk against
 * the global cap, or one mob's configured cap. The "chunklimit" and "moblimit" branches require
 * permission level 4; they write to ModConfig's config values and save them at once. All mob
 * lookups use the id's string form as the key into ModConfig.ENTITY_SETTINGS and
 * ModConfig.DEFAULT_LIMITS. An unknown id makes a command do nothing and print nothing, yet still
 * report success.
 */
package com.Beldato.SpawnConfig.commands;

import com.Beldato.SpawnConfig.setup.ModConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.synchronization.SuggestionProviders;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

/**
 * Holds only the static register method and keeps no state of its own; every limit it shows or
 * changes lives in ModConfig.
 */
public class ModCommands {
    /**
     * Adds the whole "spawnconfig" tree to the dispatcher in one call. Every executes handler
     * returns 1, so Brigadier counts each run as a success even when nothing was found or changed.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The branches chained below are siblings under the root: page, limit (full or mob),
        // chunklimit set, and moblimit (set or reset).
        dispatcher.register(Commands.m_82127_("spawnconfig")
                // 1. Ссылка на страницу
                .then(Commands.m_82127_("page").executes(context -> {
                    // The leading section-sign code colours the link text; the click and hover
                    // behaviour are attached to this same component on the next line.
                    TextComponent link = new TextComponent("§6[CurseForge Page]");
                    // The style lambda attaches an open-URL click action and a hover tooltip, so
                    // only the appended link part of the message below is clickable.
                    link.m_130938_(style -> style
                            .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.curseforge.com/minecraft/mc-mods/spawnconfig"))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, new TextComponent("Нажми, чтобы открыть"))));
                    // The plain prefix is joined with the styled link, so the prefix keeps default
                    // styling while the link keeps its own.
                    context.getSource().m_81354_(new TextComponent("Страница мода: ").m_7220_(link), false);
                    return 1;
                }))

                // 2. Команда проверки лимитов /spawnconfig limit [full/mob]
                .then(Commands.m_82127_("limit")
                        .then(Commands.m_82127_("full")
                                .executes(context -> {
                                    // Получаем данные о текущем чанке
                                    ServerLevel world = context.getSource().m_81372_();
                                    // The chunk is chosen from this position, so the count is for
                                    // the chunk the command source is standing in.
                                    BlockPos pos = context.getSource().m_81375_().m_142538_();
                                    // The counting box spans the chunk's blocks horizontally, up to
                                    // one past its last block, and the world's height limits
                                    // vertically. Entities standing in that column at any height are
                                    // counted, players excluded.
                                    LevelChunk chunk = world.m_46745_(pos);

                                    // Считаем абсолютно ВСЕ сущности (не игроков) в этом чанке
                                    int current = world.m_6249_(null, new AABB(
                                            chunk.m_7697_().m_45604_(), world.m_141937_(), chunk.m_7697_().m_45605_(),
                                            chunk.m_7697_().m_45608_() + 1, world.m_151558_(), chunk.m_7697_().m_45609_() + 1),
                                            e -> !(e instanceof Player) && world.m_46745_(e.m_142538_()).equals(chunk)).size();

                                    // The cap is read fresh on each run, so a change made by
                                    // "chunklimit set" shows up here at once. The count is only
                                    // reported beside the cap and is never compared with it, so
                                    // the output can show a count above the cap.
                                    int maxLimit = ModConfig.GLOBAL_MAX_PER_CHUNK.get();

                                    // Выводим в чат сообщение с помощью переводимого компонента
                                    context.getSource().m_81354_(
                                            new TranslatableComponent("commands.spawnconfig.limit.full", current, maxLimit),
                                            false
                                    );
                                    // Returns success whether or not the chunk is over the cap.
                                    return 1;
                                })
                        )

                        .then(Commands.m_82127_("mob")
                                // Аргумент type позволяет вводить ID моба и предоставляет автодополнение списка установленных мобов
                                .then(Commands.m_82129_("type", ResourceLocationArgument.m_106984_())
                                        .suggests(SuggestionProviders.f_121645_)
                                        .executes(context -> {
                                            // Its string form, for example "minecraft:cow", has
                                            // the same "namespace:path" shape as the keys
                                            // ModConfig.push stores.
                                            ResourceLocation id = ResourceLocationArgument.m_107011_(context, "type");

                                            // Ищем конфиг моба в нашей Map. Если его там нет, значит моба нет в списке, и мы ничего не выводим.
                                            ModConfig.EntityConfig config = ModConfig.ENTITY_SETTINGS.get(id.toString());

                                            // Ids that are not in the master list, including valid
                                            // entity ids, print nothing and still return 1.
                                            if (config != null) {
                                                // Пытаемся найти локализованное имя моба для красивого вывода
                                                EntityType<?> entityType = EntityType.m_20632_(id.toString()).orElse(null);

                                                // Если тип найден, берем его локализованное имя, если нет - пишем ID
                                                String displayName = entityType != null ? entityType.m_20676_().getString() : id.toString();

                                                // Shows the live max_per_chunk value, not the
                                                // hard-coded default kept in DEFAULT_LIMITS.
                                                context.getSource().m_81354_(
                                                        new TranslatableComponent("commands.spawnconfig.limit.mob", displayName, config.maxPerChunk.get()),
                                                        false
                                                );
                                            }
                                            // Returns 1 for both the listed and the unlisted case,
                                            // so callers cannot tell them apart by the result.
                                            return 1;
                                        })
                                )
                        )
                )

                // --- НИЖЕ КОМАНДЫ ТОЛЬКО ДЛЯ АДМИНОВ (УРОВЕНЬ 4) ---

                // 3. Установить ОБЩИЙ лимит всех мобов: /spawnconfig chunklimit set <amount>
                .then(Commands.m_82127_("chunklimit")
                        .requires(source -> source.m_6761_(4))
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                        .executes(context -> {
                                            // The argument type rejects negatives, so amount is at
                                            // least 0; zero is accepted.
                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                            // SpawnEventHandler reads this value with get() on
                                            // every check, so the new cap applies to later spawns
                                            // and periodic checks without a restart.
                                            ModConfig.GLOBAL_MAX_PER_CHUNK.set(amount);
                                            // Saving after set writes the new value to the config
                                            // file, so the change persists beyond the running
                                            // session.
                                            ModConfig.GLOBAL_MAX_PER_CHUNK.save();
                                            // Echoes the new value back to the caller.
                                            context.getSource().m_81354_(new TextComponent("Global limit set to: " + amount), true);
                                            return 1;
                                        })
                                )
                        )
                )

                // 4. Установить лимит для конкретного моба: /spawnconfig moblimit set <type> <amount>
                .then(Commands.m_82127_("moblimit")
                        .requires(source -> source.m_6761_(4))
                        .then(Commands.m_82127_("set")
                                .then(Commands.m_82129_("type", ResourceLocationArgument.m_106984_())
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                                .executes(context -> {
                                                    ResourceLocation id = ResourceLocationArgument.m_107011_(context, "type");
                                                    // As with the global limit, only the lower bound of
                                                    // 0 is enforced by the argument.
                                                    int amount = IntegerArgumentType.getInteger(context, "amount");

                                                    // Only ids registered through ModConfig.push have an
                                                    // entry, so a mob outside the master list cannot be
                                                    // given a limit by this command.
                                                    ModConfig.EntityConfig config = ModConfig.ENTITY_SETTINGS.get(id.toString());
                                                    // An unknown id leaves the config untouched and
                                                    // sends no message.
                                                    if (config != null) {
                                                        // Only max_per_chunk changes; the mob's can_spawn
                                                        // flag keeps its current value.
                                                        config.maxPerChunk.set(amount);
                                                        config.maxPerChunk.save();
                                                        // The confirmation uses the raw id, for example
                                                        // "minecraft:zombie", rather than a localized name.
                                                        context.getSource().m_81354_(new TextComponent("Лимит для " + id + " изменен на " + amount), true);
                                                    }
                                                    // Success is reported even when the id was unknown
                                                    // and nothing was written.
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        // 5. Сбросить лимит конкретного моба на ПРИШИТОЕ значение: /spawnconfig moblimit reset <type>
                        .then(Commands.m_82127_("reset")
                                .then(Commands.m_82129_("type", ResourceLocationArgument.m_106984_())
                                        .executes(context -> {
                                            // The reset target's id string is the key into both
                                            // ModConfig maps.
                                            ResourceLocation id = ResourceLocationArgument.m_107011_(context, "type");

                                            // Достаем заводское значение из нашей Map
                                            Integer def = ModConfig.DEFAULT_LIMITS.get(id.toString());
                                            // Both maps are filled together in ModConfig.push, so
                                            // for a listed id both lookups succeed, and for an
                                            // unlisted id both return null.
                                            ModConfig.EntityConfig config = ModConfig.ENTITY_SETTINGS.get(id.toString());

                                            // Both values are needed: def supplies the number and
                                            // config supplies the value to write. For example,
                                            // resetting "minecraft:creeper" sets its limit back to
                                            // 3.
                                            if (config != null && def != null) {
                                                // def holds the number originally passed to push, so
                                                // a reset undoes any earlier "moblimit set" but
                                                // leaves can_spawn alone.
                                                config.maxPerChunk.set(def); // Ставим заводское
                                                config.maxPerChunk.save();
                                                // Reports the restored default so the caller can see
                                                // which value took effect.
                                                context.getSource().m_81354_(new TextComponent("Лимит для " + id + " сброшен до " + def), true);
                                            }
                                            // Returns 1 even when either lookup failed and nothing
                                            // was reset.
                                            return 1;
                                        })
                                )
                        )
                )
        );
    }
}
