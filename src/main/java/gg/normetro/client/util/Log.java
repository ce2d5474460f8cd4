/*
 * Static shortcut that writes a message at info level to one SLF4J logger.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Log
{
	private static final Logger log = LoggerFactory.getLogger(Log.class);

	public static void info(String message)
	{
		log.info(message);
	}
}
