/* Stand-in for the Minecraft server: plug-ins, players, ticks, and console commands in main. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final List<ClassLoader> loaders = new ArrayList<ClassLoader>();
    private final List<JavaPlugin> enabled = new ArrayList<JavaPlugin>();
    private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
    private long currentTick;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /** Loads and enables the plug-in whose plugin.yml the class loader holds. */
    public void load(ClassLoader loader) throws ReflectiveOperationException {
        loaders.add(loader);
        enable(loader);
    }

    private void enable(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()));
        enabled.add(plugin);
        plugin.onEnable();
    }

    /** Calls onDisable, then cancels the plug-in's tasks and drops its listeners. */
    public void disable(JavaPlugin plugin) {
        if (!enabled.remove(plugin))
            return;
        plugin.onDisable();
        for (BukkitTask task : tasks)
            if (task.getOwner() == plugin)
                task.cancel();
        pluginManager.unregisterEvents(plugin);
    }

    public void stop() {
        for (JavaPlugin plugin : new ArrayList<JavaPlugin>(enabled))
            disable(plugin);
    }

    /** Disables the plug-ins and enables them again, as /reload does. */
    public void reload() throws ReflectiveOperationException {
        stop();
        // Unlike Bukkit's reload, which loads each jar again in a new class loader, the same
        // loaders are reused here, so static fields keep their values.
        for (ClassLoader loader : loaders)
            enable(loader);
    }

    public BukkitTask schedule(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    /** Lets ticks pass, 20 to a second, running the tasks that fall due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitTask task : new ArrayList<BukkitTask>(tasks))
                if (!task.tick(currentTick))
                    tasks.remove(task);
        }
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** The player finishes drinking a potion with this data value. */
    public PlayerItemConsumeEvent drink(Player player, int data) {
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(player, new ItemStack(Material.POTION, (byte) data));
        pluginManager.callEvent(event);
        return event;
    }

    /** The player clicks respawn after dying. */
    public void respawn(Player player) {
        player.health = 20;
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.name);
    }

    private void command(String line) throws ReflectiveOperationException {
        String[] words = line.split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if (words.length == 1 && words[0].equals("reload"))
            reload();
        else if (words.length == 2 && words[0].equals("tick"))
            tick(Integer.parseInt(words[1]));
        else if (words.length == 2 && words[0].equals("join") && player == null)
            join(words[1]);
        else if (words.length == 2 && words[0].equals("join"))
            System.out.println(words[1] + " is already online");
        else if (player == null)
            System.out.println("Unknown command or player: " + line);
        else if (words[0].equals("drink") && words.length <= 3)
            System.out.println(player.name + (drink(player, words.length == 3 ? Integer.parseInt(words[2]) : 0).isCancelled() ? ": drinking cancelled" : ": potion used up"));
        else if (words[0].equals("respawn") && words.length == 2)
            respawn(player);
        else if (words[0].equals("quit") && words.length == 2)
            quit(player);
        else
            System.out.println("Unknown command: " + line);
    }

    /** Loads the jars in plugins/ and reads console commands until stop or the end of input. */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        System.setErr(System.out);
        Server server = new Server(new File("plugins"));
        File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars)
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                if (!line.trim().isEmpty())
                    server.command(line.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
