// Stand-in for Velocity's PostOrder: the order in which listeners get an event, first to last.
package com.velocitypowered.api.event;

public enum PostOrder {
    FIRST, EARLY, NORMAL, LATE, LAST
}
