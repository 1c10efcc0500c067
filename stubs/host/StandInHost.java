// Stand-in host: the dedicated server's and the Fabric loader's part, run on typed commands.
package host;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class StandInHost {
    // Stone below y 64; where x and z are multiples of 8 its top is magma, or waterlogged where z is not one of 16.
    static final ServerLevel OVERWORLD = new ServerLevel(Level.OVERWORLD, false,
        pos -> pos.getY() == 63 && pos.getX() % 8 == 0 && pos.getZ() % 8 == 0
            ? new BlockState(pos.getZ() % 16 == 0 ? Blocks.MAGMA_BLOCK : Blocks.STONE, pos.getZ() % 16 != 0)
            : new BlockState(pos.getY() < 64 ? Blocks.STONE : Blocks.AIR, false));
    // Rock with an air cave from y 100 to 120.
    static final ServerLevel NETHER = new ServerLevel(Level.NETHER, true,
        pos -> new BlockState(pos.getY() < 100 || pos.getY() > 120 ? Blocks.STONE : Blocks.AIR, false));

    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Map<String, ServerPlayer> players = new HashMap<>();
    private final String[] opNames;

    public StandInHost(String... opNames) throws Exception {
        this.opNames = opNames;
        var modJson = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")));
        for (var main : modJson.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        CommandRegistrationCallback.EVENT.forEach(listener -> listener.register(dispatcher, null, null));
    }

    // "NAME COMMAND" runs as that player, made on first use ("NAME@nether" in the Nether); "console COMMAND" too.
    public void run(String line) {
        String[] words = line.split(" ", 2);
        String name = words[0].replace("@nether", "");
        boolean nether = !name.equals(words[0]);
        ServerPlayer player = name.equals("console") ? null : players.computeIfAbsent(name, n ->
            new ServerPlayer(n, nether ? NETHER : OVERWORLD, new BlockPos(0, nether ? 100 : 64, 0)));
        try {
            dispatcher.execute(words.length > 1 ? words[1] : "", new CommandSourceStack(player, true, opNames));
        } catch (IllegalArgumentException e) {
            System.out.println(name + ": " + e.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(new StandInHost(args)::run);
    }
}
