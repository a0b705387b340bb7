// Stand-in for QuickBlox's QBEntityCallback.
package d.e.c;

import android.os.Bundle;

public interface c_2<T> {
    void a(T result, Bundle bundle);

    void b(d.e.c.m.a error);
}
