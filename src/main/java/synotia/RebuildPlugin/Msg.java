/*
 * Builds the chat lines for the /rb commands in French or English: help entries, success replies
 * and error notices. Each method looks the player up in the static langue map and uses English
 * when no entry exists. It then switches on the result, giving Francais the French text and
 * sending every other value to the default branch. Only strings are returned; the callers decide
 * where they are sent. Variable parts such as arena names and counts are concatenated in as given.
 */
package synotia.RebuildPlugin;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Abstract so it cannot be instantiated; every member is static.
 */
public abstract class Msg {
	
	/**
	 * Shared per-player language choice that every method here reads at call time. A player with
	 * no entry, or a null player, reads as English.
	 */
	public static final HashMap<Player, Langue>	langue = new HashMap<Player, Langue>();

	public static String rbListHelp(Player player) {
		// The map is looked up twice rather than once into a local. A null result, from a missing
		// entry or a null player, selects English.
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb list" + ChatColor.GREEN + " : Retourne le liste des arènes existantes.";
		// default rather than case English, so English and any value other than Francais take this
		// branch.
		default:
			return "/rb list" + ChatColor.GREEN + " : Return the list of existing arenas.";
		}
	}
	/**
	 * Each help line uses the same layout: the command syntax in the current colour, then the
	 * description in green. <name> marks a required argument and [name] an optional one.
	 */
	public static String rbCreateHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb create <name>"+ChatColor.GREEN+" : Créé une nouvelle arène.";
		default:
			return "/rb create <name>"+ChatColor.GREEN+" : Create a new arena.";
		}
	}
	public static String rbRemoveHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb remove <name>"+ChatColor.GREEN+" : Supprime une arène existante.";
		default:
			return "/rb remove <name>"+ChatColor.GREEN+" : Remove an existing arena.";
		}
	}
	public static String rbRebuildHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb rebuild <name>"+ChatColor.GREEN+" : Reconstruit l'arène.";
		default:
			return "/rb rebuild <name>"+ChatColor.GREEN+" : Rebuild arena.";
		}
	}

	public static String rbAddToHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb addto <name>"+ChatColor.GREEN+" : Ajoute la sélection à l'arène.";
		default:
			return "/rb addto <name>"+ChatColor.GREEN+" : Add the selection to the arena.";
		}
	}
	public static String rbSubToHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb subto <name>"+ChatColor.GREEN+" : Soustrait la sélection à l'arène.";
		default:
			return "/rb subto <name>"+ChatColor.GREEN+" : Subtract the selection to the arena.";
		}
	}

	public static String rbSaveHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb save [name]"+ChatColor.GREEN+" : Sauvegarde l'arène spécifiée ou tous les arènes si [name] n'est pas spécifié.";
		default:
			return "/rb save [name]"+ChatColor.GREEN+" : Save the arena specified or all arenas if [name] is not specified.";
		}
	}
	public static String rbLoadHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			// The warning fits how load replaces arenas from saved data: changes made since the
			// last save are overwritten.
			return "/rb load"+ChatColor.GREEN+" : Charge toutes les arènes. (Attention, si vous n'avez pas fait /rb save depuis long temps, cela peut provoquer des pertes de données !)";
		default:
			return "/rb load"+ChatColor.GREEN+" : Loads all arenas. (Warning, if you did not / rb save for a long time, this can cause data loss!)";
		}
	}
	public static String rbChangeLangueHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb langue <langue>"+ChatColor.GREEN+" : Change la langue. (English or Francais)";
		default:
			return "/rb langue <langue>"+ChatColor.GREEN+" : Change the language. (English or Francais)";
		}
	}
	public static String rbVisualizeHelp(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return "/rb visualize <name>"+ChatColor.GREEN+" : Affiche les contours de l'arène.";
		default:
			return "/rb visualize <name>"+ChatColor.GREEN+" : Shows the contours of the arena.";
		}
	}

	/**
	 * Builds a green header, then appends every arena name in gray, each followed by ", ".
	 */
	public static String rbListAnswer(Player player, ArrayList<Arena> arenas) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		String	m;
		switch (l) {
		case Francais:
			m = ChatColor.GREEN+"Arène déjà existante : "+ChatColor.GRAY;
			break;
		default:
			m = ChatColor.GREEN+"Existing arenas: "+ChatColor.GRAY;
			break;
		}
		for (Arena ar : arenas) {
			m += ar.getName()+", ";
		}
		// Cuts the trailing ", " left after the last name. For arenas a and b, "…a, b, " becomes
		// "…a, b". An empty list skips the cut, so the header stays whole instead of losing its
		// last two characters.
		if (!arenas.isEmpty()) m = m.substring(0, m.length()-2);
		return m;
	}
	/**
	 * The arena name is inserted verbatim into the green message.
	 */
	public static String rbCreateAnswer(Player player, String name) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"L'arène "+name+" a bien été créée.";
		default:
			return ChatColor.GREEN+"The arena "+name+" has been created.";
		}
	}
	public static String rbRemoveAnswer(Player player, String name) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"L'arène "+name+" a bien été supprimée.";
		default:
			return ChatColor.GREEN+"The arena "+name+" has been removed.";
		}
	}
	public static String rbRebuildAnswer(Player player, String name) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"L'arène "+name+" a bien été reconstruite.";
		default:
			return ChatColor.GREEN+"The arena "+name+" has been rebuilt.";
		}
	}

	/**
	 * numberCube is printed exactly as passed. The French text puts it in parentheses with
	 * "cubes"; the English text prints the bare number.
	 */
	public static String rbAddToAnswer(Player player, String name, int numberCube) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"La selection ("+numberCube+" cubes) a bien été ajoutée à l'arène "+name+".";
		default:
			return ChatColor.GREEN+"The selection "+numberCube+" The selection has been added to the arena "+name+".";
		}
	}
	public static String rbSubToAnswer(Player player, String name, int numberCube) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"La selection ("+numberCube+" cubes) a bien été retirée à l'arène "+name+".";
		default:
			return ChatColor.GREEN+"The selection "+numberCube+" The selection has been subtracted to the arena "+name+".";
		}
	}

	/**
	 * A null name means no particular arena. It gives "Saving success !", while a name gives
	 * "Saving of <name> success !".
	 */
	public static String rbSaveAnswer(Player player, String name) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"Sauvegarde"+(name==null?"":" de "+name)+" réussie "+"!";
		default:
			return ChatColor.GREEN+"Saving"+(name==null?"":" of "+name)+" success "+"!";
		}
	}
	public static String rbLoadAnswer(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"Chargement réussi !";
		default:
			return ChatColor.GREEN+"Loading successful!";
		}
	}
	/**
	 * The language is read when this is called, so calling it after the map has been updated
	 * replies in the newly chosen language.
	 */
	public static String rbChangeLangueAnswer(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"Langue changée.";
		default:
			return ChatColor.GREEN+"Language changed.";
		}
	}
	/**
	 * Only announces that generation has started; the outline itself is produced by
	 * Arena.visualize.
	 */
	public static String rbVisualizeAnswer(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.GREEN+"Génération de la visualisation...";
		default:
			return ChatColor.GREEN+"Generating visualization...";
		}
	}

	/**
	 * The error notices from here down are red, in contrast to the green success and help text.
	 */
	public static String rbSelectNull(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.RED+"Veuillez selectionner une zone.";
		default:
			return ChatColor.RED+"Please select an area.";
		}
	}
	public static String rbAlreadyExist(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.RED+"Une arène du même nom existe déjà.";
		default:
			return ChatColor.RED+"An arena with the same name already exists.";
		}
	}
	/**
	 * Echoes the requested name and points the player to /rb list to find valid names.
	 */
	public static String rbNoExist(Player player, String name) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.RED+"L'arène "+name+" n'existe pas. Utilisez /rb list pour voir le nom des arènes existantes.";
		default:
			return ChatColor.RED+"The arena "+name+" doesn't exist. Use /rb list to see the names of existing arenas.";
		}
	}
	/**
	 * Generic failure notice with no detail about the cause; the same text serves every kind of
	 * error.
	 */
	public static String rbError(Player player) {
		Langue	l = langue.get(player)!=null?langue.get(player):Langue.English;
		switch (l) {
		case Francais:
			return ChatColor.RED+"Une erreur s'est produite !";
		default:
			return ChatColor.RED+"An error occurred!";
		}
	}
}
