// Stand-in for Retrofit's Call.
package m;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class d_2<T> {

    private final Call<T> call;
    private final Executor callbackExecutor;

    d_2(Call<T> call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    public void O(f_2<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                callbackExecutor.execute(() -> callback.b(d_2.this, new t<>(response)));
            }

            @Override
            public void onFailure(Call<T> c, Throwable error) {
                callbackExecutor.execute(() -> callback.a(d_2.this, error));
            }
        });
    }
}
