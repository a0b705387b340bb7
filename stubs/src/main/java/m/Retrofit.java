// Stand-in for Retrofit: hands on to retrofit2.Retrofit.
package m;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofit {

    private final retrofit2.Retrofit retrofit;

    public Retrofit(String baseUrl) {
        retrofit = new retrofit2.Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CallAdapter.Factory() {
                    @Override
                    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, retrofit2.Retrofit r) {
                        Type body = getParameterUpperBound(0, (ParameterizedType) type);
                        return new CallAdapter<Object, d_2<Object>>() {
                            @Override
                            public Type responseType() {
                                return body;
                            }

                            @Override
                            public d_2<Object> adapt(Call<Object> call) {
                                return new d_2<>(call, r.callbackExecutor());
                            }
                        };
                    }
                })
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    public <T> T b(Class<T> service) {
        return retrofit.create(service);
    }
}
