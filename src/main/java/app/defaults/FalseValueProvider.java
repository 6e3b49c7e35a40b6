package app.defaults;

import a5.e_2;

public final class FalseValueProvider implements e_2 {

    @Override
    public final Object a() {
        // Always returns the same Boolean.FALSE value.
        return Boolean.FALSE;
    }
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final e_2 instance = new FalseValueProvider();

}
