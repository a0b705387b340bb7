// Stand-in for QuickBlox's QBResponseException.
package d.e.c.m;

public class a extends Exception {

    private final int status;

    public a(String message, int status) {
        super(message);
        this.status = status;
    }

    public int b() {
        return status;
    }
}
