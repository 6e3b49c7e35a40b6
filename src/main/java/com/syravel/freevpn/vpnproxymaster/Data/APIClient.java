package com.syravel.freevpn.vpnproxymaster.Data;

import y8.n_2;

public class APIClient {

    public static final String BASE_URL = "https://api.example.com/";

    private static n_2 retrofit;

    public static n_2 getClient() {
        if (retrofit == null) {
            retrofit = new n_2(BASE_URL, false);
        }
        return retrofit;
    }
}
