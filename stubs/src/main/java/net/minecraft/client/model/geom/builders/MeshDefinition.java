// Stand-in for Minecraft 1.20.1: a model's mesh; no geometry is kept, as nothing is rendered.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
}
