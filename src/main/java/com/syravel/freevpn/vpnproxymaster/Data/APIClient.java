/*
 * Builds one Retrofit client on the first getClient call and returns that same instance on every
 * later call.
 */
package com.syravel.freevpn.vpnproxymaster.Data;

import retrofit2.Retrofit;

public class APIClient {

    public static final String BASE_URL = "https://api.example.com/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit(BASE_URL, false);
        }
        return retrofit;
    }
}
