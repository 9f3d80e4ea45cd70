// Stand-in for Bukkit's ChatColor: a colour prints as its code.
package org.bukkit;

public enum ChatColor {
    GREEN("\u00a7a"), RED("\u00a7c");

    private final String code;

    ChatColor(String code) { this.code = code; }

    @Override
    public String toString() { return code; }
}
