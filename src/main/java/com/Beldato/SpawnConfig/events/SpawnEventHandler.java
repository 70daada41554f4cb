package com.Beldato.SpawnConfig.events;

import com.Beldato.SpawnConfig.setup.ModConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "spawnconfig")
public class SpawnEventHandler {

    // ПЕРЕХВАТ 1: Проверка спавна моба в точке спавна
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onCheckSpawn(LivingSpawnEvent.CheckSpawn event) {
        // The event's coordinates are floored into a block position. This position, not the
        // entity's own, picks the chunk that is counted.
        BlockPos spawnPos = new BlockPos(event.getX(), event.getY(), event.getZ());
        checkLimits(event.getEntityLiving(), event.getWorld(), spawnPos, event);
    }

    // ПЕРЕХВАТ 2: Проверка при входе сущности в мир (только сервер, игроков не трогаем)
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEntityJoin(EntityJoinWorldEvent event) {
        if (event.getWorld().m_5776_() || event.getEntity() instanceof Player) return;
        BlockPos pos = event.getEntity().m_142538_();
        checkLimits(event.getEntity(), event.getWorld(), pos, event);
    }

    // ПЕРЕХВАТ 3: Периодическая проверка уже существующих сущностей,
    // лишние (кроме игроков) удаляются.
    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        Entity entity = event.getEntityLiving();

        // Выполняем только на сервере, раз в 20 тиков (1 секунду)
        if (!entity.f_19853_.f_46443_ && entity.f_19797_ % 20 == 0 && !(entity instanceof Player)) {
            // Each entity is checked when its own tick counter is a multiple of 20, so checks of
            // different entities fall on different ticks.
            checkLimits(entity, entity.f_19853_, entity.m_142538_(), event);
        }
    }

    private static void checkLimits(Entity entity, LevelAccessor level, BlockPos pos, Event event) {
        // Игроков никогда не трогаем
        if (entity instanceof Player) return;

        // Пропускаем сущности без регистрационного имени
        if (entity.m_6095_().getRegistryName() == null) return;

        // Counting needs a full Level; any other accessor skips all checks.
        if (!(level instanceof Level world)) return;

        ResourceLocation id = entity.m_6095_().getRegistryName();
        LevelChunk chunk = world.m_46745_(pos);

        // Ищем сущности в радиусе 64 блоков вокруг моба, в подсчёт идут только те, что в том же чанке
        AABB searchArea = entity.m_142469_().m_82400_(64.0D);

        // 1. ОБЩИЙ ЛИМИТ (Считаем ВСЕ сущности, кроме игроков)
        int totalInChunk = world.m_6249_(null, searchArea,
                e -> !(e instanceof Player) && e != entity && world.m_46745_(e.m_142538_()).equals(chunk)).size();

        // The entity itself is excluded from the count, so the result is the same whether it is
        // already in the world or still being checked. Items and other non-player entities count
        // too. Because of >=, a limit of 20 rejects the entity once 20 others are present.
        if (totalInChunk >= ModConfig.GLOBAL_MAX_PER_CHUNK.get()) {
            blockSpawn(entity, level, pos, event);
            return;
        }

        // 2. ЛИМИТ ДЛЯ КОНКРЕТНОГО ТИПА МОБА
        ModConfig.EntityConfig config = ModConfig.ENTITY_SETTINGS.get(id.toString());
        if (config == null) return; // Если моба нет в мастер-списке - пропускаем проверку индивидуального лимита

        // A disabled type is rejected whatever the counts. This covers every entity joining the
        // world, and existing ones are removed on their periodic check.
        if (!config.enabled.get()) {
            blockSpawn(entity, level, pos, event);
            return;
        }

        int currentMobCount = world.m_142425_(entity.m_6095_(), searchArea,
                e -> e != entity && world.m_46745_(e.m_142538_()).equals(chunk)).size();

        // Same >= rule per type: with a limit of 4, four others may stand and the fifth is
        // rejected.
        if (currentMobCount >= config.maxPerChunk.get()) {
            blockSpawn(entity, level, pos, event);
        }
    }

    private static void blockSpawn(Entity entity, LevelAccessor level, BlockPos pos, Event event) {
        // Не спамим чат при периодической проверке (LivingUpdateEvent)
        if (!(event instanceof LivingEvent.LivingUpdateEvent)) {
            notifyPlayers(level, pos);
        }

        cancelSpawn(event);

        // Удаляем моба из мира
        if (!entity.f_19853_.f_46443_) {
            // On a spawn check the entity is discarded as well as denied, and only on the server
            // side.
            entity.m_146870_();
        }
    }

    private static void notifyPlayers(LevelAccessor level, BlockPos pos) {
        // new AABB(pos) covers one block; inflating it by 16 gives a 33-block cube centred on it.
        AABB area = new AABB(pos).m_82400_(16.0D);
        List<? extends Player> players = level.m_6907_();
        for (Player player : players) {
            if (area.m_82393_(player.m_20185_(), player.m_20186_(), player.m_20189_())) {
                player.m_6352_(new TranslatableComponent("message.spawnconfig.forbidden"), player.m_142081_());
            }
        }
    }

    private static void cancelSpawn(Event event) {
        // setCanceled throws on events that are not cancelable, hence the check. CheckSpawn is
        // decided by its result, so DENY is set as well.
        if (event.isCancelable()) {
            event.setCanceled(true);
        }
        event.setResult(Event.Result.DENY);
    }
}
