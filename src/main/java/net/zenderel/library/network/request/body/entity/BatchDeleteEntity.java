/*
 * Wraps an array of Entity implementations in a single field named delete; the constructor and
 * setter store the given array reference without copying.
 */
package net.zenderel.library.network.request.body.entity;

public class BatchDeleteEntity<T extends Entity> {
    private T[] delete;

    public BatchDeleteEntity() {
    }

    public BatchDeleteEntity(T[] delete) {
        this.delete = delete;
    }

    public T[] getDelete() {
        return delete;
    }

    public void setDelete(T[] delete) {
        this.delete = delete;
    }
}
