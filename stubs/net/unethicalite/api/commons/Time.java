// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	/** hh:mm:ss */
	public static String format(Duration duration)
	{
		long seconds = duration.getSeconds();
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
