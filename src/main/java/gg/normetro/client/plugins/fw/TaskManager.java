/*
 * add sorts each new task in and registers it on the event bus when its TaskDesc asks, and clear
 * undoes both for every task. run asks each task in turn and records the name of each one that
 * acts.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.inject.Inject;
import net.runelite.client.eventbus.EventBus;

/** Holds a plug-in's tasks, highest priority first, and runs them on each tick. */
public class TaskManager
{
	private final EventBus eventBus;
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	@Inject
	public TaskManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public void add(Task task)
	{
		tasks.add(task);
		// List.sort is stable, so tasks of equal priority keep the order they were added in.
		tasks.sort(Comparator.comparingInt((Task t) -> t.getDesc().priority()).reversed());
		if (task.getDesc().register())
		{
			eventBus.register(task);
		}
	}

	/** Lets every task go, unregistering those that were registered. */
	public void clear()
	{
		for (Task task : tasks)
		{
			if (task.getDesc().register())
			{
				eventBus.unregister(task);
			}
		}
		tasks.clear();
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	/** Runs each task that is not sleeping, in order; a blocking task that acted ends the tick. */
	public void run()
	{
		for (Task task : tasks)
		{
			if (task.skipTick() || !task.run())
			{
				continue;
			}
			// Left unchanged when no task acts, so it may still name a task from an earlier tick.
			currentTask = task.getDesc().name();
			if (task.getDesc().blocking())
			{
				return;
			}
		}
	}

	/** The name of the last task that acted. */
	public String getCurrentTask()
	{
		return currentTask;
	}
}
