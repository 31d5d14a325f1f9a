/*
 * Adds the Quick Step check on a client LocalPlayer: the base 0.2 multiplier becomes 0.2 + 0.8 *
 * min(1, 0.4) = 0.52 at level 2, and at level 6 the removed share caps at 1, giving 1.0.
 */
package welleno.indextras.neoforge;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import welleno.indextras.IndextrasTest;

import host.Launch;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class IndextrasNeoForgeTest extends IndextrasTest {
	@Test
	void quickStepTakesTwentyPercentOfTheSlowdownPerLevelUpToAll() {
		LocalPlayer player = new LocalPlayer(new Level(Launch.registries));
		assertEquals(0.2F, player.itemUseSpeedMultiplier(), 1e-6);
		player.setItemSlot(LEGS, enchanted(DIAMOND_LEGGINGS, "quick_step", 2));
		assertEquals(0.52F, player.itemUseSpeedMultiplier(), 1e-6);
		player.setItemSlot(LEGS, enchanted(DIAMOND_LEGGINGS, "quick_step", 6));
		assertEquals(1.0F, player.itemUseSpeedMultiplier(), 1e-6);
	}
}
