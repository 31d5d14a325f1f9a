/*
 * Exercises each enchantment through the game's own entry points, such as hurtServer, addEffect,
 * rocket ticks, fishing retrieval and death, and checks what the player ends up with rather than
 * calling the helpers. Everything is built on Launch.registries, so TestSession must have booted
 * the loader and loaded the enchantment data before any test runs. JUnit makes a new instance per
 * test, so the fields give each test its own level, hidden chestplate and hit;
 * IndextrasNeoForgeTest extends this class, so the whole suite also runs under it.
 */
package welleno.indextras;

import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import host.Launch;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.item.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

public class IndextrasTest {
	private final ServerLevel level = new ServerLevel(Launch.registries);
	private final ItemStack hidden = enchanted(DIAMOND_CHESTPLATE, "hidden", 1);
	/**
	 * No source entity, so attacker-side enchantments such as dexterity never apply to this hit.
	 */
	private final DamageSource hit = new DamageSource(DamageTypes.GENERIC, null);

	protected static ItemStack enchanted(Item item, String enchantment, int level) {
		ItemStack stack = new ItemStack(item);
		// getOrThrow fails the test at setup if no enchantment with that id was loaded.
		stack.enchant(Launch.registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("indextras", enchantment))), level);
		return stack;
	}

	private ServerPlayer wearing(EquipmentSlot slot, Item item, String enchantment, int enchantmentLevel) {
		ServerPlayer player = new ServerPlayer(level);
		player.setItemSlot(slot, enchanted(item, enchantment, enchantmentLevel));
		return player;
	}

	@Test
	void startRegistersTheComponentTypesAndLoadsEveryEnchantment() {
		CommonClass.init();
		assertSame(CommonClass.TANK, BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE.getValue(Identifier.fromNamespaceAndPath("indextras", "tank")));
		// Counts every loaded enchantment, whatever its namespace, so adding or removing a data
		// file changes this number.
		assertEquals(16, Launch.registries.lookupOrThrow(Registries.ENCHANTMENT).keySet().size());
	}

	@Test
	void tankDropsHitsBelowItsThresholdAfterArmorAndMagic() {
		// Value 15 makes the threshold 0.5; Resistance II then leaves 60% of a hit.
		ServerPlayer player = wearing(CHEST, DIAMOND_CHESTPLATE, "tank", 5);
		// hurtServer returns false when Tank cancels the hit; 0.4 stays under the 0.5 threshold.
		assertFalse(player.hurtServer(level, hit, 0.4F));
		player.addEffect(new MobEffectInstance(RESISTANCE, 100, 1));
		assertFalse(player.hurtServer(level, hit, 0.6F));
		assertEquals(20.0F, player.getHealth());
		assertTrue(player.hurtServer(level, hit, 1.0F));
		// A drop of exactly 0.6 from 20 means this hit lost 40% and nothing more.
		assertEquals(19.4F, player.getHealth(), 1e-5);
		player.hurtServer(level, new DamageSource(DamageTypes.MOB_ATTACK, null), 1.0F);
		assertEquals(1, player.getItemBySlot(CHEST).getDamageValue());
	}

	@Test
	void hiddenArmorIsNotDrawnAndTheItemOnlyOnTheGroundInGuisAndInFrames() {
		ItemStack plain = new ItemStack(DIAMOND_LEGGINGS);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		// The hidden chestplate must be skipped before it reaches the collector, leaving only the
		// plain leggings.
		new HumanoidArmorLayer().renderArmorPiece(null, collector, hidden, CHEST, 0, null);
		new HumanoidArmorLayer().renderArmorPiece(null, collector, plain, LEGS, 0, null);
		assertEquals(List.of(plain), collector.submitted);
		// First person gets no layers, while the three contexts below still draw the item.
		assertTrue(layers(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).isEmpty());
		assertFalse(layers(ItemDisplayContext.GROUND).isEmpty());
		assertFalse(layers(ItemDisplayContext.GUI).isEmpty());
		assertFalse(layers(ItemDisplayContext.FIXED).isEmpty());
	}

	private ItemStackRenderState layers(ItemDisplayContext context) {
		ItemStackRenderState state = new ItemStackRenderState();
		new ItemModelResolver().appendItemLayers(state, hidden, context, null, null, 0);
		return state;
	}

	@Test
	void blessingLengthensBeneficialEffectsOnly() {
		ServerPlayer player = wearing(CHEST, DIAMOND_CHESTPLATE, "blessing", 2);
		player.addEffect(new MobEffectInstance(SPEED, 200, 0));
		player.addEffect(new MobEffectInstance(POISON, 200, 0));
		// Level 2 turns 200 ticks into 360, 80% longer, while harmful Poison keeps its 200.
		assertEquals(360, player.getEffect(SPEED).getDuration());
		assertEquals(200, player.getEffect(POISON).getDuration());
		// Duration -1 means infinite and must come through unchanged.
		player.addEffect(new MobEffectInstance(SPEED, -1, 0));
		assertEquals(-1, player.getEffect(SPEED).getDuration());
	}

	@Test
	void debuffResistanceShortensHarmfulEffectsDownToZero() {
		ServerPlayer player = wearing(CHEST, DIAMOND_CHESTPLATE, "debuff_resistance", 2);
		player.addEffect(new MobEffectInstance(SPEED, 200, 0));
		player.addEffect(new MobEffectInstance(POISON, 400, 0));
		assertEquals(200, player.getEffect(SPEED).getDuration());
		// Both results fit a flat 320-tick cut at level 2: 400 − 320 = 80, and 100 − 320 stops at
		// 0.
		assertEquals(80, player.getEffect(POISON).getDuration());
		player.addEffect(new MobEffectInstance(POISON, 100, 0));
		assertEquals(0, player.getEffect(POISON).getDuration());
		player.addEffect(new MobEffectInstance(POISON, -1, 0));
		assertEquals(-1, player.getEffect(POISON).getDuration());
	}

	@Test
	void braceTakesTwentyPercentPerLevelOffWallHitsOnly() {
		ServerPlayer player = wearing(CHEST, DIAMOND_CHESTPLATE, "brace", 3);
		player.hurtServer(level, new DamageSource(DamageTypes.FLY_INTO_WALL, null), 10.0F);
		// Level 3 takes 60% off the wall hit: 10 becomes 4, so health goes from 20 to 16; the
		// generic hit then takes a full 10.
		assertEquals(16.0F, player.getHealth(), 1e-5);
		player.hurtServer(level, hit, 10.0F);
		assertEquals(6.0F, player.getHealth(), 1e-5);
	}

	@Test
	void dexterityShortensAndSturdyLengthensTheHurtCooldown() {
		ServerPlayer attacker = wearing(MAINHAND, DIAMOND_SWORD, "dexterity", 1);
		ServerPlayer victim = wearing(CHEST, DIAMOND_CHESTPLATE, "sturdy", 2);
		victim.hurtServer(level, new DamageSource(DamageTypes.GENERIC, attacker), 1.0F);
		// Base cooldown 20, minus 4 from the attacker's dexterity 1, plus 8 from sturdy 2.
		assertEquals(20 - 4 + 8, victim.invulnerableTime);
		victim.hurtServer(level, hit, 1.0F);
		assertEquals(20 + 8, victim.invulnerableTime);
	}

	@Test
	void disintegrationPreventsDropsForServerPlayersOnly() {
		ServerPlayer player = wearing(MAINHAND, DIAMOND_PICKAXE, "disintegration", 1);
		assertTrue(player.preventsBlockDrops());
		LocalPlayer client = new LocalPlayer(level);
		client.setItemSlot(MAINHAND, player.getMainHandItem());
		assertFalse(client.preventsBlockDrops());
	}

	@Test
	void endureGivesResistanceTwoWhenTheItemBreaks() {
		ServerPlayer player = new ServerPlayer(level);
		ItemStack sword = enchanted(DIAMOND_SWORD, "endure", 3);
		// 1000 leaves a diamond sword unbroken; the next 1561 takes it past its durability and
		// triggers endure.
		sword.applyDamage(1000, player, item -> {});
		assertNull(player.getEffect(RESISTANCE));
		sword.applyDamage(1561, player, item -> {});
		assertEquals(new MobEffectInstance(RESISTANCE, 12, 1), player.getEffect(RESISTANCE));
	}

	/** On elytra, from rest, looking along +z: a plain 20-tick rocket gives 0.1 + 1.5 * 0.5. */
	@Test
	void slowBurnAndQuickFlightScaleTheBoostAndTheRocketLifetimeOnce() {
		double slow = 1.75 / 2;
		// The expected boost applies the factor 1.75 / 2 = 0.875 to each term and once more to the
		// 0.5 term: 0.0875 + 1.5 * 0.875 * 0.5 * 0.875 ≈ 0.6617.
		assertRocket(wearing(CHEST, ELYTRA, "slow_burn", 1), 0.1 * slow + 1.5 * slow * 0.5 * slow, 54);
		double quick = 4 / 2.6;
		// Quick flight 3 uses 4 / 2.6 ≈ 1.538 the same way, giving about 1.929, and cuts the
		// lifetime to 5 ticks.
		assertRocket(wearing(CHEST, ELYTRA, "quick_flight", 3), 0.1 * quick + 1.5 * quick * 0.5 * quick, 5);
	}

	private void assertRocket(ServerPlayer player, double boost, int lifetime) {
		FireworkRocketEntity rocket = new FireworkRocketEntity(level, player);
		rocket.tick();
		// The first tick applies the boost to a player at rest, so z motion equals it.
		assertEquals(boost, player.getDeltaMovement().z, 1e-9);
		for (int tick = 2; tick <= lifetime; tick++) rocket.tick();
		// Alive after exactly lifetime ticks and removed on the next, so the lifetime is scaled
		// one time only.
		assertFalse(rocket.isRemoved());
		rocket.tick();
		assertTrue(rocket.isRemoved());
	}

	@Test
	void mysteryCurseHidesTheComponentTooltipLines() {
		assertEquals(2, enchanted(DIAMOND_SWORD, "endure", 1).getTooltipLines(null, null, null).size());
		assertEquals(1, enchanted(DIAMOND_SWORD, "mystery_curse", 1).getTooltipLines(null, null, null).size());
	}

	@Test
	void rainDanceGivesASecondCatchInTheRainOncePerHook() {
		// Level 5 makes the second catch certain.
		ServerPlayer player = wearing(OFFHAND, FISHING_ROD, "rain_dance", 5);
		new FishingHook(player, level, 0, 0).retrieve(player.getOffhandItem());
		assertEquals(1, player.getInventory().items.size());
		level.setRainLevel(1.0F);
		FishingHook hook = new FishingHook(player, level, 0, 0);
		hook.retrieve(player.getOffhandItem());
		// In rain the same retrieve adds two; retrieving this hook again adds only one.
		assertEquals(3, player.getInventory().items.size());
		hook.retrieve(player.getOffhandItem());
		assertEquals(4, player.getInventory().items.size());
	}

	@Test
	void reelingCastsFartherWithLessDragAndALongerLine() {
		ServerPlayer player = wearing(MAINHAND, FISHING_ROD, "reeling", 1);
		player.setXRot(-30.0F);
		Vec3 plainCast = player.getLookAngle().scale(0.6);
		FishingHook hook = new FishingHook(player, level, 0, 0);
		// Level 1 scales the cast's horizontal speed by 1.2 and leaves y alone.
		assertEquals(plainCast.z * 1.2, hook.getDeltaMovement().z, 1e-9);
		assertEquals(plainCast.y, hook.getDeltaMovement().y, 1e-9);
		hook.tick();
		// The 0.08 drag on z is divided by the same 1.2 factor.
		assertEquals(plainCast.z * 1.2 * (1 - 0.08 / 1.2), hook.getDeltaMovement().z, 1e-9);
		// 35 blocks is past the plain 32 but within level 1's 38.4.
		hook.setPos(new Vec3(0, 0, 35));
		hook.tick();
		assertFalse(hook.isRemoved());
	}

	@Test
	void keepingCarriesItsItemsThroughDeathAndTheRestDrops() {
		ServerPlayer player = new ServerPlayer(level);
		ItemStack sword = enchanted(DIAMOND_SWORD, "keeping", 1);
		ItemStack plain = new ItemStack(COD);
		player.getInventory().add(sword);
		player.getInventory().add(plain);
		player.die(hit);
		ServerPlayer respawned = new ServerPlayer(level);
		// false means a death respawn rather than a return from the End, so only kept items carry
		// over.
		respawned.restoreFrom(player, false);
		assertTrue(respawned.getInventory().items.contains(sword));
		assertFalse(player.getInventory().items.contains(plain));
		// The cod is the only stack dropped into the level; the kept sword is not.
		assertEquals(List.of(plain), level.droppedItems);
	}
}
