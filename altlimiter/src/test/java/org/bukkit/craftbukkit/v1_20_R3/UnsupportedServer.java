package org.bukkit.craftbukkit.v1_20_R3;

import java.io.File;
import java.io.PrintStream;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;

/**
 * The stand-in server under the package of an NMS revision the framework doesn't support.
 */
public class UnsupportedServer extends StandInServer {

    public UnsupportedServer(File pluginsFolder, PrintStream console) {
        super(pluginsFolder, console);
    }
}
