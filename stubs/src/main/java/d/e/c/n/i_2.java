// Stand-in for QuickBlox's StringifyArrayList.
package d.e.c.n;

import java.util.ArrayList;

public class i_2<T> extends ArrayList<T> {
}
