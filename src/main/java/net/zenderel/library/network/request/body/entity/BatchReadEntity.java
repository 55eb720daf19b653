/*
 * Same wrapper shape as the delete batch, except that the array sits in a field named get.
 */
package net.zenderel.library.network.request.body.entity;

public class BatchReadEntity<T extends Entity> {
    private T[] get;

    public BatchReadEntity() {
    }

    public BatchReadEntity(T[] get) {
        this.get = get;
    }

    public T[] getGet() {
        return get;
    }

    public void setGet(T[] get) {
        this.get = get;
    }
}
