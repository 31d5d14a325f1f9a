// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import java.util.*;

public abstract class LivingEntity extends Entity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	private float health = 20.0F;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

	@Override
	public ItemStack getWeaponItem() { return getMainHandItem(); }
	public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

	public boolean addEffect(MobEffectInstance effect, Entity source) {
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
	public float getHealth() { return health; }

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
		amount = getDamageAfterArmorAbsorb(source, amount);
		amount = getDamageAfterMagicAbsorb(source, amount);
		// Health can drop below zero and nothing dies here, where Minecraft clamps health and runs
		// its death handling.
		health -= amount;
		invulnerableTime = 20;
		return true;
	}

	public int getArmorValue() { return 0; }
	public double getAttributeValue(Holder<Double> attribute) { return attribute.value(); }

	protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
		if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return amount;
		// A piece at full damage stays in its slot here, where Minecraft breaks it.
		equipment.forEach((slot, stack) -> { if (slot.ordinal() > EquipmentSlot.OFFHAND.ordinal()) stack.applyDamage(stack.getDamageValue() + Math.max(1, (int) (amount / 4)), null, item -> {}); });
		return CombatRules.getDamageAfterAbsorb(this, amount, source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
	}

	protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
		MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
		// Same factor as Minecraft, but without its floor at zero or protection enchantments.
		return resistance == null ? amount : amount * (4 - resistance.getAmplifier()) / 5.0F;
	}
}
