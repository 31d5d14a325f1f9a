// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
	public static final Holder<MobEffect> SPEED = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> RESISTANCE = Holder.direct(new MobEffect(true));
	public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(false));
}
