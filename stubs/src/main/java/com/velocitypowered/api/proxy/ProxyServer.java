// Stand-in for Velocity's ProxyServer: the proxy as its plug-ins see it.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.plugin.PluginManager;
import com.velocitypowered.api.proxy.config.ProxyConfig;
import com.velocitypowered.api.proxy.server.RegisteredServer;
import com.velocitypowered.api.scheduler.Scheduler;
import com.velocitypowered.api.util.ProxyVersion;
import java.util.Collection;

public interface ProxyServer {
    Collection<Player> getAllPlayers();

    int getPlayerCount();

    Collection<RegisteredServer> getAllServers();

    /** The servers whose name starts with the given text, case ignored. */
    Collection<RegisteredServer> matchServer(String partialName);

    ConsoleCommandSource getConsoleCommandSource();

    PluginManager getPluginManager();

    EventManager getEventManager();

    CommandManager getCommandManager();

    Scheduler getScheduler();

    ProxyConfig getConfiguration();

    ProxyVersion getVersion();
}
