/*
 * Defines a waterloggable soul block whose block entity holds a player UUID; players carry the
 * soul around and place it again. Using the block with an empty main hand writes the uuid, origin
 * dimension and origin position into a new stack's NBT, puts that stack in the hand, drops the
 * matching entry from SoulSpotState and removes the block. Placing that stack removes the placed
 * block again. It then either passes the UUID to the altar directly below, or rebuilds the block
 * at its stored origin and registers the soul spot anew. getPlacePos searches outward, layer by
 * layer, for a position whose block is in replaceable_blocks.
 */
package jalritro.soulrekindling.blocks;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.MapCodec;

import jalritro.soulrekindling.SoulRekindling;
import jalritro.soulrekindling.blocks.blockentities.CrystallizedSoulBlockEntity;
import jalritro.soulrekindling.persistence.SoulSpot;
import jalritro.soulrekindling.persistence.SoulSpotState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
public class CrystallizedSoulBlock extends class_2237 implements class_3737 {

	/**
	 * Gap kept above the world's minimum Y: getPlacePos clamps its start to it and
	 * checkNextPlacementCandidates rejects lower candidates, so with a minimum Y of -64 the lowest
	 * usable Y is -59.
	 */
	private final int bedrockSafetyOffset = 5;
	/**
	 * Blocks a soul may take the place of; checkNextPlacementCandidates compares each candidate's
	 * current block against these entries by identity.
	 */
	public class_2248[] replaceable_blocks = {
			class_2246.field_10124, class_2246.field_10543, class_2246.field_10243,
			class_2246.field_10340, class_2246.field_10566, class_2246.field_10219, class_2246.field_10382,
			class_2246.field_10164, class_2246.field_10515, class_2246.field_10114, class_2246.field_22090,
			class_2246.field_22091, class_2246.field_10471, class_2246.field_10508, class_2246.field_10115,
			class_2246.field_10474, class_2246.field_10415, class_2246.field_10479, class_2246.field_10214,
			class_2246.field_10376, class_2246.field_10238, class_2246.field_10251, class_2246.field_10559,
			class_2246.field_28888, class_2246.field_27165, class_2246.field_10102, class_2246.field_9979,
			class_2246.field_10255,
	};

	/**
	 * Registered in method_9515 and set to false in the constructor; method_9605, method_9545 and
	 * method_9559 read or set it.
	 */
	public static final class_2746 WATERLOGGED = class_2741.field_12508;

	public CrystallizedSoulBlock(class_4970.class_2251 settings) {
		super(settings);
		// A new block starts dry; only method_9605 makes it waterlogged at placement.
		this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(WATERLOGGED);
	}

	@Nullable
	@Override
	public class_2680 method_9605(class_1750 ctx) {
		// The placed state is waterlogged exactly when the fluid already at the target position is
		// water.
		return this.method_9564().method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
	}

	@Override
	public class_3610 method_9545(class_2680 state) {
		// A waterlogged block reports still water as its fluid, so it counts as sitting in water.
		return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
	}

	@Override
	public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
		if (state.method_11654(WATERLOGGED)) {
			// On each neighbour update while waterlogged, a water tick is scheduled here at
			// water's own tick rate, so surrounding water keeps flowing.
			world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
		}
		return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return null;
	}

	@Nullable
	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		// Each block gets its own block entity, whose uuid is read in method_9534 and written in
		// method_9567.
		return new CrystallizedSoulBlockEntity(pos, state);
	}

	@Override
	public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		// Outline is a centred cube half a block wide, from 0.25 to 0.75 on every axis.
		return class_259.method_1081(0.25, 0.25, 0.25, 0.75, 0.75, 0.75);
	}

	@Override
	public boolean method_9533(class_1927 explosion) {
		return false;
	}

	/**
	 * Server side, the soul goes into the main hand through method_6122, so a non-empty main hand
	 * only gets an action-bar message and the block stays. The client skips that branch and always
	 * shows particles.
	 */
	public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
		if (!world.field_9236) {
			if (!player.method_6047().method_7960()) {
				player.method_7353(class_2561.method_43471("message.soulrekindling.hands_full"), true);

				return class_1269.field_5812;
			}
			class_1799 droppedSoul = new class_1799(this.method_8389(), 1);
			class_2487 nbt = new class_2487();
			// The block entity is looked up here and again below; requireNonNull throws if none
			// exists at pos.
			nbt.method_25927("uuid", ((CrystallizedSoulBlockEntity) Objects.requireNonNull(world.method_8321(pos))).uuid);
			// The dimension id is stored as a string; method_9567 compares it as a string with
			// each server world's id.
			nbt.method_10582("origin_dim", world.method_27983().method_29177().toString());
			// The position is stored as x, y, z in that order and read back as origin_pos[0], [1]
			// and [2].
			nbt.method_10539("origin_pos", new int[]{pos.method_10263(), pos.method_10264(), pos.method_10260()});
			droppedSoul.method_7980(nbt);
			player.method_6122(class_1268.field_5808, droppedSoul);
			SoulSpotState serverState = SoulSpotState.getServerState(world.method_8503());
			// Soul spots are keyed by the UUID's string form, the same key addSoulSpot uses in
			// method_9567.
			serverState.removeSoulSpot(((CrystallizedSoulBlockEntity) Objects.requireNonNull(world.method_8321(pos))).uuid.toString());
			world.method_8650(pos, false);
			world.method_45447(null, pos, class_3417.field_26979, class_3419.field_15245);
		}
		// Runs on both sides, except when the server returned early for a full hand.
		createParticles(world, pos, 75);
		return class_1269.field_5812;
	}

	@Override
	public void method_9567(class_1937 world, class_2338 placed_at, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
		// Chooses the particle burst: 75 at the placed spot after a return to origin, otherwise
		// 150 centred one block below, where an altar would be.
		boolean returnedToPos = false;
		if (!world.field_9236 && placer instanceof class_3222 player) {
			// The placed block is removed again; the soul goes to the altar or back to its origin
			world.method_8650(placed_at, true);
			// A stack without NBT just vanishes after placement; nothing is rekindled or restored.
			if (itemStack.method_7985()) {
				UUID uuid = itemStack.method_7969().method_25926("uuid");
				// Only the block directly under the placed position counts as the altar.
				if (world.method_8320(placed_at.method_10074()).method_26204() == SoulRekindling.REKINDLING_ALTAR_BLOCK) {
					((RekindlingAltar) SoulRekindling.REKINDLING_ALTAR_BLOCK).rekindleSoul(uuid, world.method_8503());
				} else {
					String origin_dim_val = Objects.requireNonNull(itemStack.method_7969()).method_10558("origin_dim");
					// The stored dimension string is matched against every server world. If none
					// matches, nothing is rebuilt, yet the sound, the message and returnedToPos
					// still follow.
					for (class_3218 target_world : Objects.requireNonNull(world.method_8503()).method_3738()) {
						if (target_world.method_27983().method_29177().toString().equals(origin_dim_val)) {
							int[] origin_pos = Objects.requireNonNull(itemStack.method_7969()).method_10561("origin_pos");
							// The block is set back at its exact origin, whatever is there now;
							// the block entity created for it then gets the uuid and is marked
							// changed with method_5431 so it is saved.
							class_2338 pos = new class_2338(origin_pos[0], origin_pos[1], origin_pos[2]);
							target_world.method_8501(pos, SoulRekindling.CRYSTALLIZED_SOUL_BLOCK.method_9564());
							CrystallizedSoulBlockEntity blockEntity = (CrystallizedSoulBlockEntity) Objects.requireNonNull(target_world.method_8321(pos));
							blockEntity.uuid = uuid;
							blockEntity.method_5431();
							SoulSpotState serverState = SoulSpotState.getServerState(world.method_8503());
							// The soul spot's name comes from the server's profile cache, looked
							// up by UUID, or is the UUID when the cache does not hold it.
							Optional<GameProfile> profile = Objects.requireNonNull(world.method_8503().method_3793()).method_14512(uuid);
							// The spot records the display name, the origin position and the
							// target world's id string.
							serverState.addSoulSpot(uuid.toString(), new SoulSpot(profile.map(GameProfile::getName).orElse(uuid.toString()), pos, target_world.method_27983().method_29177().toString()));
						}
					}
					returnedToPos = true;
					world.method_45447(null, placed_at, class_3417.field_26980, class_3419.field_15245);
					player.method_7353(class_2561.method_43471("message.soulrekindling.soul_returned"), true);
				}
			}
		}
		// Example: returning a soul placed at (10, 64, 10) gives 75 particles around (10.5, 64.5,
		// 10.5); placing it on an altar gives 150 around (10.5, 63.5, 10.5).
		createParticles(world, returnedToPos ? placed_at : placed_at.method_10074(), returnedToPos ? 75 : 150);
		super.method_9567(world, placed_at, state, placer, itemStack);
	}

	@Override
	public class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	/**
	 * Calculates a free position for the Soul Spot to be placed at.
	 *
	 * @param origin The position to start searching from.
	 * @param world  The world, required to get block states.
	 * @return BlockPos for a valid position.
	 */
	public class_2338 getPlacePos(class_2338 origin, class_3218 world) {

		// method_33096 returns a new position with Y replaced, so origin itself is never changed.
		class_2338 pos = new class_2338(origin.method_10263(), origin.method_10264(), origin.method_10260());

		// Keep the position above the bedrock layers
		pos = pos.method_33096(Math.max(pos.method_10264(), world.method_8597().comp_651() + bedrockSafetyOffset));
		// Keep the position below the build limit
		pos = pos.method_33096(Math.min(pos.method_10264(), world.method_8597().comp_651() + world.method_8597().comp_652() - 1));

		// Positions already checked, so they are not visited again
		List<class_2338> checkedPositions = new ArrayList<>();

		// The same checkedPositions list is passed through every recursive layer, so a position
		// rejected once is never tested again.
		return checkNextPlacementCandidates(new class_2338[]{pos}, world, checkedPositions);
	}

	/**
	 * Handles one search layer per call. Each candidate that is unchecked and within the allowed Y
	 * range is either returned, if its block is replaceable, or marked checked with its six
	 * neighbours queued for the next call. Out-of-range and already-checked candidates are
	 * dropped.
	 */
	private class_2338 checkNextPlacementCandidates(class_2338[] positions, class_3218 world, List<class_2338> checkedPositions) {
		List<class_2338> nextCandidates = new ArrayList<>();
		SoulRekindling.LOGGER.info("Checking position for" + Arrays.toString(positions));
		for (class_2338 pos : positions) {
			if (!checkedPositions.contains(pos) && (pos.method_10264() >= world.method_8597().comp_651() + bedrockSafetyOffset && pos.method_10264() <= world.method_8597().comp_651() + world.method_8597().comp_652() - 1)) {
				// The first match in list order wins, and neighbours are queued as +x, +y, +z, -x,
				// -y, -z of the previous layer's positions. Example: if the start is not
				// replaceable and its +x neighbour is, that neighbour is returned on the second
				// call.
				if (Arrays.stream(replaceable_blocks).anyMatch(x -> x == world.method_8320(pos).method_26204())) {
					SoulRekindling.LOGGER.info("Place found - returning " + pos);
					return pos;
				} else {
					checkedPositions.add(pos);
					nextCandidates.add(pos.method_10069(1, 0, 0));
					nextCandidates.add(pos.method_10069(0, 1, 0));
					nextCandidates.add(pos.method_10069(0, 0, 1));
					nextCandidates.add(pos.method_10069(-1, 0, 0));
					nextCandidates.add(pos.method_10069(0, -1, 0));
					nextCandidates.add(pos.method_10069(0, 0, -1));
				}
			}
		}
		SoulRekindling.LOGGER.info("Could not place soul because of block whitelist, branching out");
		return checkNextPlacementCandidates(nextCandidates.toArray(new class_2338[0]), world, checkedPositions);
	}

	private void createParticles(class_1936 world, class_2338 pos, int count) {
		class_5819 random = world.method_8409();
		for (int i = 0; i < count; i++) {
			// Each speed component is a Gaussian value scaled by 0.05 and multiplied by a random
			// integer from -1 to 1, so a component can be zero or have its sign flipped.
			double speedX = random.method_43059() * 0.05 * random.method_39332(-1, 1);
			double speedY = random.method_43059() * 0.05 * random.method_39332(-1, 1);
			double speedZ = random.method_43059() * 0.05 * random.method_39332(-1, 1);
			// Particles start at the centre of the block at pos.
			world.method_8406(class_2398.field_23114, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, speedX, speedY, speedZ);
		}
	}
}
