/*
 * Registers the Flashbody model's layer definition on the client mod bus, tying its layer location
 * to createBodyLayer so renderers can build the model from it.
 */
package net.velmeria.zspeed.init;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.velmeria.zspeed.client.model.ModelFlashbody;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZspeedModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelFlashbody.LAYER_LOCATION, ModelFlashbody::createBodyLayer);
	}
}
