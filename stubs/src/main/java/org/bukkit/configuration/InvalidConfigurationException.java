// Stand-in for org.bukkit.configuration.InvalidConfigurationException of the Bukkit API: a text that
// is not a valid configuration.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
