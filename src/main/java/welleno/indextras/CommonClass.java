/*
 * Creates two kinds of enchantment effect component types as static fields, lists of conditional
 * value effects and Unit presence markers, and registers them under the mod's namespace when init
 * first runs; a flag makes later calls do nothing. Value components are read back through
 * getEnchantmentValue, which folds every enchantment on one stack into a single number. The
 * enchantment keys only name enchantments; nothing here creates them, so they resolve only where
 * such enchantments have been loaded.
 */
package welleno.indextras;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Unit;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.ConditionalEffect;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

import org.apache.commons.lang3.mutable.MutableFloat;

/**
 * Shared by both loaders: the enchantment effect component types, the keys of the enchantments
 * read by level, and the value lookup.
 */
public class CommonClass {
    /**
     * Namespace of every component id and enchantment key built below.
     */
    public static final String MOD_ID = "indextras";

    // Value effects, summed over the stack's enchantments.
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> BUFF_INCREASE = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> DEBUFF_REDUCTION = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> BRACE_PROTECTION = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> REDUCE_RECOVERY = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> INCREASE_RECOVERY = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> GIVE_BUFF_ON_BREAK = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> RAIN_DANCE_ROLLS = valueEffect();
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> REELING_CAST = valueEffect();
    /**
     * Read by TankHelper from the chest slot; its summed value sets the Tank threshold.
     */
    public static final DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> TANK = valueEffect();

    // Presence effects.
    public static final DataComponentType<Unit> DISINTEGRATE = presenceEffect();
    public static final DataComponentType<Unit> KEEPING = presenceEffect();
    public static final DataComponentType<Unit> HIDE_ENCHANTMENTS = presenceEffect();
    public static final DataComponentType<Unit> HIDE_ARMOR = presenceEffect();

    public static final ResourceKey<Enchantment> SLOW_BURN = enchantment("slow_burn");
    public static final ResourceKey<Enchantment> QUICK_FLIGHT = enchantment("quick_flight");
    public static final ResourceKey<Enchantment> QUICK_STEP = enchantment("quick_step");

    /**
     * Set before the first register call, so if one registration throws, later init calls skip all
     * of them.
     */
    private static boolean registered;

    /**
     * Registers the component types once; NeoForge calls it on every RegisterEvent.
     */
    public static void init() {
        // A registry rejects an id it already holds, so the second and later calls must stop here.
        if (registered) return;
        registered = true;
        register("buff_increase", BUFF_INCREASE);
        register("debuff_reduction", DEBUFF_REDUCTION);
        register("brace_protection", BRACE_PROTECTION);
        register("reduce_recovery", REDUCE_RECOVERY);
        register("increase_recovery", INCREASE_RECOVERY);
        register("give_buff_on_break", GIVE_BUFF_ON_BREAK);
        register("rain_dance_rolls", RAIN_DANCE_ROLLS);
        register("reeling_cast", REELING_CAST);
        register("tank", TANK);
        register("disintegrate", DISINTEGRATE);
        register("keeping", KEEPING);
        register("hide_enchantments", HIDE_ENCHANTMENTS);
        register("hide_armor", HIDE_ARMOR);
    }

    /**
     * The sum of the value effects the stack's enchantments carry for the component, computed as the
     * game computes its own, which needs a ServerLevel.
     */
    public static int getEnchantmentValue(DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> component, ServerLevel world, ItemStack stack) {
        // Starts at 0, so a stack with no enchantments, or none carrying this component, gives 0.
        MutableFloat value = new MutableFloat(0);
        // Visits each enchantment on the stack with its level and applies its effects for this
        // component whose conditions hold in world; set and multiply effects make the visit order
        // matter.
        EnchantmentHelper.runIterationOnItem(stack, (enchantment, level) -> enchantment.value().modifyItemFilteredCount(component, world, level, stack, value));
        // Truncates toward zero: 2.9 becomes 2 and -0.5 becomes 0.
        return value.intValue();
    }

    private static DataComponentType<List<ConditionalEffect<EnchantmentValueEffect>>> valueEffect() {
        // Each call builds a new instance, so the nine fields are distinct components despite
        // sharing one codec; the list codec lets an enchantment give several effects, each with
        // its own conditions.
        return DataComponentType.<List<ConditionalEffect<EnchantmentValueEffect>>>builder().persistent(ConditionalEffect.codec(EnchantmentValueEffect.CODEC).listOf()).build();
    }

    private static DataComponentType<Unit> presenceEffect() {
        // Unit carries no value, so only whether some enchantment has the component matters.
        return DataComponentType.<Unit>builder().persistent(Unit.CODEC).build();
    }

    private static ResourceKey<Enchantment> enchantment(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath(MOD_ID, name));
    }

    private static void register(String name, DataComponentType<?> type) {
        // Built-in registries are frozen once bootstrap finishes, so this must run while
        // registration is still open.
        Registry.register(BuiltInRegistries.ENCHANTMENT_EFFECT_COMPONENT_TYPE, Identifier.fromNamespaceAndPath(MOD_ID, name), type);
    }
}
