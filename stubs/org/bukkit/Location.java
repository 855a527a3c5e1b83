// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit;

public record Location(double x, double y, double z) {}
