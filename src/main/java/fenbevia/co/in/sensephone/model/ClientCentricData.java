/*
 * Per-client counts of tasks and orders plus a collections total, all set once through the
 * constructor.
 */
package fenbevia.co.in.sensephone.model;

public class ClientCentricData {
    public int numTasks;
    public int numOrders;
    public double collections;

    public ClientCentricData(int numTasks, int numOrders, double collections) {
        this.numTasks = numTasks;
        this.numOrders = numOrders;
        this.collections = collections;
    }
}
