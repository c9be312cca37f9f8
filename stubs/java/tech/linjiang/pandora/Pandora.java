// Stand-in for the Pandora debugging inspector: its network interceptor passes every request through unchanged.
package tech.linjiang.pandora;

import okhttp3.Interceptor;

public class Pandora {

    private static final Pandora INSTANCE = new Pandora();

    private final Interceptor interceptor = chain -> chain.proceed(chain.request());

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
