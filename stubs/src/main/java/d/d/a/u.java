// Stand-in for DialogPlus's ViewHolder.
package d.d.a;

public class u {

    final int layoutId;

    public u(int layoutId) {
        this.layoutId = layoutId;
    }
}
