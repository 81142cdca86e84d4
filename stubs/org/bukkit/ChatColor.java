/* Stand-in for the Bukkit server API, which no registry serves: see README.md. */
package org.bukkit;

/** The colours the plug-in names; each prints as its section-sign code. */
public enum ChatColor {
    DARK_GREEN('2'), DARK_AQUA('3'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
