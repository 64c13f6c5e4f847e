/*
 * Loads each regular file in a folder as a WorldEdit clipboard and keeps it in a concurrent map,
 * keyed by the file name minus ".schematic", for lookup by getSchematic. The map starts empty, so
 * getSchematic finds nothing until loadSchematics has run. Files of unknown format are skipped,
 * and read errors are printed rather than thrown.
 */
package net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.schematic;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.data.DataException;
import com.sk89q.worldedit.schematic.MCEditSchematicFormat;
import com.sk89q.worldedit.schematic.SchematicFormat;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.evravio.spigot.plugins.altlimiter.atherialapi.plugin.EvravioPlugin;

public class SchematicManager<P extends EvravioPlugin> {

    private P plugin;

    private Map<String, CuboidClipboard> schematicMap;

    public SchematicManager(P plugin) {
        this.plugin = plugin;
        this.schematicMap = new ConcurrentHashMap<>();
    }

    public CuboidClipboard getSchematic(String name) {
        // Gives null for any name that was never loaded.
        return schematicMap.get(name);
    }

    public void loadSchematics(File folder) {
        // listFiles gives null when the folder is not a readable directory, so this throws
        // NullPointerException instead of loading nothing.
        Arrays.stream(Objects.requireNonNull(folder.listFiles()))
                .filter(File::isFile)
                .forEach(this::loadSchematic);
    }

    private void loadSchematic(File file) {
        try {
            SchematicFormat schematicFormat = MCEditSchematicFormat.getFormat(file);
            // A file of no known schematic format is skipped.
            if (schematicFormat == null) {
                return;
            }
            CuboidClipboard cuboidClipboard = schematicFormat.load(file);

            // For example, "castle.schematic" is stored as "castle". A later file with the same
            // key replaces the earlier one.
            schematicMap.put(file.getName().replace(".schematic", "").trim(), cuboidClipboard);
            plugin.getLogger().info("[SchematicManager] Loaded schematic " + file.getName() + ".");
        } catch (IOException | DataException e) {
            // A failure is caught per file, so the remaining files still load.
            e.printStackTrace();
        }
    }

}
