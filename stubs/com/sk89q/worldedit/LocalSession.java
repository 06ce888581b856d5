/* Stand-in for WorldEdit, which no reachable registry serves: only what RebuildPlugin and the stand-in server call. */
package com.sk89q.worldedit;

public class LocalSession {
}
