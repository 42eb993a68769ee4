// Stand-in for the Bukkit API of a Minecraft server: runs sync tasks on one server thread, in ticks
// of 50 ms, and takes them from any thread.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.*;

public class BukkitScheduler {
    private final ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
    private final Map<Integer, Future<?>> tasks = new ConcurrentHashMap<>();
    private int lastId;

    public void runTask(Object plugin, Runnable task) { server.execute(task); }
    public void cancelTask(int taskId) { tasks.remove(taskId).cancel(false); }

    public synchronized int scheduleSyncRepeatingTask(Object plugin, Runnable task, long delay, long period) {
        tasks.put(++lastId, server.scheduleAtFixedRate(task, Math.max(delay, 1) * 50, period * 50, TimeUnit.MILLISECONDS));
        return lastId;
    }
}
