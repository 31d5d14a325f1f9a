// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) { super(level); }

	@Override
	public ServerLevel level() { return (ServerLevel) super.level(); }

	public void restoreFrom(ServerPlayer that, boolean alive) {
		// Copies only the inventory, unlike Minecraft's fuller restore.
		if (alive || level().getGameRules().get(GameRules.KEEP_INVENTORY) || that.isSpectator())
			getInventory().replaceWith(that.getInventory());
	}
}
