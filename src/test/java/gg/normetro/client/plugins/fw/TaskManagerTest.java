/*
 * Tests TaskManager with small inner tasks that append their TaskDesc name to ran on each run
 * call. The fields acts and sleepTicks steer each task per test, and each concrete class carries
 * its own annotation for getDesc.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	private final List<String> ran = new ArrayList<>();
	private final TaskManager manager = new TaskManager(new EventBus());

	/** Notes each run; acts unless told not to, and may sleep after it ran. */
	abstract class Recording extends Task
	{
		boolean acts = true;
		/**
		 * Separate from Task's private counter: this is only the amount handed to sleep after each
		 * run.
		 */
		int sleepTicks;

		@Override
		public boolean run()
		{
			ran.add(getClass().getAnnotation(TaskDesc.class).name());
			if (sleepTicks > 0)
			{
				sleep(sleepTicks);
			}
			return acts;
		}
	}

	@TaskDesc(name = "low", priority = 1)
	class Low extends Recording
	{
	}

	@TaskDesc(name = "high", priority = 9)
	class High extends Recording
	{
	}

	@TaskDesc(name = "blocking", priority = 5, blocking = true)
	class Blocking extends Recording
	{
	}

	@Test
	void runsHighestPriorityFirstAndNamesTheLastTaskThatActed()
	{
		Low low = new Low();
		manager.add(low);
		manager.add(new High());
		low.acts = false;

		manager.run();

		// low ran but returned false, so high stays the last task that acted.
		assertEquals(List.of("high", "low"), ran);
		assertEquals("high", manager.getCurrentTask());
	}

	@Test
	void blockingTaskEndsTheTickOnlyWhenItActed()
	{
		Blocking blocking = new Blocking();
		manager.add(new Low());
		manager.add(blocking);
		manager.add(new High());

		manager.run();
		assertEquals(List.of("high", "blocking"), ran);
		assertEquals("blocking", manager.getCurrentTask());

		blocking.acts = false;
		manager.run();
		// Second run: high acts and blocking now declines, so low runs too and becomes the last to
		// act.
		assertEquals(List.of("high", "blocking", "high", "blocking", "low"), ran);
		assertEquals("low", manager.getCurrentTask());
	}

	@Test
	void sleepingTaskIsSkippedForItsTicks()
	{
		High high = new High();
		high.sleepTicks = 2;
		manager.add(high);

		// With sleep(2) after each run, the task runs on ticks 1 and 4 and is skipped on 2 and 3.
		for (int tick = 0; tick < 4; tick++)
		{
			manager.run();
		}

		assertEquals(List.of("high", "high"), ran);
	}
}
