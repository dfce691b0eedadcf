// Stand-in for the Fabric API's PacketSender: sends packets over one connection (here nothing calls it).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
