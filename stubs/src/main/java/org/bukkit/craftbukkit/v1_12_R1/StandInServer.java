// Stand-in server (not CraftBukkit): the host side that this plug-in rests on.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.scheduler.BukkitScheduler;

/**
  * One world named "world", a main loop thread ticking every 50 ms, and console lines:
  * login NAME IP, quit NAME, op NAME, list, stop; any other line goes to the command map.
  */
public class StandInServer implements Server {
    private final File pluginsFolder;
    private final PrintStream console;
    private final SimpleCommandMap commandMap = new SimpleCommandMap(); // the plug-in reads it by this name
    private final StandInPluginManager pluginManager = new StandInPluginManager(this);
    final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInWorld world = new StandInWorld();
    /**
     * Ops are kept here by lowercased name, in memory only, unlike Bukkit, which stores them by
     * UUID in ops.json and keeps them across restarts.
     */
    final Set<String> ops = ConcurrentHashMap.newKeySet();
    private final AtomicInteger ports = new AtomicInteger(50000);
    private final BlockingQueue<Runnable> jobs = new LinkedBlockingQueue<>();
    private final AtomicBoolean closing = new AtomicBoolean();
    private volatile boolean stopped;
    private final Thread mainThread = new Thread(this::loop, "Server thread");
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
        @Override public void sendMessage(String message) { console.println(message); }
        @Override public String getName() { return "CONSOLE"; }
        @Override public boolean hasPermission(String permission) { return true; }
    };

    public StandInServer(File pluginsFolder, PrintStream console) {
        this.pluginsFolder = pluginsFolder;
        this.console = console;
        Bukkit.setServer(this);
        mainThread.setDaemon(true);
        mainThread.start();
    }

    /** java -jar stubs.jar PLUGIN.jar...: plug-ins folder plugins/, console on stdin and stdout. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(new File("plugins"), System.out);
        // Plug-ins load, and later enable, in argument order; depend, softdepend and load in
        // plugin.yml are not applied, unlike Bukkit, which orders plug-ins by them.
        for (String arg : args) {
            try {
                server.loadPlugin(new File(arg));
            } catch (RuntimeException e) {
                server.report("Could not load " + arg, e);
            }
        }
        server.enablePlugins();
        server.print("Done");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !server.stopped && (line = in.readLine()) != null;) {
            server.handle(line);
        }
        server.shutdown();
        System.exit(0);
    }

    private void loop() {
        long tick = TimeUnit.MILLISECONDS.toNanos(50);
        long next = System.nanoTime() + tick;
        while (!stopped) {
            long wait = next - System.nanoTime();
            try {
                if (wait <= 0) {
                    next = Math.max(next + tick, System.nanoTime() - 20 * tick); // far behind: don't catch up
                    scheduler.tick();
                } else {
                    Runnable job = jobs.poll(wait, TimeUnit.NANOSECONDS);
                    if (job != null) {
                        job.run();
                    }
                }
            } catch (Throwable t) {
                report("Error on the main thread", t);
            }
        }
    }

    /** Runs the code on the main thread and waits for it; its exceptions are thrown here. */
    public <T> T callSync(Callable<T> code) {
        FutureTask<T> task = new FutureTask<>(code);
        if (isPrimaryThread()) {
            task.run();
        } else if (stopped) {
            throw new IllegalStateException("The server has stopped");
        } else {
            jobs.add(task);
        }
        try {
            return task.get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    public void runSync(Runnable code) { callSync(Executors.callable(code)); }

    /**
      * Reads plugin.yml of the jar or directory and constructs the plug-in with a class loader of its own,
      * which looks in the stubs, its jar, then the class loaders of the plug-ins loaded before it.
      */
    public Plugin loadPlugin(File jarOrDirectory) {
        return callSync(() -> {
            List<Plugin> before = new ArrayList<>(pluginManager.plugins);
            URLClassLoader loader = new URLClassLoader(new URL[] {jarOrDirectory.toURI().toURL()}, StandInServer.class.getClassLoader()) {
                @Override
                protected Class<?> findClass(String name) throws ClassNotFoundException {
                    try {
                        return super.findClass(name);
                    } catch (ClassNotFoundException e) {
                        for (Plugin plugin : before) {
                            try {
                                return plugin.getClass().getClassLoader().loadClass(name);
                            } catch (ClassNotFoundException notThere) {
                                // on to the next plug-in
                            }
                        }
                        throw e;
                    }
                }
            };
            URL yml = loader.findResource("plugin.yml"); // in the jar or directory itself, not the parent
            if (yml == null) {
                throw new IllegalArgumentException(jarOrDirectory + " has no plugin.yml");
            }
            PluginDescriptionFile description;
            try (InputStream in = yml.openStream()) {
                description = new PluginDescriptionFile(in);
            }
            print("[" + description.getName() + "] Loading " + description.getName() + " v" + description.getVersion());
            JavaPlugin plugin = JavaPluginLoader.construct(loader, description, this, new File(pluginsFolder, description.getName()));
            pluginManager.plugins.add(plugin);
            plugin.onLoad();
            return plugin;
        });
    }

    /** Enables the plug-in on the main thread; an error in onEnable is reported on the console. */
    public void enablePlugin(Plugin plugin) {
        runSync(() -> {
            if (!plugin.isEnabled()) {
                print("[" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
                try {
                    JavaPluginLoader.setEnabled(plugin, true);
                } catch (Throwable t) {
                    report("Error occurred while enabling " + plugin.getName(), t);
                }
            }
        });
    }

    public void enablePlugins() { pluginManager.plugins.forEach(this::enablePlugin); }

    /** Handles one console line on the main thread and returns when it is done; "stop" shuts the server down. */
    public void handle(String consoleLine) {
        String line = consoleLine.trim();
        if (line.equalsIgnoreCase("stop")) {
            shutdown();
            return;
        }
        runSync(() -> {
            String[] w = line.split(" +");
            try {
                if (line.isEmpty()) {
                    return;
                } else if (w[0].equals("login") && w.length == 3) {
                    login(w[1], w[2]);
                } else if (w[0].equals("quit") && w.length == 2) {
                    Player player = getPlayerExact(w[1]);
                    print(w[1] + (player == null ? " is not online" : " left"));
                    if (player != null) {
                        disconnect((StandInPlayer) player, null);
                    }
                } else if (w[0].equals("op") && w.length == 2) {
                    ops.add(w[1].toLowerCase());
                    print("Opped " + w[1]);
                } else if (w[0].equals("list") && w.length == 1) {
                    print("There are " + world.players.size() + " players online");
                    world.players.forEach(p -> print(p.getName() + " " + p.getAddress().getAddress().getHostAddress()));
                } else if (!commandMap.dispatch(consoleSender, line)) {
                    print("Unknown command");
                }
            } catch (Throwable t) {
                report("Error while handling \"" + line + "\"", t);
            }
        });
    }

    /**
      * As the console line "login NAME IP": PlayerLoginEvent before the player is in the world, then
      * (if allowed) into the world and PlayerJoinEvent. Returns the player, or null if refused.
      */
    public Player login(String name, String ip) {
        return callSync(() -> {
            InetAddress address = InetAddress.getByName(ip);
            if (getPlayerExact(name) != null) {
                throw new IllegalArgumentException(name + " is online already");
            }
            StandInPlayer player = new StandInPlayer(this, world, name, new InetSocketAddress(address, ports.incrementAndGet()));
            // No AsyncPlayerPreLoginEvent fires first, unlike CraftBukkit, where it runs off the
            // main thread before PlayerLoginEvent; the hostname is always "localhost" rather than
            // the address the client connected to.
            PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", address);
            pluginManager.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                print(name + " was refused: " + login.getKickMessage());
                return null;
            }
            world.players.add(player);
            print(name + " joined from " + ip);
            pluginManager.callEvent(new PlayerJoinEvent(player, name + " joined the game"));
            return player;
        });
    }

    /** A quit (kickMessage null) or a kick: PlayerQuitEvent, then out of the world. */
    void disconnect(StandInPlayer player, String kickMessage) {
        if (player.isOnline()) {
            // A kick fires no PlayerKickEvent here, unlike CraftBukkit, where plug-ins can cancel
            // the kick or change its message before the quit.
            if (kickMessage != null) {
                print(player.getName() + " was kicked: " + kickMessage);
            }
            pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game"));
            world.players.remove(player);
        }
    }

    /** Disables the plug-ins, stops the main loop and async tasks, and clears all HandlerLists. */
    public void shutdown() {
        if (!closing.compareAndSet(false, true)) {
            return;
        }
        try {
            runSync(() -> {
                List<Plugin> plugins = new ArrayList<>(pluginManager.plugins);
                Collections.reverse(plugins);
                plugins.forEach(pluginManager::disablePlugin);
            });
        } finally {
            stopped = true;
            jobs.add(() -> { });
            try {
                if (!isPrimaryThread()) {
                    mainThread.join(5000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            jobs.forEach(job -> { if (job instanceof FutureTask) ((FutureTask<?>) job).cancel(false); });
            scheduler.shutdown();
            HandlerList.unregisterAll();
            print("Server stopped");
        }
    }

    public SimpleCommandMap getCommandMap() { return commandMap; }
    void print(String line) { console.println(line); }

    void report(String message, Throwable t) {
        console.println(message);
        t.printStackTrace(console);
    }

    @Override public String getName() { return "StandIn"; }
    @Override public String getVersion() { return "StandIn (MC: 1.12.2)"; }
    /**
     * Fixed to offline mode, unlike a real server, which reads online-mode from server.properties.
     */
    @Override public boolean getOnlineMode() { return false; }
    /**
     * A fresh copy on each call, unlike CraftBukkit's live unmodifiable view, so later joins and
     * quits do not show in it.
     */
    @Override public Collection<? extends Player> getOnlinePlayers() { return world.getPlayers(); }
    @Override public List<World> getWorlds() { return Collections.singletonList(world); }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public BukkitScheduler getScheduler() { return scheduler; }
    @Override public ConsoleCommandSender getConsoleSender() { return consoleSender; }
    @Override public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }

    @Override
    public Player getPlayerExact(String name) {
        return world.players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
