/*
 * Mod entry point for NeoForge. It registers the shared content through CommonClass when the
 * registry event fires, and lets TankHelper decide whether incoming damage on server-side entities
 * is dropped.
 */
package welleno.indextras.neoforge;

import welleno.indextras.CommonClass;
import welleno.indextras.TankHelper;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("indextras")
public class IndextrasNeoForge {

    public IndextrasNeoForge(IEventBus eventBus) {
        // The registry listener goes on the mod bus and the damage listener on the game bus.
        eventBus.addListener(this::onRegister);
        NeoForge.EVENT_BUS.addListener(this::onLivingIncomingDamage);
    }

    private void onRegister(RegisterEvent event) {
        CommonClass.init();
    }

    private void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity entity = event.getEntity();

        // Client-side copies of entities are left alone, so only the server decides about
        // negation.
        if (!(entity.level() instanceof ServerLevel serverWorld)) return;

        // Cancelling drops the whole hit, not part of it.
        if (TankHelper.shouldNegate(entity, serverWorld, event.getSource(), event.getAmount()))
            event.setCanceled(true);
    }
}
