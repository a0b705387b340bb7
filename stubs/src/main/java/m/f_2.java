// Stand-in for Retrofit's Callback.
package m;

public interface f_2<T> {
    void a(d_2<T> call, Throwable error);

    void b(d_2<T> call, t<T> response);
}
