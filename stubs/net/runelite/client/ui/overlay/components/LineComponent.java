// Stand-in of the game client's API, not the real client: only the members this plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Graphics2D;

/** A line with a text on the left and one on the right; a null text draws as nothing. */
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	/** Answers the left and right texts, with a space between them. */
	@Override
	public String render(Graphics2D graphics, int x, int y, int width)
	{
		// Text is drawn white with no shadow and no wrapping, unlike RuneLite, whose line also
		// wraps long text to the width.
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, x, y);
		}
		if (right != null)
		{
			graphics.drawString(right, x + width - graphics.getFontMetrics().stringWidth(right), y);
		}
		return ((left == null ? "" : left) + " " + (right == null ? "" : right)).trim();
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
