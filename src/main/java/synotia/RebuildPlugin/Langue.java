/*
 * Languages Msg chooses between; any value except Francais gets English text.
 */
package synotia.RebuildPlugin;

public enum Langue {
	Francais,
	English;
}
