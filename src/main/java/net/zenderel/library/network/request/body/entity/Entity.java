/*
 * Marker interface with no members; it bounds the type parameter of both batch wrappers.
 */
package net.zenderel.library.network.request.body.entity;

public interface Entity {
}
