/*
 * Keeps a per-player trail of short-lived entries in five comma-separated string fields of the
 * player-variables capability, updated once per player tick. Each call shifts a four-slot sprint
 * history and three-slot x and z histories, then parses the five strings into parallel lists where
 * one index holds one entry. It ages every entry and drops old ones from all five lists together.
 * When the sprint flag from three calls back and SuperSpeedEnabled are both 1, it appends a random
 * batch of entries placed around the current position and turned by the persistent "zyaw" value.
 * It then writes the lists back, with RenderChange set to 1 at the start of the call and 0 at the
 * end.
 */
package net.velmeria.zspeed.procedures;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.velmeria.zspeed.network.ZspeedModVariables;

@Mod.EventBusSubscriber
public class SpeedTrailUpdateTickProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player tick events arrive in START and END phases; filtering to END makes the update run
		// once per tick.
		if (event.phase == TickEvent.Phase.END) {
			// The two coordinates passed here become pastx1 and pastz1 below.
			execute(event, event.player.m_20185_(), event.player.m_20189_(), event.player);
		}
	}

	/**
	 * Entry point for callers without an event; forwards with a null event.
	 */
	public static void execute(double x, double z, Entity entity) {
		execute(null, x, z, entity);
	}

	/**
	 * A null entity returns before any capability field is touched; otherwise the steps below must
	 * run in order, because later steps read fields that earlier steps have just written.
	 */
	private static void execute(@Nullable Event event, double x, double z, Entity entity) {
		if (entity == null)
			return;
		// The five lists are parallel: index i in each holds one field of the same entry, so every
		// add and remove must touch all five to keep their lengths equal.
		List<Object> tr2z = new ArrayList<>();
		List<Object> tr1z = new ArrayList<>();
		List<Object> tr4z = new ArrayList<>();
		List<Object> tr3z = new ArrayList<>();
		List<Object> tr5z = new ArrayList<>();
		String offsetX = "";
		String offsetZ = "";
		Vec3 Placement = Vec3.f_82478_;
		double IndexCount = 0;
		{
			double _setval = 1;
			// If the capability is absent, ifPresent skips every write and every read falls back
			// to a fresh default PlayerVariables, so nothing from this call is stored. Each write
			// also calls syncPlayerVariables on its own.
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RenderChange = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			// The shifts run oldest slot first, so IsSprinting4 takes IsSprinting3 before
			// IsSprinting3 is overwritten. After these four blocks, IsSprinting4 holds the flag
			// that was stored in IsSprinting1 three calls ago.
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).IsSprinting3;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsSprinting4 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).IsSprinting2;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsSprinting3 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).IsSprinting1;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsSprinting2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			// The boolean result is stored as 1 or 0 so it fits the double slot.
			double _setval = (entity.m_20142_() ? 1.0D : 0);
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.IsSprinting1 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			// Same oldest-first shift for x: pastx3 takes pastx2, pastx2 takes pastx1, then pastx1
			// takes this call's x, which the spawn code reads later.
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).pastx2;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pastx3 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).pastx1;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pastx2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			double _setval = x;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pastx1 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			// Same oldest-first shift for z, ending with pastz1 set to this call's z.
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).pastz2;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pastz3 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			double _setval = (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).pastz1;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pastz2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			double _setval = z;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.pastz1 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	
		// Java's split drops trailing empty strings, so an empty field gives one empty piece,
		// which the equals check filters out, leaving the list empty. The trailing comma that the
		// rebuild writes is dropped the same way: "3,1," splits to "3" and "1".
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZspeedModVariables.PlayerVariables())).tr1.split(",").length != 0) {
			for (String retval : (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr1.split(",")) {
				if (!retval.equals(""))
					tr1z.add(retval);
			}
		} else {
			if (!(entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr1.equals(""))
				tr1z.add((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZspeedModVariables.PlayerVariables())).tr1);
		}
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZspeedModVariables.PlayerVariables())).tr2.split(",").length != 0) {
			for (String retval : (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr2.split(",")) {
				if (!retval.equals(""))
					tr2z.add(retval);
			}
		} else {
			if (!(entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr2.equals(""))
				tr2z.add((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZspeedModVariables.PlayerVariables())).tr2);
		}
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZspeedModVariables.PlayerVariables())).tr3.split(",").length != 0) {
			for (String retval : (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr3.split(",")) {
				if (!retval.equals(""))
					tr3z.add(retval);
			}
		} else {
			if (!(entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr3.equals(""))
				tr3z.add((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZspeedModVariables.PlayerVariables())).tr3);
		}
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZspeedModVariables.PlayerVariables())).tr4.split(",").length != 0) {
			for (String retval : (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr4.split(",")) {
				if (!retval.equals(""))
					tr4z.add(retval);
			}
		} else {
			if (!(entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr4.equals(""))
				tr4z.add((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZspeedModVariables.PlayerVariables())).tr4);
		}
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZspeedModVariables.PlayerVariables())).tr5.split(",").length != 0) {
			for (String retval : (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr5.split(",")) {
				if (!retval.equals(""))
					tr5z.add(retval);
			}
		} else {
			if (!(entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
					.orElse(new ZspeedModVariables.PlayerVariables())).tr5.equals(""))
				tr5z.add((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZspeedModVariables.PlayerVariables())).tr5);
		}
		// Age every trail entry by one tick; entries that reached 10 are dropped
		IndexCount = -1;
		// IndexCount moves in step with index0 and is cast back to int for each access. Example:
		// "4" parses to 4.0, plus 1 gives "5.0", and the replace leaves "5". An entry written as
		// "1" is stored on ten successive calls with ages 1 through 10, and is removed during the
		// call after that.
		for (int index0 = 0; index0 < tr5z.size(); index0++) {
			IndexCount = IndexCount + 1;
			// A non-String or unparsable value converts to 0 and is rewritten as "1".
			if (!((tr5z.get((int) (IndexCount)) instanceof String _s ? _s : "")).equals("10")) {
				// replace strips every ".0" in the printed double, so whole numbers are stored
				// without a decimal part.
				tr5z.set((int) (IndexCount), ("" + (1 + new Object() {
					double convert(String s) {
						try {
							return Double.parseDouble(s.trim());
						} catch (Exception e) {
						}
						return 0;
					}
				}.convert((tr5z.get((int) (IndexCount)) instanceof String _s ? _s : "")))).replace(".0", ""));
			} else {
				// The int cast selects remove by position; a boxed double would select
				// remove(Object), which looks for an equal element instead. Each of the five lists
				// must have this index, or the call throws IndexOutOfBoundsException.
				tr1z.remove((int) (IndexCount));
				tr2z.remove((int) (IndexCount));
				tr3z.remove((int) (IndexCount));
				tr4z.remove((int) (IndexCount));
				tr5z.remove((int) (IndexCount));
				// The next entry has moved down to this index, so it is looked at next.
				IndexCount = IndexCount - 1;
				index0--;
			}
		}
		// Spawning uses the delayed flag in IsSprinting4, not this tick's flag in IsSprinting1.
		if ((entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new ZspeedModVariables.PlayerVariables())).IsSprinting4 == 1
				&& (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedEnabled == 1) {
			// The loop bound is drawn again each time the condition is checked, so the number of
			// iterations is not fixed by a single draw.
			for (int index1 = 0; index1 < Mth.m_216271_(RandomSource.m_216327_(), 4, 7); index1++) {
				// Offsets are integer draws scaled by 0.1, stored as strings and parsed back
				// below. Double.toString and parseDouble return the same double, so the value is
				// unchanged: a draw of -3 gives -0.30000000000000004 both ways.
				offsetX = "" + (Mth.m_216271_(RandomSource.m_216327_(), -4, 4) * 0.1);
				// A dedicated server has no client, and so no camera: it takes the other bounds.
				if (FMLEnvironment.dist == Dist.CLIENT && Minecraft.m_91087_().f_91066_.m_92176_() == CameraType.FIRST_PERSON) {
					offsetZ = "" + (Mth.m_216271_(RandomSource.m_216327_(), -25, -15) * 0.1);
				} else {
					offsetZ = "" + (Mth.m_216271_(RandomSource.m_216327_(), -13, -6) * 0.1);
				}
				// Example: offsetX 0.2 and offsetZ -1.0 give (0.2, 0, -1.4), because the fixed
				// -0.4 is added to the z offset.
				Placement = new Vec3(0 + new Object() {
					double convert(String s) {
						try {
							return Double.parseDouble(s.trim());
						} catch (Exception e) {
						}
						return 0;
					}
				}.convert(offsetX), 0, -0.4 + new Object() {
					double convert(String s) {
						try {
							return Double.parseDouble(s.trim());
						} catch (Exception e) {
						}
						return 0;
					}
				}.convert(offsetZ));
	
				// rotate turns the vector into yaw and pitch, adds the changes, and rebuilds a
				// vector of the same length. Example: (0, 0, -1.4) has horizontal length 1.4; x ≥
				// 0 gives reverse -1 and acos(-1) is 180°, so angleYaw is -180; y is 0, so
				// anglePitch is 90 - 90 = 0.
				Placement = new Object() {
					public Vec3 rotate(Vec3 vec, double yawChange, double pitchChange) {
						double horizontalDistance = vec.m_165924_();
						double totalDistance = vec.m_82553_();
						double reverse = vec.m_7096_() >= 0.0D ? -1 : 1;
						double angleYaw = 0.0D;
						double anglePitch = 0.00D;
	
						// The length checks keep acos from dividing by zero; a zero vector keeps
						// both angles at 0 and is scaled back to zero.
						if (horizontalDistance > 0) {
							angleYaw = Math.toDegrees(reverse * Math.acos(vec.m_7094_() / horizontalDistance));
						}
						if (totalDistance > 0) {
							anglePitch = Math.toDegrees(Math.acos(vec.m_7098_() / totalDistance)) - 90.0D;
						}
						// Pitch goes first and yaw second; scaling by totalDistance restores the
						// original length.
						return Vec3.m_82498_((float) (pitchChange + anglePitch), (float) (yawChange + angleYaw))
								.m_82490_(totalDistance);
					}
				}.rotate(Placement, (entity.getPersistentData().m_128459_("zyaw")), 0);
				// tr1 is a draw with bounds 1 and 4 plus SuperSpeedColor times 4 minus 1. Example:
				// a draw of 3 with SuperSpeedColor 2 gives 3 + 8 - 1 = 10.
				tr1z.add(("" + (Mth.m_216271_(RandomSource.m_216327_(), 1, 4)
						+ (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZspeedModVariables.PlayerVariables())).SuperSpeedColor * 4 - 1)).replace(".0", ""));
				// pastx1 and pastz1 already hold this call's coordinates from the shifts above, so
				// each entry sits at the current position plus its rotated offset.
				tr3z.add("" + ((entity
						.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).pastx1
						+ Placement.m_7096_()));
				tr4z.add("" + ((entity
						.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new ZspeedModVariables.PlayerVariables())).pastz1
						+ Placement.m_7094_()));
				// tr2 stores "zyaw" plus a random integer jitter drawn with bounds -4 and 4.
				tr2z.add("" + ((entity.getPersistentData().m_128459_("zyaw")) + Mth.m_216271_(RandomSource.m_216327_(), -4, 4)));
				// New entries start at age "1" and are not aged on this call, because the aging
				// loop has already run.
				tr5z.add("1");
			}
		}
		 {
			// The fields are cleared first because the rebuild prepends to the stored value;
			// without this, the old string would remain behind the new one and duplicate every
			// entry.
			String _setval = "";
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tr1 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			String _setval = "";
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tr2 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			String _setval = "";
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tr3 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			String _setval = "";
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tr4 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			String _setval = "";
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.tr5 = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		IndexCount = -1;
		// Each value is prepended together with a comma, so the stored strings list entries in
		// reverse order: lists [a, b] give "a," and then "b,a,". All five fields are reversed the
		// same way, so the entries stay aligned. The count comes from tr5z alone.
		for (int index2 = 0; index2 < tr5z.size(); index2++) {
			IndexCount = IndexCount + 1;
			 {
				String _setval = ((tr1z.get((int) (IndexCount)) instanceof String _s ? _s : "") + ","
						+ (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZspeedModVariables.PlayerVariables())).tr1);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tr1 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			 {
				String _setval = ((tr2z.get((int) (IndexCount)) instanceof String _s ? _s : "") + ","
						+ (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZspeedModVariables.PlayerVariables())).tr2);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tr2 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			 {
				String _setval = ((tr3z.get((int) (IndexCount)) instanceof String _s ? _s : "") + ","
						+ (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZspeedModVariables.PlayerVariables())).tr3);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tr3 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			 {
				String _setval = ((tr4z.get((int) (IndexCount)) instanceof String _s ? _s : "") + ","
						+ (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZspeedModVariables.PlayerVariables())).tr4);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tr4 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
			 {
				String _setval = ((tr5z.get((int) (IndexCount)) instanceof String _s ? _s : "") + ","
						+ (entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new ZspeedModVariables.PlayerVariables())).tr5);
				entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.tr5 = _setval;
					capability.syncPlayerVariables(entity);
				});
			}
		}
		 {
			// TrailerRenderTimer is set to 1 on every call, whether or not any entries remain.
			double _setval = 1;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.TrailerRenderTimer = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
		 {
			// RenderChange returns to 0, closing the span that opened when it was set to 1 at the
			// start of the call.
			double _setval = 0;
			entity.getCapability(ZspeedModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.RenderChange = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
