/*
 * The base of the packets a session queues: RawPacket (bytes) and KeyedPacket (bytes with offsets).
 */
package airplay.rtsp;

public abstract class Packet {
}
