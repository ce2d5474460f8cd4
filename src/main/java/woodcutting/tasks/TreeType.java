/*
 * Choices for the config's tree setting, with TEAK as its default; each word is matched as a
 * substring of object and item names.
 */
package woodcutting.tasks;

/** The trees the plug-in cuts. */
public enum TreeType
{
	OAK("Oak"),
	WILLOW("Willow"),
	TEAK("Teak"),
	MAPLE("Maple"),
	MAHOGANY("Mahogany"),
	YEW("Yew"),
	MAGIC("Magic"),
	REDWOOD("Redwood");

	private final String objectName;

	TreeType(String objectName)
	{
		this.objectName = objectName;
	}

	/** The word that both the tree's object name and its logs' item name carry. */
	public String getObjectName()
	{
		return objectName;
	}
}
