// Stand-in for Retrofit's Response.
package m;

import retrofit2.Response;

public class t<T> {

    private final Response<T> response;

    t(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }
}
