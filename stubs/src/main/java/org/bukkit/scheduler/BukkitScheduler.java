// Stand-in for the Bukkit API: runs sync tasks on one server thread, in ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.*;
import java.util.concurrent.*;

public class BukkitScheduler {
    private final ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
    private final List<Future<?>> tasks = new ArrayList<>();

    /**
     * The plugin is ignored and nothing is returned, where Bukkit returns a BukkitTask.
     */
    public void runTask(Object plugin, Runnable task) { server.execute(task); }
    public synchronized void cancelTask(int taskId) { tasks.get(taskId - 1).cancel(false); }

    public synchronized int scheduleSyncRepeatingTask(Object plugin, Runnable task, long delay, long period) {
        tasks.add(server.scheduleAtFixedRate(task, Math.max(delay, 1) * 50, period * 50, TimeUnit.MILLISECONDS));
        return tasks.size();
    }
}
