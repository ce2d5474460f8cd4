/*
 * Per-tick work unit; TaskManager asks skipTick before run and reads the concrete class's
 * TaskDesc.
 */
package gg.normetro.client.plugins.fw;

/** One thing a plug-in may do on a game tick; describe it with {@link TaskDesc}. */
public abstract class Task
{
	private int sleepTicks;

	/** Acts if it should, and answers whether it acted this tick. */
	public abstract boolean run();

	/** Skips this task on its next that many ticks. */
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	/** Answers whether this tick is one to skip, counting it off. */
	boolean skipTick()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return true;
		}
		return false;
	}

	TaskDesc getDesc()
	{
		// TaskDesc is not @Inherited, so a subclass without its own annotation gets null here.
		return getClass().getAnnotation(TaskDesc.class);
	}
}
