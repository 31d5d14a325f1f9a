// Stand-in for Minecraft's ItemStackRenderState.
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {
	private int layers;

	public void newLayer() { layers++; }
	public boolean isEmpty() { return layers == 0; }
}
