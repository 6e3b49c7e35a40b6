/*
 * Provider whose shared instance always supplies Boolean.FALSE as a fixed default.
 */
package app.defaults;

import javax.inject.Provider;

public final class FalseValueProvider implements Provider<Object> {

    @Override
    public final Object get() {
        return Boolean.FALSE;
    }
    public static final Provider<Object> instance = new FalseValueProvider();

}
