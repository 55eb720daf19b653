/*
 * Keeps a first-in, first-out list of byte chunks for each device address, plus one lock flag that
 * callers set and read. Chunks are appended per address with addToQueue and taken one at a time
 * from the front with popQueue. Both isEmpty and popQueue store an empty list for an address they
 * have not seen before. The lock flag is not tied to the queue contents, and no method in this
 * class checks it.
 */
package net.zenderel.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothDataQueue {

    private Map<String, List<byte[]>> queue;
    private boolean locked;

    public BluetoothDataQueue() {
        this.queue = new HashMap<>();
        this.locked = false;
    }

    public void addToQueue(String address, byte[][] chunks) {
        List<byte[]> packetsToSend = queue.get(address);
        if (packetsToSend == null) {
            packetsToSend = new ArrayList<>();
        }
        // New chunks go after any chunks already queued for this address, so sending order follows
        // the order of the calls.
        packetsToSend.addAll(Arrays.asList(chunks));
        queue.put(address, packetsToSend);
    }

    public void resetWholeQueue() {
        queue = new HashMap<>();
    }

    public void resetQueue(String address) {
        queue.put(address, new ArrayList<byte[]>());
    }

    public boolean isEmpty(String deviceAddress) {
        List<byte[]> packetsToSend = queue.get(deviceAddress);
        if (packetsToSend == null) {
            packetsToSend = new ArrayList<>();
            queue.put(deviceAddress, packetsToSend);
        }
        return packetsToSend.isEmpty();
    }

    public byte[] popQueue(String deviceAddress) {
        // Returns null when no address has any list at all, for example right after
        // resetWholeQueue.
        if (queue.isEmpty()) {
            return null;
        }
        List<byte[]> packetsIWantToSend = queue.get(deviceAddress);
        if (packetsIWantToSend == null) {
            packetsIWantToSend = new ArrayList<>();
            queue.put(deviceAddress, packetsIWantToSend);
            return null;
        }
        if (packetsIWantToSend.isEmpty()) {
            return null;
        }
        // Removes the oldest chunk. For example, after adding [a, b] and then [c], successive pops
        // return a, b, c, and then null.
        return packetsIWantToSend.remove(0);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

}
