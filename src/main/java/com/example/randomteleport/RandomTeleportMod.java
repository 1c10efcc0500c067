package com.example.randomteleport;

import net.fabricmc.api.ModInitializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RandomTeleportMod implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("randomteleport");

    /** Loads the config, writing the defaults when the file is missing, and registers /rtp. */
    @Override
    public void onInitialize() {
        RtpConfig.load();
        RtpCommand.register();
    }
}
